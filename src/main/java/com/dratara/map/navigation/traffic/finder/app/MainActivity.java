/*
 * Hosts a five-page tabbed screen with a navigation drawer, a clock readout and an exit dialog
 * that carries a banner ad, and it reacts to callbacks from the c_2 helper it creates. onCreate
 * builds everything in this order: toolbar and title, preferences helper, Firebase setup and topic
 * subscription, the c_2 helper, the exit dialog view with its first ad request, then tabs, pager,
 * drawer and the clock settings button. Paging updates the shared static titleView. onResume reads
 * clock settings from default shared preferences and starts a background thread that calls
 * updateClock about once a second until onStop interrupts it. hideAdsIfPurchased and the c_2
 * callbacks write ProductAppItems and TransactionAppDetails through prefsHelper.editor, and the
 * exit dialog sets its banner's visibility from prefsHelper's getters.
 */
package com.dratara.map.navigation.traffic.finder.app;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import c.b.a.a.a.c_2;
import com.google.android.gms.ads.AdRequest;

import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.dratara.map.navigation.traffic.finder.app.sn_activities.PrefClock;
import com.dratara.map.navigation.traffic.finder.app.sn_activities.PrivacyPolicyActivity;

import app.analytics.EventLogger;
import app.navigation.CompassFragment;
import app.navigation.MapsFragment;
import app.navigation.NearbyPlacesFragment;
import app.navigation.StopWatchFragment;
import app.navigation.StreetViewFragment;
import app.prefs.AppPrefs;
import app.ui.action.DismissFinishListener;
import app.ui.action.DismissListener;
import app.ui.action.RevealViewAction;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The overrides a(), b(), a(String, g) and a(int, Throwable) further down come from c_2.c_3; this
 * activity is also passed as the last argument when the c_2 helper is built.
 */
public class MainActivity extends AppCompatActivity implements c_2.c_3  {
    public ImageView settingsButton;
    public String colour, dateString, timeString, dayString, ampmString;
    public Typeface digitalTypeface;
    public static TextView titleView;
    public TextView timeText, dateText, dayText, ampmText;
    public SimpleDateFormat timeFormat;
    public Thread clockThread;
    /**
     * updateClock flips this on every blinking tick; true means the next tick draws the colon
     * separator.
     */
    public boolean blinkState = true;
    /**
     * Set in onResume and onActivityResult, and unboxed by updateClock on every tick.
     */
    public static Boolean use24HourFormat;
    public Boolean showDate, blinkSeparator, showDay;
    public Date currentDate;
    public ViewPager viewPager;
    public TabPagerAdapter pagerAdapter;
    public DrawerLayout drawerLayout;
    public ActionBarDrawerToggle drawerToggle;
    public NavigationView navigationView;
    public View exitDialogView;
    public AlertDialog exitDialog;
    public AdView bannerAd;
    public AppPrefs prefsHelper;
    /**
     * Selects the onBackPressed branch: zero shows the exit dialog, and any other value goes to
     * the default back handling and lowers the count.
     */
    public static int backPressCount=0;
    public c_2 billingHelper;
    @Override
    public void onBackPressed() {

        // A page that set one of these three titles gets the home title back on a back press,
        // whichever branch follows.
        String currentTitle = titleView.getText().toString().trim();
        if (currentTitle.equals("Voice Navigation") ||
                currentTitle.equals("Live Traffic Map") ||
                currentTitle.equals("My Location")) {

            titleView.setText("GPS Navigation");
        }

        if (backPressCount == 0) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.this);
            // exitDialogView is normally inflated in onCreate, so this inflates it again only if
            // it is null; the banner lookup below likewise runs only when bannerAd is null.
            if (exitDialogView == null)
                exitDialogView = LayoutInflater.from(MainActivity.this).inflate(com.livestreet.gpssatellite.viewfree.R.layout.dialog_exit, null);
            if (bannerAd == null) {
                bannerAd = exitDialogView.findViewById(com.livestreet.gpssatellite.viewfree.R.id.rect_ads_id);
                AdRequest adRequest = new AdRequest.Builder().build();
                bannerAd.loadAd(adRequest);
            }
            // A view can have only one parent, and a previous dialog may still hold this reused
            // view; emptying that parent lets setView below attach it to the new dialog instead of
            // failing with IllegalStateException.
            if (exitDialogView.getParent() != null) {
                ((ViewGroup) exitDialogView.getParent()).removeAllViews();
            }
            Button yesButton = exitDialogView.findViewById(com.livestreet.gpssatellite.viewfree.R.id.yes);
            Button noButton = exitDialogView.findViewById(com.livestreet.gpssatellite.viewfree.R.id.no);
            try {
                // The banner is hidden unless both stored strings are empty; after
                // hideAdsIfPurchased writes its fixed non-empty values, this check hides it. Any
                // exception here is swallowed and leaves the banner's visibility unchanged.
                if (!(prefsHelper.getTransactionAppDetails().equals("") && prefsHelper.getProductAppItems().equals("")) ) {
                    bannerAd.setVisibility(View.GONE);
                }else {
                    // While an earlier load is still in progress, a new request is issued and
                    // RevealViewAction is attached as the ad listener; the banner is made visible
                    // in either case.
                    if(bannerAd.isLoading()){
                        AdRequest ad_rq_view = new AdRequest.Builder().build();
                        bannerAd.loadAd(ad_rq_view);
                        bannerAd.setAdListener(new RevealViewAction(MainActivity.this));

                    }
                    bannerAd.setVisibility(View.VISIBLE);
                }
            }catch (Exception e){

            }
            // Yes gets DismissFinishListener and No gets DismissListener, each built with this
            // activity; exitDialog is assigned before show, so the field refers to the most
            // recently built dialog.
            yesButton.setOnClickListener(new DismissFinishListener(this));
            noButton.setOnClickListener(new DismissListener(this));
            alertDialog.setView(exitDialogView);
            exitDialog = alertDialog.create();
            // The back key cancels the dialog, but taps outside it do not, because of the call
            // below; the transparent window background leaves only the inflated layout visible.
            exitDialog.setCancelable(true);
            if (exitDialog.getWindow() != null)
                exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            exitDialog.setCanceledOnTouchOutside(false);
            exitDialog.show();
        } else {
            // Reached only when backPressCount is non-zero: the default handling runs and the
            // count drops by one.
            super.onBackPressed();
            --backPressCount;
        }
        // Gravity.START is the edge the toggle is synced with in onCreate.
        if (drawerLayout.isDrawerOpen(Gravity.START))
            drawerLayout.closeDrawer(Gravity.START);

    }


    /**
     * Pattern "a" yields only the AM/PM marker; like the other formatters here it uses the default
     * locale and is reused on each clock tick.
     */
    @SuppressLint("SimpleDateFormat")
    public SimpleDateFormat amPmFormat = new SimpleDateFormat("a");

    /**
     * Two-digit day, abbreviated month name and four-digit year, joined by " - ".
     */
    @SuppressLint("SimpleDateFormat")
    public SimpleDateFormat dateFormat = new SimpleDateFormat("dd - MMM - yyyy");

    /**
     * Abbreviated weekday name, shown in dayText.
     */
    @SuppressLint("SimpleDateFormat")
    public SimpleDateFormat dayFormat = new SimpleDateFormat("EEE");
    /**
     * Does nothing until billingHelper exists. When billingHelper.a(getPackageName()) returns
     * true, it hides the first drawer menu item, writes fixed non-empty values under both
     * preference keys so that the exit dialog later hides its banner, and hides the banner view.
     * Each commit writes synchronously on the calling thread.
     */
    public final void hideAdsIfPurchased() {
        if (billingHelper != null) {
            if (billingHelper.a(getPackageName())) {
                navigationView.getMenu().getItem(0).setVisible(false);
                prefsHelper.editor.putString("ProductAppItems", "myappproductid").commit();
                prefsHelper.editor.putString("TransactionAppDetails", "detailsads").commit();
                 // bannerAd normally holds the exit dialog's banner from onCreate; a view is
                 // looked up in the activity layout only when it is null.
                 if(bannerAd==null)
                     bannerAd=  findViewById(com.livestreet.gpssatellite.viewfree.R.id.rectancgle_ads_id);
                    bannerAd.setVisibility(View.GONE);
            }
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.livestreet.gpssatellite.viewfree.R.layout.activity_main);

        // Toolbar setup errors are ignored, but titleView must be found here, because the next
        // line and every later title change use it.
        try {
            titleView = findViewById(com.livestreet.gpssatellite.viewfree.R.id.Text_Tool_id);
            Toolbar topToolBar = findViewById(com.livestreet.gpssatellite.viewfree.R.id.toolbar_start_id);
            setSupportActionBar(topToolBar);
            if(getSupportActionBar()!=null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }

        }catch (Exception e){
             //ignore error
        }
        titleView.setText("GPS Navigation") ;
        prefsHelper = new AppPrefs(this);
        // Firebase is initialized explicitly before messaging is used; the topic name is the
        // package name.
        FirebaseApp.initializeApp(this);
        FirebaseMessaging.getInstance().subscribeToTopic(getPackageName());
        // The c_2 helper is built with the inapp string resource and this activity, and c() is
        // called on it, before the exit dialog, tabs or drawer exist.
        billingHelper = new c_2(this, getString(com.livestreet.gpssatellite.viewfree.R.string.inapp), this);
        billingHelper.c();
        // The exit dialog view is inflated once here, so its banner starts loading before the
        // first back press; onBackPressed reuses both.
        exitDialogView = LayoutInflater.from(MainActivity.this).inflate(com.livestreet.gpssatellite.viewfree.R.layout.dialog_exit, null);
        bannerAd = exitDialogView.findViewById(com.livestreet.gpssatellite.viewfree.R.id.rect_ads_id);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);
        // The font asset is loaded once here and applied by updateClock on every tick.
        digitalTypeface = Typeface.createFromAsset(getAssets(), "SFDigitalReadout-Medium.ttf");
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager = findViewById(com.livestreet.gpssatellite.viewfree.R.id.container);
        viewPager.setAdapter(pagerAdapter);
        TabLayout tabLayout = findViewById(com.livestreet.gpssatellite.viewfree.R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        // The tab count comes from the adapter's getCount of 5, so EventLogger.titleResIds,
        // iconResIds and selectedIconResIds each need at least five entries. Position 0 starts
        // styled as selected, with whitecol text and the selected icon; the other tabs get no text
        // colour here and use the plain icon.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            LinearLayout tabLinearLayout = (LinearLayout) LayoutInflater.from(MainActivity.this).inflate(com.livestreet.gpssatellite.viewfree.R.layout.viewpager_items, null);
            TextView tabTextView = tabLinearLayout.findViewById(com.livestreet.gpssatellite.viewfree.R.id.nav_label);
            ImageView tabImageView = tabLinearLayout.findViewById(com.livestreet.gpssatellite.viewfree.R.id.nav_icon);
            tabTextView.setText(getResources().getString(EventLogger.titleResIds[i]));
            int iconResId;
            if (i == 0) {
                tabTextView.setTextColor(getResources().getColor(com.livestreet.gpssatellite.viewfree.R.color.whitecol));
                iconResId = EventLogger.selectedIconResIds[i];
            } else {
                iconResId = EventLogger.iconResIds[i];
            }
            tabImageView.setImageResource(iconResId);
            try {
                // getTabAt can return null; the catch keeps one failing tab from stopping the
                // loop.
                tabLayout.getTabAt(i).setCustomView(tabLinearLayout);
            }catch (Exception ignored){
            }    }
        // The super calls keep the base listener's paging behaviour. The try blocks only restyle
        // the tab's custom view: onTabSelected sets whitecol with selectedIconResIds,
        // onTabUnselected sets pressbtn with iconResIds, both indexed by tab.getPosition().
        tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
                try {
                    View cview= tab.getCustomView();
                    TextView textView =cview.findViewById(com.livestreet.gpssatellite.viewfree.R.id.nav_label);
                    ImageView imageView=cview.findViewById(com.livestreet.gpssatellite.viewfree.R.id.nav_icon);
                    textView.setTextColor(getResources().getColor(com.livestreet.gpssatellite.viewfree.R.color.whitecol));
                    imageView.setImageResource(EventLogger.selectedIconResIds[tab.getPosition()]);
                }catch (Exception ignored){ }            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                super.onTabUnselected(tab);
                try {
                    View cview= tab.getCustomView();
                    TextView textView =cview.findViewById(com.livestreet.gpssatellite.viewfree.R.id.nav_label);
                    ImageView imageView=cview.findViewById(com.livestreet.gpssatellite.viewfree.R.id.nav_icon);
                    int pressedColor = getResources().getColor(com.livestreet.gpssatellite.viewfree.R.color.pressbtn);
                    textView.setTextColor(pressedColor);
                    imageView.setImageResource(EventLogger.iconResIds[tab.getPosition()]);
                }catch (Exception ignored){ }            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                super.onTabReselected(tab);
            }
        });
        // Maps each page position to the toolbar title, and positions outside 0 to 4 leave the
        // title unchanged. For example, swiping to position 3 sets "Compass".
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                switch (i) {
                    case 0: setTitleText("GPS Navigation");
                        break;
                    case 1: setTitleText("Nearby Places");
                        break;
                    case 2: setTitleText("Street View");
                        break;
                    case 3: setTitleText("Compass");
                        break;
                    case 4: setTitleText("Stop Watch");
                        break;
                }
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // The toggle is added as a drawer listener so its indicator follows drawer slides.
        drawerLayout = findViewById(com.livestreet.gpssatellite.viewfree.R.id.drawer_id);
         drawerToggle = new ActionBarDrawerToggle(this, drawerLayout,
                com.livestreet.gpssatellite.viewfree.R.string.drawer_up, com.livestreet.gpssatellite.viewfree.R.string.drawer_down);
        drawerLayout.addDrawerListener(drawerToggle);
        // sync the drawer indicator with the current drawer state
        drawerToggle.syncState();
        // The header layout is inflated in code. Every drawer item selection goes through the
        // static handleMenuItem and returns true, which marks it as handled.
        navigationView =  findViewById(com.livestreet.gpssatellite.viewfree.R.id.face_navigation_id);
        navigationView.inflateHeaderView(com.livestreet.gpssatellite.viewfree.R.layout.header);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                handleMenuItem(MainActivity.this, item);
                return true;
            }
        });
        timeText = findViewById(com.livestreet.gpssatellite.viewfree.R.id.time);
        dateText =  findViewById(com.livestreet.gpssatellite.viewfree.R.id.date);
        dayText =  findViewById(com.livestreet.gpssatellite.viewfree.R.id.day);
        ampmText =  findViewById(com.livestreet.gpssatellite.viewfree.R.id.ampmView);
        settingsButton = findViewById(com.livestreet.gpssatellite.viewfree.R.id.settingsTime);
        // Request code 1 opens PrefClock for a result; onActivityResult reads the returned extras
        // under that same code.
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent preferencesIntent = new Intent(getApplicationContext(), PrefClock.class);
                    startActivityForResult(preferencesIntent, 1);
                }catch (Exception e){

                }
            }
        });}

    /**
     * Releases the c_2 helper's connection before the activity goes. Only when d() returns true
     * and field i is non-null does it unbind i through field a and log any failure under "iabv3";
     * it then sets b_4 to null even if unbinding failed.
     */
    @Override
    public void onDestroy() {
        if (billingHelper != null && billingHelper.d()) {
            ServiceConnection connection = billingHelper.i;
            if (connection != null) {
                try {
                    billingHelper.a.unbindService(connection);
                } catch (Exception e) {
                    Log.e("iabv3", "Error in release", e);
                }
                billingHelper.b_4 = null;
            }
        }
        super.onDestroy();
    }


    /**
     * A c_2.c_3 callback that runs hideAdsIfPurchased again.
     */
    @Override
    public void a() {
       hideAdsIfPurchased();

    }

    /**
     * Runs hideAdsIfPurchased first and then stores productId, plus details.toString() when
     * details is non-null, so these values replace the fixed ones hideAdsIfPurchased may have just
     * written.
     */
    @Override
    public void a(String productId, c.b.a.a.a.g details) {
        hideAdsIfPurchased();
        prefsHelper.editor.putString("ProductAppItems", productId).commit();
        if (details != null) {
            prefsHelper.editor.putString("TransactionAppDetails", details.toString()).commit();
        }
    }

    /**
     * Errors reported through this callback are ignored.
     */
    @Override
    public void a(int errorCode, Throwable error) {
    }

    /**
     * Another c_2.c_3 callback that runs hideAdsIfPurchased again.
     */
    @Override
    public void b() {
        hideAdsIfPurchased();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // billingHelper.a sees the result first, and normal handling runs only when it returns
        // false. For request code 1 with RESULT_OK, the extras overwrite the clock fields, with
        // defaults true, true, false and true for date, format, blink and day; colour has no
        // default and becomes null if the extra is missing. onResume runs after this and reads the
        // same keys from default preferences again.
        if (!billingHelper.a(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == 1) {
                if (resultCode == RESULT_OK) {
                    colour = data.getStringExtra("colour");
                    showDate = data.getBooleanExtra("date", true);
                    use24HourFormat = (data.getBooleanExtra("format", true));
                    blinkSeparator = data.getBooleanExtra("blink", false);
                    showDay = data.getBooleanExtra("day", true);
                }
            }
        }
    }
    /**
     * Writes to the static titleView, so it changes whichever view onCreate last found.
     */
    public void setTitleText(CharSequence text) {
        titleView.setText(text);
    }

    /**
     * The drawer toggle consumes clicks on the home button and opens or closes the drawer; other
     * items fall through to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onResume() {
        super.onResume();
        // The defaults are colour "WHITE" for Color.parseColor, date, 24-hour format and day
        // shown, and blinking off. These are read again on every resume, so a setting saved while
        // the activity was paused takes effect here.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        colour = preferences.getString("colour", "WHITE");
        showDate = preferences.getBoolean("date", true);
        use24HourFormat = preferences.getBoolean("format", true);
        blinkSeparator = preferences.getBoolean("blink", false);
        showDay = preferences.getBoolean("day", true);
        // A previous clock thread is interrupted before the new one starts, so the old loop ends
        // at its next interrupt check instead of ticking alongside the new one.
        if (clockThread != null) {
            clockThread.interrupt();
        }
        clockThread = new Thread(new ClockRunnable());
        clockThread.start();
    }

    /**
     * Ends the clock loop while the activity is hidden; onResume starts a fresh thread on return.
     */
    @Override
    public void onStop() {
        super.onStop();
        clockThread.interrupt();
    }
    /**
     * Ticks about once a second until interrupted: each pass posts one updateClock to the UI
     * thread and then sleeps 1000 ms.
     */
    public class ClockRunnable implements Runnable {
        @Override
        public void run() {
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    updateClock();
                    Thread.sleep(1000);
                }catch (InterruptedException e1) {
                    // Thread.sleep clears the interrupt flag when it throws, so it is set again
                    // here; otherwise the while check would see no interrupt and the loop would
                    // keep running. Any other exception is swallowed and the loop continues.
                    Thread.currentThread().interrupt();
                } catch (Exception ignored) {
                }
            }
        }
    }
    /**
     * Static entry point used by the drawer listener; it forwards to the instance method.
     */
    public static void handleMenuItem(MainActivity activity, MenuItem menuItem) {
        activity.handleNavigationItem(menuItem);

    }
    /**
     * Dispatches by drawer item id and ignores ids not listed. The remove_ads item calls
     * billingHelper.a(this, getPackageName()) and swallows any exception.
     */
    public final void handleNavigationItem(MenuItem item) {
        switch (item.getItemId()) {
            case com.livestreet.gpssatellite.viewfree.R.id.share_apps_face:
                shareApp();
                break;
            case com.livestreet.gpssatellite.viewfree.R.id.more_apps_face:
                openDeveloperPage();
                break;
            case com.livestreet.gpssatellite.viewfree.R.id.rate_us_face:
                rateApp();
                break;
            case com.livestreet.gpssatellite.viewfree.R.id.remove_ads:
                try {
                    billingHelper.a(this,getPackageName());
                }catch (Exception e){
                     //do nothing
                }
                break;
            case com.livestreet.gpssatellite.viewfree.R.id.privacy_face:
                Intent i= new Intent(MainActivity.this, PrivacyPolicyActivity.class);
                startActivity(i);
                break;
        }
    }
    /**
     * Supplies the five pages. FragmentPagerAdapter calls getItem only when the fragment manager
     * holds no fragment for that position yet, so returning a new instance on each call fits that
     * contract.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0: return new MapsFragment();
                case 1: return new NearbyPlacesFragment();
                case 2: return new StreetViewFragment();
                case 3: return new CompassFragment();
                case 4: return new StopWatchFragment();
            }
            return null;
        }

        /**
         * These short titles become the tab labels when setupWithViewPager runs; onCreate then
         * sets custom views whose labels come from EventLogger.titleResIds.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0: return "GPS Maps";
                case 1: return "Nearby";
                case 2: return "Live Street";
                case 3: return "Compass";
                case 4: return "Stop Watch";
            }
            return null;
        }

        /**
         * Page count. It must match the five cases in getItem and getPageTitle above, the title
         * switch in onCreate and the EventLogger arrays. Positions outside 0 to 4 get a null title.
         */
        @Override
        public int getCount() {
            return 5;
        }

    }
    /**
     * Shares text made of the store details address plus this package name, with the app name as
     * the subject. The resolveActivity check skips starting the chooser when nothing can handle
     * ACTION_SEND.
     */
    public void shareApp() {
        String appPlayLink = "https://play.google.com/store/apps/details?id=";
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(com.livestreet.gpssatellite.viewfree.R.string.app_name));
        shareIntent.putExtra(Intent.EXTRA_TEXT, appPlayLink + getPackageName());
        if (shareIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(Intent.createChooser(shareIntent, "Share App"));
        }
    }
    /**
     * Opens a fixed developer page address in whatever handles ACTION_VIEW; the resolve check and
     * the empty catch keep a missing handler from crashing the activity.
     */
    public void openDeveloperPage() {  String developerPageLink = "https://play.google.com/store/apps/developer?id=ExampleDeveloper";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(developerPageLink));
        try {
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        } catch (Exception e) {
        }
    }
    /**
     * Builds the store details address by appending getPackageName(), so the page matches the
     * installed package; nothing starts when no activity resolves.
     */
    public void rateApp() {
        StringBuilder developerPageLink = new StringBuilder("https://play.google.com/store/apps/details?id=");
        developerPageLink.append(getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(developerPageLink.toString()));
        try {
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        } catch (Exception e) {
        }    }
    /**
     * Called from the clock thread, so all view work is posted with runOnUiThread. Any exception
     * in a tick, such as an unparsable colour string, is swallowed, and the rest of that tick's
     * updates are skipped.
     */
    public void updateClock() {
        runOnUiThread(new Runnable() {
            @SuppressLint("SimpleDateFormat")
            @Override
            public void run() {
                try {
                    currentDate = new Date();

                    // Example with blinking on in 24-hour mode: on one tick blinkState is true, so
                    // "HH:mm" gives "14:05" and blinkState becomes false; the next tick uses "HH
                    // mm" and gives "14 05". The 12-hour branch does the same with "hh", so 14:05
                    // shows as "02:05" next to the marker from amPmFormat.
                    if (use24HourFormat) {
                        // INVISIBLE rather than GONE keeps the marker's space in the layout.
                        ampmText.setVisibility(View.INVISIBLE);
                        if (blinkSeparator) {
                            if (blinkState) {
                                timeFormat = new SimpleDateFormat("HH:mm");
                                blinkState = false;
                            } else {
                                timeFormat = new SimpleDateFormat("HH mm");
                                blinkState = true;
                            }
                        } else {
                            timeFormat = new SimpleDateFormat("HH:mm");
                        }
                    } else {
                        ampmText.setVisibility(View.VISIBLE);
                        ampmText.setTextColor(Color.parseColor(colour));
                        ampmString = amPmFormat.format(currentDate);
                        ampmText.setText(ampmString);
                        ampmText.setTypeface(digitalTypeface);
                        if (blinkSeparator) {
                            if (blinkState) {
                                timeFormat = new SimpleDateFormat("hh:mm");
                                blinkState = false;
                            } else {
                                timeFormat = new SimpleDateFormat("hh mm");
                                blinkState = true;
                            }
                        } else {
                            timeFormat = new SimpleDateFormat("hh:mm");
                        }
                    }

                    if (showDate) {
                        dateText.setVisibility(View.VISIBLE);
                    } else {
                        dateText.setVisibility(View.GONE);
                    }

                    if (showDay) {
                        dayText.setVisibility(View.VISIBLE);
                    } else {
                        dayText.setVisibility(View.GONE);
                    }

                    // The text size in pixels is half the view's current width, using integer
                    // division: a view 601 px wide gives 300 px text. Before layout the width is
                    // 0, which gives size 0.
                    timeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, timeText.getWidth() / 2);
                    timeText.setTextColor(Color.parseColor(colour));
                    timeText.setTypeface(digitalTypeface);
                    dayString = dayFormat.format(currentDate);
                    dayText.setText(dayString);
                    dayText.setTextColor(Color.parseColor(colour));
                    dayText.setTypeface(digitalTypeface);
                    // timeFormat was chosen above for this tick, so the separator matches the
                    // blink state just toggled.
                    timeString = timeFormat.format(currentDate);
                    dateText.setTextColor(Color.parseColor(colour));
                    dateString = dateFormat.format(currentDate);
                    timeText.setText(timeString);
                    dateText.setText(dateString);
                }catch (Exception e){

                }
            }
        });
    }}
