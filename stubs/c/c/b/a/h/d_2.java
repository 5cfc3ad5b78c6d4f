// Stand-in for the location SDK's entry point: the fused client and the settings client.
package c.c.b.a.h;

import android.app.Activity;

import com.google.android.gms.location.SettingsClient;

public class d_2 {
    /** The fused location client. */
    public static a_2 a(Activity activity) {
        return new a_2(activity);
    }

    /** The settings client. */
    public static SettingsClient b(Activity activity) {
        return new SettingsClient(activity);
    }
}
