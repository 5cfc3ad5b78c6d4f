/*
 * Turns a Location passed in an Intent into a street address on IntentService's worker thread. It
 * then sends the outcome to a ResultReceiver taken from the same Intent. Result code 0 carries the
 * address lines of the first Geocoder match, joined by the line separator. Code 1 carries an error
 * message. Both results go through deliverResultToReceiver under one bundle key.
 */
package com.dratara.map.navigation.traffic.finder.app.sn_constant;

import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FindAddressService extends IntentService {
    public ResultReceiver receiver;
    public FindAddressService() {
        super("FetchAddressIntentService");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        try{
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        // With no Intent or no receiver there is nowhere to send a result, so the method returns
        // without sending anything.
        if (intent == null)
            return;
        receiver = intent.getParcelableExtra("com.google.android.gms.location.sample.locationaddress.RECEIVER");
        if (receiver == null)
            return;
        String errorMessage = "";
        Location location = intent.getParcelableExtra("com.google.android.gms.location.sample.locationaddress.LOCATION_DATA_EXTRA");
        List<Address> addresses = null;
        try {
            // Only one match is requested. If the location extra is missing, this line throws, the
            // outer catch takes it, and no result is sent.
            addresses = geocoder.getFromLocation(
                    location.getLatitude(),
                    location.getLongitude(),
                    1);
        } catch (IOException ioException) {
            errorMessage = "Service not available";
        } catch (IllegalArgumentException illegalArgumentException) {
            errorMessage = "Invalid lat long used";
        }
        if (addresses == null || addresses.size() == 0) {
            // A message set by a caught exception takes priority. "Address not found" is used only
            // when the lookup returned a null or empty list without an error.
            if (errorMessage.isEmpty()) {
                errorMessage = "Address not found";
            }
            deliverResultToReceiver(1, errorMessage);
        } else {
            Address address = addresses.get(0);
            ArrayList<String> addressFragments = new ArrayList<String>();
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++)
                addressFragments.add(address.getAddressLine(i));
            deliverResultToReceiver(0, TextUtils.join(System.getProperty("line.separator"),addressFragments));
             }
        }
        catch (Exception ex){}
    }

    private void deliverResultToReceiver(int resultCode, String message) {
        Bundle bundle = new Bundle();
        bundle.putString("com.google.android.gms.location.sample.locationaddress.RESULT_DATA_KEY", message);
        receiver.send(resultCode, bundle);
    }

}
