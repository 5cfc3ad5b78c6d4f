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
import com.yarolegovich.lovelydialog.LovelyStandardDialog;

import app.prefs.AppPrefs;
import com.livestreet.gpssatellite.viewfree.R;

/**
 * Splash screen. It prepares interstitialAd only when both AppPrefs values are empty. After
 * PermissionCallback.onPermissionsGranted() fires, it waits 3000 ms and then either shows the ad
 * or opens MainActivity.
 */
public class SplashActivity extends f.a.a.a.PermissionsActivity {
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
            interstitialAd.loadAd(adRequest);
        }
        // Fine and coarse location are passed together with the callback. The move to MainActivity
        // starts only from PermissionCallback.onPermissionsGranted().
        requestAppPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION},
                new PermissionCallback(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    private class PermissionCallback implements f.a.a.a.PermissionsListener {
        private final SplashActivity activity;

        private PermissionCallback(SplashActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPermissionsGranted() {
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
            // The null check covers the case where no ad was created in onCreate. If isLoaded()
            // returns false, the user goes straight on.
            if (permissionCallback.activity.interstitialAd != null && permissionCallback.activity.interstitialAd.isLoaded()) {
                permissionCallback.activity.interstitialAd.show();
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
        public void onAdClosed() {
            // A new request is issued before the activity finishes and MainActivity opens.
            AdRequest adRequest = new AdRequest.Builder().build();
            runnable.permissionCallback.activity.interstitialAd.loadAd(adRequest);
            runnable.permissionCallback.activity.startActivity(new Intent(runnable.permissionCallback.activity, MainActivity.class));
            runnable.permissionCallback.activity.finish();
        }
    }

    /**
     * Builds a dialog with icon, title, message and a settings button. The button calls
     * openAppSettings(SplashActivity.this).
     */
    public final void showSettingsDialog() {
        final LovelyStandardDialog dialog = new LovelyStandardDialog(this,
                LovelyStandardDialog.ButtonLayout.VERTICAL);
        int color = ContextCompat.getColor(dialog.dialogView
                .getContext(), R.color.pressbtn);
        dialog.findView(com.yarolegovich.lovelydialog.R.id.ld_color_area).setBackgroundColor(color);
        int icon = R.drawable.ic_launcher;
        dialog.iconView.setVisibility(View.VISIBLE);
        dialog.iconView.setImageResource(icon);
        String title = dialog.dialogView.getContext()
                .getString(R.string.title_dialog);
        dialog.titleView.setVisibility(View.VISIBLE);
        dialog.titleView.setText(title);
        String msg = dialog.dialogView.getContext()
                .getString(R.string.message_dialog);
        dialog.messageView.setVisibility(View.VISIBLE);
        dialog.messageView.setText(msg);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAppSettings(SplashActivity.this);
            }
        };
        String btn_positive = dialog.dialogView.getContext()
                .getString(R.string.settings);
        dialog.positiveButton.setVisibility(View.VISIBLE);
        dialog.positiveButton.setText(btn_positive);
        dialog.positiveButton.setOnClickListener(dialog.new ClickListenerDecorator(onClickListener, true));
        dialog.dialog.show();
    }
}
