// Stand-in for Firebase's start-up call: records the application context; no network.
package c.c.c;

import android.content.Context;

public class c_2 {
    public static Context applicationContext;

    public static void a(Context context) {
        applicationContext = context.getApplicationContext();
    }
}
