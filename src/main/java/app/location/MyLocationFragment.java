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
import b.u.y;

import c.c.b.a.d.m.h;
import c.c.b.a.h.f_2;
import c.c.b.a.m.g;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.dratara.map.navigation.traffic.finder.app.sn_constant.FindAddressService;
import com.livestreet.gpssatellite.viewfree.R;
import app.util.AppUtils;

import java.util.ArrayList;

/**
 * Shows the current location on a map, looks up its address through FindAddressService, and shares
 * the address with coordinates.
 */
public class MyLocationFragment extends Fragment implements c.c.b.a.i.d_2, View.OnClickListener {

    public MapView mapView;

    public c.c.b.a.h.a_2 fusedClient;

    public LocationRequest locationRequest;

    public boolean cameraCentered = false;

    //address
    public Location currentLocation;
    /**
     * True while an address lookup is in flight; at most one lookup runs at a time.
     */
    public boolean addressRequested = false;
    public TextView addressText;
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
        // new Handler() binds to the looper of the thread running this method, so results are
        // delivered on that thread.
        addressReceiver = new AddressResultReceiver(new Handler());
        locationRequest = new LocationRequest();
        locationRequest.e(
                LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.b(500);
        locationRequest.a(1000);

        fusedClient = c.c.b.a.h.d_2.a(getActivity());
        // Gets the MapView from the XML layout and creates it
        mapView = (MapView) v.findViewById(R.id.map);
        mapView.a(savedInstanceState);
        mapView.a(this);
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

    public c.c.b.a.h.b_2 locationCallback = new c.c.b.a.h.b_2() {

        @Override
        public void a(LocationResult locationResult) {
            if (locationResult == null) {
                return;
            }
            // get last location from the list
            if (locationResult.b_4.size() > 0) {

                currentLocation = locationResult.b_4.get(locationResult.b_4.size() - 1);
                if (currentLocation != null) {
                    // Called on every fix; the addressRequested gate keeps this to one lookup at a
                    // time.
                    fetchAddress(currentLocation);
                    if (!cameraCentered) {
                        if (null != map) {
                            if (mapView != null) {
                                mapView.invalidate();
                            }
                            c.c.b.a.i.b_2 googleMap = map;
                            c.c.b.a.i.g.c_2 marker = new c.c.b.a.i.g.c_2();
                            marker.a(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));
                            googleMap.a(marker);
                            LatLng latLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());

                            // Setts zoom, angle and orientation for camera
                            double bearing = 90;
                            double tilt = 90;
                            float zoom = 17f;
                            CameraPosition position = new CameraPosition(latLng, zoom, (float) tilt, (float) bearing);
                            map.a(y.a(position));
                            // Hybrid map type
                            map.a(4);
                            cameraCentered = true;
                        }
                    }
                }
            }
        }
    };
    public c.c.b.a.i.b_2 map;

    @Override
    public void a(c.c.b.a.i.b_2 googleMap) {
        map = googleMap;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.c();
        }
        // Unlike view creation, this does not check whether a provider is enabled before asking
        // for updates.
        checkSettingsAndRequestUpdates();
    }

    public final void checkSettingsAndRequestUpdates() {
        ArrayList<LocationRequest> locationRequests = new ArrayList<>();
        if (locationRequest != null) {
            locationRequests.add(locationRequest);
        }
        c.c.b.a.h.e_2 locationSettingsRequest =
                new c.c.b.a.h.e_2(locationRequests, false, false, null);
        g<f_2> locationSettingsResponseTask =
                c.c.b.a.h.d_2.b(getActivity())
                        .a(locationSettingsRequest);
        locationSettingsResponseTask.a(getActivity(), new c.c.b.a.m.e_2() {
            @Override
            public void a(Object locationSettingsResponse) {

                requestLocationUpdates();
            }
        });

        locationSettingsResponseTask.a(getActivity(), new c.c.b.a.m.d_2() {
            @Override
            public void a(@NonNull Exception e) {
                if (e instanceof h) {

                    try {
                        h resolvable = (h) e;
                        resolvable.a(getActivity(), 2);
                    } catch (IntentSender.SendIntentException sendEx) {
                        // Ignore the error.
                    }
                }
            }
        });
    }

    public final void showGpsDisabledDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("Please enable GPS to use this application");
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
            fusedClient.a(locationRequest, locationCallback, null);
        } catch (SecurityException e) {
        }

    }

    public void removeLocationUpdates() {
        if (locationCallback != null && fusedClient != null) {
            fusedClient.a(locationCallback);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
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
            mapView.b();
        }
        removeLocationUpdates();
    }

    @Override
    public void onDestroy() {
        if (mapView != null) {
            mapView.a();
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
        // Returns before setting addressRequested, so later fixes try again and show the message
        // each time.
        if (!Geocoder.isPresent()) {
            try {
                AppUtils.showToast(getActivity(), "Address not found");
            } catch (Exception e) {
            }

            return;
        }
        // Stays true until the receiver is called; if the service never replies, no further
        // lookups start.
        if (addressRequested)
            return;
        addressRequested = true;
        Intent intent = new Intent(getActivity(), FindAddressService.class);
        // Extras are matched by exact string with what the service reads, so both keys must stay
        // identical on each side.
        intent.putExtra("com.google.android.gms.location.sample.locationaddress.RECEIVER", addressReceiver);
        intent.putExtra("com.google.android.gms.location.sample.locationaddress.LOCATION_DATA_EXTRA", currentLocation);
        getActivity().startService(intent);
    }


    @SuppressLint("ParcelCreator")
    public class AddressResultReceiver extends ResultReceiver {
        public AddressResultReceiver(Handler handler) {
            super(handler);
        }

        @Override
        public void onReceiveResult(int resultCode, Bundle resultData) {
            try {
                // Cleared first, so even a null bundle or a failing result frees the gate for the
                // next fix.
                addressRequested = false;
                if (resultData == null)
                    return;
                // Display the address string
                String receivedAddress = resultData.getString("com.google.android.gms.location.sample.locationaddress.RESULT_DATA_KEY");
                // A missing address becomes an empty string rather than null.
                if (receivedAddress == null) {
                    receivedAddress = "";
                }
                // Only result code 0 updates the text; any other code leaves the previous address
                // on screen.
                if (resultCode == 0) {
                    addressText.setText(receivedAddress);
                }
            } catch (Exception e) {
            }

        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.satellite_ID:
                // Map type buttons do nothing until the map is ready.
                if (null != map) {
                    map.a(2);
                }
                break;
            case R.id.terrian_ID:
                if (null != map) {
                    map.a(3);
                }
                break;
            case R.id.hybrid_ID:
                if (null != map) {
                    map.a(4);
                }
                break;
            case R.id.Address_shared_ID:
                // Needs at least one fix; the address text may still be empty, giving e.g.
                // "\nLatitude : 51.5\nLongitude : -0.12".
                if (currentLocation != null) {
                    String body = addressText.getText().toString();
                    body += "\nLatitude : " + currentLocation.getLatitude();
                    body += "\nLongitude : " + currentLocation.getLongitude();
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, body);
                    sendIntent.setType("text/plain");
                    startActivity(sendIntent);
                }
                break;
        }
    }
}
