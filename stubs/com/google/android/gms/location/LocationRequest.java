// Stand-in for the location SDK's request: priority and intervals.
package com.google.android.gms.location;

public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    public int priority;
    /** Interval between fixes, ms. */
    public long interval;
    /** Shortest interval between fixes, ms. */
    public long fastestInterval;

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        this.fastestInterval = millis;
        return this;
    }

    /**
     * Unlike the SDK, which rejects a negative interval, this stub accepts any value.
     */
    public LocationRequest setInterval(long millis) {
        this.interval = millis;
        return this;
    }
}
