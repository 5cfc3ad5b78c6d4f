/*
 * Builds a screen that lists place categories in a vertical RecyclerView, filters that list as the
 * user types, and sends the typed text to a maps app as a location search. onCreateView does all
 * the work: it inflates the layout, fills one list with category entries and AdHelper entries, and
 * attaches an adapter built on that list. It then wires a text watcher on the search field to the
 * adapter's filter, and a button that launches a geo query intent. The four public fields are set
 * during onCreateView and read back by the listeners it registers.
 */
package app.navigation;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.livestreet.gpssatellite.viewfree.R;

import java.util.ArrayList;
import java.util.List;

import app.places.model.TitledItem;
import app.ui.ads.NearbyAdapter;
import app.util.AdHelper;

/**
 * Holds its views and data in public fields, which are null until onCreateView has run.
 */
public class NearbyPlacesFragment extends Fragment {


    /**
     * Backing list for the adapter. It is created fresh on each onCreateView, so a recreated view
     * starts from a newly built list rather than adding to the old one.
     */
    public List<TitledItem> placeList;
    /**
     * Built from placeList, and it supplies the filter that the search field's watcher drives on
     * every text change.
     */
    public NearbyAdapter placeAdapter;
    /**
     * Button that hands the current search text to the maps intent; it is looked up in
     * onCreateView.
     */
    public ImageView searchButton;



    /**
     * Builds and returns the fragment's view, filling the list and registering both listeners
     * before returning, so the screen is interactive as soon as it is shown.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching it here as well would add it twice.
        View view = inflater.inflate(R.layout.fragment_nearby_places, container, false);
        // Needs R.id.showRecyclerItems_ID in fragment_nearby_places, or findViewById returns null
        // and the setLayoutManager call below fails.
        RecyclerView showRecyclerView = view.findViewById(R.id.showRecyclerItems_ID);
        placeList = new ArrayList<>();
        // The adapter is given the list while it is still empty; every entry added below goes into
        // this same list object, and the adapter is set on the RecyclerView only after all of them
        // are added.
        placeAdapter = new NearbyAdapter(placeList, getContext());

        // show recyclerview
        showRecyclerView.setLayoutManager(new LinearLayoutManager(requireActivity(),
                LinearLayoutManager.VERTICAL, false));



        // Each entry pairs an icon drawable, a label from string resources (localized through
        // getString), and a fixed English string. getString works here because onCreateView runs
        // only while the fragment is attached to a context.
        placeList.add(new TitledItem(R.drawable.aquarium, getString(R.string.Aquarium), "Aquarium"));
        placeList.add(new TitledItem(R.drawable.accountant, getString(R.string.Accountant), "Accountant"));
        placeList.add(new TitledItem(R.drawable.amusement_park, getString(R.string.Amusement_Park), "Amusement Park"));
        placeList.add(new TitledItem(R.drawable.airport, getString(R.string.Airport), "Airport"));
        placeList.add(new TitledItem(R.drawable.atm, getString(R.string.Atm), "Atm"));
        placeList.add(new TitledItem(R.drawable.art_gallery, getString(R.string.Art_Gallery), "Art Gallery"));
        placeList.add(new TitledItem(R.drawable.bank, getString(R.string.Bank), "Bank"));
        placeList.add(new TitledItem(R.drawable.beauty_saloon, getString(R.string.Beauty_Salon), "Beauty Salon"));
        placeList.add(new TitledItem(R.drawable.bicycle, getString(R.string.Bicycle), "Bicycle"));

        // AdHelper.addAdItems is called with placeList between groups of categories. There are ten
        // groups of nine categories each, 90 in all, with nine of these calls between them and
        // none after the last group.
        AdHelper.addAdItems(100, "100", "100", placeList);

        placeList.add(new TitledItem(R.drawable.bakery, getString(R.string.Bakery), "Bakery"));
        placeList.add(new TitledItem(R.drawable.bowling_alley, getString(R.string.Bowling_Alley), "Bowling Alley"));
        placeList.add(new TitledItem(R.drawable.bus_station, getString(R.string.Bus_Station), "Bus Station"));
        placeList.add(new TitledItem(R.drawable.book_store, getString(R.string.Book_Store), "Book Store"));

        placeList.add(new TitledItem(R.drawable.car_dealer, getString(R.string.Car_Dealer), "Car Dealer"));
        placeList.add(new TitledItem(R.drawable.car_rental, getString(R.string.CarRental), "Car Rental"));
        placeList.add(new TitledItem(R.drawable.cafe, getString(R.string.Cafe), "Cafe"));
        placeList.add(new TitledItem(R.drawable.car_wash, getString(R.string.CarWash), "Car Wash"));
        placeList.add(new TitledItem(R.drawable.car_repair, getString(R.string.CarRepair), "Car Repair"));

        AdHelper.addAdItems(100, "100", "100", placeList);

        placeList.add(new TitledItem(R.drawable.city_hall, getString(R.string.CityHall), "CityHall"));
        placeList.add(new TitledItem(R.drawable.church, getString(R.string.Church), "Church"));
        placeList.add(new TitledItem(R.drawable.court_house, getString(R.string.CourtHouse), "Court House"));
        placeList.add(new TitledItem(R.drawable.cemetery, getString(R.string.Cemetery), "Cemetery"));
        placeList.add(new TitledItem(R.drawable.convenience_store, getString(R.string.ConvenienceStore), "Convenience Store"));
        placeList.add(new TitledItem(R.drawable.clothing_store, getString(R.string.ClothingStore), "ClothingStore"));
        placeList.add(new TitledItem(R.drawable.doctor, getString(R.string.Doctor), "Doctor"));
        placeList.add(new TitledItem(R.drawable.department_store, getString(R.string.DepartmentStore), "Department Store"));
        placeList.add(new TitledItem(R.drawable.dentist, getString(R.string.Dentist), "Dentist"));

        AdHelper.addAdItems(100, "100", "100", placeList);

        placeList.add(new TitledItem(R.drawable.electronics_store, getString(R.string.ElectronicsStore), "Electronics Store"));
        placeList.add(new TitledItem(R.drawable.embassy, getString(R.string.Embassy), "Embassy"));
        placeList.add(new TitledItem(R.drawable.electrician, getString(R.string.Electrician), "Electrician"));
        placeList.add(new TitledItem(R.drawable.fire_station, getString(R.string.FireStation), "Fire Station"));
        placeList.add(new TitledItem(R.drawable.finance, getString(R.string.Finance), "Finance"));
        placeList.add(new TitledItem(R.drawable.florist, getString(R.string.Florist), "Florist"));
        placeList.add(new TitledItem(R.drawable.food, getString(R.string.Food), "Food"));
        placeList.add(new TitledItem(R.drawable.furniture_store, getString(R.string.FurnitureStore), "Furniture Store"));
        placeList.add(new TitledItem(R.drawable.funeral_home, getString(R.string.FuneralHome), "Funeral Home"));

        AdHelper.addAdItems(100, "100", "100", placeList);

        placeList.add(new TitledItem(R.drawable.gym, getString(R.string.Gym), "Gym"));
        placeList.add(new TitledItem(R.drawable.gas_station, getString(R.string.GasStation), "Gas Station"));
        placeList.add(new TitledItem(R.drawable.grocery, getString(R.string.Grocery), "Grocery"));

        placeList.add(new TitledItem(R.drawable.hotel, getString(R.string.Hotel), "Hotel"));
        placeList.add(new TitledItem(R.drawable.hardware_store, getString(R.string.HardwareStore), "Hardware Store"));
        placeList.add(new TitledItem(R.drawable.health, getString(R.string.Health), "Health"));
        placeList.add(new TitledItem(R.drawable.hair_care, getString(R.string.HairCare), "Hair Care"));
        placeList.add(new TitledItem(R.drawable.hindu_temple, getString(R.string.HinduTemple), "Hindu Temple"));
        placeList.add(new TitledItem(R.drawable.hospital, getString(R.string.Hospital), "Hospital"));

        AdHelper.addAdItems(100, "100", "100", placeList);

        placeList.add(new TitledItem(R.drawable.insurance_agency, getString(R.string.InsuranceAgency), "Insurance Agency"));

        placeList.add(new TitledItem(R.drawable.jewelry_store, getString(R.string.Jewelry), "Jewelry"));

        placeList.add(new TitledItem(R.drawable.lodging, getString(R.string.Lodging), "Lodging"));
        placeList.add(new TitledItem(R.drawable.library, getString(R.string.Library), "Library"));
        // Here the laundry icon is paired with the WashingMachine label and a "Washing Machine"
        // string, so text searches match that wording and not "laundry".
        placeList.add(new TitledItem(R.drawable.laundry, getString(R.string.WashingMachine), "Washing Machine"));
        placeList.add(new TitledItem(R.drawable.locksmith, getString(R.string.Locksmith), "Locksmith"));
        placeList.add(new TitledItem(R.drawable.lawyer, getString(R.string.Lawyer), "Lawyer"));
        placeList.add(new TitledItem(R.drawable.local_government_office, getString(R.string.GoveOffice), "Gove Office"));
        placeList.add(new TitledItem(R.drawable.market, getString(R.string.Market), "Market"));

        AdHelper.addAdItems(100, "100", "100", placeList);

        placeList.add(new TitledItem(R.drawable.mosque, getString(R.string.Mosque), "Mosque"));
        placeList.add(new TitledItem(R.drawable.meal_delivery, getString(R.string.MealDelivery), "Meal Delivery"));
        placeList.add(new TitledItem(R.drawable.museum, getString(R.string.Museum), "Museum"));
        placeList.add(new TitledItem(R.drawable.meal_takeaway, getString(R.string.MealTakeaway), "Meal Takeaway"));
        placeList.add(new TitledItem(R.drawable.moving_company, getString(R.string.MovingCompany), "Moving Company"));
        placeList.add(new TitledItem(R.drawable.park, getString(R.string.park), "Park"));
        placeList.add(new TitledItem(R.drawable.parking, getString(R.string.parking), "Parking"));
        placeList.add(new TitledItem(R.drawable.pet_store, getString(R.string.pet_store), "Pet Store"));
        placeList.add(new TitledItem(R.drawable.petrol_pump, getString(R.string.petrol_pump), "Petrol Pump"));

        AdHelper.addAdItems(100, "100", "100", placeList);

        placeList.add(new TitledItem(R.drawable.pharmacy, getString(R.string.pharmacy), "Pharmacy"));
        placeList.add(new TitledItem(R.drawable.physiotherapist, getString(R.string.physiotherapist), "Physiotherapist"));
        placeList.add(new TitledItem(R.drawable.place_of_worship, getString(R.string.place_of_worship), "Place of Worship"));
        placeList.add(new TitledItem(R.drawable.plumber, getString(R.string.plumber), "Plumber"));
        placeList.add(new TitledItem(R.drawable.police, getString(R.string.police), "Police"));
        placeList.add(new TitledItem(R.drawable.post_office, getString(R.string.post_office), "Post Office"));
        placeList.add(new TitledItem(R.drawable.real_estate_agency, getString(R.string.real_estate_agency), "Real Estate Agency"));
        placeList.add(new TitledItem(R.drawable.restaurant, getString(R.string.restaurant), "Restaurant"));
        placeList.add(new TitledItem(R.drawable.roofing_contractor, getString(R.string.roofing_contractor), "Roofing Contractor"));

        AdHelper.addAdItems(100, "100", "100", placeList);

        placeList.add(new TitledItem(R.drawable.rv_park, getString(R.string.rv_park), "RV Park"));

        placeList.add(new TitledItem(R.drawable.store, getString(R.string.Store), "Store"));
        placeList.add(new TitledItem(R.drawable.subway_station, getString(R.string.SubwayStation), "Subway Station"));
        placeList.add(new TitledItem(R.drawable.synagogue, getString(R.string.Synagogue), "Synagogue"));
        placeList.add(new TitledItem(R.drawable.supermarket, getString(R.string.SuperMarket), "Super Market"));
        placeList.add(new TitledItem(R.drawable.shoe_store, getString(R.string.shoe_store), "Shoe Store"));
        placeList.add(new TitledItem(R.drawable.shopping_mall, getString(R.string.shopping_mall), "Shopping Mall"));
        placeList.add(new TitledItem(R.drawable.spa, getString(R.string.spa), "Spa"));
        placeList.add(new TitledItem(R.drawable.stadium, getString(R.string.stadium), "Stadium"));

        AdHelper.addAdItems(100, "100", "100", placeList);

        placeList.add(new TitledItem(R.drawable.storage, getString(R.string.Storage), "Storage"));
        placeList.add(new TitledItem(R.drawable.school, getString(R.string.School), "School"));
        placeList.add(new TitledItem(R.drawable.travel_agency, getString(R.string.TravelAgency), "Travel Agency"));
        placeList.add(new TitledItem(R.drawable.taxi_stand, getString(R.string.TaxiStand), "Taxi Stand"));
        placeList.add(new TitledItem(R.drawable.transit_station, getString(R.string.TransitStation), "Transit Station"));
        placeList.add(new TitledItem(R.drawable.temple, getString(R.string.Temple), "Temple"));
        placeList.add(new TitledItem(R.drawable.university, getString(R.string.University), "University"));
        placeList.add(new TitledItem(R.drawable.veterinary_care, getString(R.string.VeterinaryCare), "Veterinary Care"));
        placeList.add(new TitledItem(R.drawable.zoo, getString(R.string.Zoo), "Zoo"));




        // end to show the recyclerview
        showRecyclerView.setAdapter(placeAdapter);

        // search
        searchField = view.findViewById(R.id.edit_search_lang_id);
        // Both views have to be found before the listeners below are attached, because those
        // listeners read searchField and searchButton when they fire.
        searchButton = view.findViewById(R.id.search_btn);


        // Add a listener to the EditText val
        searchField.addTextChangedListener(new TextWatcher() {
            // Required by TextWatcher; filtering needs only the text after the change, so nothing
            // happens here.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Do nothing
            }

            // Reads the whole field instead of using the changed range, so each keystroke filters
            // on the complete query. Trimming means "  cafe " and "cafe" give the same result, and
            // a field of only spaces filters on an empty string.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filter the TitleItems based on the EditText val

                String searchQuery = searchField.getText().toString().trim();
                // A new filter request goes out on every change, so fast typing sends one request
                // per character and the list ends on the result for the latest text.
                placeAdapter.getFilter().filter(searchQuery);

            }

            // Also required by the interface. Any filtering placed here would repeat the request
            // already made in onTextChanged.
            @Override
            public void afterTextChanged(Editable s) {
                // Do nothing
            }

        });


        // click here
        searchButton.setOnClickListener(new View.OnClickListener() {
            // The query is not kept between clicks; each click builds its own intent from whatever
            // the field holds at that moment.
            @Override
            public void onClick(View v) {
                // The query is read from the field at click time, trimmed and encoded, so a # or &
                // stays part of it. An empty field still builds a URI with an empty q value.
                final String searchQuery = searchField.getText().toString().trim();

                // Intent to launch the Map app
                Intent mapIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("geo:0,0?q=" + Uri.encode(searchQuery)));
                // Restricts the intent to that maps app package, so the system will not offer
                // other apps that accept geo URIs.
                mapIntent.setPackage("com.google.android.apps.maps");
                // resolveActivity returns null when no activity in that package handles the
                // intent, for example when the app is missing or disabled. The click then does
                // nothing instead of startActivity throwing ActivityNotFoundException.
                if (mapIntent.resolveActivity(requireActivity().getPackageManager()) != null) {
                    // The geo URI uses 0,0 coordinates with a q parameter, which asks the maps app
                    // to search for the query text rather than open at a fixed point.
                    startActivity(mapIntent);
                }

            }
        });


        // Returned with the adapter and both listeners already attached, so the list, filtering
        // and search button work on first display.
        return view;
    }

    /**
     * Declared after onCreateView but, like the other fields, assigned there. The text watcher and
     * click listener read it at event time rather than capturing its text when they are created.
     */
    public EditText searchField;

}
