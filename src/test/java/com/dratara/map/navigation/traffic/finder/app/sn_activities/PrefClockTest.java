/*
 * Checks the clock-settings round trip between MainActivity and PrefClock. The settings button
 * starts PrefClock for a result with request code 1. PrefClock lists five preferences, and each
 * tap on the format row flips MainActivity's static 24-hour flag. The result PrefClock returns on
 * back is applied by MainActivity's onActivityResult, while a cancel or another request code
 * changes nothing. Each test keeps its MainActivity in main so tearDown can stop its clock.
 */
package com.dratara.map.navigation.traffic.finder.app.sn_activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceFragment;
import android.widget.ListView;

import com.dratara.map.navigation.traffic.finder.app.AppHost;
import com.dratara.map.navigation.traffic.finder.app.MainActivity;
import com.livestreet.gpssatellite.viewfree.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PrefClockTest {
    private MainActivity main;

    @Before
    public void setUp() {
        AppHost.start();
    }

    @After
    public void tearDown() throws InterruptedException {
        // JUnit runs this after every test, including a failing one.
        AppHost.stopClock(main);
    }

    @Test
    public void settingsButtonOpensPrefClockAndBackReturnsValues() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.settingsTime).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1, started.requestCode);
        assertEquals(PrefClock.class.getName(), started.intent.getComponent().getClassName());

        PrefClock pref = Robolectric.buildActivity(PrefClock.class, started.intent).setup().get();
        // Lets any posted fragment transaction run before the fragment is looked up.
        ShadowLooper.idleMainLooper();
        PreferenceFragment fragment = (PreferenceFragment) pref.getFragmentManager().findFragmentById(android.R.id.content);
        String[] keys = {"colour", "date", "format", "blink", "day"};
        for (int i = 0; i < keys.length; i++) {
            assertEquals(keys[i], fragment.getPreferenceScreen().getPreference(i).getKey());
        }
        // Tapping "format" (row 2) sets the clock's mode at once, both ways.
        ListView list = fragment.getView().findViewById(android.R.id.list);
        // Row 2 is the format preference; the three taps read false, true, false, so each tap
        // inverts the current value at once.
        list.performItemClick(null, 2, 2);
        assertFalse(MainActivity.use24HourFormat);
        list.performItemClick(null, 2, 2);
        assertTrue(MainActivity.use24HourFormat);
        list.performItemClick(null, 2, 2);
        assertFalse(MainActivity.use24HourFormat);

        pref.onBackPressed();
        assertTrue(pref.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pref).getResultCode());
        Intent result = shadowOf(pref).getResultIntent();
        // Set back to true before the result is delivered, so the false asserted below must come
        // from the result's format value and not from the taps.
        MainActivity.use24HourFormat = true;
        // receiveResult looks up the request code recorded for started.intent, so onActivityResult
        // sees code 1 with RESULT_OK.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, result);
        assertEquals("WHITE", main.colour);
        assertTrue(main.showDate);
        assertFalse(MainActivity.use24HourFormat);
        assertFalse(main.blinkSeparator);
        assertTrue(main.showDay);
    }

    @Test
    public void onActivityResultIgnoresCancelAndOtherCodes() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent data = new Intent().putExtra("colour", "RED").putExtra("blink", true);
        // A cancel with code 1 and an OK with code 2 both leave colour and blink at their starting
        // values, WHITE and false.
        main.onActivityResult(1, Activity.RESULT_CANCELED, data);
        main.onActivityResult(2, Activity.RESULT_OK, data);
        assertEquals("WHITE", main.colour);
        assertFalse(main.blinkSeparator);
    }
}
