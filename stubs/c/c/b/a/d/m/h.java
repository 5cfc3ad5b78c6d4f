// Stand-in for Play services' resolvable failure: resolved by the location source settings screen.
package c.c.b.a.d.m;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.provider.Settings;

public class h extends Exception {

    public h() {
        super("Location providers are off");
    }

    /** Start the resolution for result. */
    public void a(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode);
    }
}
