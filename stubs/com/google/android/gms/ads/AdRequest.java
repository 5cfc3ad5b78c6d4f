// Stand-in for the ad SDK's ad request: carries no targeting; no network.
package com.google.android.gms.ads;

public class AdRequest {
    /** The request as the interstitial's loader takes it. */
    public final AdRequest a = this;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
