// Stand-in for the location SDK's settings request: the settings client checks the providers alone.
package c.c.b.a.h;

import com.google.android.gms.location.LocationRequest;

import java.util.List;

public class e_2 {
    public e_2(List<LocationRequest> requests, boolean alwaysShow, boolean needBle, Object configuration) {
    }
}
