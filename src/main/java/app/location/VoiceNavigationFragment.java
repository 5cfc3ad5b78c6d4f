/*
 * Shows a mic button that starts the platform speech recognizer for a destination, then shows the
 * best match and launches turn-by-turn navigation restricted to the Google Maps package. The click
 * handler, startDestinationVoiceInput and onActivityResult form one round trip joined by request
 * code 1. resultText is bound in onCreateView and written in onActivityResult, so a result must
 * arrive after the view exists.
 */
package app.location;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.livestreet.gpssatellite.viewfree.R;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the destination by speech and hands the first result to Google Maps turn-by-turn
 * navigation.
 */
public class VoiceNavigationFragment extends Fragment {

    /**
     * Holds the last recognized destination; bound in onCreateView, written only in
     * onActivityResult.
     */
    public TextView resultText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_voice_navigation, container, false);
        resultText = (TextView) rootView.findViewById(R.id.voice_result_id);
        // The mic button is the only way this page starts speech input.
        Button micButton = (Button) rootView.findViewById(R.id.voice_mic_id);
        micButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDestinationVoiceInput();
            }
        });
        return rootView;
    }

    public void startDestinationVoiceInput() {
        PackageManager pm = getActivity().getPackageManager();
        // Any activity that answers ACTION_RECOGNIZE_SPEECH means a recognizer is installed;
        // starting the intent with none would throw ActivityNotFoundException.
        List activities = pm.queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
        // As in MapsFragment: with no speech recognizer a message is shown instead.
        if (activities.size() != 0) {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            // The free-form model takes arbitrary phrases such as place names, not a fixed command
            // set.
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Destination Location");
            // Request code 1 is the value onActivityResult checks, so the two must change
            // together.
            startActivityForResult(intent, 1);
        } else {
            AppUtils.showToast(getActivity(), "Voice Recognition Not Supported");
        }
    }

    /******************
     * Voice speech result
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or data-less results change nothing.
        if ((resultCode != Activity.RESULT_OK) || (data == null)) {
            return;
        }
        // Results with any other request code are ignored.
        if (requestCode == 1) {
            ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if ((results != null) && (results.size() > 0)) {
                // Only index 0 is used, e.g. matches ["Eiffel Tower", "Eiffel"] give "Eiffel
                // Tower" for both the text view and the navigation query.
                String destination = results.get(0);
                resultText.setText(destination);

                // Turn-by-turn navigation in Google Maps, as in MapsFragment's drive dialog;
                // nothing opens when Google Maps is not installed.
                Uri gmmIntentUri = Uri.parse("google.navigation:q=" + destination);
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                // Setting the package limits the intent to Google Maps, so no chooser or other app
                // takes it.
                mapIntent.setPackage("com.google.android.apps.maps");
                // resolveActivity returns null when nothing in that package handles the intent,
                // and the guard keeps startActivity from throwing.
                if (mapIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                    startActivity(mapIntent);
                }
            }
        }
    }
}
