// Stand-in for the maps SDK's coordinate pair.
package com.google.android.gms.maps.model;

public class LatLng {
    /** Latitude. */
    public final double b_4;
    /** Longitude. */
    public final double c;

    public LatLng(double latitude, double longitude) {
        this.b_4 = latitude;
        this.c = longitude;
    }
}
