/*
 * Shows a list of famous landmarks and opens Street View at a fixed coordinate when a row is
 * tapped. onCreateView builds the PlaceItem list, hands it to a StreetAdapter and registers this
 * fragment as the adapter's click listener, so taps come back through onItemClick. onItemClick
 * picks a Street View URI for the reported position, keeps it in streetViewUri and sends it in a
 * view intent bound to one maps package. When that package cannot handle the intent, it shows a
 * Toast instead.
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

import app.places.model.PlaceItem;
import app.ui.ads.StreetAdapter;

import com.livestreet.gpssatellite.viewfree.R;

import java.util.ArrayList;

public class FamousPlacesFragment extends Fragment implements StreetAdapter.ItemClickListener {
    /**
     * Set by onItemClick on each matching tap; because it is a field, an unmatched position leaves
     * the previous click's URI, or null before the first click.
     */
    public Uri streetViewUri;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_famous_places, container, false);
        // data to populate the RecyclerView with
        ArrayList<PlaceItem> placeItems = new ArrayList<>();
        // The third argument numbers the places 0 to 4 in list order; these numbers equal the case
        // labels in onItemClick.
        placeItems.add(new PlaceItem(R.drawable.big_ben, "Big Ben (United Kingdom)",0));
        placeItems.add(new PlaceItem(R.drawable.london_eye, "London Eye (London)",1));

        placeItems.add(new PlaceItem(R.drawable.statue_of_liberty, "Statue of Liberty (United State)",2));

        // ad placeholder row
        placeItems.add(new PlaceItem(100,"fb_rect_ad",0));
        // Numbering resumes at 3 after the ad row, which carries 0 and the image value 100 rather
        // than a drawable id.
        placeItems.add(new PlaceItem(R.drawable.eiffel_tower, "Eiffel Tower (France)",3));
        placeItems.add(new PlaceItem(R.drawable.golden_gate_bridge, "Golden Gate Bridge (San Francisco)",4));

        // set up the RecyclerView
        RecyclerView recyclerViewFamousPlace = view.findViewById(R.id.recycle_view_famous_places);
        recyclerViewFamousPlace.setLayoutManager(new LinearLayoutManager(getActivity()));
        StreetAdapter adapter = new StreetAdapter(getActivity(), placeItems);
        // Without this assignment the adapter has no listener and taps never reach onItemClick.
        adapter.clickListener = this;
        recyclerViewFamousPlace.setAdapter(adapter);
        return view;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Each case builds a google.streetview URI whose cbll parameter is a latitude,longitude
        // pair.
        switch (position) {
            case 0:
                streetViewUri = Uri.parse("google.streetview:cbll=51.50094,-0.124583");
                break;
            case 1:
                streetViewUri = Uri.parse("google.streetview:cbll=51.503705,-0.11935");
                break;
            case 2:
                streetViewUri = Uri.parse("google.streetview:cbll=40.689247,-74.044502");
                break;
            case 3:
                streetViewUri = Uri.parse("google.streetview:cbll=48.858368,2.294485");
                break;
            case 4:
                streetViewUri = Uri.parse("google.streetview:cbll=37.819971,-122.478502");
                break;
        }
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, streetViewUri);
        // Restricts the intent to this package, so no other app is offered to handle it.
        mapIntent.setPackage("com.google.android.apps.maps");
        // resolveActivity returns null when no activity in that package handles the intent, for
        // example when it is not installed, so startActivity runs only after a handler was found.
        if (mapIntent.resolveActivity(getActivity().getPackageManager()) != null) {
           startActivity(mapIntent);
        } else {
            Toast.makeText(getActivity(), "Street View is Not Available...", Toast.LENGTH_LONG).show();
        }
    }
}
