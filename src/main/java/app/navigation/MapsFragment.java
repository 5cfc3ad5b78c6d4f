/*
 * Drives a navigation screen with five buttons. Three of them set MainActivity's title and swap a
 * child fragment into the gps_fragment_id container. The other two open dialogs: one geocodes a
 * typed or spoken source and destination on a background task, then opens Google Maps driving
 * directions between their coordinates; the other starts Google Maps turn-by-turn navigation to a
 * typed address. Taps are counted in tabClickCount to space out interstitial ads, which exist only
 * when two AppPrefs strings are both empty. Speech input uses request code 0 for the source and 1
 * for the destination, and onActivityResult fills the matching field.
 */
package app.navigation;

import android.app.Activity;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.prefs.AppPrefs;
import app.location.LocationMapFragment;
import app.location.MyLocationFragment;
import app.location.VoiceNavigationFragment;
import app.util.AppUtils;

import com.google.android.gms.ads.InterstitialAd;

import com.dratara.map.navigation.traffic.finder.app.MainActivity;
import com.livestreet.gpssatellite.viewfree.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MapsFragment extends Fragment implements View.OnClickListener {

    public AppPrefs settings;

    public LinearLayout routeFinderButton, routeDriveButton, voiceNavigateButton, liveTrafficButton, myLocationButton;
    public FrameLayout fragmentContainer;

    public android.location.Geocoder geocoder;
    /**
     * Written by DirectionsTask in the background and read in onPostExecute; each is null after a
     * failed lookup.
     */
    public List<android.location.Address> sourceAddresses = null, destinationAddresses = null;

    /**
     * Rebound each time the route finder dialog opens, so speech results land in the fields of the
     * most recently built dialog.
     */
    public EditText sourceInput;
    public EditText destinationInput;

    /**
     * Shared by both dialogs; each show replaces it, and the Go and Let's Go handlers dismiss
     * whichever dialog is currently stored.
     */
    public AlertDialog dialog;

    /**************************************
     * admob ads
     */

    public InterstitialAd interstitialAd;

    /**
     * Gates interstitials across the five buttons. Trace: it starts at 1; the first tap raises it
     * to 2 and shows no ad; the second tap shows the ad if it is loaded and resets the count to 1.
     * If no ad has loaded, it stays at 2 and the next tap tries again.
     */
    public int tabClickCount = 1;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View rootView = inflater.inflate(R.layout.fragment_gps_maps, container, false);
        geocoder = new android.location.Geocoder(getActivity(), Locale.getDefault());
        fragmentContainer = (FrameLayout) rootView.findViewById(R.id.gps_fragment_id);
        routeFinderButton = (LinearLayout) rootView.findViewById(R.id.route_finder_id);
        routeFinderButton.setOnClickListener(this);
        routeDriveButton = (LinearLayout) rootView.findViewById(R.id.route_drive_id);
        routeDriveButton.setOnClickListener(this);
        voiceNavigateButton = (LinearLayout) rootView.findViewById(R.id.voice_navigate_id);
        voiceNavigateButton.setOnClickListener(this);
        liveTrafficButton = (LinearLayout) rootView.findViewById(R.id.live_traffic_map_id);
        liveTrafficButton.setOnClickListener(this);
        myLocationButton = (LinearLayout) rootView.findViewById(R.id.my_location_id);
        myLocationButton.setOnClickListener(this);

        settings = new AppPrefs(getActivity());
        // When either string is non-empty, interstitialAd stays null and every show check below
        // skips it.
        if (settings.getTransactionAppDetails().equals("") && settings.getProductAppItems().equals("")) {
            interstitialAd = new InterstitialAd(getActivity());
            interstitialAd.setAdUnitId(getActivity().getString(R.string.interstitial_ads1));
            interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
            // Requests a fresh ad each time one is closed, so a later tap has one ready.
            interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdClosed() {
                    // Load the next interstitial.
                    interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
                }
            });
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
    }


    /************
     * Start fragment by using transaction
     */

    public void onClick(View v) {

        Fragment newFragment=null;

        // The three screen cases break out to showFragment. The route finder and drive route cases
        // return after opening their dialog, and unknown IDs return without doing anything.
        switch (v.getId())
        {
            case R.id.live_traffic_map_id:
                MainActivity.titleView.setText("Live Traffic Map");
                // The fragment opens on every tap; the ad, when shown, appears on top of the
                // switch.
                if (tabClickCount >= 2) {
                    if (interstitialAd != null && interstitialAd.isLoaded()) {
                        tabClickCount = 1;
                        interstitialAd.show();
                    }
                    newFragment = new LocationMapFragment();
                } else {
                    tabClickCount++;
                    newFragment = new LocationMapFragment();

                }

                break;
            case R.id.my_location_id:
                MainActivity.titleView.setText("My Location");

                if (tabClickCount >= 2) {
                    if (interstitialAd != null && interstitialAd.isLoaded()) {
                        tabClickCount = 1;
                        interstitialAd.show();
                    }
                    newFragment = new MyLocationFragment();
                } else {
                    tabClickCount++;

                    newFragment = new MyLocationFragment();

                }

                break;
            case R.id.voice_navigate_id:
                MainActivity.titleView.setText("Voice Navigation");

                if (tabClickCount >= 2) {
                    if (interstitialAd != null && interstitialAd.isLoaded()) {
                        tabClickCount = 1;
                        interstitialAd.show();
                    }
                    newFragment = new VoiceNavigationFragment();
                } else {
                    tabClickCount++;
                    newFragment = new VoiceNavigationFragment();
                }


                break;

            case R.id.route_finder_id:
                if (tabClickCount >= 2) {
                    if (interstitialAd != null && interstitialAd.isLoaded()) {
                        tabClickCount = 1;
                        interstitialAd.show();
                    }
                } else {
                    tabClickCount++;
                }
                showRouteFinderDialog();

            return;
            case R.id.route_drive_id:
                if (tabClickCount >= 2) {
                    if (interstitialAd != null && interstitialAd.isLoaded()) {
                        tabClickCount = 1;
                        interstitialAd.show();
                    }
                } else {
                    tabClickCount++;
                }
                showDriveRouteDialog();


                return;
            default:
                return;

        }
        showFragment(newFragment);
    }

    /**
     * Makes the container visible, counts the step in MainActivity.backPressCount, and replaces
     * the container's contents. The transaction goes on the back stack, so Back restores the
     * previous contents.
     */
    public void showFragment(Fragment fragment) {
        // set the id of the fragment container to visible since it's now filled with a fragment
        fragmentContainer.setVisibility(View.VISIBLE);
        // show the fragment inside the container
        MainActivity.backPressCount++;

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // replace the content in R.id.gps_fragment_id with the fragment
        // add it to the back stack so the fragment will be found if the user press the back button
        transaction.replace(R.id.gps_fragment_id, fragment);
        transaction.addToBackStack(null);
        // commit the transaction
        transaction.commit();
    }

    public  void showRouteFinderDialog(){
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.route_finder_dialog, null);
        builder.setView(view);

        sourceInput = (EditText) view.findViewById(R.id.enter_source_id);
        destinationInput = (EditText) view.findViewById(R.id.enter_destination_id);

        //voice accept Button
        final ImageView sourceVoiceInput = (ImageView) view.findViewById(R.id.voice_source_id);
        final ImageView destinationVoiceInput = (ImageView) view.findViewById(R.id.voice_destination_id);
        final LinearLayout navigationStartButton = (LinearLayout) view.findViewById(R.id.let_go_id);

        // Both voice icons launch the recognizer and then ask for the keyboard to be hidden.
        destinationVoiceInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDestinationVoiceInput();
                hideSoftInput();
            }
        });

        sourceVoiceInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSourceVoiceInput();
                hideSoftInput();
            }
        });

        // Checks the fields in order: empty source, empty destination, then network. Only when all
        // three checks pass does it close the dialog and start the lookup.
        navigationStartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
                if (TextUtils.isEmpty(sourceInput.getText().toString().trim())) {
                    try {
                        AppUtils.showToast(getActivity(), "Source Address is Empty");
                    } catch (Exception ignored) {
                    }
                } else if (TextUtils.isEmpty(destinationInput.getText().toString().trim())) {
                    try {
                        AppUtils.showToast(getActivity(), "Destination Address is Empty");
                    } catch (Exception ignored) {
                    }
                } else if (AppUtils.isNetworkConnected(getActivity())) {
                    dialog.dismiss();
                    new DirectionsTask().execute();

                } else {
                    AppUtils.showToast(getActivity(), "Internet Connection Problem");
                }

            }
        });

        dialog = builder.create();
        dialog.setCancelable(true);
        // A transparent window background leaves only the inflated layout visible.
        if(dialog.getWindow()!=null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // The Back button can close the dialog, but a touch outside it cannot.
        dialog.setCanceledOnTouchOutside(false);

        dialog.show();
    }




    public  void showDriveRouteDialog(){
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.drive_route_dialog, null);
        builder.setView(view);

        final EditText addressInput = (EditText) view.findViewById(R.id.enter_text_id);
        final LinearLayout navigationStart = (LinearLayout) view.findViewById(R.id.go_id);
        navigationStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(TextUtils.isEmpty(addressInput.getText().toString().trim())){
                    try {
                        AppUtils.showToast(getActivity(), "Address is Empty");
                    }catch (Exception ignored){}
                }else {
                    dialog.dismiss();

                    // google.navigation:q= asks for turn-by-turn navigation to the typed text,
                    // encoded so that a # or & stays part of the address; setPackage limits the
                    // intent to Google Maps.
                    Uri gmmIntentUri = Uri.parse("google.navigation:q="+Uri.encode(addressInput.getText().toString().trim()));
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    mapIntent.setPackage("com.google.android.apps.maps");
                    // resolveActivity returns null when no Google Maps activity can handle the
                    // intent, and then nothing opens.
                    if (mapIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                        startActivity(mapIntent);
                    }
                }
            }
        });

        dialog = builder.create();
        dialog.setCancelable(true);
        if(dialog.getWindow()!=null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCanceledOnTouchOutside(false);

        dialog.show();
    }





    public void startDestinationVoiceInput() {
        try {
            PackageManager pm = getActivity().getPackageManager();
            // An empty query result means no speech recognizer is installed, so a toast is shown
            // instead; any exception is swallowed.
            List activities = pm.queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
            if (activities.size() != 0) {

                Intent intent = new Intent(android.speech.RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Destination Location");
                // Request code 1 routes the result to destinationInput in onActivityResult.
                startActivityForResult(intent, 1);

            } else {
                AppUtils.showToast(getActivity(), "Voice Recognition Not Supported");
            }
        } catch (Exception ignored) {
        }

    }

    public void startSourceVoiceInput() {
        try {
            PackageManager pm = getActivity().getPackageManager();
            List activities = pm.queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
            if (activities.size() != 0) {

                Intent intent = new Intent(android.speech.RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Source Location");
                // Request code 0 routes the result to sourceInput.
                startActivityForResult(intent, 0);
            } else {
                AppUtils.showToast(getActivity(), "Voice Recognition Not Supported");
            }
        } catch (Exception ignored) {
        }
    }

    public void hideSoftInput(){
        try {
            // Sets the activity window's soft input mode to always hidden; failures are ignored.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }catch (Exception ignored){}
    }

    /******************
     * Voice speech result
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or data-less results leave both fields untouched.
        if ((resultCode != Activity.RESULT_OK) || (data == null)) {
            return;
        }
        try {
            switch (requestCode) {
                // Takes the recognizer's first candidate, focuses the field and puts the cursor
                // after the text.
                case 0:

                    try {
                        ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                        if ((results != null) && (results.size() > 0)) {
                            String str = results.get(0).toString();
                            sourceInput.setText(str);
                            sourceInput.requestFocus();
                            sourceInput.setSelection(sourceInput.length());
                        }
                    } catch (Exception ignored) {
                    }

                    break;
                case 1:

                    try {
                        ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                        if ((results != null) && (results.size() > 0)) {
                            String str = results.get(0).toString();
                            destinationInput.setText(str);
                            destinationInput.requestFocus();
                            destinationInput.setSelection(destinationInput.length());
                        }
                    } catch (Exception ignored) {
                    }
                    break;
            }
        } catch (Exception ignored) {
        }
    }


    /**
     * Inner, non-static class, so it reads the fragment's geocoder, fields and activity directly.
     */
    @SuppressLint("StaticFieldLeak")
    public class DirectionsTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();

        }

            @Override
            @SuppressLint("WrongThread")
            public Void doInBackground(Void... params) {

                    try {
                        // Blocking lookups run here, off the main thread; maxResults is 1, so only
                        // get(0) matters. On IOException a list becomes null, so no earlier
                        // search's address is used.
                        sourceAddresses = geocoder.getFromLocationName(sourceInput.getText().toString().trim(), 1);
                    } catch (IOException e) {
                        sourceAddresses = null;
                        e.printStackTrace();
                    }

                    try {
                        destinationAddresses = geocoder.getFromLocationName(destinationInput.getText().toString().trim(), 1);
                    } catch (IOException e) {
                        destinationAddresses = null;
                        e.printStackTrace();
                    }
                    return null;
                }


            @Override
            public void onPostExecute(Void aVoid) {
                    try {
                        // A null or empty list makes get(0) throw; the catch below tells the user
                        // and no map opens. The first result's coordinates go in as saddr and daddr
                        // with travelmode=driving.
                        Uri gmmIntentUri = Uri.parse("http://maps.google.com/maps?f=d&saddr="+sourceAddresses.get(0).getLatitude()+","+sourceAddresses.get(0).getLongitude()+
                                "&daddr="+destinationAddresses.get(0).getLatitude()+","+destinationAddresses.get(0).getLongitude()+
                        "&travelmode=driving");
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        mapIntent.setPackage("com.google.android.apps.maps");
                        if (mapIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                            startActivity(mapIntent);
                        }

                    }catch (Exception ignored){
                        // getActivity is null once the fragment is detached; in that case the
                        // failure passes silently.
                        if (getActivity() != null) AppUtils.showToast(getActivity(), "Address not found");
                    }
            }
        }


}
