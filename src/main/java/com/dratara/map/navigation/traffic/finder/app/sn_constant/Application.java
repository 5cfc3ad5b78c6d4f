/*
 * Starts the Mobile Ads SDK once per process, using the app id from resources, before any activity
 * loads an ad.
 */
package com.dratara.map.navigation.traffic.finder.app.sn_constant;

import androidx.multidex.MultiDexApplication;

import com.google.android.gms.ads.MobileAds;

import com.livestreet.gpssatellite.viewfree.R;

public class Application extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this, getString(R.string.app_id));
    }

}
