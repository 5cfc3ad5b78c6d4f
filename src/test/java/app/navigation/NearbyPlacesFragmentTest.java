/*
 * Drives the nearby-places list on MainActivity's second page (position 1) and checks its ad row,
 * its filter, and how the search button and row taps hand a geo query to the Maps package. open()
 * builds the activity, switches the pager, and stores the RecyclerView in a field that tap()
 * reads, so every test calls open() first. nextMapsQuery() pops the next started intent as
 * "package data". installMaps is public static so the other test classes can register the same
 * Maps activity for their own URI scheme.
 */
package app.navigation;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dratara.map.navigation.traffic.finder.app.AppHost;
import com.dratara.map.navigation.traffic.finder.app.MainActivity;
import com.livestreet.gpssatellite.viewfree.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.ui.ads.NearbyAdapter;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class NearbyPlacesFragmentTest {
    /**
     * Ends in a space so that MAPS plus the data string equals the "package data" text that
     * nextMapsQuery builds.
     */
    private static final String MAPS = "com.google.android.apps.maps ";
    private MainActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        AppHost.start();
    }

    private NearbyAdapter open() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With smoothScroll false the page switches at once; idling the main looper then lets the
        // page create its views and attach the adapter before the lookup.
        activity.viewPager.setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();
        list = activity.findViewById(R.id.showRecyclerItems_ID);
        return (NearbyAdapter) list.getAdapter();
    }

    /** Makes the Maps package resolve VIEW intents of this scheme. */
    public static void installMaps(android.content.Context context, String scheme) throws Exception {
        // The shadow package manager only needs to know the activity; the VIEW filter with DEFAULT
        // category and the given scheme then makes an implicit VIEW intent with that scheme
        // resolve to this package.
        ComponentName maps = new ComponentName("com.google.android.apps.maps", "Maps");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(maps);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(maps, filter);
    }

    private void tap(int position) {
        // The click goes to the row's rel_grid child, not itemView; a position that is not laid
        // out gives a null holder and a NullPointerException here.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rel_grid).performClick();
    }

    private String nextMapsQuery() {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // getNextStartedActivity removes the intent it returns, so each call sees only what was
        // started since the last one; null means nothing was started.
        return next == null ? null : next.getPackage() + " " + next.getDataString();
    }

    @Test
    public void listHasAdRowsAndTypingFiltersBySubtitleIgnoringCase() throws Exception {
        NearbyAdapter adapter = open();
        // Index 8 of items holds a place, while adapter position 9 binds an ad holder.
        assertEquals("Bicycle", adapter.items.get(8).subtitle);
        RecyclerView.ViewHolder ad = list.findViewHolderForAdapterPosition(9);
        assertTrue(ad instanceof NearbyAdapter.NearbyAdViewHolder);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, ((NearbyAdapter.NearbyAdViewHolder) ad).adView.getVisibility());

        // Robolectric filters on the main thread; on a device performFiltering runs on a worker
        // thread and must leave the list that the UI thread reads alone.
        int all = adapter.getItemCount();
        android.widget.Filter filter = adapter.getFilter();
        // getMethod resolves only public methods, so this lookup succeeds only while the adapter's
        // filter class declares performFiltering public.
        java.lang.reflect.Method perform = filter.getClass().getMethod("performFiltering", CharSequence.class);
        perform.setAccessible(true);
        perform.invoke(filter, "park");
        assertEquals(all, adapter.getItemCount());
        ((EditText) activity.findViewById(R.id.edit_search_lang_id)).setText("PARK");
        // Filter.filter queues its work on a looper thread named Filter; that queue is drained
        // here, and the main looper then runs the step that publishes the results.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper.getThread().getName().equals("Filter")) {
                shadowOf(looper).idle();
            }
        }
        ShadowLooper.idleMainLooper();
        // Upper-case "PARK" matches four subtitles, so the match ignores case; the results keep
        // list order, with Amusement Park first and RV Park last.
        assertEquals(4, adapter.getItemCount());
        assertEquals("Amusement Park", adapter.items.get(0).subtitle);
        assertEquals("RV Park", adapter.items.get(3).subtitle);
    }

    @Test
    public void searchButtonOpensTypedTextInMapsOnlyWhenMapsResolves() throws Exception {
        open();
        ((EditText) activity.findViewById(R.id.edit_search_lang_id)).setText(" Cafe ");
        // With no Maps activity installed the click starts nothing, so the intent is sent only
        // when it resolves.
        activity.findViewById(R.id.search_btn).performClick();
        assertNull(nextMapsQuery());
        installMaps(activity, "geo");
        activity.findViewById(R.id.search_btn).performClick();
        // The spaces around " Cafe " are trimmed before the text becomes the q parameter of a
        // geo:0,0 URI.
        assertEquals(MAPS + "geo:0,0?q=Cafe", nextMapsQuery());
    }

    @Test
    public void rowTapOpensSubtitleAfterInterstitialOnFirstAndEveryThirdTap() throws Exception {
        open();
        installMaps(activity, "geo");
        // Taps one and four (positions 0 and 3) start nothing until the looper runs, which opens
        // Maps after the interstitial; taps two and three open at once. The interstitial therefore
        // comes on the first tap and on every third tap after it.
        ShadowLooper.idleMainLooper();
        tap(0);
        assertNull(nextMapsQuery());
        ShadowLooper.idleMainLooper();
        assertEquals(MAPS + "geo:0,0?q=Aquarium", nextMapsQuery());
        tap(1);
        assertEquals(MAPS + "geo:0,0?q=Accountant", nextMapsQuery());
        tap(2);
        assertEquals(MAPS + "geo:0,0?q=Amusement Park", nextMapsQuery());
        tap(3);
        assertNull(nextMapsQuery());
        ShadowLooper.idleMainLooper();
        assertEquals(MAPS + "geo:0,0?q=Airport", nextMapsQuery());
    }

    @Test
    public void boughtAppOpensRowAtOnceWithoutAds() throws Exception {
        // Runs before open(), so the activity and adapter are created with the purchase already
        // recorded; the adapter then holds no interstitial and the first tap opens Maps at once.
        c.b.a.a.a.c_2.markPurchasedForTest(org.robolectric.RuntimeEnvironment.getApplication().getPackageName());
        NearbyAdapter adapter = open();
        assertNull(adapter.interstitialAd);
        installMaps(activity, "geo");
        tap(0);
        assertEquals(MAPS + "geo:0,0?q=Aquarium", nextMapsQuery());
    }
}
