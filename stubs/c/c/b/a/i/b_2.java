// Stand-in for the maps SDK's map: keeps what it is told (traffic, type, markers, camera); draws nothing.
package c.c.b.a.i;

import com.google.android.gms.maps.model.CameraPosition;

import java.util.ArrayList;
import java.util.List;

public class b_2 {
    public boolean trafficEnabled;
    public int mapType = 1; // normal
    public final List<c.c.b.a.i.g.c_2> markers = new ArrayList<>();
    public final List<CameraPosition> cameraMoves = new ArrayList<>();

    /** Traffic layer on or off. */
    public void a(boolean enabled) {
        trafficEnabled = enabled;
    }

    /** Map type. */
    public void a(int type) {
        mapType = type;
    }

    /** Add a marker. */
    public void a(c.c.b.a.i.g.c_2 options) {
        markers.add(options);
    }

    /** Move the camera. */
    public void a(b.u.y update) {
        cameraMoves.add(update.position);
    }
}
