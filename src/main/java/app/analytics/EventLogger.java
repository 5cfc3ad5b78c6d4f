/*
 * Holds three parallel tables of five resource IDs each (icons, titles, selected icons) and sends
 * named analytics events with an empty parameter bundle.
 */
package app.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.livestreet.gpssatellite.viewfree.R;

public class EventLogger
{

    /**
     * Index i in each of the three arrays refers to the same entry, so any reordering or addition
     * must be made in all three.
     */
    public final static int[] iconResIds = {R.drawable.gps, R.drawable.nearby, R.drawable.street_view, R.drawable.compass, R.drawable.stopwatch};
    public final static int[] titleResIds = {R.string.gps, R.string.Nearby, R.string.LiveStreet, R.string.Compass, R.string.Stopwatch};
    public final static int[] selectedIconResIds = {R.drawable.gps_clicked, R.drawable.nearby_clicked, R.drawable.street_view_clicked, R.drawable.compass_clicked, R.drawable.stopwatch_clicked};


    public static void logEvent(Context context,String event){

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        try
        {
            // Any exception from logging is printed and swallowed, so a caller never sees a
            // failure.
            mFirebaseAnalytics.logEvent(event, bundle);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }


    }
}
