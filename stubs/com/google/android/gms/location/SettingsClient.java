// Stand-in for the location SDK's settings client: checks Android's GPS and network providers.
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;

import c.c.b.a.d.m.h;
import c.c.b.a.h.e_2;
import c.c.b.a.h.f_2;
import c.c.b.a.m.g;

public class SettingsClient {
    private final LocationManager locationManager;

    public SettingsClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** Check settings: succeeds when the GPS or network provider is on, else fails resolvably. */
    public g<f_2> a(e_2 request) {
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps || network) {
            return new g<>(new f_2(), null);
        }
        return new g<>(null, new h());
    }
}
