// Stand-in for the location SDK's callback.
package com.google.android.gms.location;


public abstract class LocationCallback {
    public abstract void onLocationResult(LocationResult locationResult);
}
