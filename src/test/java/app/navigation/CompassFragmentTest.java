/*
 * Robolectric tests for the compass page shown at page index 3. open builds a fresh activity, adds
 * an accelerometer and, when asked, a magnetometer to the shadow SensorManager, then shows the
 * page, so the sensor set is fixed before the page looks for sensors. send pushes one reading to
 * every registered listener, and north builds magnetometer readings for a chosen bearing. Tests
 * cover low-pass filtering and the heading label, the eight direction names, a missing
 * magnetometer, listener registration across the lifecycle, and the banner after a purchase.
 */
package app.navigation;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.view.animation.RotateAnimation;


import com.dratara.map.navigation.traffic.finder.app.AppHost;
import com.dratara.map.navigation.traffic.finder.app.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class CompassFragmentTest {
    private ActivityController<MainActivity> controller;
    private ShadowSensorManager sensors;
    private Sensor accelerometer;
    private Sensor magnetometer;
    private CompassFragment compass;

    @Before
    public void setUp() {
        AppHost.start();
    }

    private void open(boolean withMagnetometer) {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        sensors = shadowOf((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE));
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(accelerometer);
        // Created even when not added, so tests can still name it.
        magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        if (withMagnetometer) {
            sensors.addSensor(magnetometer);
        }
        // Shown only after the sensors are added, so the page sees them when it registers.
        compass = AppHost.showPage(activity, 3, CompassFragment.class);
    }

    private void send(Sensor sensor, float... values) {
        // The timestamp is fixed at 1; these tests do not depend on timing.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensor).setValues(values).setTimestamp(1).build());
    }

    /** The field a flat device reads when its top points at this bearing. */
    private static float[] north(int bearing) {
        double rad = Math.toRadians(bearing);
        // Bearing 0 gives (0, 40, -30), field along the device top; bearing 270 gives (40, 0,
        // -30), north to the right, as when the top points west.
        return new float[]{(float) (-40 * Math.sin(rad)), (float) (40 * Math.cos(rad)), -30f};
    }

    @Test
    public void filteredReadingsSetHeadingAndRotateDial() {
        open(true);
        send(accelerometer, 0f, 0f, 9.81f);
        send(magnetometer, north(270));
        // One reading moves the filtered gravity 3% toward the input, consistent with starting
        // from zero: 0.03 × 9.81 ≈ 0.294.
        assertEquals(0.03f * 9.81f, compass.gravity[2], 1e-4f);
        // After one filtered pair no heading is shown yet and the dial has no animation.
        assertEquals("", compass.directionText.getText().toString());
        assertNull(compass.compassImage.getAnimation());
        // Twenty more identical pairs bring the filtered values close enough to read "270° W" and
        // start a rotation.
        for (int i = 0; i < 20; i++) {
            send(accelerometer, 0f, 0f, 9.81f);
            send(magnetometer, north(270));
        }
        assertEquals("270° W", compass.directionText.getText().toString());
        assertTrue(compass.compassImage.getAnimation() instanceof RotateAnimation);
    }

    @Test
    public void headingBandsNameEachDirection() {
        open(true);
        int[] bearings = {0, 45, 90, 135, 180, 225, 270, 315};
        String[] names = {"N", "NE", "E", "SE", "S", "SW", "W", "NW"};
        for (int i = 0; i < bearings.length; i++) {
            // Setting the filtered arrays directly skips the filter, so one magnetometer event
            // yields that bearing.
            compass.gravity = new float[]{0f, 0f, 9.81f};
            compass.geomagnetic = north(bearings[i]);
            send(magnetometer, north(bearings[i]));
            String text = compass.directionText.getText().toString();
            // Only the suffix is checked, so the degree formatting is not pinned; each bearing
            // sits at the centre of its 45° band.
            assertTrue(text, text.endsWith("° " + names[i]));
        }
    }

    @Test
    public void withoutMagnetometerShowsNotFoundAndListensToNothing() {
        open(false);
        // Without a magnetometer the not-found text shows, the heading hides, and not even the
        // accelerometer is listened to.
        assertEquals(View.VISIBLE, compass.notFoundText.getVisibility());
        assertEquals(View.GONE, compass.directionText.getVisibility());
        assertFalse(sensors.hasListener(compass));
    }

    @Test
    public void listenersRemovedOnPauseAndOnStop() {
        open(true);
        assertTrue(sensors.hasListener(compass, magnetometer));
        // Pausing removes the listeners.
        controller.pause();
        assertFalse(sensors.hasListener(compass));
        // After restart the listeners are back; stopping from there without a pause removes them,
        // so stop unregisters on its own.
        controller.stop().restart();
        assertTrue(sensors.hasListener(compass));
        controller.stop();
        assertFalse(sensors.hasListener(compass));
    }

    @Test
    public void bannerShowsOnlyWhileNothingIsBought() {
        open(true);
        // Idling lets the banner setup finish before visibility is read.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, compass.adView.getVisibility());

        // After c_2.markPurchasedForTest a freshly opened page has no adView and its banner
        // container is gone.
        c.b.a.a.a.c_2.markPurchasedForTest(controller.get().getPackageName());
        // open builds a new activity and page, so the page is created after the mark.
        open(true);
        ShadowLooper.idleMainLooper();
        assertNull(compass.adView);
        assertEquals(View.GONE, compass.getView().findViewById(com.livestreet.gpssatellite.viewfree.R.id.banner_id).getVisibility());
    }
}
