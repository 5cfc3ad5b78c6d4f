/*
 * Tests MainActivity's third page (position 2). Its search box geocodes the typed text and opens a
 * street view URI in Maps, with a toast for each failure, and its cards open place lists in the
 * page's own container. The TableGeocoder shadow answers the lookups from a table that
 * AppHost.start clears, so each test seeds it with place(). installMaps from
 * NearbyPlacesFragmentTest registers Maps for the google.streetview scheme.
 */
package app.navigation;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;


import com.dratara.map.navigation.traffic.finder.app.AppHost;
import com.dratara.map.navigation.traffic.finder.app.MainActivity;
import com.dratara.map.navigation.traffic.finder.app.TableGeocoder;
import com.livestreet.gpssatellite.viewfree.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


import app.places.AustralianFragment;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TableGeocoder.class)
public class StreetViewFragmentTest {
    private MainActivity activity;
    private StreetViewFragment street;

    @Before
    public void setUp() {
        AppHost.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        street = AppHost.showPage(activity, 2, StreetViewFragment.class);
    }

    /** Types the text and clicks search. */
    private void search(String text) {
        ((EditText) activity.findViewById(R.id.live_street_auto_Text_id)).setText(text);
        activity.findViewById(R.id.search_street_id).performClick();
    }

    @Test
    public void searchGeocodesPlaceAndOpensStreetViewInMaps() throws Exception {
        NearbyPlacesFragmentTest.installMaps(activity, "google.streetview");
        TableGeocoder.place("Sydney Opera House", -33.858139, 151.214029);
        search(" Sydney Opera House "); // found only once trimmed
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The geocoded latitude and longitude pass unchanged into cbll=lat,lng.
        assertEquals("com.google.android.apps.maps google.streetview:cbll=-33.858139,151.214029",
                next.getPackage() + " " + next.getDataString());
    }

    @Test
    public void searchToastsEmptyFieldNoNetworkNoAddressAndNoMaps() {
        // Seeded first so that the later Sydney searches get past the address lookup.
        TableGeocoder.place("Sydney", 1, 2);
        // The toasts show the order of checks: blank text first, then the address lookup, then
        // whether Maps resolves. With no active network, even a known place gets the connection
        // toast.
        search("   ");
        assertEquals("Please enter place", ShadowToast.getTextOfLatestToast());
        search("Nowhere");
        assertEquals("Address not found", ShadowToast.getTextOfLatestToast());
        search("Sydney");
        assertEquals("Street View is Not Available...", ShadowToast.getTextOfLatestToast());
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        search("Sydney");
        assertEquals("Check Your Internet Connection and Try Again", ShadowToast.getTextOfLatestToast());
        // Maps was never installed in this test, so none of the searches started an activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void cardOpensPlaceListInContainerOnBackStackAndBackPops() {
        // The card replaces the streetview_id content with the list and adds one back stack entry,
        // raising MainActivity.backPressCount to 1; back pops both to 0 while the container stays
        // visible.
        activity.findViewById(R.id.australia_highlight_cardview_id).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.streetview_id) instanceof AustralianFragment);
        assertEquals(View.VISIBLE, street.streetViewContainer.getVisibility());
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals(1, MainActivity.backPressCount);
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals(0, MainActivity.backPressCount);
    }
}
