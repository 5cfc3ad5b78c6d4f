// Stand-in for the location SDK's result: the fixes delivered at once.
package com.google.android.gms.location;

import android.location.Location;

import java.util.List;

public class LocationResult {
    public final List<Location> b_4;

    public LocationResult(List<Location> locations) {
        this.b_4 = locations;
    }
}
