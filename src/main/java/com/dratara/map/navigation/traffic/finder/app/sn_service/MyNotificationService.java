/*
 * Receives push messages. For each message whose data names an app that is not installed and
 * enabled, it posts a custom notification. onMessageReceived flattens the message into the data
 * map, checks the package, and hands off to showNotification on the main thread. showNotification
 * fills a RemoteViews layout from the title, short_desc and long_desc_ fields and posts it under a
 * new id. Picasso then fills in the icon and feature images. Each new registration token
 * subscribes the device to a topic.
 */
package com.dratara.map.navigation.traffic.finder.app.sn_service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RemoteViews;

import androidx.collection.ArrayMap;
import androidx.core.app.NotificationCompat;

import com.squareup.picasso.Picasso;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.livestreet.gpssatellite.viewfree.R;

import java.util.Iterator;
import java.util.Map;

public class MyNotificationService extends FirebaseMessagingService {
    /**
     * The field is static, so ids keep rising across service instances within one process. Each
     * message gets its own id, and a new message does not replace an earlier one.
     */
    public static int notificationId = 0;
    /**
     * Shared by onMessageReceived and showNotification. showNotification reads the message from
     * this field and takes no parameter.
     */
    public Map<String, String> data;

    public MyNotificationService() {
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // Any failure while reading the token or subscribing is ignored. Subscribing is tried
        // again only the next time onNewToken runs.
        try {
            // Subscribe to the notification topic once a token is available
            if (FirebaseInstanceId.getInstance() != null && FirebaseInstanceId.getInstance().getToken() != null && !FirebaseInstanceId.getInstance().getToken().isEmpty()) {
                FirebaseMessaging.getInstance().subscribeToTopic("snappshub");
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // When data is unset, it is built from the bundle's String values. Keys starting with
        // "google." or "gcm." are skipped, as are from, message_type and collapse_key. The map is
        // stored back so later reads reuse it.
        if (remoteMessage.data == null) {
            Bundle bundle = remoteMessage.bundle;
            ArrayMap<String, String> arrayMap = new ArrayMap<>();
            Iterator<String> keyIterator = bundle.keySet().iterator();

            while (keyIterator.hasNext()) {
                String key = keyIterator.next();
                Object value = bundle.get(key);
                if (value instanceof String) {
                    String stringValue = (String) value;
                    if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                        arrayMap.put(key, stringValue);
                    }
                }
            }
            remoteMessage.data = arrayMap;
        }
        data = remoteMessage.data;
        if (data != null && !data.isEmpty()) {
            try {
                boolean appAlreadyOnDevice = false;
                // Drops the first 46 characters of app_url and uses the rest as a package name. A
                // missing app_url, or one shorter than that, throws into the outer catch, and no
                // notification is shown.
                String appPackage = data.get("app_url").substring(46);
                PackageManager pm = this.getPackageManager();
                try {
                    // NameNotFoundException leaves appAlreadyOnDevice false. An app that is
                    // installed but disabled is also treated as absent.
                    ApplicationInfo packageInfo = pm.getApplicationInfo(appPackage, 0);
                    if (packageInfo.enabled) {
                        appAlreadyOnDevice = true;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                }
                if (!appAlreadyOnDevice) {
                    // showNotification runs later on the main thread and reads the data field, so
                    // the task first puts back this message's data in case another has arrived.
                    final Map<String, String> messageData = data;
                    // Picasso's into calls in showNotification must run on the main thread.
                    // onMessageReceived runs on a background thread, so the work is posted to the
                    // main looper.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            data = messageData;
                            showNotification();
                        }
                    });
                }
            } catch (Exception ex) {
            }
        }
    }

    public final void showNotification() {
        // Tapping the notification opens app_url with ACTION_VIEW in whichever app handles that
        // URI.
        Uri uri = Uri.parse(data.get("app_url"));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.notify_layout);
        String longDesData = data.get("long_desc_");
        remoteViews.setTextViewText(R.id.tv_title, data.get("title"));
        remoteViews.setTextViewText(R.id.tv_short_desc, data.get("short_desc"));
        remoteViews.setTextViewText(R.id.tv_long_desc, longDesData);
        // When long_desc_ is absent or empty, its TextView is hidden so the layout shows no blank
        // row.
        if (longDesData == null || longDesData.isEmpty())
            remoteViews.setViewVisibility(R.id.tv_long_desc, View.GONE);
        else
            remoteViews.setViewVisibility(R.id.tv_long_desc, View.VISIBLE);
        // The title doubles as the channel id, so each distinct title gets its own channel. On
        // Android O and later that channel is created below.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, data.get("title"));
        notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        notificationBuilder.setContentIntent(pendingIntent);
        // Picasso posts the notification again under the same id once each image loads.
        // Only-alert-once keeps those updates silent.
        notificationBuilder.setOnlyAlertOnce(true);
        notificationBuilder.setCustomContentView(remoteViews);
        notificationBuilder.setCustomBigContentView(remoteViews);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(data.get("title"), "appnews", NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            // The id is incremented before use, so the first notification gets id 1.
            notificationId++;
            notificationManager.notify(notificationId, notificationBuilder.build());
        }
        // Each call builds a new Notification from the same builder. When the image arrives,
        // Picasso sets it on the RemoteViews and notifies with notificationId. This updates the
        // notification that was just posted rather than adding another.
        Picasso.get().load(data.get("icon")).into(remoteViews, R.id.iv_icon, notificationId, notificationBuilder.build());
        Picasso.get().load(data.get("feature")).into(remoteViews, R.id.iv_feature, notificationId, notificationBuilder.build());
    }
}
