// Stand-in for the maps SDK's marker options.
package c.c.b.a.i.g;

import com.google.android.gms.maps.model.LatLng;

public class c_2 {
    public LatLng position;

    /** Sets the position. */
    public c_2 a(LatLng position) {
        this.position = position;
        return this;
    }
}
