/*
 * Covers MainActivity itself: the five pager pages with their titles and tab styling, the drawer's
 * share, rate, more apps, privacy and remove-ads items, the exit dialog on back, and back handling
 * for a page opened from a button. start() builds the activity and drains the main looper so that
 * posted setup work has run. Whether an intent starts depends on what the shadow package manager
 * can resolve; the drawer test adds a handler partway through to show both outcomes.
 */
package com.dratara.map.navigation.traffic.finder.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.dratara.map.navigation.traffic.finder.app.sn_activities.PrivacyPolicyActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.livestreet.gpssatellite.viewfree.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.analytics.EventLogger;
import app.location.VoiceNavigationFragment;
import app.navigation.CompassFragment;
import app.navigation.MapsFragment;
import app.navigation.NearbyPlacesFragment;
import app.navigation.StopWatchFragment;
import app.navigation.StreetViewFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = AppHost.start();
    }

    private MainActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void fivePagesWithStyledTabsAndPageTitles() {
        MainActivity main = start();
        ViewPager pager = main.findViewById(R.id.container);
        Class<?>[] pages = {MapsFragment.class, NearbyPlacesFragment.class, StreetViewFragment.class,
                CompassFragment.class, StopWatchFragment.class};
        String[] titles = {"GPS Navigation", "Nearby Places", "Street View", "Compass", "Stop Watch"};
        assertEquals(5, main.pagerAdapter.getCount());
        TabLayout tabs = main.findViewById(R.id.tabs);
        // Before any switch, tab 0 is the selected tab: a whitecol label and the selected icon
        // from EventLogger.
        assertTabLook(main, tabs.getTabAt(0), R.color.whitecol, EventLogger.selectedIconResIds[0]);

        // Counting down from 4 makes each setCurrentItem a real change of page, including the last
        // one back to 0.
        for (int i = 4; i >= 0; i--) {
            assertEquals(pages[i], main.pagerAdapter.getItem(i).getClass());
            pager.setCurrentItem(i);
            shadowOf(Looper.getMainLooper()).idle();
            // titleView is static on MainActivity, so it is read without an instance.
            assertEquals(titles[i], MainActivity.titleView.getText().toString());
        }
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTabLook(main, tabs.getTabAt(2), R.color.whitecol, EventLogger.selectedIconResIds[2]);
        // Once deselected, tab 0 shows the pressbtn colour and the plain icon.
        assertTabLook(main, tabs.getTabAt(0), R.color.pressbtn, EventLogger.iconResIds[0]);
    }

    private static void assertTabLook(MainActivity main, TabLayout.Tab tab, int colour, int icon) {
        TextView label = tab.getCustomView().findViewById(R.id.nav_label);
        ImageView image = tab.getCustomView().findViewById(R.id.nav_icon);
        assertEquals(ContextCompat.getColor(main, colour), label.getCurrentTextColor());
        // Drawables are compared by ConstantState because each getDrawable call returns a new
        // object, while drawables from the same resource share one state.
        assertEquals(ContextCompat.getDrawable(main, icon).getConstantState(), image.getDrawable().getConstantState());
    }

    @Test
    public void drawerSharesRatesOpensMoreAppsAndPrivacyPolicy() throws Exception {
        MainActivity main = start();
        NavigationView drawer = main.findViewById(R.id.face_navigation_id);
        // Nothing handles the store links yet: the taps do nothing.
        drawer.getMenu().performIdentifierAction(R.id.share_apps_face, 0);
        drawer.getMenu().performIdentifierAction(R.id.rate_us_face, 0);
        assertNull(shadowOf(main).getNextStartedActivity());

        // A handler that accepts text/plain SEND and https VIEW intents makes the store intents
        // resolve, so from here on the same taps start activities.
        ComponentName handler = new ComponentName("com.example.handler", "com.example.handler.Handler");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(handler);
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("text/plain");
        IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
        view.addCategory(Intent.CATEGORY_DEFAULT);
        view.addDataScheme("https");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(handler, send);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(handler, view);
        String store = "https://play.google.com/store/apps/details?id=" + app.getPackageName();

        drawer.getMenu().performIdentifierAction(R.id.share_apps_face, 0);
        // Share wraps its SEND intent in a chooser, and the store link travels as the EXTRA_TEXT
        // of the wrapped intent.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(store, shared.getStringExtra(Intent.EXTRA_TEXT));
        drawer.getMenu().performIdentifierAction(R.id.rate_us_face, 0);
        assertEquals(store, shadowOf(main).getNextStartedActivity().getDataString());
        drawer.getMenu().performIdentifierAction(R.id.more_apps_face, 0);
        // Only the prefix is checked, so the developer id is left free.
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().startsWith("https://play.google.com/store/apps/developer?id="));

        // Privacy starts an explicit intent to PrivacyPolicyActivity, which needs no resolving;
        // the test builds that activity from the same intent and checks its toolbar and up button.
        drawer.getMenu().performIdentifierAction(R.id.privacy_face, 0);
        Intent privacy = shadowOf(main).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), privacy.getComponent().getClassName());
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, privacy).setup().get();
        assertTrue(policy.findViewById(R.id.privacy_toolbar).isShown());
        assertTrue((policy.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
    }

    @Test
    public void removeAdsKeepsAdsWhileStoreAnswersUnpaidAndHidesThemOnceBought() {
        MainActivity main = start();
        NavigationView drawer = main.findViewById(R.id.face_navigation_id);
        // Before any purchase, menu item 0 stays visible, the banner shows and no product is
        // stored.
        drawer.getMenu().performIdentifierAction(R.id.remove_ads, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(drawer.getMenu().getItem(0).isVisible());
        assertEquals(View.VISIBLE, main.bannerAd.getVisibility());
        assertEquals("", main.prefsHelper.getProductAppItems());

        // Once the purchase is recorded, the same tap hides menu item 0 and the banner and stores
        // the package name and the transaction details in prefsHelper.
        c.b.a.a.a.c_2.markPurchasedForTest(app.getPackageName());
        drawer.getMenu().performIdentifierAction(R.id.remove_ads, 0);
        assertFalse(drawer.getMenu().getItem(0).isVisible());
        assertEquals(View.GONE, main.bannerAd.getVisibility());
        assertEquals(app.getPackageName(), main.prefsHelper.getProductAppItems());
        assertFalse(main.prefsHelper.getTransactionAppDetails().isEmpty());

        // A later start finds the purchase through billing's initialization callback.
        MainActivity again = start();
        assertFalse(((NavigationView) again.findViewById(R.id.face_navigation_id)).getMenu().getItem(0).isVisible());
    }

    @Test
    public void backShowsExitDialogWhoseButtonsDismissOrFinish() {
        MainActivity main = start();
        main.onBackPressed();
        // The first back press shows the exit dialog with the banner visible; "no" dismisses it
        // without finishing the activity.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, main.bannerAd.getVisibility());
        main.exitDialogView.findViewById(R.id.no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        // Writing TransactionAppDetails directly is enough for the next back press to hide the
        // banner, so the dialog reads that pref each time it opens; "yes" then dismisses it and
        // finishes the activity.
        new app.prefs.AppPrefs(main).editor.putString("TransactionAppDetails", "bought").commit();
        main.onBackPressed();
        AlertDialog second = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(second.isShowing());
        assertEquals(View.GONE, main.bannerAd.getVisibility());
        main.exitDialogView.findViewById(R.id.yes).performClick();
        assertFalse(second.isShowing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void backPopsAPageOpenedFromATabAndClosesTheDrawer() {
        MainActivity main = start();
        // The button opens a page over the pager, setting the title and raising backPressCount to
        // 1; back pops it, restores the title and the count, and leaves gps_fragment_id empty.
        main.findViewById(R.id.voice_navigate_id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Voice Navigation", MainActivity.titleView.getText().toString());
        assertEquals(1, MainActivity.backPressCount);
        DrawerLayout drawerLayout = main.findViewById(R.id.drawer_id);
        // The drawer opens without animation, so it is open at once.
        drawerLayout.openDrawer(Gravity.START, false);

        main.onBackPressed();
        // Idling for one second runs the delayed work that the back press posted.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals("GPS Navigation", MainActivity.titleView.getText().toString());
        assertEquals(0, MainActivity.backPressCount);
        assertNull(main.getSupportFragmentManager().findFragmentById(R.id.gps_fragment_id));
        for (int frame = 0; frame < 30; frame++) { // the closing slide's steps, which drawn frames would run
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            drawerLayout.computeScroll();
        }
        // With a page on the back stack, back closes the drawer and neither shows the exit dialog
        // nor finishes the activity.
        assertFalse(drawerLayout.isDrawerOpen(Gravity.START));
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(main.isFinishing());
    }
}
