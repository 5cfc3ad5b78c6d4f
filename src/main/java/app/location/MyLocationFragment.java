/*
 * Shows the device's position on a map together with a street address for it, and lets the user
 * switch the map type or share the address with its coordinates. onCreateView sets up the location
 * request, fused client, map view and address receiver, then checks providers once and either
 * starts the settings check or shows a dialog that opens location settings; onResume repeats the
 * settings check. Each fix is stored and passed to fetchAddress, which starts FindAddressService
 * with the location and receiver and holds back further lookups until AddressResultReceiver
 * answers. The first fix after the map is ready also adds a marker, moves the camera and sets the
 * hybrid type. Pause, stop and destroy unsubscribe the callback.
 */
package app.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.MarkerOptions;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.dratara.map.navigation.traffic.finder.app.sn_constant.FindAddressService;
import com.livestreet.gpssatellite.viewfree.R;
import app.util.AppUtils;

import java.util.ArrayList;

public class MyLocationFragment extends Fragment implements OnMapReadyCallback, View.OnClickListener {

    public MapView mapView;

    public FusedLocationProviderClient fusedClient;

    public LocationRequest locationRequest;

    /**
     * Never reset, so the marker and camera move happen once for the life of the fragment.
     */
    public boolean cameraCentered = false;

    //address
    public Location currentLocation;
    /**
     * True from starting the address service until the receiver answers; while it is true new
     * fixes start no lookup, and if no answer comes, none start again.
     */
    public boolean addressRequested = false;
    public TextView addressText;
    /**
     * Passed inside the service intent so the service can send the address back to this fragment.
     */
    public AddressResultReceiver addressReceiver;
    public LocationManager locationManager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_my_location, container, false);

        addressText = (TextView) v.findViewById(R.id.CurrentAddress_tv_ID);

        v.findViewById(R.id.Address_shared_ID).setOnClickListener(this);
        v.findViewById(R.id.terrian_ID).setOnClickListener(this);
        v.findViewById(R.id.hybrid_ID).setOnClickListener(this);
        v.findViewById(R.id.satellite_ID).setOnClickListener(this);
        // The Handler binds to the thread running onCreateView, the main thread, so
        // onReceiveResult runs there and may update addressText.
        addressReceiver = new AddressResultReceiver(new Handler());
        locationRequest = new LocationRequest();
        locationRequest.setPriority(
                LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setFastestInterval(500);
        locationRequest.setInterval(1000);

        fusedClient = LocationServices.getFusedLocationProviderClient(getActivity());
        // Gets the MapView from the XML layout and creates it
        mapView = (MapView) v.findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);
        ///check gps enable or disable
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        // The provider check runs once at view creation; onResume goes straight to the settings check
        // without repeating it.
        if (locationManager != null && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))) {
            checkSettingsAndRequestUpdates();
        } else {
            showGpsDisabledDialog();
        }
        return v;
    }

    public LocationCallback locationCallback = new LocationCallback() {

        @Override
        public void onLocationResult(LocationResult locationResult) {
            if (locationResult == null) {
                return;
            }
            // get last location from the list
            if (locationResult.getLocations().size() > 0) {

                // Fixes are listed oldest first, so the last one is the newest.
                currentLocation = locationResult.getLocations().get(locationResult.getLocations().size() - 1);
                if (currentLocation != null) {
                    // Runs for every fix, even before the map is ready; the addressRequested flag
                    // keeps it to one lookup at a time.
                    fetchAddress(currentLocation);
                    if (!cameraCentered) {
                        if (null != map) {
                            if (mapView != null) {
                                mapView.invalidate();
                            }
                            MarkerOptions marker = new MarkerOptions();
                            marker.position(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));
                            map.addMarker(marker);
                            LatLng latLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());

                            // Setts zoom, angle and orientation for camera
                            double bearing = 90;
                            double tilt = 90;
                            float zoom = 17f;
                            CameraPosition position = new CameraPosition(latLng, zoom, (float) tilt, (float) bearing);
                            map.moveCamera(CameraUpdateFactory.newCameraPosition(position));
                            // Hybrid map type
                            map.setMapType(4);
                            cameraCentered = true;
                        }
                    }
                }
            }
        }
    };
    /**
     * Null until onMapReady; the callback and the buttons check it before use.
     */
    public GoogleMap map;

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
        // On first display this follows the call made in onCreateView; both subscribe the same
        // callback, so the later request replaces the earlier one.
        checkSettingsAndRequestUpdates();
    }

    public final void checkSettingsAndRequestUpdates() {
        ArrayList<LocationRequest> locationRequests = new ArrayList<>();
        if (locationRequest != null) {
            locationRequests.add(locationRequest);
        }
        LocationSettingsRequest locationSettingsRequest =
                new LocationSettingsRequest(locationRequests, false, false, null);
        Task<LocationSettingsResponse> locationSettingsResponseTask =
                LocationServices.getSettingsClient(getActivity())
                        .checkLocationSettings(locationSettingsRequest);
        locationSettingsResponseTask.addOnSuccessListener(getActivity(), new OnSuccessListener() {
            @Override
            public void onSuccess(Object locationSettingsResponse) {

                requestLocationUpdates();
            }
        });

        locationSettingsResponseTask.addOnFailureListener(getActivity(), new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                if (e instanceof ResolvableApiException) {

                    try {
                        ResolvableApiException resolvable = (ResolvableApiException) e;
                        // Started from the activity, so the resolution result with code 2 reaches
                        // the activity rather than onActivityResult below.
                        resolvable.startResolutionForResult(getActivity(), 2);
                    } catch (IntentSender.SendIntentException sendEx) {
                        // Ignore the error.
                    }
                }
            }
        });
    }

    public final void showGpsDisabledDialog() {
        // Any exception while building or showing the dialog is swallowed, leaving no dialog on
        // screen.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("Please enable GPS to use this application");
            // Back and outside touches cannot close it; the one button leads to the system
            // location settings.
            builder.setCancelable(false);
            builder.setPositiveButton("Enable GPS",
                    new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                    Intent callGPSSettingIntent = new Intent(
                            Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // Request code 1 is the value onActivityResult checks for.
                    startActivityForResult(callGPSSettingIntent, 1);
                }
            });
            builder.show();
        } catch (Exception e) {
        }
    }

    public void requestLocationUpdates() {
        try {
            // Returns without subscribing only when neither fine nor coarse permission is granted;
            // nothing asks the user for permission here.
            if (ContextCompat.checkSelfPermission(
                    getActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(
                    getActivity(),
                    Manifest.permission.ACCESS_COARSE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // Null looper means callbacks arrive on the calling thread's looper, the main thread.
            fusedClient.requestLocationUpdates(locationRequest, locationCallback, null);
        } catch (SecurityException e) {
        }

    }

    public void removeLocationUpdates() {
        if (locationCallback != null && fusedClient != null) {
            fusedClient.removeLocationUpdates(locationCallback);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only on code 1 with RESULT_OK and non-null data; any other return is left to
        // onResume's settings check.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {

                    if (locationManager != null && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                            || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))) {
                        checkSettingsAndRequestUpdates();
                    } else {
                        showGpsDisabledDialog();
                    }
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
        // Updates stop whenever the fragment leaves the foreground and resume through onResume.
        removeLocationUpdates();
    }

    @Override
    public void onDestroy() {
        if (mapView != null) {
            mapView.onDestroy();
        }
        removeLocationUpdates();
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        removeLocationUpdates();
    }

    public final void fetchAddress(Location currentLocation) {
        // Without a geocoder only a toast is shown; addressRequested stays false, so every later
        // fix shows the toast again.
        if (!Geocoder.isPresent()) {
            try {
                AppUtils.showToast(getActivity(), "Address not found");
            } catch (Exception e) {
            }

            return;
        }
        if (addressRequested)
            return;
        // Set before the service starts, so fixes arriving while it works return at the check
        // above.
        addressRequested = true;
        Intent intent = new Intent(getActivity(), FindAddressService.class);
        // These keys must match the ones FindAddressService reads and the one the receiver reads
        // the answer from.
        intent.putExtra("com.google.android.gms.location.sample.locationaddress.RECEIVER", addressReceiver);
        intent.putExtra("com.google.android.gms.location.sample.locationaddress.LOCATION_DATA_EXTRA", currentLocation);
        getActivity().startService(intent);
    }


    /**
     * Suppresses the lint warning for a Parcelable subclass that declares no CREATOR field.
     */
    @SuppressLint("ParcelCreator")
    public class AddressResultReceiver extends ResultReceiver {
        public AddressResultReceiver(Handler handler) {
            super(handler);
        }

        @Override
        public void onReceiveResult(int resultCode, Bundle resultData) {
            try {
                // Cleared before any check, so even null data or a failure code lets the next fix
                // start a new lookup.
                addressRequested = false;
                if (resultData == null)
                    return;
                // Display the address string
                String receivedAddress = resultData.getString("com.google.android.gms.location.sample.locationaddress.RESULT_DATA_KEY");
                if (receivedAddress == null) {
                    // A missing string becomes empty, so a success code with no address clears the
                    // text.
                    receivedAddress = "";
                }
                // Only code 0 updates the text; other codes keep the address shown before.
                if (resultCode == 0) {
                    addressText.setText(receivedAddress);
                }
            } catch (Exception e) {
            }

        }
    }

    @Override
    public void onClick(View view) {

        // The numbers passed to setMapType are GoogleMap's constants: 2 satellite, 3 terrain, 4
        // hybrid, each applied only once the map exists.
        switch (view.getId()) {
            case R.id.satellite_ID:
                if (null != map) {
                    map.setMapType(2);
                }
                break;
            case R.id.terrian_ID:
                if (null != map) {
                    map.setMapType(3);
                }
                break;
            case R.id.hybrid_ID:
                if (null != map) {
                    map.setMapType(4);
                }
                break;
            case R.id.Address_shared_ID:
                // Sharing needs a fix; e.g. before any address arrives the text is empty and the
                // body starts with a newline, then "Latitude : " and "Longitude : " lines.
                if (currentLocation != null) {
                    String body = addressText.getText().toString();
                    body += "\nLatitude : " + currentLocation.getLatitude();
                    body += "\nLongitude : " + currentLocation.getLongitude();
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, body);
                    sendIntent.setType("text/plain");
                    // The send intent goes straight to startActivity, without a chooser.
                    startActivity(sendIntent);
                }
                break;
        }
    }
}
