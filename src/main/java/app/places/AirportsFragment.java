/*
 * Shows a vertical list of six airports plus one advertisement row, and opens the chosen airport
 * in Street View. onCreateView builds the PlaceItem list and hands it to StreetAdapter with this
 * fragment as click listener. The adapter calls onItemClick, which stores the matching coordinates
 * in mapUri and launches the maps app with them.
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

public class AirportsFragment extends Fragment implements StreetAdapter.ItemClickListener {

    public Uri mapUri;

    public AirportsFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_airports_view, container, false);

        // The third PlaceItem argument numbers the airports 0 to 5, the same numbers the cases in
        // onItemClick use, so reordering rows means renumbering both.
        ArrayList<PlaceItem> arrayList = new ArrayList<>();
        arrayList.add(new PlaceItem(R.drawable.istanbul_ataturk_airport,"Istanbul Ataturk (Turkey)",0));
        arrayList.add(new PlaceItem(R.drawable.chicago_ohare_international_airport,"Chicago O'hare (United State)",1));
        arrayList.add(new PlaceItem(R.drawable.heraklion_international_airport,"Heraklion (Greece)",2));


        // Ad row, placed fourth: image 100 and the name "fb_rect_ad" stand in place of a drawable
        // and place name, and its index 0 is the same as the first airport's.
        arrayList.add(new PlaceItem(100,"fb_rect_ad",0));

        arrayList.add(new PlaceItem(R.drawable.hartsfield_jackson_atlanta_international_airport,"Hartsfield Jackson Atlanta(Georgia)",3));
        arrayList.add(new PlaceItem(R.drawable.falcone_borsellino_airport_palermo,"Falcone Borsellino (Italian island of Sicily)",4));
        arrayList.add(new PlaceItem(R.drawable.athens_international_airport_eleftherios_venizelos,"Athens (Region of Ittica)",5));


        RecyclerView horizontalRecyclerView = root.findViewById(R.id.recycle_view_airPorts);
        // With no orientation given, LinearLayoutManager stacks the rows vertically.
        horizontalRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        StreetAdapter adapter = new StreetAdapter(getActivity(), arrayList);
        // The adapter is handed this fragment as its clickListener, the route by which row clicks
        // reach onItemClick.
        adapter.clickListener = this;
        horizontalRecyclerView.setAdapter(adapter);

        return root;

    }

    @Override
    public void onItemClick(View view, int position) {

        // Each case builds a URI of the form google.streetview:cbll=latitude,longitude; position
        // 1, for example, gives cbll=41.978032,-87.899424.
        switch (position) {
            case 0:
                mapUri = Uri.parse("google.streetview:cbll=" + "40.983008,28.810444");
                break;

            case 1:
                mapUri = Uri.parse("google.streetview:cbll=" + "41.978032,-87.899424");
                break;


            case 2:
                mapUri = Uri.parse("google.streetview:cbll=" + "35.338838,25.175074");
                break;


            case 3:
                mapUri = Uri.parse("google.streetview:cbll=" + "33.653091,-84.426162");
                break;

            case 4:
                mapUri = Uri.parse("google.streetview:cbll=" + "38.186093,13.102452");
                break;

            case 5:
                mapUri = Uri.parse("google.streetview:cbll=" + "37.936892,23.944798");
                break;


            // A position with no case leaves mapUri as the previous click set it, or null before
            // any click, and the intent below is still built from it.
            default:
                break;

        }

        final Intent mapIntent = new Intent(Intent.ACTION_VIEW, mapUri);
        // Limits the intent to the Google Maps package, so no other app can answer it.
        mapIntent.setPackage("com.google.android.apps.maps");
        // resolveActivity returns null when no installed activity handles the intent, and a Toast
        // is then shown instead of calling startActivity.
        if (mapIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(mapIntent);
        } else {
            Toast.makeText(getActivity(),"Street View is Not Available...",Toast.LENGTH_LONG).show();
        }
    }


}
