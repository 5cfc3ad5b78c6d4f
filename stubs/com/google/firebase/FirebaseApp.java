// Stand-in for Firebase's start-up call: there is no Firebase server to connect to here.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    /**
     * Returns nothing, unlike Firebase's initializeApp.
     */
    public static void initializeApp(Context context) {
    }
}
