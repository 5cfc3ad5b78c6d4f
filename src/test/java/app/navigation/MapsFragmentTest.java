/*
 * Robolectric tests for the Maps tab at page 0, plus helpers other page tests call. open taps a
 * page button and returns the fragment then in gps_fragment_id; install registers an activity and
 * intent filter in the shadow package manager so speech or Maps intents resolve; installMaps does
 * so for Google Maps with the http and google.navigation schemes. TableGeocoder shadows the
 * Geocoder so route lookups read a table. Tests cover the route finder dialog (geocoding, empty
 * fields, offline, voice fill), the drive dialog, and page buttons with back stack, title and
 * interstitial counts.
 */
package app.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.speech.RecognizerIntent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.location.LocationMapFragment;
import app.location.MyLocationFragment;
import com.dratara.map.navigation.traffic.finder.app.TableGeocoder;
import app.location.VoiceNavigationFragment;

import com.dratara.map.navigation.traffic.finder.app.AppHost;
import com.dratara.map.navigation.traffic.finder.app.MainActivity;
import com.livestreet.gpssatellite.viewfree.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TableGeocoder.class)
public class MapsFragmentTest {
    private MainActivity activity;
    private MapsFragment maps;

    @Before
    public void setUp() {
        AppHost.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        maps = maps(activity);
    }

    static MapsFragment maps(MainActivity activity) {
        // Static so open can fetch the Maps tab of any activity.
        return AppHost.showPage(activity, 0, MapsFragment.class);
    }

    /** Taps a page button of the Maps tab and returns the page it opens. */
    public static Fragment open(MainActivity activity, int buttonId) {
        // The tab is looked up on every call, so the button is clicked on the current Maps tab
        // instance.
        maps(activity).getView().findViewById(buttonId).performClick();
        ShadowLooper.idleMainLooper();
        // Opened pages replace the tab in this container, so whatever it holds after idling is the
        // page just opened.
        return activity.getSupportFragmentManager().findFragmentById(R.id.gps_fragment_id);
    }

    /** Makes the Maps app (or, with other values, a speech recognizer) resolvable. */
    public static void install(String pkg, String action, String... schemes) {
        // The ".Main" suffix only gives the component a class name to register.
        ComponentName cn = new ComponentName(pkg, pkg + ".Main");
        IntentFilter filter = new IntentFilter(action);
        // Implicit intents are matched only by filters with CATEGORY_DEFAULT when started or
        // resolved, so without it nothing would resolve.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // An intent with a data URI fails a filter with no data, so Maps needs its schemes listed;
        // the speech filter takes none.
        for (String s : schemes) filter.addDataScheme(s);
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // Adding only if absent lets one test install the same package more than once.
        pm.addActivityIfNotPresent(cn);
        pm.addIntentFilterForActivity(cn, filter);
    }

    public static void installMaps() {
        install("com.google.android.apps.maps", Intent.ACTION_VIEW, "http", "google.navigation");
    }

    private AlertDialog tap(int id) {
        maps.getView().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        // Click, idle, then take the newest dialog, which the tapped button just opened.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void routeFinderGeocodesBothAddressesAndOpensDrivingDirections() {
        installMaps();
        TableGeocoder.place("Paris", 48.5, 2.25);
        TableGeocoder.place("London", 51.5, -0.125);
        // AsyncTasks run inline, so the lookup started by let_go finishes within the click and the
        // following idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        AlertDialog dialog = tap(R.id.route_finder_id);
        ((EditText) dialog.findViewById(R.id.enter_source_id)).setText("Paris");
        ((EditText) dialog.findViewById(R.id.enter_destination_id)).setText("London");
        dialog.findViewById(R.id.let_go_id).performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(dialog.isShowing());
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.google.android.apps.maps", sent.getPackage());
        // Source and destination become coordinates, Paris 48.5,2.25 and London 51.5,-0.125, with
        // driving mode.
        assertEquals("http://maps.google.com/maps?f=d&saddr=48.5,2.25&daddr=51.5,-0.125&travelmode=driving",
                sent.getDataString());

        // A second search whose look-up fails opens no route, not the first one again.
        TableGeocoder.failure = new java.io.IOException("no network");
        dialog = tap(R.id.route_finder_id);
        ((EditText) dialog.findViewById(R.id.enter_source_id)).setText("Rome");
        ((EditText) dialog.findViewById(R.id.enter_destination_id)).setText("Berlin");
        dialog.findViewById(R.id.let_go_id).performClick();
        ShadowLooper.idleMainLooper();
        // Nothing is started and the failure is reported by toast.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Address not found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void routeFinderReportsEmptyFieldsAndMissingNetwork() {
        AlertDialog dialog = tap(R.id.route_finder_id);
        EditText source = dialog.findViewById(R.id.enter_source_id);
        EditText destination = dialog.findViewById(R.id.enter_destination_id);
        destination.setText("London");
        // Whitespace-only input counts as empty.
        source.setText("   ");
        dialog.findViewById(R.id.let_go_id).performClick();
        // With only the source blank the source message shows, and no network check is reached.
        assertEquals("Source Address is Empty", ShadowToast.getTextOfLatestToast());

        source.setText("Paris");
        destination.setText(" ");
        dialog.findViewById(R.id.let_go_id).performClick();
        assertEquals("Destination Address is Empty", ShadowToast.getTextOfLatestToast());

        destination.setText("London");
        // With no active network, AppUtils.isNetworkConnected reports offline.
        shadowOf(activity.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        dialog.findViewById(R.id.let_go_id).performClick();
        assertEquals("Internet Connection Problem", ShadowToast.getTextOfLatestToast());
        // Each rejected input keeps the dialog open for another try.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void voiceButtonsFillSourceAndDestinationFromSpeech() {
        AlertDialog dialog = tap(R.id.route_finder_id);
        dialog.findViewById(R.id.voice_source_id).performClick();
        // Without a recognizer the voice button only shows a toast.
        assertEquals("Voice Recognition Not Supported", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        install("com.google.android.googlequicksearchbox", RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        int[] ids = {R.id.voice_source_id, R.id.voice_destination_id};
        String[] words = {"Paris", "London"};
        // The loop index is also the expected request code: 0 for the source field, 1 for the
        // destination.
        for (int code = 0; code < 2; code++) {
            dialog.findViewById(ids[code]).performClick();
            ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());
            // The same 0xffff mask recovers the dialog's own code from the fragment-encoded one.
            assertEquals(code, asked.requestCode & 0xffff);
            Intent data = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                    new ArrayList<>(Arrays.asList(words[code], "other")));
            shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, data);
        }
        assertEquals("Paris", ((EditText) dialog.findViewById(R.id.enter_source_id)).getText().toString());
        EditText destination = dialog.findViewById(R.id.enter_destination_id);
        assertEquals("London", destination.getText().toString());
        // 6 is the length of "London", so the cursor is put at the end of the filled text.
        assertEquals(6, destination.getSelectionEnd());
    }

    @Test
    public void driveRouteChecksAddressThenStartsNavigation() {
        installMaps();
        AlertDialog dialog = tap(R.id.route_drive_id);
        dialog.findViewById(R.id.go_id).performClick();
        // An empty field gives a toast and the dialog stays open.
        assertEquals("Address is Empty", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.enter_text_id)).setText(" Eiffel Tower ");
        dialog.findViewById(R.id.go_id).performClick();
        assertFalse(dialog.isShowing());
        Intent sent = shadowOf(activity).getNextStartedActivity();
        // The address is trimmed and its space encoded, so " Eiffel Tower " becomes
        // q=Eiffel%20Tower.
        assertEquals("google.navigation:q=Eiffel%20Tower", sent.getDataString());
        assertEquals("com.google.android.apps.maps", sent.getPackage());
    }

    @Test
    public void pageButtonsOpenTheirPageOnBackStackAndShowAdFromSecondTap() {
        // All three pages open from the same Maps tab, so back stack and counters grow across the
        // loop.
        int[] ids = {R.id.voice_navigate_id, R.id.live_traffic_map_id, R.id.my_location_id};
        String[] titles = {"Voice Navigation", "Live Traffic Map", "My Location"};
        Class<?>[] pages = {VoiceNavigationFragment.class, LocationMapFragment.class, MyLocationFragment.class};
        for (int i = 0; i < 3; i++) {
            // An interstitial must already be loaded before each tap.
            assertTrue(maps.interstitialAd.isLoaded());
            Fragment shown = open(activity, ids[i]);
            assertEquals(pages[i], shown.getClass());
            assertEquals(titles[i], MainActivity.titleView.getText().toString());
            // backPressCount and the back stack both grow by one per page opened.
            assertEquals(i + 1, MainActivity.backPressCount);
            assertEquals(i + 1, activity.getSupportFragmentManager().getBackStackEntryCount());
            // The first tap only counts; the second shows the loaded ad (the ad reloads once closed).
            assertEquals(i == 1 ? 1 : 2, maps.tabClickCount);
        }
    }
}
