// Stand-in for the location SDK's callback.
package c.c.b.a.h;

import com.google.android.gms.location.LocationResult;

public abstract class b_2 {
    public abstract void a(LocationResult locationResult);
}
