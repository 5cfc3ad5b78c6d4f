/*
 * Robolectric shadow that routes every Geocoder's look-ups to the static places table. place()
 * fills the table, and each look-up first calls fail() to throw any configured failure. Forward
 * and reverse look-ups then return a new list of the entries that match.
 */
package com.dratara.map.navigation.traffic.finder.app;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Answers every Geocoder's look-ups from a table, or fails with {@link #failure}. ShadowGeocoder
 * leaves the blocking look-ups to the real code on API 33+, which times out after 30 s, and its
 * answers are per instance, out of reach of the geocoders the app makes for itself.
 */
@Implements(Geocoder.class)
public class TableGeocoder {
    /**
     * Static so the geocoders the app creates share one table; nothing in this class clears it.
     */
    public static final Map<String, Address> places = new HashMap<>();
    /**
     * When non-null, every look-up throws it: an IOException as it is, and anything else cast to
     * RuntimeException, so it must be one of those two kinds.
     */
    public static Exception failure;

    /**
     * The name is the key for getFromLocationName, and the exact coordinates serve
     * getFromLocation; a repeated name replaces the earlier entry, and the returned Address lets
     * callers add lines.
     */
    public static Address place(String name, double latitude, double longitude) {
        Address a = new Address(Locale.US);
        a.setLatitude(latitude);
        a.setLongitude(longitude);
        places.put(name, a);
        return a;
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocationName(String name, int maxResults) throws IOException {
        fail();
        List<Address> found = new ArrayList<>();
        // Gives at most one result, and maxResults is not used.
        if (places.containsKey(name)) found.add(places.get(name));
        return found;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
        fail();
        List<Address> found = new ArrayList<>();
        for (Address a : places.values()) {
            // Exact double equality, so only the very coordinates given to place() match;
            // maxResults is not applied.
            if (a.getLatitude() == latitude && a.getLongitude() == longitude) found.add(a);
        }
        return found;
    }

    private static void fail() throws IOException {
        if (failure instanceof IOException) throw (IOException) failure;
        if (failure != null) throw (RuntimeException) failure;
    }
}
