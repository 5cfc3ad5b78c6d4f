/*
 * Robolectric test of one full voice navigation round trip. With no recognizer resolvable the mic
 * only shows a toast; after a recognizer activity and Google Maps are registered through
 * MapsFragmentTest helpers, the mic starts recognition with request code 1. A result with two
 * matches is then delivered to the activity, and the test checks that the navigation intent and
 * the shown text use only the first.
 */
package app.location;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.widget.TextView;

import app.navigation.MapsFragmentTest;

import com.dratara.map.navigation.traffic.finder.app.AppHost;
import com.dratara.map.navigation.traffic.finder.app.MainActivity;
import com.livestreet.gpssatellite.viewfree.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class VoiceNavigationFragmentTest {
    @Before
    public void setUp() {
        AppHost.start();
    }

    @Test
    public void spokenDestinationStartsNavigationInMaps() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        VoiceNavigationFragment page = (VoiceNavigationFragment) MapsFragmentTest.open(activity, R.id.voice_navigate_id);
        page.getView().findViewById(R.id.voice_mic_id).performClick();
        assertEquals("Voice Recognition Not Supported", ShadowToast.getTextOfLatestToast());

        // The package manager is shared, so the same page now finds a recognizer on the second
        // tap.
        MapsFragmentTest.install("com.google.android.googlequicksearchbox", RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        // Without Maps resolvable the page would start nothing and getNextStartedActivity would
        // return null.
        MapsFragmentTest.installMaps();
        page.getView().findViewById(R.id.voice_mic_id).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());
        // A fragment's request code reaches the activity with the fragment's index in the upper 16
        // bits, so masking with 0xffff recovers the code the page passed.
        assertEquals(1, asked.requestCode & 0xffff);
        // receiveResult goes through the activity, which returns the result to the page by that
        // encoded code.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("Eiffel Tower", "Eiffel"))));

        Intent sent = shadowOf(activity).getNextStartedActivity();
        // The query is the first match exactly as recognized, space included.
        assertEquals("google.navigation:q=Eiffel Tower", sent.getDataString());
        assertEquals("com.google.android.apps.maps", sent.getPackage());
        assertEquals("Eiffel Tower", ((TextView) page.getView().findViewById(R.id.voice_result_id)).getText().toString());
    }
}
