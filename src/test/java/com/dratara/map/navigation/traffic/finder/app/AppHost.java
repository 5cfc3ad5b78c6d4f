package com.dratara.map.navigation.traffic.finder.app;

import android.app.Application;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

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
        MainActivity.backPressCount = 0;
        c.b.a.a.a.c_2.clearPurchasesForTest();
        return app;
    }
}
