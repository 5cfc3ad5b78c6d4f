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

public class RailwaysFragment extends Fragment implements StreetAdapter.ItemClickListener {

    /**
     * Updated per click by the switch in onItemClick; a position without a case keeps the previous
     * URI, and the field is null until a matching click.
     */
    public Uri streetViewUri;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_railways_view, container, false);
        // data to populate the RecyclerView with
        ArrayList<PlaceItem> placeItems = new ArrayList<>();
        // The trailing argument numbers stations 0 to 5 and matches the case label whose
        // coordinates belong to that station.
        placeItems.add(new PlaceItem(R.drawable.hauptbahnhof_berlin, "Hauptbahnhof Berlin (Germany)",0));
        placeItems.add(new PlaceItem(R.drawable.london_st_pancras, "Five Pancras Square (England)",1));
        placeItems.add(new PlaceItem(R.drawable.berlin_ostbahnhof,"Hamburg Central Station (Germany)",2));

        // ad placeholder row
        placeItems.add(new PlaceItem(100,"fb_rect_ad",0));
        // After the ad row, which passes 100 and 0, station numbering continues at 3.
        placeItems.add(new PlaceItem(R.drawable.gare_de_lyon_paris, "Gare De Lyon (Paris)",3));
        placeItems.add(new PlaceItem(R.drawable.glasgow_central, "Glasgow Central Station (Scotland)",4));
        placeItems.add(new PlaceItem(R.drawable.gare_du_nord, "Gare du Nord (France)",5));

        // set up the RecyclerView
        RecyclerView recyclerViewRailway= view.findViewById(R.id.recycle_view_railways);
        recyclerViewRailway.setLayoutManager(new LinearLayoutManager(getActivity()));
        StreetAdapter adapter = new StreetAdapter(getActivity(), placeItems);
        // This assignment is what routes row taps to onItemClick.
        adapter.clickListener = this;
        recyclerViewRailway.setAdapter(adapter);

        return view;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Cases 0 to 5 cover all six numbered stations; each cbll pair is latitude then longitude,
        // so case 3 points at latitude 48.8443, longitude 2.3744.
        switch (position) {
            case 0:
                streetViewUri = Uri.parse("google.streetview:cbll=52.525084,13.369402");
                break;
            case 1:
                streetViewUri = Uri.parse("google.streetview:cbll=51.533946,-0.12638");
                break;
            case 2:
                streetViewUri = Uri.parse("google.streetview:cbll=53.5528457,10.0066839");
                break;
            case 3:
                streetViewUri = Uri.parse("google.streetview:cbll=48.844300,2.374400");
                break;
            case 4:
                streetViewUri = Uri.parse("google.streetview:cbll=55.859852,-4.257504");
                break;
            case 5:
                streetViewUri = Uri.parse("google.streetview:cbll=48.880416,2.355193");
                break;
        }
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, streetViewUri);
        // Confining the intent to this package means only that app may open the Street View URI.
        mapIntent.setPackage("com.google.android.apps.maps");
        // A null from resolveActivity means nothing in that package accepts the intent, so the
        // Toast path runs instead of startActivity.
        if (mapIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(mapIntent);
        } else {
            Toast.makeText(getActivity(), "Street View is Not Available...", Toast.LENGTH_LONG).show();
        }
    }
}
