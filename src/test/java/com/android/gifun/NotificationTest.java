/*
 * Calls onMessageReceived directly on a messaging service built by Robolectric, then inspects the
 * shadow of the NotificationManager. A message with a body must post one notification titled GIFun
 * on the gifun_notifications channel, and its content intent must open Home with CLEAR_TOP. A
 * message that carries only data posts none.
 */
package com.android.gifun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.android.gifun.Notification.MyFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNotificationManager;

/** A push message becomes a notification that opens Home. */
public class NotificationTest extends AppTest {

    @Test
    public void messagePostsNotificationWithItsBody() {
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(null, "New stickers!"));

        ShadowNotificationManager manager = notifications();
        assertEquals(1, manager.size());
        Notification notification = manager.getNotification(0);
        assertEquals("New stickers!", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("GIFun", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("gifun_notifications", notification.getChannelId());
        // A PendingIntent does not expose its Intent, so the saved Intent is read through the
        // shadow.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        // CLEAR_TOP brings an existing Home to the front instead of stacking a second one on it.
        assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void dataOnlyMessagePostsNothing() {
        Robolectric.setupService(MyFirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage(Collections.singletonMap("k", "v"), null));

        assertEquals(0, notifications().size());
    }

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }
}
