package com.dratara.map.navigation.traffic.finder.app.sn_constant;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.dratara.map.navigation.traffic.finder.app.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The service builds its own Geocoder, which ShadowGeocoder's per-instance answers cannot reach,
 * so a test shadow serves the lookup answer to every Geocoder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FindAddressServiceTest.AnswerGeocoder.class)
public class FindAddressServiceTest {
    private static final String KEY = "com.google.android.gms.location.sample.locationaddress.";

    @Implements(Geocoder.class)
    public static class AnswerGeocoder {
        static List<Address> addresses;
        static Exception failure;

        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) throws IOException {
            if (failure instanceof IOException) throw (IOException) failure;
            if (failure != null) throw (RuntimeException) failure;
            return addresses;
        }
    }

    static class Reply extends ResultReceiver {
        int code = -1;
        String text;

        Reply() {
            super(null);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle data) {
            code = resultCode;
            text = data.getString(KEY + "RESULT_DATA_KEY");
        }
    }

    @Before
    public void setUp() {
        AppHost.start();
        AnswerGeocoder.addresses = new ArrayList<>();
        AnswerGeocoder.failure = null;
    }

    private Reply lookUp() {
        Location location = new Location("gps");
        location.setLatitude(51.5);
        location.setLongitude(-0.1);
        Reply reply = new Reply();
        Intent intent = new Intent().putExtra(KEY + "RECEIVER", reply).putExtra(KEY + "LOCATION_DATA_EXTRA", location);
        Robolectric.buildService(FindAddressService.class, intent).create().get().onHandleIntent(intent);
        return reply;
    }

    @Test
    public void repliesAddressLinesJoinedByLineSeparator() {
        Address address = new Address(Locale.UK);
        address.setAddressLine(0, "1 Main Street");
        address.setAddressLine(1, "London");
        AnswerGeocoder.addresses = Collections.singletonList(address);
        Reply reply = lookUp();
        assertEquals(0, reply.code);
        assertEquals("1 Main Street" + System.lineSeparator() + "London", reply.text);
    }

    @Test
    public void failuresReplyCodeOneWithReason() {
        AnswerGeocoder.failure = new IOException("offline");
        Reply reply = lookUp();
        assertEquals(1, reply.code);
        assertEquals("Service not available", reply.text);

        AnswerGeocoder.failure = new IllegalArgumentException("bad");
        assertEquals("Invalid lat long used", lookUp().text);

        AnswerGeocoder.failure = null;
        reply = lookUp();
        assertEquals(1, reply.code);
        assertEquals("Address not found", reply.text);
    }
}
