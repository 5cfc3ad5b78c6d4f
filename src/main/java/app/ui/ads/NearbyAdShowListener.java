package app.ui.ads;

import android.view.View;

import com.google.android.gms.ads.AdListener;

public class NearbyAdShowListener extends AdListener {

    public final NearbyAdapter.NearbyAdViewHolder holder;

    public NearbyAdShowListener(NearbyAdapter.NearbyAdViewHolder holder) {
        this.holder = holder;
    }

    /**
     * The holder's ad view is made visible only when onAdLoaded() runs.
     */
    @Override
    public void onAdLoaded() {
        holder.adView.setVisibility(View.VISIBLE);
    }
}
