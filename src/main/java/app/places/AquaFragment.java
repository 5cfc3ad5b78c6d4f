/*
 * Lists six water-side places and an ad row, and sends a tapped place to Google Maps Street View.
 * onCreateView fills a PlaceItem list, gives it to StreetAdapter and registers this fragment for
 * clicks. onItemClick maps the reported position to a coordinate pair, keeps it in mapUri and
 * starts the maps app, or shows a Toast when that app cannot take the intent.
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

public class AquaFragment extends Fragment implements StreetAdapter.ItemClickListener {

    public Uri mapUri;

    public AquaFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_aqua_view, container, false);

        // Places carry indices 0 to 5 matching the cases of onItemClick; the list order and those
        // indices have to stay in step.
        ArrayList<PlaceItem> arrayList = new ArrayList<>();

        arrayList.add(new PlaceItem(R.drawable.antelope_canyon_aqua,"Antelope Canyon (American Southwest)",0));
        arrayList.add(new PlaceItem(R.drawable.marshall_islands,"Marshall Islands (United States)",1));
        arrayList.add(new PlaceItem(R.drawable.cala_goloritze,"Cala Goloritze (Italy)",2));

        // Ad entry after the third place, marked by image 100 and the name "fb_rect_ad"; it reuses
        // index 0.
        arrayList.add(new PlaceItem(100,"fb_rect_ad",0));

        arrayList.add(new PlaceItem(R.drawable.palawan,"Palawan (Philippines)",3));
        arrayList.add(new PlaceItem(R.drawable.cahir_castla,"Cahir Castla (Ireland)",4));
        arrayList.add(new PlaceItem(R.drawable.aquaworld_cancun,"Aquaworld Cancun (Mexico)",5));


        RecyclerView horizontalRecyclerView = root.findViewById(R.id.recycle_view_aqua_View);
        // LinearLayoutManager without an orientation argument lays the rows out vertically.
        horizontalRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        StreetAdapter adapter = new StreetAdapter(getActivity(), arrayList);
        // Clicks on rows come back to onItemClick through this field.
        adapter.clickListener = this;
        horizontalRecyclerView.setAdapter(adapter);

        return root;

    }

    @Override
    public void onItemClick(View view, int position) {

        // Cases 0 to 5 each set a Street View URI google.streetview:cbll=latitude,longitude;
        // position 3 gives cbll=9.8349493,118.7383615.
        switch (position) {
            case 0:
                mapUri = Uri.parse("google.streetview:cbll=" + "36.8625172,-111.3746638");
                break;

            case 1:
                mapUri = Uri.parse("google.streetview:cbll=" + "10.161791,166.011342");
                break;


            case 2:
                mapUri = Uri.parse("google.streetview:cbll=" + "40.110693,9.684858");
                break;


            case 3:
                mapUri = Uri.parse("google.streetview:cbll=" + "9.8349493,118.7383615");
                break;

            case 4:
                mapUri = Uri.parse("google.streetview:cbll=" + "52.374547,-7.927075");
                break;

            case 5:
                mapUri = Uri.parse("google.streetview:cbll=" + "21.083951,-86.77503");
                break;


            // For any other position mapUri keeps its earlier value, null if nothing was clicked
            // before.
            default:
                break;

        }

        final Intent mapIntent = new Intent(Intent.ACTION_VIEW, mapUri);
        // Binding the intent to the Google Maps package keeps other apps from handling it.
        mapIntent.setPackage("com.google.android.apps.maps");
        // A null from resolveActivity means no activity can take the intent; the Toast replaces
        // startActivity in that case.
        if (mapIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(mapIntent);
        } else {
            Toast.makeText(getActivity(),"Street View is Not Available...",Toast.LENGTH_LONG).show();
        }
    }


}
