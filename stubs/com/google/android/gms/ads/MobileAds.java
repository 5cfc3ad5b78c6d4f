// Stand-in for the ad SDK's start-up call: records the app id; no network.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static String appId;

    public static void initialize(Context context, String appId) {
        MobileAds.appId = appId;
    }
}
