// Stand-in for Firebase's start-up call: there is no Firebase server to connect to here.
package c.c.c;

import android.content.Context;

public class c_2 {
    public static void a(Context context) {
    }
}
