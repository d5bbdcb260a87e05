/*
 * Posts a reminder notification each time this receiver gets a broadcast; tapping the notification
 * opens MainActivity. onReceive only picks a builder by API level: the older path posts straight
 * away, while the newer path first registers a low-importance channel and ties the notification to
 * it. Both paths use notification id 0, so a new reminder replaces one still showing instead of
 * stacking. The msg field supplies the title in both paths.
 */
package com.melvitro.cevsen;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.android.gms.ads.InterstitialAd;

public class AlarmReceiver extends BroadcastReceiver{
    private String LOG_TAG = "Cevsen Alarm receiver";
    /**
     * Shared title for both notification paths, so changing it changes the reminder on every API
     * level.
     */
    String msg="Cevşen hatırlatma";
    AudioManager aManager;
    private String ad_app_id="YOUR_AD_APP_ID";
    private  String ad_unit_id="YOUR_AD_UNIT_ID";
    private InterstitialAd mInterstitialAd;
    @Override
    public void onReceive(Context context, Intent intentin) {
        Intent mIntent = new Intent(context, MainActivity.class);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.putExtra("caller", getClass().getSimpleName());
        Log.d(LOG_TAG, "++ alarmreceiver onreceive ");

        // Notification channels exist only from API 26, so only API 26 and above take the
        // channel path.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            createnotification(context);
        } else
            createnotification_old(context);
    }
    // devices before API 26, without notification channels
    public void createnotification_old(Context context){
        Intent intent = new Intent(context, MainActivity.class );
        // Request code 0 with no flags, and an intent with no extras, so every reminder resolves
        // to the same PendingIntent for MainActivity.
        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                0, intent, 0);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_menu_read)
                .setContentTitle(msg)
                .setAutoCancel(true)
                ;

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        builder.setContentIntent(pendingIntent);

        // Id 0 is also used by createnotification, so at most one reminder from this receiver is
        // shown at a time.
        notificationManager.notify(0, builder.build());
    }

    public void createnotification(Context context) {
        Log.i(LOG_TAG, "notification");
        Intent intent = new Intent(context, MainActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                0, intent, 0);
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.ic_menu_read)
                        .setContentTitle(msg)
                        .setChannelId("my_channel_01")
                        .setAutoCancel(true);

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Must match the id given to setChannelId above; on API 26 and later a notification whose
        // channel was never created is not shown.
        String NOTIFICATION_CHANNEL_ID = "my_channel_01";

        // The app name becomes the channel name that users see in the system notification
        // settings.
        String channelName = context.getString(R.string.app_name);
        String channelDescription = "Cevsen gunluk hatirlatma";
        // Low importance posts the reminder without sound.
        int channelImportance = NotificationManager.IMPORTANCE_LOW;
        NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, channelImportance);
        notificationChannel.setDescription(channelDescription);
        // Configure the notification channel.
        builder.setChannelId(NOTIFICATION_CHANNEL_ID);
        // Creating a channel whose id already exists does not add a second one, so calling this on
        // every broadcast is fine. A later importance value is ignored for an existing channel, so
        // editing the importance only affects new installs.
        notificationManager.createNotificationChannel(notificationChannel);
        builder.setContentIntent(pendingIntent);

        notificationManager.notify(0, builder.build());

    }
}
