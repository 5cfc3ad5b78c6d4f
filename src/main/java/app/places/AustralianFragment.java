/*
 * Presents six Australian sights and one ad row in a list, and opens a chosen sight in Street
 * View. onCreateView builds the PlaceItem rows and passes them to StreetAdapter, registering this
 * fragment as listener. The adapter reports clicks to onItemClick, which chooses a coordinate pair
 * by position, stores it in mapUri and launches Google Maps with it, falling back to a Toast when
 * no app accepts the intent.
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

public class AustralianFragment extends Fragment implements StreetAdapter.ItemClickListener {
    public Uri mapUri;


    public AustralianFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching to container, since the fragment manager adds the returned
        // view itself.
        View root = inflater.inflate(R.layout.fragment_australian_view, container, false);

        // Each row is given the index of its case in onItemClick, 0 to 5. The "fb_rect_ad" entry
        // with image 100 carries index 0 and is placed fourth.
        ArrayList<PlaceItem> arrayList = new ArrayList<>();

        arrayList.add(new PlaceItem(R.drawable.daintree_national_park,"Daintree National Park",0));
        arrayList.add(new PlaceItem(R.drawable.broome_and_the_kimberley_region,"Broome and the Kimberley Region",1));
        arrayList.add(new PlaceItem(R.drawable.australia_highlights,"Sydney Opera House",2));

        arrayList.add(new PlaceItem(100,"fb_rect_ad",0));

        // The places after the ad row continue the numbering at 3, so indices stay 0 to 5 for the
        // six places.
        arrayList.add(new PlaceItem(R.drawable.uluru_kata_tjuta_national_park,"Uluru Kata Tjuta National Park",3));
        arrayList.add(new PlaceItem(R.drawable.great_ocean_road,"Great Ocean Road",4));
        arrayList.add(new PlaceItem(R.drawable.kangaroo_island,"Kangaroo Island",5));


        RecyclerView horizontalRecyclerView = root.findViewById(R.id.recycle_view_australia);
        // No orientation is passed, so LinearLayoutManager uses its vertical default.
        horizontalRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        StreetAdapter adapter = new StreetAdapter(getActivity(), arrayList);
        // Registers this fragment as the adapter's clickListener, which is how onItemClick is
        // reached.
        adapter.clickListener = this;
        horizontalRecyclerView.setAdapter(adapter);

        return root;

    }

    @Override
    public void onItemClick(View view, int position) {

        // Every case wraps its body in braces and sets one Street View URI,
        // google.streetview:cbll=latitude,longitude; these places lie south of the equator, so
        // each latitude is negative, for example position 2 gives cbll=-33.858139,151.214029.
        switch (position) {

            case 0:
            {
                mapUri = Uri.parse("google.streetview:cbll=" + "-16.364477,145.412172");
                break;
            }

            case 1:
            {


                mapUri = Uri.parse("google.streetview:cbll=" + "-17.961400,122.235900");
                break;
            }

            case 2:
            {


                mapUri = Uri.parse("google.streetview:cbll=" + "-33.858139,151.214029");
                break;
            }

            case 3:
            {


                mapUri = Uri.parse("google.streetview:cbll=" + "-25.290333,131.003298");
                break;
            }

            case 4:
             {

                mapUri = Uri.parse("google.streetview:cbll=" + "-38.619582,143.911563");
                 break;
             }

            case 5:
            {

                mapUri = Uri.parse("google.streetview:cbll=" + "-35.656000,137.638000");
                break;
            }


            // An unmatched position changes nothing, so mapUri still holds the last chosen URI, or
            // null if none was chosen yet.
            default:
                break;

        }

        final Intent mapIntent = new Intent(Intent.ACTION_VIEW, mapUri);
        // setPackage narrows the intent to Google Maps alone.
        mapIntent.setPackage("com.google.android.apps.maps");
        // resolveActivity gives null when nothing installed handles the intent; a Toast is then
        // shown rather than starting an activity.
        if (mapIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(mapIntent);
        } else {
            Toast.makeText(getActivity(),"Street View is Not Available...",Toast.LENGTH_LONG).show();
        }
    }
}
