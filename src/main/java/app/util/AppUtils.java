/*
 * Stateless static helpers shared by pages: a short toast, a connectivity check on the active
 * network, and 10 ms stopwatch ticks as display text.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * Small shared helpers: a short toast, the network check, and the stopwatch text.
 */
public class AppUtils {

    /**
     * Toast.makeText needs a thread with a Looper, normally the main thread.
     */
    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * True when the active network is connected; no active network counts as offline.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Ticks are 10 ms each, shown as minutes:seconds:hundredths, e.g. 6150 gives "01:01:50".
     */
    public static String formatStopwatchTicks(int ticks) {
        // Minutes never wrap, so 360000 ticks gives "60:00:00", and %02d only pads, so 100 minutes
        // or more prints three digits.
        int minutes = ticks / 6000;
        int seconds = (ticks / 100) % 60;
        int hundredths = ticks % 100;
        return String.format("%02d:%02d:%02d", minutes, seconds, hundredths);
    }
}
