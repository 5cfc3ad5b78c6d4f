// Stand-in for the location SDK's settings request.
package c.c.b.a.h;

import com.google.android.gms.location.LocationRequest;

import java.util.List;

public class e_2 {
    public final List<LocationRequest> requests;
    public final boolean alwaysShow;
    public final boolean needBle;

    public e_2(List<LocationRequest> requests, boolean alwaysShow, boolean needBle, Object configuration) {
        this.requests = requests;
        this.alwaysShow = alwaysShow;
        this.needBle = needBle;
    }
}
