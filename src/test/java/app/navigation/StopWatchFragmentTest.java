/*
 * Exercises the stopwatch on MainActivity's fifth page (position 4): the start and stop labels,
 * lap splits, reset, how long the timer thread lives, and the running state kept across page
 * switches. setUp builds the activity and shows the page, and show() keeps the fragment it finds
 * in watch, which text(), tick() and tearDown read. Tests that need exact counts call
 * startWithoutTimerThread() and then advance the watch by hand, running one StopWatchTask per
 * tick. tearDown cancels any timer still set so its thread does not outlive the test.
 */
package app.navigation;

import static org.junit.Assert.*;

import android.widget.LinearLayout;
import android.widget.TextView;


import com.dratara.map.navigation.traffic.finder.app.AppHost;
import com.dratara.map.navigation.traffic.finder.app.MainActivity;
import com.livestreet.gpssatellite.viewfree.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StopWatchFragmentTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private StopWatchFragment watch;

    @Before
    public void setUp() {
        AppHost.start();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        show(4);
    }

    @After
    public void tearDown() {
        // The null check covers tests where timer was never set.
        if (watch.timer != null) watch.timer.cancel();
    }

    private void show(int page) {
        StopWatchFragment shown = AppHost.showPage(activity, page, StopWatchFragment.class);
        // showPage returns null when no fragment of the type is attached; keeping the old
        // reference means watch is never set to null.
        if (shown != null) watch = shown;
    }

    private String text(int id) {
        return ((TextView) watch.rootView.findViewById(id)).getText().toString();
    }

    /** Starts the watch, then stops its timer thread so ticks come only from the test. */
    private void startWithoutTimerThread() throws InterruptedException {
        activity.findViewById(R.id.btn_start).performClick();
        watch.timer.cancel();
        // After the cancel, the sleep and the idle let any tick already in flight land, and the
        // counters are zeroed after that so a stray tick cannot change the totals.
        Thread.sleep(50);
        ShadowLooper.idleMainLooper();
        watch.elapsedTicks = 0;
        watch.lapTicks = 0;
    }

    private void tick(int ticks) {
        // Each run is one tick of StopWatchTask on this fragment, executed on the test thread.
        for (int i = 0; i < ticks; i++) new StopWatchTask(watch).run();
    }

    @Test
    public void startRunsTheTimerThreadAndStopKeepsTheCount() throws InterruptedException {
        activity.findViewById(R.id.btn_start).performClick();
        assertEquals("Stop", text(R.id.startText_id));
        long end = System.currentTimeMillis() + 5000;
        // Polls for up to five seconds until the real timer has counted three ticks, idling the
        // main looper each round so any work the timer posts to the main thread runs.
        while (watch.elapsedTicks < 3 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(watch.elapsedTicks >= 3);
        activity.findViewById(R.id.btn_start).performClick();
        Thread.sleep(50);
        ShadowLooper.idleMainLooper();
        // Two reads taken 50 ms apart after the stop must match.
        int stopped = watch.elapsedTicks;
        Thread.sleep(50);
        ShadowLooper.idleMainLooper();
        assertEquals(stopped, watch.elapsedTicks); // the cancelled timer ticks no more
        assertEquals("Start", text(R.id.startText_id));
        assertEquals("Reset", text(R.id.lab_text_id));
    }

    @Test
    public void closingTheAppWhileRunningEndsTheTimer() throws InterruptedException {
        // A CopyOnWriteArrayList lets a timer thread's handler add while the test thread reads.
        // The default handler is restored in finally so later tests keep their own.
        java.util.List<Throwable> thrown = new java.util.concurrent.CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown.add(e));
        try {
            activity.findViewById(R.id.btn_start).performClick();
            controller.pause().stop().destroy();
            Thread.sleep(100);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        // Comparing toString with "[]" puts any caught exceptions into the failure message.
        assertEquals("[]", thrown.toString()); // a timer left running ticks into a detached fragment
    }

    @Test
    public void lapsShowSplitsAndResetClearsUntilNextStart() throws InterruptedException {
        assertFalse(watch.lapButton.isClickable());
        startWithoutTimerThread();
        // Worked numbers: 5850 + 300 = 6150 ticks show as 01:01:50, so 100 ticks make one
        // displayed second. lapTicks starts at 0, so lap 1 is 300 ticks (00:03:00), lap 2 is 250
        // (00:02:50), and the total is 6400.
        watch.elapsedTicks = 5850;
        tick(300);
        assertEquals("01:01:50", text(R.id.stopwatch_view));
        activity.findViewById(R.id.btn_lap).performClick();
        tick(250);
        activity.findViewById(R.id.btn_lap).performClick();
        LinearLayout rows = watch.rootView.findViewById(R.id.layout);
        // Two children per lap, with the lap text at indexes 0 and 2.
        assertEquals(4, rows.getChildCount());
        assertEquals("Lap 1: 00:03:00", ((TextView) rows.getChildAt(0)).getText().toString());
        assertEquals("Lap 2: 00:02:50", ((TextView) rows.getChildAt(2)).getText().toString());

        // Start while running stops the watch and keeps elapsedTicks; in this stopped state the
        // lap button resets the counts, the rows, the display and its own label, and stays
        // unclickable until the next start.
        activity.findViewById(R.id.btn_start).performClick();
        assertEquals(6400, watch.elapsedTicks);
        activity.findViewById(R.id.btn_lap).performClick();
        assertEquals(0, watch.elapsedTicks);
        assertEquals(0, watch.lapCount);
        assertEquals(0, rows.getChildCount());
        assertEquals("00:00:00", text(R.id.stopwatch_view));
        assertEquals("Lap", text(R.id.lab_text_id));
        assertFalse(watch.lapButton.isClickable());
        activity.findViewById(R.id.btn_start).performClick();
        assertTrue(watch.lapButton.isClickable());
    }

    @Test
    public void returningWhileRunningRestoresRunningLabels() throws InterruptedException {
        startWithoutTimerThread();
        android.view.View before = watch.rootView;
        // Leaving for page 0 and coming back gives the fragment a new rootView, and the running
        // labels and clickable lap button must be applied again to the new views.
        show(0);
        show(4);
        assertNotSame(before, watch.rootView);
        assertEquals("Stop", text(R.id.startText_id));
        assertEquals("Lap", text(R.id.lab_text_id));
        assertTrue(watch.lapButton.isClickable());
    }
}
