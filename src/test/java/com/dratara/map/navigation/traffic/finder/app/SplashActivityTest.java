package com.dratara.map.navigation.traffic.finder.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void grantedLocationOpensMainActivityAfterThreeSeconds() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(PicassoProvider.class, app.getPackageName() + ".com.squareup.picasso");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        System.out.println("next: " + next);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        TabLayout tabs = main.findViewById(com.livestreet.gpssatellite.viewfree.R.id.tabs);
        assertEquals(5, tabs.getTabCount());
        assertTrue(splash.get().isFinishing());
    }
}
