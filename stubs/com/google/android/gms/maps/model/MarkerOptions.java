// Stand-in for the maps SDK's marker options.
package com.google.android.gms.maps.model;

public class MarkerOptions {
    public LatLng position;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }
}
