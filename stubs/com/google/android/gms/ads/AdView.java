// Stand-in for the ad SDK's banner view: loads a blank ad on the main looper; no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener listener;
    private boolean loading;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The SDK's loadAd fetches over the network and may report a failure; this stub always reports
     * onAdLoaded on the next main-looper turn.
     */
    public void loadAd(AdRequest request) {
        loading = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                // The listener set at delivery time, so one set right after loadAd hears it.
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** True while a load is pending. */
    public boolean isLoading() {
        return loading;
    }

    /** Drops any pending load. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        loading = false;
    }

    /** A blank ad has nothing to pause. */
    public void pause() {
    }

    public void resume() {
    }
}
