/*
 * Shows six buildings and an advertisement row as a list and opens a tapped building in Street
 * View. onCreateView assembles the PlaceItem list, gives it to StreetAdapter and sets this
 * fragment as its clickListener. onItemClick, called by the adapter, chooses coordinates by
 * position, keeps the URI in mapUri and starts Google Maps, or shows a Toast when the maps app
 * cannot handle it.
 */
package app.places;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.livestreet.gpssatellite.viewfree.R;

import app.places.model.PlaceItem;
import app.ui.ads.StreetAdapter;

import java.util.ArrayList;

public class BuildingsFragment extends Fragment implements StreetAdapter.ItemClickListener {

    public Uri mapUri;

    public BuildingsFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_buildings_view, container, false);

        // The buildings are numbered 0 to 5 in the third argument, matching the cases in
        // onItemClick.
        ArrayList<PlaceItem> arrayList = new ArrayList<>();

        arrayList.add(new PlaceItem(R.drawable.leadenhall_street,"Leadenhall Street (United Kingdom)",0));
        arrayList.add(new PlaceItem(R.drawable.st_mary_axe,"St Mary Axe (United Kingdom)",1));
        arrayList.add(new PlaceItem(R.drawable.one_canada_square,"One Canada Square (United Kingdom)",2));

        // Fourth row is the ad: image 100, name "fb_rect_ad", index 0 shared with the first
        // building.
        arrayList.add(new PlaceItem(100,"fb_rect_ad",0));

        arrayList.add(new PlaceItem(R.drawable.lloyds_suilding,"Lloyd's Suilding (Lloyd's of London)",3));
        arrayList.add(new PlaceItem(R.drawable.battersea_power_station,"Battersea Power Station (England)",4));
        arrayList.add(new PlaceItem(R.drawable.space_needle_seattle,"Space Needle Seattle (America)",5));


        RecyclerView horizontalRecyclerView = root.findViewById(R.id.recycle_view_building);
        // The layout manager's default orientation is vertical.
        horizontalRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        StreetAdapter adapter = new StreetAdapter(getActivity(), arrayList);
        // Click events from the adapter reach onItemClick through this assignment.
        adapter.clickListener = this;
        horizontalRecyclerView.setAdapter(adapter);

        return root;

    }

    @Override
    public void onItemClick(View view, int position) {

        // Each case sets google.streetview:cbll=latitude,longitude; position 4 gives
        // cbll=51.481687,-0.14186, a negative longitude for a point west of Greenwich.
        switch (position) {
            case 0:
                mapUri = Uri.parse("google.streetview:cbll=" + "51.51351,-0.081002");
                break;

            case 1:
                mapUri = Uri.parse("google.streetview:cbll=" + "51.514871,-0.080701");
                break;


            case 2:
                mapUri = Uri.parse("google.streetview:cbll=" + "51.505094,-0.020788");
                break;

            case 3:
                mapUri = Uri.parse("google.streetview:cbll=" + "51.512642,-0.082207");
                break;

            case 4:
                mapUri = Uri.parse("google.streetview:cbll=" + "51.481687,-0.14186");
                break;

            case 5:
                mapUri = Uri.parse("google.streetview:cbll=" + "47.620157,-122.349304");
                break;



            // Other positions leave mapUri unchanged from the previous click, null if there was
            // none.
            default:
                break;

        }

        final Intent mapIntent = new Intent(Intent.ACTION_VIEW, mapUri);
        // Only the Google Maps package may receive this intent.
        mapIntent.setPackage("com.google.android.apps.maps");
        // If resolveActivity returns null, no activity handles the intent and the Toast is shown
        // instead.
        if (mapIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(mapIntent);
        } else {
            Toast.makeText(getActivity(),"Street View is Not Available...",Toast.LENGTH_LONG).show();
        }
    }


}
