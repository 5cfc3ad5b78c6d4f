// Stand-in for the location SDK's settings response: its arrival means a provider is on.
package com.google.android.gms.location;

public class LocationSettingsResponse {
}
