// Stand-in for Play services' resolvable failure: resolved by the location source settings screen.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.provider.Settings;

public class ResolvableApiException extends Exception {

    public ResolvableApiException() {
        super("Location providers are off");
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        // The real class sends its status's resolution PendingIntent, not this settings intent.
        activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode);
    }
}
