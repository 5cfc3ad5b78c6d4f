/*
 * Shows four island places and an ad row, and opens a tapped place in Street View. onCreateView
 * builds the PlaceItem list, hands it to StreetAdapter and becomes its click listener. onItemClick
 * receives the position, stores the matching Street View URI in mapUri and launches Google Maps,
 * or shows a Toast when that app is not available for the intent.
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

public class CocosFragment extends Fragment implements StreetAdapter.ItemClickListener {

    public Uri mapUri;

    public CocosFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_cocos_view, container, false);

        // Only four places here, numbered 0 to 3, matching the four cases in onItemClick.
        ArrayList<PlaceItem> arrayList = new ArrayList<>();
        arrayList.add(new PlaceItem(R.drawable.direction_island,"Direction Island (Australia)",0));
        arrayList.add(new PlaceItem(R.drawable.home_island,"Home Island (Australia)",1));

        // The ad row sits third, after two places, with image 100, name "fb_rect_ad" and index 0.
        arrayList.add(new PlaceItem(100,"fb_rect_ad",0));

        arrayList.add(new PlaceItem(R.drawable.west_island,"West Island (Australia)",2));
        arrayList.add(new PlaceItem(R.drawable.prison_island,"Prison Island (Australia)",3));


        RecyclerView horizontalRecyclerView = root.findViewById(R.id.recycle_view_cocos);
        // Vertical by default, as no orientation is given.
        horizontalRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        StreetAdapter adapter = new StreetAdapter(getActivity(), arrayList);
        // Row clicks are delivered to onItemClick through this listener field.
        adapter.clickListener = this;
        horizontalRecyclerView.setAdapter(adapter);

        return root;

    }

    @Override
    public void onItemClick(View view, int position) {

        // Each case gives google.streetview:cbll=latitude,longitude; position 2 yields
        // cbll=-12.196077,96.863094.
        switch (position) {
            case 0:
                mapUri = Uri.parse("google.streetview:cbll=" + "-12.0911,96.885288");
                break;

            case 1:
                mapUri = Uri.parse("google.streetview:cbll=" + "-12.11515,96.89474");
                break;


            case 2:
                mapUri = Uri.parse("google.streetview:cbll=" + "-12.196077,96.863094");
                break;

            case 3:
                mapUri = Uri.parse("google.streetview:cbll=" + "-12.107005,96.888208");
                break;





            // Positions 4 and up, or negative ones, keep mapUri from the previous click, null at
            // first.
            default:
                break;

        }

        final Intent mapIntent = new Intent(Intent.ACTION_VIEW, mapUri);
        // The intent goes only to the Google Maps package.
        mapIntent.setPackage("com.google.android.apps.maps");
        // resolveActivity returns null when no activity handles the intent; the Toast then
        // replaces startActivity.
        if (mapIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(mapIntent);
        } else {
            Toast.makeText(getActivity(),"Street View is Not Available...",Toast.LENGTH_LONG).show();
        }
    }


}
