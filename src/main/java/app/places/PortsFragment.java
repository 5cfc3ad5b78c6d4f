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

public class PortsFragment extends Fragment implements StreetAdapter.ItemClickListener {

    /**
     * Keeps the last URI chosen by onItemClick; only positions 0 to 5 overwrite it, so other
     * positions reuse the prior value, which starts as null.
     */
    public Uri streetViewUri;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_ports_view, container, false);
        // data to populate the RecyclerView with
        ArrayList<PlaceItem> placeItems = new ArrayList<>();
        // The third argument, 0 to 5 across the real ports, is the same number used as the case
        // label for that port's coordinates.
        placeItems.add(new PlaceItem(R.drawable.menton_vieux_port, "Menton Vieux Port (France)",0));
        placeItems.add(new PlaceItem(R.drawable.antwerp_belgium_port, "Antwerp Port (Belgium)",1));
        placeItems.add(new PlaceItem(R.drawable.jebel_ali_port_dubai, "Jebel Ali Port (Dubai)",2));

        // ad placeholder row
        placeItems.add(new PlaceItem(100,"fb_rect_ad",0));
        // Numbering resumes at 3 because the ad row above uses 0 and an image value of 100 rather
        // than a drawable id.
        placeItems.add(new PlaceItem(R.drawable.busan_south_korea_port,"Busan Port (South Korea)",3));
        placeItems.add(new PlaceItem(R.drawable.laem_chabang_thailand_port, "Laem Chabang Port (Thailand)",4));
        // Adds a sixth place, so this switch needs a case 5, unlike the five-place lists.
        placeItems.add(new PlaceItem(R.drawable.marina_baie_des_anges, "Marina Baie Des Anges (France)",5));

        // set up the RecyclerView
        RecyclerView recyclerViewPort= view.findViewById(R.id.recycle_view_ports);
        recyclerViewPort.setLayoutManager(new LinearLayoutManager(getActivity()));
        StreetAdapter adapter = new StreetAdapter(getActivity(), placeItems);
        // Connects adapter taps to onItemClick on this fragment.
        adapter.clickListener = this;
        recyclerViewPort.setAdapter(adapter);
        return view;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Each URI uses cbll=latitude,longitude; for example case 0 places the view at latitude
        // 43.7766 and longitude 7.51.
        switch (position) {
            case 0:
                streetViewUri = Uri.parse("google.streetview:cbll=43.776600,7.510000");
                break;
            case 1:
                streetViewUri = Uri.parse("google.streetview:cbll=51.232044,4.418466");
                break;
            case 2:
                streetViewUri = Uri.parse("google.streetview:cbll=25.07607,55.128679");
                break;
            case 3:
                streetViewUri = Uri.parse("google.streetview:cbll=35.118176,129.050068");
                break;
            case 4:
                streetViewUri = Uri.parse("google.streetview:cbll=13.070175,100.895716");
                break;
            case 5:
                streetViewUri = Uri.parse("google.streetview:cbll=43.636389,7.136324");
                break;
        }
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, streetViewUri);
        // Makes the system route the intent only to the named maps package.
        mapIntent.setPackage("com.google.android.apps.maps");
        // startActivity is reached only when resolveActivity finds a matching activity; otherwise
        // the Toast reports that Street View is unavailable.
        if (mapIntent.resolveActivity(getActivity().getPackageManager()) != null) {
           startActivity(mapIntent);
        } else {
            Toast.makeText(getActivity(), "Street View is Not Available...", Toast.LENGTH_LONG).show();
        }
    }
}
