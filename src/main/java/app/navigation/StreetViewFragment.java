/*
 * Offers a place search that geocodes the typed name and opens Google Maps street view at the
 * first match, plus a grid of category cards that each swap a place fragment into the street view
 * container. Banner ads are built only when two stored preference values are empty, and the pause,
 * resume and destroy callbacks forward to whichever banners exist. An interstitial is created and
 * loaded as the view is built. onActivityResult handles request code 9 by starting a location
 * permission request with code 99, and the answer arrives in onRequestPermissionsResult.
 */
package app.navigation;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentTransaction;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.places.AirportsFragment;
import app.places.AquaFragment;
import app.places.AustralianFragment;
import app.places.BuildingsFragment;
import app.places.ChristmasFragment;
import app.places.CocosFragment;
import app.places.FamousPlacesFragment;
import app.places.MosqueFragment;
import app.places.OceansFragment;
import app.places.PortsFragment;
import app.places.RailwaysFragment;
import app.places.WorldWonderFragment;

import app.prefs.AppPrefs;

import app.util.AppUtils;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.maps.model.LatLng;
import com.dratara.map.navigation.traffic.finder.app.MainActivity;
import com.livestreet.gpssatellite.viewfree.R;

import java.util.List;

public class StreetViewFragment extends Fragment implements View.OnClickListener {

    public EditText searchInput;
    public Geocoder geocoder;
    public InterstitialAd interstitialAd;
    public AdView bottomAdView;
    public FrameLayout streetViewContainer;
    public AppPrefs settings;
    public AdView topAdView;

    @Override
    public void onPause() {
        super.onPause();
        // Both banners are null unless onCreateView set up ads, hence the checks before pausing.
        AdView bannerAd = this.topAdView;
        if (bannerAd != null) {
            bannerAd.pause();
        }
        bannerAd = this.bottomAdView;
        if (bannerAd != null) {
            bannerAd.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same null checks as onPause; each banner that exists resumes.
        AdView bannerAd = this.topAdView;
        if (bannerAd != null) {
            bannerAd.resume();
        }
        bannerAd = this.bottomAdView;
        if (bannerAd != null) {
            bannerAd.resume();
        }
    }

    /**
     * Forwards destroy() to both banners before calling super.onDestroy().
     */
    @Override
    public void onDestroy() {
        AdView bannerAd = this.topAdView;
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        bannerAd = this.bottomAdView;
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only request code 9 with an OK result and non-null data is handled; anything else is
        // ignored.
        if (requestCode == 9 && resultCode == Activity.RESULT_OK && intent != null) {
            if (Build.VERSION.SDK_INT >= 23) {
                // A result other than 0 (PackageManager.PERMISSION_GRANTED) means fine location is
                // not yet granted. The request is made with code 99 whether or not a rationale
                // would be shown.
                int permissionState = ContextCompat.checkSelfPermission(getActivity(), "android.permission.ACCESS_FINE_LOCATION");
                if (permissionState != 0) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), "android.permission.ACCESS_FINE_LOCATION")) {
                        ActivityCompat.requestPermissions(getActivity(), new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 99);
                    } else {
                        ActivityCompat.requestPermissions(getActivity(), new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 99);
                    }
                }
            } else {
                // Below API 23, permissions are granted at install, so only a toast is shown;
                // duration 1 is Toast.LENGTH_LONG.
                Toast.makeText(getActivity(), "Please Enable your location First", 1).show();
            }
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_street_view, container, false);
        geocoder = new Geocoder(getActivity());
        ImageView image = (ImageView) view.findViewById(R.id.search_street_id);
        searchInput = (EditText) view.findViewById(R.id.live_street_auto_Text_id);
        settings = new AppPrefs(getActivity());

        this.interstitialAd = new InterstitialAd(getActivity());
        this.interstitialAd.setAdUnitId(getActivity().getString(R.string.interstitial_ads3));
        AdRequest adRequest = new AdRequest.Builder().build();
        this.interstitialAd.loadAd(adRequest);

        // Banners are wired only when both stored strings are empty; otherwise topAdView and
        // bottomAdView stay null and the lifecycle methods skip them.
        if (settings.getTransactionAppDetails().equals("") && settings.getProductAppItems().equals("")) {
            this.topAdView = (AdView) view.findViewById(R.id.large_banner);
            this.topAdView.loadAd(new AdRequest.Builder().build());
            this.topAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    StreetViewFragment.this.topAdView.setVisibility(View.VISIBLE);
                }
            });

            this.bottomAdView = (AdView) view.findViewById(R.id.large_banner1);
            this.bottomAdView.loadAd(new AdRequest.Builder().build());
            this.bottomAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    StreetViewFragment.this.bottomAdView.setVisibility(View.VISIBLE);
                }
            });

        }
        image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Trimming means input of only spaces counts as empty and gets the "Please enter
                // place" toast.
                String searchbox = searchInput.getText().toString().trim();
                Toast t = null;
                // When AppUtils.isNetworkConnected returns false, no lookup is tried and the connection message is
                // shown.
                if (AppUtils.isNetworkConnected(StreetViewFragment.this.getActivity())) {
                    if (!searchbox.equals("")) {
                        List<Address> addresses = null;
                        try {
                            // At most one match is requested. Any exception from the lookup, such
                            // as an I/O failure, leaves addresses null and leads to "Address not
                            // found".
                            addresses = StreetViewFragment.this.geocoder.getFromLocationName(searchbox, 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (addresses != null && addresses.size() > 0) {
                            Address address = addresses.get(0);
                            // A null first entry ends the click with no toast, because this branch
                            // returns before t is assigned or shown.
                            if (address != null) {
                                LatLng latLng = new LatLng(address.getLatitude(), address.getLongitude());
                                // Example: a match at 48.8584, 2.2945 builds the URI
                                // google.streetview:cbll=48.8584,2.2945 from the latitude and
                                // longitude doubles.
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("google.streetview:cbll=" + latLng.latitude + "," + latLng.longitude));
                                // Pinning the Maps package means resolveActivity returns null when
                                // that app is absent, which leads to the "not available" toast
                                // rather than opening another viewer.
                                intent.setPackage("com.google.android.apps.maps");
                                if (intent.resolveActivity(StreetViewFragment.this.getActivity().getPackageManager()) != null) {
                                    StreetViewFragment.this.startActivity(intent);
                                    return;
                                } else {
                                    t = Toast.makeText(StreetViewFragment.this.getActivity(), "Street View is Not Available...", 1);
                                }
                            } else {
                                return;
                            }
                        } else {
                            t = Toast.makeText(StreetViewFragment.this.getActivity(), "Address not found", 0);
                        }
                    } else {
                        t = Toast.makeText(StreetViewFragment.this.getActivity(), "Please enter place", 0);
                    }
                } else {
                    t = Toast.makeText(StreetViewFragment.this.getActivity(), "Check Your Internet Connection and Try Again", 0);
                }
                // Every path that reaches here has assigned t; the successful launch and the null
                // address return earlier.
                t.show();
            }
        });
        this.streetViewContainer = (FrameLayout) view.findViewById(R.id.streetview_id);
        CardView air = (CardView) view.findViewById(R.id.airports_cardview_id);
        CardView aus = (CardView) view.findViewById(R.id.australia_highlight_cardview_id);
        CardView buildings = (CardView) view.findViewById(R.id.buildings_cardview_id);
        CardView cocos = (CardView) view.findViewById(R.id.cocos_keeling_islands_cardview_id);
        CardView chris = (CardView) view.findViewById(R.id.christmas_island_cardview_id);
        CardView famous = (CardView) view.findViewById(R.id.famous_places_cardview_id);
        CardView mosq = (CardView) view.findViewById(R.id.mosques_cardview_id);
        CardView ocean = (CardView) view.findViewById(R.id.oceans_cardview_id);
        CardView ports = (CardView) view.findViewById(R.id.ports_cardview_id);
        CardView rail = (CardView) view.findViewById(R.id.railway_cardview_id);
        CardView ww = (CardView) view.findViewById(R.id.worldWonder_cardview_id);
        ((CardView) view.findViewById(R.id.aqua_cardview_id)).setOnClickListener(this);
        ww.setOnClickListener(this);
        rail.setOnClickListener(this);
        ports.setOnClickListener(this);
        ocean.setOnClickListener(this);
        mosq.setOnClickListener(this);
        famous.setOnClickListener(this);
        chris.setOnClickListener(this);
        cocos.setOnClickListener(this);
        buildings.setOnClickListener(this);
        aus.setOnClickListener(this);
        air.setOnClickListener(this);
        return view;
    }

    // shows the chosen place fragment in the street view container and adds it to the back stack
    public void showFragment(Fragment fragment) {
        // 0 is View.VISIBLE, so the container is shown before the fragment is swapped into it.
        streetViewContainer.setVisibility(0);
        // Increments the static counter kept by MainActivity once for each place fragment pushed.
        MainActivity.backPressCount++;
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.streetview_id, fragment);
        // With a null name, a Back press pops this transaction and restores the previous container
        // contents.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 99) {
            // An empty grantResults array, which a cancelled request produces, is treated as a
            // denial; 0 is PackageManager.PERMISSION_GRANTED.
            if (grantResults.length <= 0 || grantResults[0] != 0) {
                Toast.makeText(getActivity(), "permission denied", 1).show();
                return;
            }
            // On a grant the permission is checked again and the returned value is not used.
            ContextCompat.checkSelfPermission(getActivity(), "android.permission.ACCESS_FINE_LOCATION");
        }
    }

    @Override
    public void onClick(View v) {
        Fragment fragment;
        // Each card id maps to one new place fragment; any other id returns before showFragment,
        // so only these twelve cards push a fragment.
        switch (v.getId()) {
            case R.id.airports_cardview_id:
                fragment = new AirportsFragment();
                break;
            case R.id.aqua_cardview_id:
                fragment = new AquaFragment();
                break;
            case R.id.australia_highlight_cardview_id:
                fragment = new AustralianFragment();
                break;
            case R.id.buildings_cardview_id:
                fragment = new BuildingsFragment();
                break;
            case R.id.christmas_island_cardview_id:
                fragment = new ChristmasFragment();
                break;
            case R.id.cocos_keeling_islands_cardview_id:
                fragment = new CocosFragment();
                break;
            case R.id.famous_places_cardview_id:
                fragment = new FamousPlacesFragment();
                break;
            case R.id.mosques_cardview_id:
                fragment = new MosqueFragment();
                break;
            case R.id.oceans_cardview_id:
                fragment = new OceansFragment();
                break;
            case R.id.ports_cardview_id:
                fragment = new PortsFragment();
                break;
            case R.id.railway_cardview_id:
                fragment = new RailwaysFragment();
                break;
            case R.id.worldWonder_cardview_id:
                fragment = new WorldWonderFragment();
                break;
            default:
                return;
        }
        showFragment(fragment);
    }
}
