// Stand-in for the maps SDK's map view: hands its one map object to callbacks on the main looper; draws nothing.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import c.c.b.a.i.b_2;
import c.c.b.a.i.d_2;

public class MapView extends View {
    private final Handler handler = new Handler(Looper.getMainLooper());
    public final b_2 map = new b_2();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Create: a blank view has no saved map state. */
    public void a(Bundle savedInstanceState) {
    }

    /** Get the map: the callback receives it on the main looper. */
    public void a(final d_2 callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.a(map);
            }
        });
    }

    /** Destroy: drops any pending callback. */
    public void a() {
        handler.removeCallbacksAndMessages(null);
    }

    /** Pause: nothing is drawn, so nothing to pause. */
    public void b() {
    }

    /** Resume. */
    public void c() {
    }
}
