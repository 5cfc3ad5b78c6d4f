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
    /** Loads (a(request)) and shows (c()) the ad. */
    public final Engine a = new Engine();

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** True once a load has finished and the ad has not been shown since. */
    public boolean a() {
        return loaded;
    }

    public class Engine {
        /** Load. */
        public void a(AdRequest request) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    loaded = true;
                }
            });
        }

        /** Show: only a loaded ad; it is closed on the main looper. */
        public void c() {
            if (!loaded) {
                return;
            }
            loaded = false;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The listener set at close time, so one set right after show hears it.
                    if (listener != null) {
                        listener.a();
                    }
                }
            });
        }
    }
}
