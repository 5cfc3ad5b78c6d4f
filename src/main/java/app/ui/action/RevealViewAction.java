package app.ui.action;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.dratara.map.navigation.traffic.finder.app.MainActivity;

public class RevealViewAction extends AdListener {

    public final MainActivity activity;

    public RevealViewAction(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * The banner is made visible only when this onAdLoaded() callback runs.
     */
    @Override
    public void onAdLoaded() {
        activity.bannerAd.setVisibility(View.VISIBLE);
    }
}
