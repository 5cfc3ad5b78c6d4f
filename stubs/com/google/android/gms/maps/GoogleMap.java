// Stand-in for the maps SDK's map: keeps what it is told (traffic, type, markers, camera); draws nothing.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public boolean trafficEnabled;
    public int mapType = 1; // normal
    public final List<MarkerOptions> markers = new ArrayList<>();
    public final List<CameraPosition> cameraMoves = new ArrayList<>();

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    /**
     * Returns nothing, where the SDK's addMarker returns the new Marker.
     */
    public void addMarker(MarkerOptions options) {
        markers.add(options);
    }

    public void moveCamera(CameraUpdate update) {
        cameraMoves.add(update.position);
    }
}
