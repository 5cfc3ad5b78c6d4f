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

public class WorldWonderFragment extends Fragment implements StreetAdapter.ItemClickListener {

    /**
     * Holds the URI from the last matched case in onItemClick; positions outside 0 to 6 leave it
     * unchanged, and it is null until the first match.
     */
    public Uri streetViewUri;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_world_wonder, container, false);
        // data to populate the RecyclerView with
        ArrayList<PlaceItem> placeItems = new ArrayList<>();
        // Places carry numbers 0 to 6 as the third argument, the same values used as case labels
        // in onItemClick.
        placeItems.add(new PlaceItem(R.drawable.china_wall, "Great Wall of China (China)",0));
        placeItems.add(new PlaceItem(R.drawable.the_roman_colosseum, "The Roman Colosseum (Italy)",1));
        placeItems.add(new PlaceItem(R.drawable.machu_picchu,"Machu Picchu (Peru in South America)",2));
        placeItems.add(new PlaceItem(R.drawable.petra, "Petra (SouthWest Jordan)",3));

        // ad placeholder row
        placeItems.add(new PlaceItem(100,"fb_rect_ad",0));

        // Numbering resumes at 4 after the ad row, which uses 100 as its image value and 0 as its
        // number.
        placeItems.add(new PlaceItem(R.drawable.christ_the_redeemer, "Christ the Redeemer (Brazil)",4));
        placeItems.add(new PlaceItem(R.drawable.taj_mahal, "Taj Mahal (India)",5));
        // The seventh place requires case 6, the largest case in any of these fragments.
        placeItems.add(new PlaceItem(R.drawable.chichen_itza, "Chichen Itza (Mexico)",6));

        // set up the RecyclerView
        RecyclerView recyclerViewWorldWonder= view.findViewById(R.id.recycle_view_worldWonder);
        recyclerViewWorldWonder.setLayoutManager(new LinearLayoutManager(getActivity()));
        StreetAdapter adapter = new StreetAdapter(getActivity(), placeItems);
        // Without this the adapter would not call back into onItemClick.
        adapter.clickListener = this;
        recyclerViewWorldWonder.setAdapter(adapter);


        return view;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Every URI gives a cbll latitude,longitude pair; case 2, for instance, is latitude
        // -13.163109 and longitude -72.544921, south and west of the zero lines.
        switch (position) {
            case 0:
                streetViewUri = Uri.parse("google.streetview:cbll=40.43257,116.569833");
                break;
            case 1:
                streetViewUri = Uri.parse("google.streetview:cbll=41.890196,12.492063");
                break;
            case 2:
                streetViewUri = Uri.parse("google.streetview:cbll=-13.163109,-72.544921");
                break;
            case 3:
                streetViewUri = Uri.parse("google.streetview:cbll=30.322158,35.451623");
                break;
            case 4:
                streetViewUri = Uri.parse("google.streetview:cbll=-22.951905,-43.210443");
                break;
            case 5:
                streetViewUri = Uri.parse("google.streetview:cbll=27.1746278,78.0416659");
                break;
            case 6:
                streetViewUri = Uri.parse("google.streetview:cbll=20.683486,-88.568504");
                break;
        }
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, streetViewUri);
        // Only the named maps package may receive this intent.
        mapIntent.setPackage("com.google.android.apps.maps");
        // resolveActivity returns null if that package has no activity for the URI, in which case
        // the Toast is shown and no activity is started.
        if (mapIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(mapIntent);
        } else {
            Toast.makeText(getActivity(), "Street View is Not Available...", Toast.LENGTH_LONG).show();
        }
    }
}
