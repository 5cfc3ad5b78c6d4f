// Stand-in for the location SDK's settings request: the settings client checks the providers alone.
package com.google.android.gms.location;


import java.util.List;

public class LocationSettingsRequest {
    /**
     * All arguments are ignored and nothing is stored.
     */
    public LocationSettingsRequest(List<LocationRequest> requests, boolean alwaysShow, boolean needBle, Object configuration) {
    }
}
