/*
 * Binds PlaceItem rows in a RecyclerView: an item named "fb_rect_ad" with imageRes 100 becomes a
 * banner-ad row, and every other item becomes a place row with an image and a name. The
 * constructor loads an interstitial only when both AppPrefs values are empty strings, and ad rows
 * request banners under the same test. Each place-row click goes through the adapter-wide
 * clickCount, which either forwards the item's own position to clickListener at once or defers it
 * to the interstitial's onAdClosed() callback. clickListener is a public field, so callers must
 * assign it before clicks reach anything.
 */
package app.ui.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.places.model.PlaceItem;
import app.prefs.AppPrefs;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.livestreet.gpssatellite.viewfree.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Lists places and in-list ad slots, and sometimes shows an interstitial before passing a click to
 * clickListener.
 */
public class StreetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<PlaceItem> items;
    public Context context;

    /**
     * Starts at 1, so the first click only raises it to 2 and passes straight through; the ad
     * check begins on the second click.
     */
    public int clickCount = 1;
    /**
     * Null until assigned from outside; while it is null, clicks still update clickCount but reach
     * no handler.
     */
    public ItemClickListener clickListener;
    public InterstitialAd interstitialAd;
    public AppPrefs prefs;

    public StreetAdapter(Context context, ArrayList<PlaceItem> items) {
        this.context = context;
        this.items = items;
        prefs = new AppPrefs(this.context);

        // If either preference is non-empty, interstitialAd stays null, and the click path checks
        // for that before using it.
        if (prefs.getTransactionAppDetails().equals("") && prefs.getProductAppItems().equals("")) {
            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(context.getString(R.string.interstitial_ads3));
            AdRequest adRequestInterstital = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequestInterstital);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Ad rows get a banner request and a StreetAdShowListener on each bind; the listener makes
        // the ad view visible once the banner loads.
        if (getItemViewType(position) == 1) {
            StreetAdViewHolder adViewHolder = (StreetAdViewHolder) holder;
            if (prefs.getTransactionAppDetails().equals("") && prefs.getProductAppItems().equals("")) {
                if (adViewHolder.adView != null) {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adViewHolder.adView.loadAd(adRequest);
                    adViewHolder.adView.setAdListener(new StreetAdShowListener(adViewHolder));
                }
            }
        }

        // StreetAdViewHolder fails this test, so ad rows skip image and title binding.
        if (holder instanceof StreetViewHolder) {
            StreetViewHolder viewHolder = (StreetViewHolder) holder;
            Picasso.get().load(items.get(position).imageRes).into(viewHolder.image, null);
            viewHolder.title.setText(items.get(position).name);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Both fields must match; a row named "fb_rect_ad" with any other imageRes is shown as an
        // ordinary place.
        return ((items.get(position).name.equals("fb_rect_ad") && items.get(position).imageRes == 100))
                ? 1
                : 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_layout, parent, false);
            return new StreetAdViewHolder(view);
        } else {
            // Place rows inflate with the adapter's stored context, while ad rows use the parent's
            // context.
            View view = LayoutInflater.from(context).inflate(R.layout.street_live_item_layout, parent, false);
            return new StreetViewHolder(view);
        }
    }

    /**
     * Receives the clicked view and the item's own position field, which is not necessarily its
     * adapter position.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public class StreetViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView title;
        public ImageView image;

        public StreetViewHolder(View view) {
            super(view);
            // The whole item view takes clicks, not only the image or the title.
            view.setOnClickListener(this);
            image = (ImageView) view.findViewById(R.id.street_image_items_id);
            title = (TextView) view.findViewById(R.id.street_name_items_id);
        }

        @Override
        public void onClick(View view) {

            // From the second counted click on, a loaded interstitial is shown first and the count starts over
            if (clickCount >= 2) {
                // If interstitialAd.isLoaded() is false, clickCount stays at 2 and the click goes
                // straight through, so the next click tries again. With it true every time, clicks
                // 2, 4, 6 wait on the ad.
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    clickCount = 1;
                    interstitialAd.show();
                    // The item click waits for this listener's onAdClosed() callback, which also
                    // requests the next interstitial.
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            AdRequest adRequestInterstital = new AdRequest.Builder().build();
                            interstitialAd.loadAd(adRequestInterstital);
                            StreetViewHolder viewHolder = StreetViewHolder.this;
                            StreetAdapter streetAdapter = viewHolder.getOuter();
                            if (streetAdapter.clickListener != null) {
                                // The position comes from getAdapterPosition() when the callback runs, not when the
                                // click happened.
                                streetAdapter.clickListener.onItemClick(
                                        view, streetAdapter.items.get(viewHolder.getAdapterPosition()).position);

                            }
                        }
                    });
                    // Returning here skips the immediate forward below, so the click is delivered
                    // only once the ad closes.
                    return;
                }
            } else {
                clickCount++;
            }
            // Reached after a click that only raised the count, or with the count at 2 or more but
            // no interstitial loaded.
            StreetAdapter streetAdapter = getOuter();
            if (streetAdapter.clickListener != null) {
                streetAdapter.clickListener.onItemClick(view, streetAdapter.items.get(getAdapterPosition()).position);
            }
        }

        /**
         * Lets the anonymous ad listener reach this adapter's items and clickListener.
         */
        final StreetAdapter getOuter() {
            return StreetAdapter.this;
        }
    }

    public class StreetAdViewHolder extends RecyclerView.ViewHolder {

        public AdView adView;

        public StreetAdViewHolder(View itemView) {
            super(itemView);
            // findViewById gives null when the layout lacks this id, which is why binding checks
            // adView before loading.
            adView = (AdView) itemView.findViewById(R.id.rectancgle_ads_id);
        }
    }

}
