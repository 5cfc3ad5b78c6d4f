// Stand-in for the ad SDK's full-screen ad: loads and shows a blank ad on the main looper; no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener listener;
    private boolean loaded;
    public String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** True once a load has finished and the ad has not been shown since. */
    public boolean isLoaded() {
        return loaded;
    }

    /**
     * The SDK's loadAd calls the listener's onAdLoaded and can fail; this stub never calls
     * onAdLoaded and never fails, it only sets loaded.
     */
    public void loadAd(AdRequest request) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
            }
        });
    }

    /** Shows only a loaded ad; it is closed on the main looper. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The listener set at close time, so one set right after show hears it.
                if (listener != null) {
                    listener.onAdClosed();
                }
            }
        });
    }
}
