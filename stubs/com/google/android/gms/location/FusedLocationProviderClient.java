// Stand-in for the location SDK's fused client: requests fixes from Android's GPS and network providers.
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;


import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FusedLocationProviderClient {
    private final LocationManager locationManager;
    private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    public FusedLocationProviderClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Request updates: each fix from the GPS and network providers that exist goes to the
     * callback, on the looper given (null: the calling thread's). Re-requesting with the same
     * callback replaces its earlier request.
     */
    @SuppressLint("MissingPermission")
    public void requestLocationUpdates(LocationRequest request, final LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                callback.onLocationResult(new LocationResult(Collections.singletonList(location)));
            }
        };
        List<String> providers = locationManager.getAllProviders();
        SecurityException refused = null;
        boolean requested = false;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (providers.contains(provider)) {
                try {
                    // Only the request's interval reaches the providers, with no minimum distance;
                    // the Play services client also applies the request's priority and other
                    // settings and fuses sources, rather than passing on each provider's fixes.
                    locationManager.requestLocationUpdates(provider, request.interval, 0f, listener, looper);
                    requested = true;
                } catch (SecurityException e) {
                    refused = e;
                }
            }
        }
        if (requested) {
            listeners.put(callback, listener);
        } else if (refused != null) {
            throw refused;
        }
    }

    public void removeLocationUpdates(LocationCallback callback) {
        LocationListener listener = listeners.remove(callback);
        if (listener != null) {
            locationManager.removeUpdates(listener);
        }
    }
}
