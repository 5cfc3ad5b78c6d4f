/*
 * Robolectric tests for the live traffic map page, opened from the Maps tab through
 * MapsFragmentTest.open. setUp grants fine location before building the activity and keeps the
 * shadow LocationManager so tests can switch providers and inject fixes. Tests cover the starting
 * map type and traffic toggle, the marker and camera set once by the first fix, removal of
 * location listeners on pause, and the enable-GPS dialog that opens location settings and requests
 * updates on return. fix is package-visible and reused by MyLocationFragmentTest.
 */
package app.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.navigation.MapsFragmentTest;

import com.dratara.map.navigation.traffic.finder.app.AppHost;
import com.dratara.map.navigation.traffic.finder.app.MainActivity;
import com.google.android.gms.maps.model.CameraPosition;
import com.livestreet.gpssatellite.viewfree.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LocationMapFragmentTest {
    private ActivityController<MainActivity> controller;
    private ShadowLocationManager locations;

    @Before
    public void setUp() {
        // Granted before buildActivity so the permission already holds when the page first asks
        // for location.
        shadowOf(AppHost.start()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        locations = shadowOf(controller.get().getSystemService(LocationManager.class));
    }

    private LocationMapFragment open(boolean providersOn) {
        // Both providers are switched together; passing false leads to the enable-GPS dialog.
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, providersOn);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, providersOn);
        // Cast to the concrete page so tests can read its map and lastLocation.
        LocationMapFragment page = (LocationMapFragment) MapsFragmentTest.open(controller.get(), R.id.live_traffic_map_id);
        // Idling runs posted main-thread work, so the map is set up and any dialog is showing
        // before the test asserts.
        ShadowLooper.idleMainLooper();
        return page;
    }

    /** A fix, taken past the request's 1 s interval so the next one is delivered. */
    static Location fix(double lat, double lng) {
        // The clock is advanced before the timestamp is read, so each fix carries the later time
        // and two fixes built in turn are at least 2 s apart.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        // Stamped from SystemClock so its time matches the advanced clock.
        fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        return fix;
    }

    @Test
    public void readyMapIsHybridWithTrafficAndToggleFlipsIt() {
        LocationMapFragment page = open(true);
        // 4 is GoogleMap.MAP_TYPE_HYBRID.
        assertEquals(4, page.map.mapType);
        assertTrue(page.map.trafficEnabled);
        ImageView toggle = page.getView().findViewById(R.id.traffic_on_off_id);
        // Each click flips traffic and swaps the icon; two clicks check both directions and end
        // back at the start.
        toggle.performClick();
        assertFalse(page.map.trafficEnabled);
        assertEquals(R.drawable.light_off, shadowOf(toggle.getDrawable()).getCreatedFromResId());
        toggle.performClick();
        assertTrue(page.map.trafficEnabled);
        assertEquals(R.drawable.light_on, shadowOf(toggle.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void firstFixPlacesMarkerAndCameraOnceAndPauseStopsUpdates() {
        LocationMapFragment page = open(true);
        // The first fix at 48.5, 2.25 must give one marker at that latitude and a camera on
        // longitude 2.25 at zoom 17, tilt 90, bearing 90.
        locations.simulateLocation(fix(48.5, 2.25));
        ShadowLooper.idleMainLooper();
        assertEquals(1, page.map.markers.size());
        assertEquals(48.5, page.map.markers.get(0).position.latitude, 0);
        CameraPosition camera = page.map.cameraMoves.get(0);
        // One joined string makes a failure show all four camera values at once.
        assertEquals("2.25 zoom 17.0 tilt 90.0 bearing 90.0",
                camera.target.longitude + " zoom " + camera.zoom + " tilt " + camera.tilt + " bearing " + camera.bearing);

        // A second fix updates lastLocation but adds no marker and no camera move, so both are set
        // only by the first fix.
        locations.simulateLocation(fix(51.5, -0.125));
        ShadowLooper.idleMainLooper();
        assertEquals(51.5, page.lastLocation.getLatitude(), 0);
        assertEquals(1, page.map.markers.size());
        assertEquals(1, page.map.cameraMoves.size());

        // Pausing must unregister every listener so no fixes arrive while the page is hidden.
        controller.pause();
        assertTrue(locations.getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void providersOffAskToEnableGpsThenRequestUpdatesOnReturn() {
        open(false);
        // With both providers off the page shows this dialog instead of requesting updates.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Please enable GPS to use this application",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The positive button dismisses the dialog and starts location settings for a result.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        ShadowActivity.IntentForResult asked = shadowOf(controller.get()).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, asked.intent.getAction());
        // Nothing is registered while providers stay off.
        assertTrue(locations.getLocationUpdateListeners().isEmpty());

        // Only GPS is turned back on, so one enabled provider is enough for the request made on
        // return.
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The result goes to the activity, which routes it to the page that asked.
        shadowOf(controller.get()).receiveResult(asked.intent, Activity.RESULT_OK, new Intent());
        ShadowLooper.idleMainLooper();
        assertFalse(locations.getLocationUpdateListeners().isEmpty());
    }
}
