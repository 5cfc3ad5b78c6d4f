// Stand-in for the ad SDK's ad listener: callbacks are empty unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {
    /** The ad was closed. */
    public void a() {
    }

    /** The ad was loaded. */
    public void d() {
    }
}
