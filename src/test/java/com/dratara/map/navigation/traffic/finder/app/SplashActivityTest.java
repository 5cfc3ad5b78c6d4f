/*
 * Drives SplashActivity under Robolectric through four start-up outcomes: location granted with an
 * interstitial, a stored purchase that removes the ad, leaving during the delay, and refused
 * location. Each test gets a fresh Application from setUp. It then grants or withholds location
 * before building the activity, because setup() runs the whole start-up at once. Time moves only
 * when the main looper is idled for a set duration, so the three-second hand-off can be checked
 * just before and just after it falls due.
 */
package com.dratara.map.navigation.traffic.finder.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.livestreet.gpssatellite.viewfree.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.prefs.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * The Application that AppHost.start() returns; tests use it to grant permissions, read string
     * resources and get the package name.
     */
    private Application app;

    @Before
    public void setUp() {
        // Called anew before every test, so no test reuses another's Application.
        app = AppHost.start();
    }

    /** The start as Android's launcher does it; README's start command runs this test. */
    @Test
    public void grantedLocationShowsInterstitialThenOpensMainActivityAfterThreeSeconds() {
        // Both fine and coarse location are granted before the activity exists, so setup does not
        // take the refused path that the last test covers.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // MobileAds.appId is already set before SplashActivity is built, so the app_id resource
        // must be passed to initialize during app start.
        assertEquals(app.getString(R.string.app_id), com.google.android.gms.ads.MobileAds.appId);
        // Built with the MAIN/LAUNCHER intent a launcher sends; setup() runs create, start and
        // resume in one call.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // Expects that an interstitial was created and had finished loading by the end of setup.
        assertTrue(splash.interstitialAd != null && splash.interstitialAd.isLoaded());

        // At 2.9 s the three-second delay has not fallen due, so no activity may have started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Another 200 ms takes the clock to 3.1 s, past the delay; idleFor also runs tasks posted
        // meanwhile, such as the stub ad's close callback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        // The loaded interstitial was shown; MainActivity opened once it closed.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes itself after starting MainActivity.
        assertTrue(splash.isFinishing());

        // MainActivity is built from the very intent the splash sent, and the looper is then idled
        // so any work posted during its setup completes before the tabs are read.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = main.findViewById(R.id.tabs);
        StringBuilder labels = new StringBuilder();
        // Joins every tab's custom label with ", " so one assertion checks both the texts and
        // their order; each tab must have a custom view, or this throws.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TextView label = tabs.getTabAt(i).getCustomView().findViewById(R.id.nav_label);
            labels.append(i == 0 ? "" : ", ").append(label.getText());
        }
        assertEquals("GPS Maps, Nearby, Live Street, Compass, Stop Watch", labels.toString());
        // Prints a one-line summary of the run; titleView is a static field, so it is read through
        // the class.
        System.out.println("Started SplashActivity with location granted; 3 s later on "
                + main.getClass().getSimpleName() + " \"" + MainActivity.titleView.getText() + "\" with tabs: " + labels);
    }

    @Test
    public void storedPurchaseMakesNoInterstitial() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The package name is stored under ProductAppItems before the splash is built; the test
        // expects the splash to read this entry as a purchase.
        new AppPrefs(app).editor.putString("ProductAppItems", app.getPackageName()).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With the purchase stored, no interstitial object is created at all.
        assertNull(splash.interstitialAd);
        // A full three seconds is enough here, because no ad has to close before MainActivity
        // starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void leavingDuringTheDelayOpensNothing() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // One second into the three-second delay, back is pressed and the activity is torn down
        // through pause, stop and destroy.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        // Idling three more seconds reaches 4 s, past the point where the delayed start would
        // fire; the test holds only if leaving cancels that start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void refusedLocationShowsSettingsDialogThatOpensAppSettings() {
        // No permissions are granted, so setup ends by requesting them.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Takes the prompt's intent off the queue, so the null check below sees only starts made
        // after the refusal.
        shadowOf(splash).getNextStartedActivity(); // Android's permission prompt
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // Answers the recorded request with its own code and permissions, both denied; the
        // two-element array assumes exactly two permissions were requested.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // A refusal starts nothing, even after the delay has passed.
        assertNull(shadowOf(splash).getNextStartedActivity());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView title = findText(dialog, app.getString(R.string.title_dialog));
        assertTrue(title != null && findText(dialog, app.getString(R.string.message_dialog)) != null);
        // findText gives null when no view shows the text, so a missing settings button fails here
        // with a NullPointerException.
        findText(dialog, app.getString(R.string.settings)).performClick();
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The details screen opens for this app's own package, given as a package: URI.
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        assertFalse(dialog.isShowing());
    }

    /**
     * findViewsWithText matches any view whose text contains the search text, ignoring case, so
     * the loop keeps only a view whose text is exactly equal; it returns null when none is.
     */
    private static TextView findText(Dialog dialog, String text) {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        for (android.view.View view : found) {
            if (((TextView) view).getText().toString().equals(text)) {
                return (TextView) view;
            }
        }
        return null;
    }
}
