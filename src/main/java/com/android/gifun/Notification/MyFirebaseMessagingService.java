/*
 * Handles Firebase Cloud Messaging callbacks. A refreshed registration token is passed to
 * sendRegistrationToServer. An incoming message is logged, calls scheduleJob when its data map has
 * entries, and becomes a system notification when it carries a notification part. sendNotification
 * builds that notification so that tapping it opens MainActivity, and on Android O and later it
 * creates the channel first.
 */
package com.android.gifun.Notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.android.gifun.MainActivity;
import com.android.gifun.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Receives FCM token refreshes and incoming messages, and posts a notification when a message
 * carries a notification.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService
{

    /**
     * Log tag shared by every Log.d call in this service.
     */
    public static final String TAG = "MyFirebaseMsgService";

    @Override
    public void onNewToken(String s)
    {
        // Only a fixed message is logged; the token value itself is passed on below and not
        // written to the log.
        Log.d(TAG, "Refreshed token");

        sendRegistrationToServer(s);
    }

    @Override
    public void onMessageReceived(RemoteMessage message)
    {
        // Logged for every incoming message, including ones whose data map is empty.
        Log.d(TAG, "Message data payload: " + message.getData());

        // scheduleJob() runs only when message.getData() is non-empty.
        if (message.getData().size() > 0)
        {
            Log.d(TAG, "Message data payload: " + message.getData());
            scheduleJob();
        }


        // The notification text is getNotification().getBody(). When getNotification() is null, no notification is posted.
        if (message.getNotification() != null)
        {
            Log.d(TAG, "Message Notification Body: " + message.getNotification().getBody());
            sendNotification(message.getNotification().getBody());
        }

    }

    private void scheduleJob()
    {
    }


    private void handleNow()
    {
        Log.d(TAG, "Short lived task is done.");
    }

    private void sendRegistrationToServer(String token)
    {
    }

    private void sendNotification(String messageBody)
    {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_ONE_SHOT means this PendingIntent can be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        // The same channel id is given to the builder and to the channel created below, so the
        // notification is posted on that channel.
        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The title is always the app name and the text is the message body. Auto-cancel removes
        // the notification when it is tapped.
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.notification_icon)
                        .setContentTitle(getString(R.string.app_name))
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists with the same values does nothing, so
            // repeating this on every message is harmless.
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // A fixed ID of 0 means each new notification replaces the one shown before instead of
        // adding another.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }
}
