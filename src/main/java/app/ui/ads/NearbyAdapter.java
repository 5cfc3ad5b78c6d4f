/*
 * Shows TitledItem rows in a RecyclerView, mixing place rows with inline banner-ad rows, and
 * narrows the shown rows with a text filter on each item's subtitle. The constructor loads an
 * interstitial only when both AppPrefs values are empty strings, and onBindViewHolder uses the
 * same test before loading a banner. Tapping a place row opens its subtitle as a geo query in the
 * Google Maps app. The adapter-wide tapCount decides whether a loaded interstitial is shown first,
 * and in that case the map opens from the ad's onAdClosed() callback.
 */
package app.ui.ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.places.model.TitledItem;
import app.prefs.AppPrefs;
import app.util.AdHelper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.livestreet.gpssatellite.viewfree.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class NearbyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * The rows currently shown; every position used by binding, view types and clicks indexes this
     * list, and publishResults replaces it with each new filter result.
     */
    public List<TitledItem> items;
    /**
     * Starts as the same list object as items and is never reassigned, so each filter pass starts
     * again from the full set rather than from the last result.
     */
    public List<TitledItem> allItems;
    public Context context;
    public InterstitialAd interstitialAd;
    /**
     * Shared by every row holder, so the tap sequence counts taps across all rows rather than per
     * row.
     */
    public int tapCount = 0;
    public AppPrefs prefs;

    public NearbyAdapter(List<TitledItem> items, Context context) {
        this.items = items;
        this.allItems = items;
        this.context = context;
        prefs = new AppPrefs(context);

        // When either preference is non-empty no interstitial is created and interstitialAd stays
        // null, which is why every click path null-checks it.
        if (prefs.getTransactionAppDetails().equals("") && prefs.getProductAppItems().equals("")) {
            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(context.getString(R.string.interstitial_ads2));
            AdRequest adRequestInterstital = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequestInterstital);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The type is decided from the current item's values, so the cast below relies on
        // onCreateViewHolder having built an ad holder for the same type.
        if (getItemViewType(position) == 1) {
            NearbyAdViewHolder adViewHolder = (NearbyAdViewHolder) holder;
            // Same preference test as the constructor; when it fails, the ad row is bound but no
            // banner is requested.
            if (prefs.getTransactionAppDetails().equals("") && prefs.getProductAppItems().equals("")) {
                if (adViewHolder.adView != null) {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adViewHolder.adView.loadAd(adRequest);
                    // NearbyAdShowListener reveals the banner once it loads; until then the ad
                    // view keeps whatever visibility the layout gives it.
                    adViewHolder.adView.setAdListener(new NearbyAdShowListener(adViewHolder));
                }
            }
        }
        // Ad holders fail this check, so an ad row never gets a title or image set.
        if (holder instanceof NearbyViewHolder) {
            NearbyViewHolder viewHolder = (NearbyViewHolder) holder;

            viewHolder.title.setText(items.get(position).title);
            // The item's code doubles as the image resource that Picasso loads into the row, with
            // no callback.
            Picasso.get().load(items.get(position).code).into(viewHolder.image, null);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A row is an ad slot only when all three fields match: code 100, title "100" and subtitle
        // "100"; for example, code 100 with the title "Cafe" is still a place row of type 2.
        return ((items.get(position).code == 100 && items.get(position).title.equals("100") && items.get(position).subtitle.equals("100")))
                ? 1
                : 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Type 1 inflates the ad layout and pairs with the cast in onBindViewHolder; any other
        // value falls through to the place layout.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_layout, parent, false);
            return new NearbyAdViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.nearby_item_show, parent, false);
            return new NearbyViewHolder(view);
        }

    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence charSequence) {
                // Lowercased with the default locale, like each subtitle below, so matching
                // ignores case: the query "PARK" matches the subtitle "Central Park".
                String charString = charSequence.toString().toLowerCase();
                // This runs on a worker thread, so it builds its own list; items, which the UI
                // thread reads, changes only in publishResults.
                List<TitledItem> filtered;
                // An empty query yields a fresh copy of allItems, which restores every row without
                // sharing the list object.
                if (charString.isEmpty()) {
                    filtered = new ArrayList<>();
                    filtered.addAll(allItems);

                } else {
                    List<TitledItem> filteredList = new ArrayList<>();
                    for (TitledItem item : allItems) {
                        // Only the subtitle is searched, not the title; ad-slot rows, whose
                        // subtitle is "100", stay only when the query is a substring of "100".
                        if (item.subtitle.toLowerCase().contains(charString)) {
                            filteredList.add(item);
                        }
                    }

                    filtered = filteredList;

                }
                FilterResults results = new FilterResults();
                results.values = filtered;
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            public void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The cast holds because performFiltering always stores an ArrayList;
                // notifyDataSetChanged then redraws every row from the new list.
                items = (ArrayList<TitledItem>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public class NearbyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView title;
        public ImageView image;
        public LinearLayout container;


        public NearbyViewHolder(View view) {
            super(view);

            title = (TextView) view.findViewById(R.id.txt1);
            image = (ImageView) view.findViewById(R.id.grid_image);
            container = (LinearLayout) view.findViewById(R.id.rel_grid);
            // Only the container listens for taps, so onClick sees the container's id and the
            // switch's single case matches.
            container.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rel_grid:
                    Intent intent;
                    // A loaded interstitial is shown on the first tap and whenever the count reaches three;
                    // the map opens once it is closed
                    if (tapCount == 0) {
                        // The count rises before the ad check, so the first tap moves it to 1 even
                        // when no interstitial is ready and the map opens at once.
                        tapCount++;
                        if (interstitialAd != null && interstitialAd.isLoaded()) {
                            interstitialAd.show();
                            interstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    AdRequest adRequestInterstital = new AdRequest.Builder().build();
                                    interstitialAd.loadAd(adRequestInterstital);
                                    // The position is read when the ad closes, so it reflects the
                                    // list at that moment, not at the time of the tap.
                                    Intent intent = new Intent(Intent.ACTION_VIEW,
                                            Uri.parse(AdHelper.geoQueryBuilder("geo:0,0?q=")
                                                    .append(getOuter().items.get(NearbyViewHolder.this.getAdapterPosition()).subtitle).toString()));
                                    // Restricted to the Google Maps package; when resolveActivity
                                    // finds no app to handle the intent, the tap does nothing.
                                    intent.setPackage("com.google.android.apps.maps");
                                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                                        context.startActivity(intent);
                                    }
                                }
                            });
                        } else {
                            intent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(AdHelper.geoQueryBuilder("geo:0,0?q=")
                                            .append(items.get(getAdapterPosition()).subtitle).toString()));
                            intent.setPackage("com.google.android.apps.maps");
                            if (intent.resolveActivity(context.getPackageManager()) != null) {
                                context.startActivity(intent);
                            }
                        }
                    } else {
                        // With interstitialAd.isLoaded() true each time, taps go: 1 ad, 2 and 3 map, 4
                        // ad, 5 and 6 map, 7 ad.
                        if (tapCount < 3) {
                            // Taps that arrive with the count at 1 or 2 raise it and open the map
                            // directly.
                            tapCount++;
                            intent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(AdHelper.geoQueryBuilder("geo:0,0?q=")
                                            .append(items.get(getAdapterPosition()).subtitle).toString()));
                            intent.setPackage("com.google.android.apps.maps");
                            if (intent.resolveActivity(context.getPackageManager()) != null) {
                                context.startActivity(intent);
                            }
                        } else if (interstitialAd != null && interstitialAd.isLoaded()) {
                            // Resetting to 1 rather than 0 skips the first-tap branch, so the next
                            // ad comes only after two more map taps.
                            tapCount = 1;
                            interstitialAd.show();
                            interstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    AdRequest adRequestInterstital = new AdRequest.Builder().build();
                                    interstitialAd.loadAd(adRequestInterstital);
                                    Intent intent = new Intent(Intent.ACTION_VIEW,
                                            Uri.parse(AdHelper.geoQueryBuilder("geo:0,0?q=")
                                                    .append(getOuter().items.get(NearbyViewHolder.this.getAdapterPosition()).subtitle).toString()));
                                    intent.setPackage("com.google.android.apps.maps");
                                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                                        context.startActivity(intent);
                                    }
                                }
                            });
                        } else {
                            // With the count at 3 and no loaded interstitial, the count is left
                            // unchanged, so every later tap checks for a loaded ad again before
                            // falling back to the map.
                            intent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(AdHelper.geoQueryBuilder("geo:0,0?q=")
                                            .append(items.get(getAdapterPosition()).subtitle).toString()));
                            intent.setPackage("com.google.android.apps.maps");
                            if (intent.resolveActivity(context.getPackageManager()) != null) {
                                context.startActivity(intent);
                            }

                        }
                    }
                    break;
            }
        }

        /**
         * Gives the anonymous ad listener a reference to this adapter, so it reads the items list
         * as it stands when the ad closes.
         */
        final NearbyAdapter getOuter() {
            return NearbyAdapter.this;
        }
    }

    public class NearbyAdViewHolder extends RecyclerView.ViewHolder {

        public AdView adView;

        public NearbyAdViewHolder(View itemView) {
            super(itemView);
            // findViewById returns null when the inflated layout lacks this id, which is why
            // binding checks adView before loading.
            adView = (AdView) itemView.findViewById(R.id.rectancgle_ads_id);
        }
    }


}
