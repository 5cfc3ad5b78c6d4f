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

public class MosqueFragment extends Fragment implements StreetAdapter.ItemClickListener {

    /**
     * Holds the URI chosen by the latest matching click; a position outside 0 to 4 leaves the
     * earlier value in place, which is null until some row has matched.
     */
    public Uri streetViewUri;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_mosque_view, container, false);
        // data to populate the RecyclerView with
        ArrayList<PlaceItem> placeItems = new ArrayList<>();
        // The trailing number on each real place runs 0 to 4 and lines up with the case labels in
        // onItemClick.
        placeItems.add(new PlaceItem(R.drawable.nasir_al_mulk_mosque_iran, "Nasir Al Mulk (Iran)",0));
        placeItems.add(new PlaceItem(R.drawable.masjid_wilayah_malaysia, "Masjid Wilayah (Malaysia)",1));
        placeItems.add(new PlaceItem(R.drawable.sheikh_zayed_grand_mosque, "Sheikh Zayed Grand Mosque (Abu Dhabi)",2));

        // ad placeholder row
        placeItems.add(new PlaceItem(100,"fb_rect_ad",0));
        // After the ad row, which reuses 0 and passes 100 instead of a drawable id, numbering
        // continues from 3.
        placeItems.add(new PlaceItem(R.drawable.the_malacca_straits_mosque_malacca_island_malaysia, "Malacca Straits Mosque (Malaysia)",3));
        placeItems.add(new PlaceItem(R.drawable.putra_mosque_putrajaya_malaysia, "Putra Mosque Putrajaya (Malaysia)",4));

        // set up the RecyclerView
        RecyclerView recyclerViewMosque = view.findViewById(R.id.recycle_view_mosque);
        recyclerViewMosque.setLayoutManager(new LinearLayoutManager(getActivity()));
        StreetAdapter adapter = new StreetAdapter(getActivity(), placeItems);
        // Wires taps back to onItemClick; the adapter's field must be set before rows are clicked.
        adapter.clickListener = this;
        recyclerViewMosque.setAdapter(adapter);
        return view;
    }


    @Override
    public void onItemClick(View view, int position) {
        // The cbll value in each URI is a latitude,longitude pair for the place numbered with the
        // same case.
        switch (position) {
            case 0:
                streetViewUri = Uri.parse("google.streetview:cbll=29.608501,52.548647");
                break;
            case 1:
                streetViewUri = Uri.parse("google.streetview:cbll=3.172083,101.670884");
                break;
            case 2:
                streetViewUri = Uri.parse("google.streetview:cbll=24.412679,54.475927");
                break;
            case 3:
                streetViewUri = Uri.parse("google.streetview:cbll=2.178657,102.249048");
                break;
            case 4:
                streetViewUri = Uri.parse("google.streetview:cbll=2.936294,101.688903");
                break;
        }
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, streetViewUri);
        // Binding the intent to this package keeps the system from showing a chooser with other
        // apps.
        mapIntent.setPackage("com.google.android.apps.maps");
        // A null result means no activity in that package can show the URI, so the Toast path runs
        // instead of startActivity.
        if (mapIntent.resolveActivity(getActivity().getPackageManager()) != null) {
           startActivity(mapIntent);
        } else {
            Toast.makeText(getActivity(), "Street View is Not Available...", Toast.LENGTH_LONG).show();
        }
    }
}
