/*
 * Feeds messaging intents to MyNotificationService through Robolectric's service controller and
 * inspects the shadow NotificationManager. push() builds a message with a title, descriptions,
 * image extras and an optional store link. The tests expect a notification only when the linked
 * app is absent or disabled. It goes on a channel named after the title and uses a custom layout
 * whose long text hides when empty, and tapping it opens the link. A new non-empty token
 * subscribes a topic.
 */
package com.dratara.map.navigation.traffic.finder.app.sn_service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dratara.map.navigation.traffic.finder.app.AppHost;
import com.google.firebase.messaging.FirebaseMessaging;
import com.livestreet.gpssatellite.viewfree.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class MyNotificationServiceTest {
    /**
     * Store link prefix; the tests vary the package id after it to test the installed-app check.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=";
    private Application app;
    private ShadowNotificationManager notices;

    @Before
    public void setUp() {
        app = AppHost.start();
        // Reset for each test, so the two notifications one test posts get ids 1 and 2, which the
        // first test reads back.
        MyNotificationService.notificationId = 0;
        notices = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private void push(String title, String longDesc, String appUrl) {
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("title", title).putExtra("short_desc", "Short").putExtra("long_desc_", longDesc)
                .putExtra("icon", "file:///nonexistent").putExtra("feature", "file:///nonexistent");
        if (appUrl != null) intent.putExtra("app_url", appUrl);
        // startCommand passes the intent to the created service as a start would; idling the main
        // looper then runs anything the service posted there.
        Robolectric.buildService(MyNotificationService.class, intent).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper();
    }

    private void install(String pkg, boolean enabled) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.enabled = enabled;
        // Registers the package with the shadow package manager, so the service's check for
        // installed apps can see it.
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void messagePostsCustomNotificationThatOpensAppUrl() throws Exception {
        push("News", "Long text", STORE + "com.example.other");
        push("Deals", "", STORE + "com.example.other");
        assertEquals(2, notices.size());

        Notification first = notices.getNotification(1);
        assertEquals("News", first.getChannelId());
        // The channel id is the title, and a channel with that id exists in the manager.
        assertEquals("News", app.getSystemService(NotificationManager.class).getNotificationChannel("News").getId());
        assertEquals(R.layout.notify_layout, first.contentView.getLayoutId());
        // Inflates the RemoteViews into a real view tree, so the texts and the visibility can be
        // read.
        View shown = first.contentView.apply(app, new FrameLayout(app));
        assertEquals("News", text(shown, R.id.tv_title));
        assertEquals("Short", text(shown, R.id.tv_short_desc));
        assertEquals("Long text", text(shown, R.id.tv_long_desc));
        assertEquals(View.VISIBLE, shown.findViewById(R.id.tv_long_desc).getVisibility());

        Notification second = notices.getNotification(2);
        assertEquals("Deals", second.getChannelId());
        View secondShown = second.contentView.apply(app, new FrameLayout(app));
        // An empty long description hides its TextView.
        assertEquals(View.GONE, secondShown.findViewById(R.id.tv_long_desc).getVisibility());

        // Fires the content PendingIntent; the activity it starts is recorded on the application's
        // shadow.
        first.contentIntent.send();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(STORE + "com.example.other", opened.getDataString());
    }

    @Test
    public void noNotificationForInstalledAppOrMissingUrl() {
        install("com.example.other", true);
        push("News", "", STORE + "com.example.other");
        push("News", "", null);
        // Neither an installed, enabled app nor a missing link may post anything.
        assertEquals(0, notices.size());
        // an installed but disabled app counts as absent
        install("com.example.off", false);
        push("News", "", STORE + "com.example.off");
        assertEquals(1, notices.size());
    }

    @Test
    public void newTokenSubscribesTopic() {
        // Cleared first, so a subscription made earlier cannot make the checks below pass.
        FirebaseMessaging.getInstance().subscribedTopics.clear();
        Robolectric.buildService(MyNotificationService.class,
                new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "")).create().startCommand(0, 1);
        assertFalse(FirebaseMessaging.getInstance().subscribedTopics.contains("snappshub"));
        Robolectric.buildService(MyNotificationService.class,
                new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "tok")).create().startCommand(0, 1);
        assertTrue(FirebaseMessaging.getInstance().subscribedTopics.contains("snappshub"));
    }
}
