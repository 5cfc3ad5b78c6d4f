/*
 * Helpers shared by the Robolectric tests. start() resets the static state that tests read and is
 * called in setUp before any activity is built; stopClock ends MainActivity's clock thread;
 * showPage switches the pager and finds the page's fragment.
 */
package com.dratara.map.navigation.traffic.finder.app;

import android.app.Application;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app under Robolectric as Android does at process start: the manifest's content
 * provider is installed, and the state that lives in statics starts afresh.
 */
public final class AppHost {
    private AppHost() {
    }

    public static Application start() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(PicassoProvider.class, app.getPackageName() + ".com.squareup.picasso");
        // Statics survive from one test to the next in the same JVM, so the back press counter,
        // the purchase record and the geocoder table are reset here.
        MainActivity.backPressCount = 0;
        c.b.a.a.a.c_2.clearPurchasesForTest();
        TableGeocoder.places.clear();
        TableGeocoder.failure = null;
        return app;
    }

    /** Ends the clock thread that MainActivity.onResume started, so it outlives no test. */
    public static void stopClock(MainActivity main) throws InterruptedException {
        main.clockThread.interrupt();
        // join waits at most five seconds, so a thread that ignores the interrupt cannot hang the
        // test.
        main.clockThread.join(5000);
    }

    /** Shows the page at this position of MainActivity's tabs and returns its fragment. */
    public static <T extends Fragment> T showPage(MainActivity main, int position, Class<T> type) {
        main.viewPager.setCurrentItem(position, false);
        ShadowLooper.idleMainLooper();
        // Returns the first attached fragment of the type, or null; other pages the pager keeps
        // attached are in this list too.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }
}
