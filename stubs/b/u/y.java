// Stand-in for the maps SDK's camera update factory: an update holding the position to move to.
package b.u;

import com.google.android.gms.maps.model.CameraPosition;

public class y {
    public final CameraPosition position;

    public y(CameraPosition position) {
        this.position = position;
    }

    /** The update that moves the camera to this position. */
    public static y a(CameraPosition position) {
        return new y(position);
    }
}
