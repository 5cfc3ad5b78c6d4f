// Stand-in for Firebase's push message: the intent's extras and, once built, its data map.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Map;

public class RemoteMessage {
    public Bundle bundle;
    /**
     * Stays null until set; nothing builds it from the bundle.
     */
    public Map<String, String> data;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }
}
