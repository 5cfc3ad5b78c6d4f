/*
 * Opens each place card on the street view page and checks the list fragment it shows: the number
 * of place rows, exactly one visible ad row, and the street view coordinates a tap sends to Maps.
 * open() clicks a card, finds the fragment now in streetview_id, checks its class and returns its
 * root view as the RecyclerView. tap() clicks a row, and started() reads the intent that click
 * produced, or null. The h2000dp screen lays out every row of a list as a child, so the rows can
 * be counted and tapped.
 */
package app.places;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.Fragment;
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
import org.robolectric.shadows.ShadowToast;

import app.ui.ads.StreetAdapter;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PlaceListsTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        AppHost.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Switching to page 2 and idling attaches the page and its cards before any test clicks
        // one.
        activity.viewPager.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
    }

    private RecyclerView open(int card, Class<?> expected) {
        activity.findViewById(card).performClick();
        ShadowLooper.idleMainLooper();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.streetview_id);
        assertEquals(expected, shown.getClass());
        // The fragment's root view must be the RecyclerView itself, or the cast fails.
        return (RecyclerView) shown.getView();
    }

    private String tap(RecyclerView list, int position) {
        // Here itemView takes the click itself, unlike the nearby list, where an inner rel_grid
        // child does.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return started();
    }

    private String started() {
        android.content.Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getPackage() + " " + next.getDataString();
    }

    @Test
    public void everyCardOpensItsPlaceRowsAndOneAdRow() {
        Object[][] cards = {
                {R.id.airports_cardview_id, AirportsFragment.class, 6},
                {R.id.aqua_cardview_id, AquaFragment.class, 6},
                {R.id.australia_highlight_cardview_id, AustralianFragment.class, 6},
                {R.id.buildings_cardview_id, BuildingsFragment.class, 6},
                {R.id.christmas_island_cardview_id, ChristmasFragment.class, 6},
                {R.id.cocos_keeling_islands_cardview_id, CocosFragment.class, 4},
                {R.id.famous_places_cardview_id, FamousPlacesFragment.class, 5},
                {R.id.mosques_cardview_id, MosqueFragment.class, 5},
                {R.id.oceans_cardview_id, OceansFragment.class, 5},
                {R.id.ports_cardview_id, PortsFragment.class, 6},
                {R.id.railway_cardview_id, RailwaysFragment.class, 6},
                {R.id.worldWonder_cardview_id, WorldWonderFragment.class, 7},
        };
        // The cards are opened one after another without going back, so each adds a back stack
        // entry: twelve cards leave 12 entries and a backPressCount of 12.
        for (Object[] card : cards) {
            RecyclerView list = open((Integer) card[0], (Class<?>) card[1]);
            ShadowLooper.idleMainLooper();
            int places = 0;
            int ads = 0;
            // Counts only the children that are laid out, which on this screen is the whole list.
            for (int i = 0; i < list.getChildCount(); i++) {
                RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
                if (holder instanceof StreetAdapter.StreetAdViewHolder) {
                    ads++;
                    assertEquals(View.VISIBLE, ((StreetAdapter.StreetAdViewHolder) holder).adView.getVisibility());
                } else {
                    places++;
                }
            }
            // The class in the message names the card that failed.
            assertEquals(card[1] + " places", card[2], places);
            assertEquals(card[1] + " ads", 1, ads);
        }
        assertEquals(12, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals(12, MainActivity.backPressCount);
    }

    @Test
    public void tapOpensStreetViewAtPlaceAndFromSecondTapAfterInterstitial() throws Exception {
        app.navigation.NearbyPlacesFragmentTest.installMaps(activity, "google.streetview");
        RecyclerView list = open(R.id.australia_highlight_cardview_id, AustralianFragment.class);
        ShadowLooper.idleMainLooper();
        // Tap one (row 2) opens at once, tap two (row 4) starts nothing until the looper runs
        // after the interstitial, and tap three (row 0) opens at once again. On this list the
        // interstitial comes on the second tap.
        assertEquals("com.google.android.apps.maps google.streetview:cbll=-33.858139,151.214029", tap(list, 2));
        assertNull(tap(list, 4));
        ShadowLooper.idleMainLooper();
        assertEquals("com.google.android.apps.maps google.streetview:cbll=-25.290333,131.003298", started());
        assertEquals("com.google.android.apps.maps google.streetview:cbll=-16.364477,145.412172", tap(list, 0));
    }

    @Test
    public void eachPlaceOpensItsOwnCoordinates() throws Exception {
        app.navigation.NearbyPlacesFragmentTest.installMaps(activity, "google.streetview");
        // The expected values always carry six decimals, zero padded (-17.961400), so the URI text
        // depends on that fixed width.
        Object[][] rows = {
                {R.id.famous_places_cardview_id, FamousPlacesFragment.class, 2, "40.689247,-74.044502"},
                {R.id.airports_cardview_id, AirportsFragment.class, 6, "37.936892,23.944798"},
                {R.id.australia_highlight_cardview_id, AustralianFragment.class, 1, "-17.961400,122.235900"},
                {R.id.australia_highlight_cardview_id, AustralianFragment.class, 6, "-35.656000,137.638000"},
                {R.id.railway_cardview_id, RailwaysFragment.class, 4, "48.844300,2.374400"},
                {R.id.ports_cardview_id, PortsFragment.class, 0, "43.776600,7.510000"},
        };
        // Every row is tapped on a list that was just opened, so each tap is the first on its list
        // and opens without waiting for an interstitial.
        for (Object[] row : rows) {
            RecyclerView list = open((Integer) row[0], (Class<?>) row[1]);
            ShadowLooper.idleMainLooper();
            assertEquals("com.google.android.apps.maps google.streetview:cbll=" + row[3], tap(list, (Integer) row[2]));
        }
    }

    @Test
    public void tapWithoutMapsToastsNotAvailable() {
        // No Maps activity was installed, so nothing resolves the street view URI; the tap starts
        // nothing and shows a toast instead.
        RecyclerView list = open(R.id.worldWonder_cardview_id, WorldWonderFragment.class);
        assertNull(tap(list, 0));
        assertEquals("Street View is Not Available...", ShadowToast.getTextOfLatestToast());
    }
}
