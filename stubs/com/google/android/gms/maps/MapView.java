// Stand-in for the maps SDK's map view: hands its one map object to callbacks on the main looper; draws nothing.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/**
 * Extends View, where the SDK's MapView is a FrameLayout, so it holds no child views.
 */
public class MapView extends View {
    private final Handler handler = new Handler(Looper.getMainLooper());
    public final GoogleMap map = new GoogleMap();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A blank view has no saved map state. */
    public void onCreate(Bundle savedInstanceState) {
    }

    /** The callback receives the map on the main looper. */
    public void getMapAsync(final OnMapReadyCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }

    /** Drops any pending callback. */
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
    }

    /** Nothing is drawn, so nothing to pause. */
    public void onPause() {
    }

    public void onResume() {
    }
}
