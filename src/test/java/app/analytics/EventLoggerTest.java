/*
 * Robolectric test that EventLogger.logEvent hands the event to analytics: after logging it reads
 * the loggedEvents list kept by FirebaseAnalytics and expects the same event name with an empty
 * parameter bundle.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.util.Pair;

import com.dratara.map.navigation.traffic.finder.app.AppHost;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventLoggerTest {

    @Test
    public void logEventHandsEventToAnalytics() {
        Application app = AppHost.start();
        EventLogger.logEvent(app, "compass_opened");
        List<Pair<String, Bundle>> events = FirebaseAnalytics.getInstance(app).loggedEvents;
        // Reading the last entry instead of the first tolerates events logged earlier, such as
        // during app start.
        Pair<String, Bundle> last = events.get(events.size() - 1);
        assertEquals("compass_opened", last.first);
        assertTrue(last.second.isEmpty());
    }
}
