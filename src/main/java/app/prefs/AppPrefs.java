/*
 * Wraps one private SharedPreferences file named by the app_name string resource and opens a
 * single editor when constructed.
 */
package app.prefs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.livestreet.gpssatellite.viewfree.R;

public class AppPrefs {
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;


    @SuppressLint("CommitPrefEdits")
    public AppPrefs(Context mContext) {
        prefs = mContext.getSharedPreferences(mContext.getResources().getString(R.string.app_name), Context.MODE_PRIVATE); // 0 - for private mode
        editor = prefs.edit();
    }

    public String getTransactionAppDetails()
    {
        // Both getters read a string key and return an empty string when it is absent.
        return prefs.getString("TransactionAppDetails", "");
    }

    public String getProductAppItems()
    {
        return prefs.getString("ProductAppItems", "");
    }


}
