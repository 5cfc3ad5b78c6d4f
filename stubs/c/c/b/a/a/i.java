// Stand-in for the ad SDK's start-up call: records the app id; no network.
package c.c.b.a.a;

import android.content.Context;

public class i {
    public static String appId;

    public static void a(Context context, String appId) {
        i.appId = appId;
    }
}
