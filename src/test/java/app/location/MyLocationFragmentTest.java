/*
 * Robolectric tests for the My Location page, with TableGeocoder shadowing the Geocoder so address
 * lookups read a table. Each test opens the page with GPS on; a simulated fix makes the page start
 * FindAddressService, and the test runs that service's onHandleIntent itself, then idles so the
 * reply reaches the page. setUp registers Paris at 48.5, 2.25 with two address lines, while a fix
 * elsewhere, such as 10.5, 20.5, finds nothing. Tests cover the shown and shared address, one
 * lookup at a time, and the map type buttons.
 */
package app.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Address;
import android.location.LocationManager;
import android.widget.TextView;

import app.navigation.MapsFragmentTest;

import com.dratara.map.navigation.traffic.finder.app.AppHost;
import com.dratara.map.navigation.traffic.finder.app.TableGeocoder;
import com.dratara.map.navigation.traffic.finder.app.MainActivity;
import com.dratara.map.navigation.traffic.finder.app.sn_constant.FindAddressService;
import com.livestreet.gpssatellite.viewfree.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TableGeocoder.class)
public class MyLocationFragmentTest {
    private Application app;
    private MainActivity activity;
    private ShadowLocationManager locations;
    private MyLocationFragment page;

    @Before
    public void setUp() {
        app = AppHost.start();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        locations = shadowOf(activity.getSystemService(LocationManager.class));
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        page = (MyLocationFragment) MapsFragmentTest.open(activity, R.id.my_location_id);
        ShadowLooper.idleMainLooper();
        // Two address lines, which the page shows joined by the system line separator.
        Address paris = TableGeocoder.place("Paris", 48.5, 2.25);
        paris.setAddressLine(0, "1 Rue de Rivoli");
        paris.setAddressLine(1, "Paris");
    }

    /** A fix; returns the address lookup it starts, or null. */
    private Intent fixAt(double lat, double lng) {
        locations.simulateLocation(LocationMapFragmentTest.fix(lat, lng));
        ShadowLooper.idleMainLooper();
        // getNextStartedService consumes what it returns, so a lookup started by an earlier fix is
        // not seen twice.
        return shadowOf(app).getNextStartedService();
    }

    private static void reply(Intent lookup) {
        // Calling onHandleIntent directly runs the lookup on the test thread; idling then runs
        // what its reply posts to the main thread.
        Robolectric.buildIntentService(FindAddressService.class, lookup).create().get().onHandleIntent(lookup);
        ShadowLooper.idleMainLooper();
    }

    private String address() {
        return ((TextView) page.getView().findViewById(R.id.CurrentAddress_tv_ID)).getText().toString();
    }

    @Test
    public void fixShowsItsAddressAndShareSendsItWithCoordinates() {
        Intent lookup = fixAt(48.5, 2.25);
        assertEquals(FindAddressService.class.getName(), lookup.getComponent().getClassName());
        reply(lookup);
        assertEquals("1 Rue de Rivoli" + System.lineSeparator() + "Paris", address());

        page.getView().findViewById(R.id.Address_shared_ID).performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        // The share text is the shown address then latitude and longitude lines joined with "\n",
        // not the system separator.
        assertEquals(address() + "\nLatitude : 48.5\nLongitude : 2.25", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void oneLookupAtATimeAndFailedReplyKeepsTheText() {
        Intent lookup = fixAt(10.5, 20.5);
        // While the first lookup is unanswered a second fix starts no service, so at most one
        // lookup is in flight.
        assertNull(fixAt(48.5, 2.25));
        reply(lookup);
        // The reply for 10.5, 20.5 finds nothing and the text stays empty.
        assertEquals("", address());
        // After a failed reply a new fix starts a lookup again, so the in-flight state is cleared
        // on failure too.
        reply(fixAt(48.5, 2.25));
        assertEquals("1 Rue de Rivoli" + System.lineSeparator() + "Paris", address());
    }

    @Test
    public void mapTypeButtonsSwitchMapAndShareWaitsForAFix() {
        // Before any fix, sharing starts nothing.
        page.getView().findViewById(R.id.Address_shared_ID).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        int[] ids = {R.id.satellite_ID, R.id.terrian_ID, R.id.hybrid_ID};
        for (int i = 0; i < 3; i++) {
            page.getView().findViewById(ids[i]).performClick();
            // Satellite, terrain and hybrid map to GoogleMap types 2, 3 and 4.
            assertEquals(i + 2, page.map.mapType);
        }
    }
}
