/*
 * Shows the privacy policy layout, and turns on the up arrow when the toolbar can be set as the
 * action bar.
 */
package com.dratara.map.navigation.traffic.finder.app.sn_activities;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import com.livestreet.gpssatellite.viewfree.R;

public class PrivacyPolicyActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        try {
            Toolbar toolbar = findViewById(R.id.privacy_toolbar);
            setSupportActionBar(toolbar);
            // The action bar can be null, so it is checked first. Any exception during toolbar
            // setup is ignored, and the layout still shows.
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }
        catch (Exception ex){}

    }
}
