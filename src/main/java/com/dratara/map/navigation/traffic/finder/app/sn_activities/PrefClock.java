/*
 * Shows the preference screen by putting SettingsFragment, built from R.xml.preferences, into the
 * activity's content view. A change to the format switch updates MainActivity.use24HourFormat at
 * once. The other settings are read only when the user presses back. At that point all five stored
 * values go into a result Intent for the caller.
 */
package com.dratara.map.navigation.traffic.finder.app.sn_activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

import com.dratara.map.navigation.traffic.finder.app.MainActivity;
import com.livestreet.gpssatellite.viewfree.R;

public class PrefClock extends PreferenceActivity//-------------------Actitviy for Preference Screen -> Fragment is the calss which handles the details of the Preference Screen------------->
{
    public String colour;
    public Boolean date;

    public Boolean format;

    public Boolean blink;
    public Boolean day;

    @Override
    public void onBackPressed()//---------------------------------------------------------This method is called when back button is pressed----------------------->
    {
        Intent SendBackPrefs=new Intent();//------//Preferences will be send back by using this SendBackPrefs Intent----->

        // Reads the same default SharedPreferences that the PreferenceFragment writes to. A key
        // that was never set returns the default given here, so colour comes back as WHITE and
        // blink as false.
        SharedPreferences sharedPref= PreferenceManager.getDefaultSharedPreferences(getBaseContext());

        colour=sharedPref.getString("colour","WHITE");
        date=sharedPref.getBoolean("date",true);
        format=sharedPref.getBoolean("format",true);
        blink=sharedPref.getBoolean("blink",false);
        day=sharedPref.getBoolean("day",true);

        SendBackPrefs.putExtra("colour",colour);
        SendBackPrefs.putExtra("date",date);
        SendBackPrefs.putExtra("format",format);
        SendBackPrefs.putExtra("blink",blink);
        SendBackPrefs.putExtra("day",day);


        // The result is set before finish() so that the caller receives RESULT_OK with these
        // extras. super.onBackPressed() is not called, so finish() is the only thing that closes
        // the screen.
        setResult(RESULT_OK,SendBackPrefs);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

       // Replacing android.R.id.content lets the fragment fill the window with no layout file of
       // its own.
       getFragmentManager().beginTransaction().replace(android.R.id.content,new SettingsFragment()).commit();
    }


    public static class SettingsFragment extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {

            super.onCreate(savedInstanceState);

            addPreferencesFromResource(R.xml.preferences);

            // R.xml.preferences must define a preference with the key "format". Otherwise
            // findPreference returns null and the next line throws.
            Preference formatPreference = findPreference("format");
            formatPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    if((Boolean)newValue==true)
                    {
                        MainActivity.use24HourFormat=true;
                    }
                    else
                    {
                        MainActivity.use24HourFormat=false;
                    }
                    // Returning true lets the preference save the new value, so onBackPressed
                    // reads it too.
                    return true;
                }
            });
        }
    }
}//------------------------------------------------------------------------------End Class--------------------------------------------------->
