// Stand-in for the maps SDK's camera update: the position to move to.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public class CameraUpdate {
    public final CameraPosition position;

    public CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
