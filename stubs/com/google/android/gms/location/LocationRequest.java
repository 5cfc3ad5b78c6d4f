// Stand-in for the location SDK's request: priority and intervals.
package com.google.android.gms.location;

public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    public int priority;
    /** Interval between fixes, ms. */
    public long interval;
    /** Shortest interval between fixes, ms. */
    public long fastestInterval;

    /** Priority. */
    public LocationRequest e(int priority) {
        this.priority = priority;
        return this;
    }

    /** Fastest interval. */
    public LocationRequest b(long millis) {
        this.fastestInterval = millis;
        return this;
    }

    /** Interval. */
    public LocationRequest a(long millis) {
        this.interval = millis;
        return this;
    }
}
