/*
 * Lists six beaches and one ad row and lets a tapped beach open in Street View. onCreateView
 * creates the PlaceItem list, passes it to StreetAdapter and registers this fragment as listener.
 * The adapter calls onItemClick, which sets mapUri from the position and starts Google Maps with
 * it, showing a Toast when no activity accepts the intent.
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

public class ChristmasFragment extends Fragment implements StreetAdapter.ItemClickListener {

    public Uri mapUri;

    public ChristmasFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_christmas_view, container, false);

        // Beaches get indices 0 to 5, the values onItemClick switches on; both lists need changing
        // together.
        ArrayList<PlaceItem> arrayList = new ArrayList<>();
        arrayList.add(new PlaceItem(R.drawable.dolly_beach,"Dolly Beach (Christmas Island)",0));
        arrayList.add(new PlaceItem(R.drawable.christmas_island,"Marial Beach Track (Christmas Island)",1));
        arrayList.add(new PlaceItem(R.drawable.ethel_beach,"Ethel Beach (Christmas Island)",2));

        // Ad row inserted after the third beach, carrying image 100, name "fb_rect_ad" and index
        // 0.
        arrayList.add(new PlaceItem(100,"fb_rect_ad",0));

        arrayList.add(new PlaceItem(R.drawable.lily_beach,"Lily Beach (Christmas Island)",3));
        arrayList.add(new PlaceItem(R.drawable.blowholes_beach,"Blowholes Beach (Christmas Island)",4));
        arrayList.add(new PlaceItem(R.drawable.greta_beach,"Greta Beach (Christmas Island)",5));


        RecyclerView horizontalRecyclerView = root.findViewById(R.id.recycle_view_christmas);
        // Rows stack vertically, LinearLayoutManager's default when no orientation is passed.
        horizontalRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        StreetAdapter adapter = new StreetAdapter(getActivity(), arrayList);
        // This fragment becomes the adapter's clickListener, so row taps call onItemClick.
        adapter.clickListener = this;
        horizontalRecyclerView.setAdapter(adapter);

        return root;

    }

    @Override
    public void onItemClick(View view, int position) {

        // Cases 0 to 5 each build google.streetview:cbll=latitude,longitude; all six points share
        // a latitude near -10.5 and longitudes near 105.6, such as cbll=-10.520641,105.675738 for
        // position 0.
        switch (position) {
            case 0:
                mapUri = Uri.parse("google.streetview:cbll=" + "-10.520641,105.675738");
                break;

            case 1:
                mapUri = Uri.parse("google.streetview:cbll=" + "-10.474312,105.559443");
                break;


            case 2:
                mapUri = Uri.parse("google.streetview:cbll=" + "-10.463977,105.708019");
                break;

            case 3:
                mapUri = Uri.parse("google.streetview:cbll=" + "-10.466893,105.711355");
                break;

            case 4:
                mapUri = Uri.parse("google.streetview:cbll=" + "-10.496783,105.546169");
                break;

            case 5:
                mapUri = Uri.parse("google.streetview:cbll=" + "-10.50195,105.674651");
                break;


            // An unknown position leaves mapUri as it was, which before any click is null.
            default:
                break;

        }

        final Intent mapIntent = new Intent(Intent.ACTION_VIEW, mapUri);
        // setPackage restricts the intent to Google Maps.
        mapIntent.setPackage("com.google.android.apps.maps");
        // When resolveActivity finds no handler it returns null, and the user sees the Toast
        // instead.
        if (mapIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(mapIntent);
        } else {
            Toast.makeText(getActivity(),"Street View is Not Available...",Toast.LENGTH_LONG).show();
        }
    }


}
