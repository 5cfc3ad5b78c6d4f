package com.dratara.map.navigation.traffic.finder.app;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import c.f.a.c_2;

import app.prefs.AppPrefs;
import com.livestreet.gpssatellite.viewfree.R;

/**
 * Splash screen. It prepares interstitialAd only when both AppPrefs values are empty. After
 * PermissionCallback.a() fires, it waits 3000 ms and then either shows the ad or opens
 * MainActivity.
 */
public class SplashActivity extends f.a.a.a.a_2 {
    public AppPrefs prefStore;
    public InterstitialAd interstitialAd;
    /**
     * Holds the delayed NavigateRunnable, so onDestroy can drop it when the user leaves first.
     */
    public final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        prefStore = new AppPrefs(this);
        // If either value is non-empty, interstitialAd stays null and NavigateRunnable goes
        // straight to MainActivity.
        if (prefStore.getTransactionAppDetails().equals("") &&
                prefStore.getProductAppItems().equals("")) {

            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.interstitial_ads1));
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.a.a(adRequest.a);
        }
        // Fine and coarse location are passed together with the callback. The move to MainActivity
        // starts only from PermissionCallback.a().
        a(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION},
                new PermissionCallback(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    private class PermissionCallback implements f.a.a.a.b_2 {
        private final SplashActivity activity;

        private PermissionCallback(SplashActivity activity) {
            this.activity = activity;
        }

        @Override
        public void a() {
            // The Handler binds to the main thread's looper. MainActivity opens 3000 ms after
            // the callback fires, unless the splash screen is destroyed before then.
            handler.postDelayed(new NavigateRunnable(this), 3000);
        }
    }

    private class NavigateRunnable implements Runnable {
        private final PermissionCallback permissionCallback;

        private NavigateRunnable(PermissionCallback permissionCallback) {
            this.permissionCallback = permissionCallback;
        }

        @Override
        public void run() {
            // The null check covers the case where no ad was created in onCreate. If a() returns
            // false, the user goes straight on.
            if (permissionCallback.activity.interstitialAd != null && permissionCallback.activity.interstitialAd.a()) {
                permissionCallback.activity.interstitialAd.a.c();
                // AdClosedListener now handles the move to MainActivity, so this branch must not
                // call finish() itself.
                permissionCallback.activity.interstitialAd.setAdListener(new AdClosedListener(this));
            } else {
                permissionCallback.activity.startActivity(new Intent(permissionCallback.activity, MainActivity.class));
                permissionCallback.activity.finish();
            }
        }
    }

    private class AdClosedListener extends AdListener {
        private final NavigateRunnable runnable;

        private AdClosedListener(NavigateRunnable runnable) {
            this.runnable = runnable;
        }

        @Override
        public void a() {
            // A new request is issued before the activity finishes and MainActivity opens.
            AdRequest adRequest = new AdRequest.Builder().build();
            runnable.permissionCallback.activity.interstitialAd.a.a(adRequest.a);
            runnable.permissionCallback.activity.startActivity(new Intent(runnable.permissionCallback.activity, MainActivity.class));
            runnable.permissionCallback.activity.finish();
        }
    }

    /**
     * Builds a dialog with icon, title, message and a settings button. The button calls
     * a(SplashActivity.this).
     */
    public final void showSettingsDialog() {
        final c_2 dialog = new c_2(this,
                c_2.a_2.VERTICAL);
        int color = ContextCompat.getColor(dialog.b
                .getContext(), R.color.pressbtn);
        dialog.a(c.f.a.d_2.ld_color_area).setBackgroundColor(color);
        int icon = R.drawable.ic_launcher;
        dialog.c_4.setVisibility(View.VISIBLE);
        dialog.c_4.setImageResource(icon);
        String title = dialog.b.getContext()
                .getString(R.string.title_dialog);
        dialog.d.setVisibility(View.VISIBLE);
        dialog.d.setText(title);
        String msg = dialog.b.getContext()
                .getString(R.string.message_dialog);
        dialog.e.setVisibility(View.VISIBLE);
        dialog.e.setText(msg);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                a(SplashActivity.this);
            }
        };
        String btn_positive = dialog.b.getContext()
                .getString(R.string.settings);
        dialog.f.setVisibility(View.VISIBLE);
        dialog.f.setText(btn_positive);
        dialog.f.setOnClickListener(dialog.new a_3(onClickListener, true));
        dialog.a.show();
    }
}
