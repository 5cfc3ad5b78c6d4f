/*
 * Calls FindAddressService's onHandleIntent directly, with every Geocoder answered by
 * TableGeocoder, and reads the reply sent to a ResultReceiver. All extras share the KEY prefix.
 * lookUp always asks about 51.5, -0.1, so a table entry at those exact coordinates is the success
 * case. TableGeocoder.failure drives the error replies, which carry code 1 and a reason text.
 */
package com.dratara.map.navigation.traffic.finder.app.sn_constant;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.dratara.map.navigation.traffic.finder.app.AppHost;
import com.dratara.map.navigation.traffic.finder.app.TableGeocoder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TableGeocoder.class)
public class FindAddressServiceTest {
    private static final String KEY = "com.google.android.gms.location.sample.locationaddress.";

    /**
     * Keeps the last result code and text; the code stays -1 if no result was sent.
     */
    static class Reply extends ResultReceiver {
        int code = -1;
        String text;

        Reply() {
            // With a null handler, send() calls onReceiveResult at once on the sending thread, so
            // the reply is filled in before onHandleIntent returns.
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
    }

    private Reply lookUp() {
        Location location = new Location("gps");
        location.setLatitude(51.5);
        location.setLongitude(-0.1);
        Reply reply = new Reply();
        Intent intent = new Intent().putExtra(KEY + "RECEIVER", reply).putExtra(KEY + "LOCATION_DATA_EXTRA", location);
        // onHandleIntent is called by hand on the created service, so the look-up runs on the test
        // thread and finishes before lookUp returns.
        Robolectric.buildService(FindAddressService.class, intent).create().get().onHandleIntent(intent);
        return reply;
    }

    @Test
    public void repliesAddressLinesJoinedByLineSeparator() {
        // Stored at exactly the coordinates lookUp sends, so the reverse look-up finds it.
        Address address = TableGeocoder.place("London", 51.5, -0.1);
        address.setAddressLine(0, "1 Main Street");
        address.setAddressLine(1, "London");
        Reply reply = lookUp();
        assertEquals(0, reply.code);
        assertEquals("1 Main Street" + System.lineSeparator() + "London", reply.text);
    }

    @Test
    public void failuresReplyCodeOneWithReason() {
        TableGeocoder.failure = new IOException("offline");
        Reply reply = lookUp();
        assertEquals(1, reply.code);
        assertEquals("Service not available", reply.text);

        TableGeocoder.failure = new IllegalArgumentException("bad");
        assertEquals("Invalid lat long used", lookUp().text);

        // With no failure set and nothing found, the test expects code 1 with "Address not found".
        TableGeocoder.failure = null;
        reply = lookUp();
        assertEquals(1, reply.code);
        assertEquals("Address not found", reply.text);
    }
}
