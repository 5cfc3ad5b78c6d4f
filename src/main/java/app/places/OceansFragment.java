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

public class OceansFragment extends Fragment implements StreetAdapter.ItemClickListener {

    /**
     * Written only inside the switch of onItemClick; positions with no case reuse whatever the
     * previous click stored, or null at first.
     */
    public Uri streetViewUri;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_oceans_view, container, false);
        // data to populate the RecyclerView with
        ArrayList<PlaceItem> placeItems = new ArrayList<>();
        // Place numbers 0 to 4 in the third argument correspond to the switch cases in
        // onItemClick.
        placeItems.add(new PlaceItem(R.drawable.atlantic_ocean, "Atlantic Ocean (United State)",0));
        placeItems.add(new PlaceItem(R.drawable.indian_ocean, "Indian Ocean (India)",1));
        placeItems.add(new PlaceItem(R.drawable.southern_ocean, "Southern Ocean (Australia)",2));

        // ad placeholder row
        placeItems.add(new PlaceItem(100,"fb_rect_ad",0));
        // Numbering picks up at 3 because the ad row above carries 0 and the value 100 in place of
        // a drawable id.
        placeItems.add(new PlaceItem(R.drawable.the_arctic_ocean_is_the_smallest_ocean, "The Arctic Ocean(Green Land)",3));
        placeItems.add(new PlaceItem(R.drawable.pacific_ocean, "Pacific Ocean (United State)",4));

        // set up the RecyclerView
        RecyclerView recyclerViewOcean = view.findViewById(R.id.recycle_view_oceans);
        recyclerViewOcean.setLayoutManager(new LinearLayoutManager(getActivity()));
        StreetAdapter adapter = new StreetAdapter(getActivity(), placeItems);
        // Registers this fragment for item taps; without it onItemClick is never called.
        adapter.clickListener = this;
        recyclerViewOcean.setAdapter(adapter);

        return view;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Negative numbers in a cbll pair are southern latitudes or western longitudes, as in case
        // 0 where both are negative.
        switch (position) {
            case 0:
                streetViewUri = Uri.parse("google.streetview:cbll=-23.936771,-45.410324");
                break;
            case 1:
                streetViewUri = Uri.parse("google.streetview:cbll=0.506817,73.454566");
                break;
            case 2:
                streetViewUri = Uri.parse("google.streetview:cbll=-38.403916,142.521096");
                break;
            case 3:
                streetViewUri = Uri.parse("google.streetview:cbll=79.846739,22.543945");
                break;
            case 4:
                streetViewUri = Uri.parse("google.streetview:cbll=-43.753917,-72.968653");
                break;
        }
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, streetViewUri);
        // Limits resolution to the single maps package named here.
        mapIntent.setPackage("com.google.android.apps.maps");
        // When the package is absent or cannot handle google.streetview URIs, resolveActivity
        // gives null and the user sees the Toast.
        if (mapIntent.resolveActivity(getActivity().getPackageManager()) != null) {
           startActivity(mapIntent);
        } else {
            Toast.makeText(getActivity(), "Street View is Not Available...", Toast.LENGTH_LONG).show();
        }

    }
}
