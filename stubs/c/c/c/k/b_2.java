// Stand-in for Firebase's push message: the intent's extras and, once built, its data map.
package c.c.c.k;

import android.os.Bundle;

import java.util.Map;

public class b_2 {
    public Bundle b_4;
    public Map<String, String> c;

    public b_2(Bundle bundle) {
        this.b_4 = bundle;
    }
}
