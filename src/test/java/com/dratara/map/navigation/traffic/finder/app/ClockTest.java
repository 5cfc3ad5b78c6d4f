/*
 * Checks MainActivity's clock display. updateClock applies the colour, 12- or 24-hour format,
 * blink, date and day settings read from the default shared preferences, and the clock thread ends
 * in onStop and starts again in onResume. start() commits the settings before the activity is
 * built and then stops its thread, so only explicit updateClock calls change the text. tearDown
 * stops the thread of whichever activity the test built.
 */
package com.dratara.map.navigation.traffic.finder.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ClockTest {
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() {
        AppHost.start();
    }

    @After
    public void tearDown() throws InterruptedException {
        if (main != null) AppHost.stopClock(main);
    }

    /** Starts MainActivity with these settings, then stops its thread so ticks are driven here. */
    private void start(String colour, boolean format, boolean blink, boolean date, boolean day) throws InterruptedException {
        // commit writes synchronously, so the settings are in place before the activity is built
        // and reads them.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("colour", colour).putBoolean("format", format).putBoolean("blink", blink)
                .putBoolean("date", date).putBoolean("day", day).commit();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        AppHost.stopClock(main);
        ShadowLooper.idleMainLooper();
    }

    /** Runs one tick and checks the text is the current time in the pattern. */
    private void tickShows(String pattern) {
        // Formatting the time both before and after the tick lets the check pass even when a
        // minute boundary falls during updateClock; the shown text is also the failure message.
        String before = new SimpleDateFormat(pattern).format(new Date());
        main.updateClock();
        String after = new SimpleDateFormat(pattern).format(new Date());
        String shown = main.timeText.getText().toString();
        assertTrue(shown, shown.equals(before) || shown.equals(after));
    }

    @Test
    public void tickShows24HourTimeInChosenColourAndFont() throws Exception {
        start("RED", true, false, true, false);
        tickShows("HH:mm");
        // The 24-hour format hides the AM/PM text but keeps its space (INVISIBLE, not GONE).
        assertEquals(View.INVISIBLE, main.ampmText.getVisibility());
        assertEquals(Color.RED, main.timeText.getCurrentTextColor());
        assertSame(main.digitalTypeface, main.timeText.getTypeface());
        assertEquals(View.VISIBLE, main.dateText.getVisibility());
        assertEquals(new SimpleDateFormat("dd - MMM - yyyy").format(new Date()), main.dateText.getText().toString());
        assertEquals(Color.RED, main.dateText.getCurrentTextColor());
        assertEquals(View.GONE, main.dayText.getVisibility());
        tickShows("HH:mm"); // no blink: the colon stays
    }

    @Test
    public void twelveHourBlinkAlternatesColonAndShowsAmPm() throws Exception {
        start("GREEN", false, true, false, true);
        // With blinkState true the first tick shows the colon, and each later tick flips it:
        // hh:mm, then hh mm, then hh:mm.
        main.blinkState = true;
        tickShows("hh:mm");
        assertEquals(View.VISIBLE, main.ampmText.getVisibility());
        assertEquals(new SimpleDateFormat("a").format(new Date()), main.ampmText.getText().toString());
        assertEquals(Color.GREEN, main.ampmText.getCurrentTextColor());
        assertEquals(View.GONE, main.dateText.getVisibility());
        assertEquals(View.VISIBLE, main.dayText.getVisibility());
        assertEquals(new SimpleDateFormat("EEE").format(new Date()), main.dayText.getText().toString());
        tickShows("hh mm");
        tickShows("hh:mm");
    }

    @Test
    public void onStopEndsClockThreadAndOnResumeStartsAnother() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        Thread first = main.clockThread;
        assertTrue(first.isAlive());
        controller.pause().stop();
        // The join waits for the thread to end after onStop; the five-second bound keeps the test
        // from hanging.
        first.join(5000);
        assertFalse(first.isAlive());
        // A finished Thread cannot be started again, so resume must create a new thread object.
        controller.restart().resume();
        assertNotSame(first, main.clockThread);
        assertTrue(main.clockThread.isAlive());
    }
}
