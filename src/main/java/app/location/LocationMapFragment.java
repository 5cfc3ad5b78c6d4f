/*
 * Shows a map that centres once on the device's position and carries a traffic layer the user can
 * switch on and off. onCreateView builds a high-accuracy location request, the fused location
 * client and the map view, then asks for the map asynchronously; onMapReady stores it. Each
 * onResume checks that a GPS or network provider is on. If one is, it asks the settings client to
 * confirm the request can be met before subscribing the location callback; if not, it shows a
 * dialog that opens the system location settings, and the result of that screen repeats the check.
 * The first fix after the map is ready adds a marker and moves the camera, and pause, stop and
 * destroy unsubscribe the callback.
 */
package app.location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
import com.livestreet.gpssatellite.viewfree.R;

import java.util.ArrayList;

public class LocationMapFragment extends Fragment implements OnMapReadyCallback {

    public MapView mapView;
    /**
     * Mirrors whether the traffic layer is shown; it starts true because onMapReady turns the
     * layer on.
     */
    public boolean trafficOn = true;
    public FusedLocationProviderClient fusedClient;
    /**
     * Newest fix seen by the callback, replaced on every non-empty result.
     */
    public Location lastLocation;
    public LocationRequest locationRequest;
    /**
     * Never reset, so after the first centring later fixes add no markers and leave the camera
     * alone, even across pause and resume.
     */
    public boolean cameraCentered = false;
    public ImageView trafficToggle;
    public GoogleMap map;
    public LocationManager locationManager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_live_traffic_map, container, false);
         trafficToggle = v.findViewById(R.id.traffic_on_off_id);
        trafficToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps before onMapReady are ignored and leave trafficOn unchanged, so the flag
                // cannot drift from the layer's real state.
                if (null != map) {

                    if (trafficOn) {
                        map.setTrafficEnabled(false);
                        trafficToggle.setImageResource(R.drawable.light_off);

                    } else {
                        map.setTrafficEnabled(true);
                        trafficToggle.setImageResource(R.drawable.light_on);

                    }

                    // Flipped after the layer and icon change; e.g. trafficOn true, a tap hides
                    // traffic, shows light_off and leaves trafficOn false.
                    trafficOn = !trafficOn;
                }
            }
        });

        // Asks for updates about every 1000 ms, but accepts them as often as every 500 ms when
        // they are available sooner.
        locationRequest = new LocationRequest();
        locationRequest.setPriority(
                LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setFastestInterval(500);
        locationRequest.setInterval(1000);

        fusedClient = LocationServices.getFusedLocationProviderClient(getActivity());


        // Gets the MapView from the XML layout and creates it
        mapView = (MapView) v.findViewById(R.id.map);
        // MapView needs its lifecycle forwarded by hand: onCreate here with the saved state, and
        // onResume, onPause and onDestroy in the matching callbacks below.
        mapView.onCreate(savedInstanceState);

        // onMapReady fires later on the main thread; until then map is null and the toggle and the
        // location callback skip map work.
        mapView.getMapAsync(this);
        return v;
    }

    public LocationCallback locationCallback = new LocationCallback() {

        @Override
        public void onLocationResult(LocationResult locationResult) {

            // Any exception while placing the marker or moving the camera is caught and dropped,
            // and the next result is handled as usual.
            try {
                if (locationResult == null) {
                    return;
                }
                if (locationResult.getLocations().size() > 0) {
                    // LocationResult lists fixes from oldest to newest, so the last element is the
                    // newest; e.g. a batch of three uses the third.
                    lastLocation = locationResult.getLocations().get(locationResult.getLocations().size() - 1);
                    if (lastLocation != null) {

                        if (!cameraCentered) {
                            if (null != map) {
                                if (mapView != null) {
                                    // Requests a redraw of the map view before the marker and
                                    // camera change.
                                    mapView.invalidate();
                                   }
                                MarkerOptions marker = new MarkerOptions();
                                marker.position(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()));
                                map.addMarker(marker);
                                LatLng latLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());

                                // Setts zoom, angle and orientation for camera
                                double bearing = 90;
                                double tilt = 90;
                                float zoom = 17f;
                                // CameraPosition takes target, zoom, tilt, bearing in that order;
                                // zoom 17 is street level, tilt 90 is the top of the range the
                                // constructor accepts, bearing 90 faces east.
                                CameraPosition position = new CameraPosition(latLng, zoom, (float) tilt, (float) bearing);
                                // moveCamera jumps straight to the position, without animation.
                                map.moveCamera(CameraUpdateFactory.newCameraPosition(position));
                                // Set only once the map is ready, so a fix that arrives before it
                                // leaves the centring to the next fix.
                                cameraCentered = true;
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    };

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        if (null == map) {
            return;
        }

        // Hybrid map type with the traffic layer shown
        map.setMapType(4);

        // Starts with traffic shown, matching the initial true value of trafficOn.
        map.setTrafficEnabled(true);

    }



   @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
        // Fetched on every resume and kept for onActivityResult, which repeats the same provider
        // test.
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

        // Either provider is enough; only when both are off does the dialog appear instead of the
        // settings check.
        if (locationManager != null && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))) {
            checkSettingsAndRequestUpdates();
        } else {
            showGpsDisabledDialog();
        }
    }
    /**
     *
     * start location updates.
     */
    public final void checkSettingsAndRequestUpdates() {
        // The list holds the one request, or is empty if locationRequest is still null.
        ArrayList<LocationRequest> locationRequests = new ArrayList<>();
        if (locationRequest != null) {
            locationRequests.add(locationRequest);
        }
        LocationSettingsRequest locationSettingsRequest =
                new LocationSettingsRequest(locationRequests, false, false, null);
        Task<LocationSettingsResponse> locationSettingsResponseTask =
                LocationServices.getSettingsClient(getActivity())
                        .checkLocationSettings(locationSettingsRequest);
        // Listeners bound to the activity are dropped when it stops, so a late result does not
        // subscribe updates for a stopped screen.
        locationSettingsResponseTask.addOnSuccessListener(getActivity(), new OnSuccessListener() {
            @Override
            public void onSuccess(Object locationSettingsResponse) {

                requestLocationUpdates();
            }
        });

        locationSettingsResponseTask.addOnFailureListener(getActivity(), new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // Only a resolvable failure opens the system dialog; any other failure leaves
                // updates off until the next resume.
                if (e instanceof ResolvableApiException) {

                    try {
                        ResolvableApiException resolvable = (ResolvableApiException) e;
                        // The resolution is started from the activity, so its result reaches the
                        // activity's onActivityResult with code 2, not this fragment's handler.
                        resolvable.startResolutionForResult(getActivity(), 2);
                    } catch (IntentSender.SendIntentException sendEx) {
                        // Ignore the error.
                    }
                }
            }
        });
    }

/**
 *
 * Show dialog to enable GPS
 */
    public final void showGpsDisabledDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder( getActivity());
        builder.setMessage("Please enable GPS to use this application");
        // Back and touches outside do not close the dialog, so its only way out is the button that
        // opens the settings screen.
        builder.setCancelable(false);
        builder.setPositiveButton("Enable GPS",
                new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                Intent callGPSSettingIntent = new Intent(
                        Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // Request code 1 is the value onActivityResult checks for.
                startActivityForResult(callGPSSettingIntent, 1);
            }
        });
        builder.show();
    }

    public final void requestLocationUpdates() {
        try {
            // Returns without subscribing only when neither fine nor coarse permission is granted;
            // no permission is requested from the user here.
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
            // A null looper delivers callbacks on the calling thread's looper, here the main
            // thread; passing the same callback again replaces its earlier request.
            fusedClient.requestLocationUpdates(locationRequest, locationCallback, null);
        } catch (SecurityException e) {
        }

    }

    public final void removeLocationUpdates() {
        // Safe to call repeatedly; it runs from onPause, onDestroy and onStop.
        if (locationCallback != null && fusedClient != null) {
            fusedClient.removeLocationUpdates(locationCallback);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // All three checks must pass; otherwise nothing happens here, though returning from
        // settings also resumes the fragment and onResume runs the provider test again.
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
        removeLocationUpdates();
    }

    @Override
    public void onDestroy() {
        // The map view is destroyed and updates removed before super.onDestroy.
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
}
