/*
 * Turns each incoming FCM data payload into a PushMessage and posts a notification; tapping it
 * opens PushContentActivity with that message as an extra. onMessageReceived fills the shared
 * pushMessage field and then calls sendNotification, which reads the field back, so the field must
 * be set before the notification is built.
 */
package weltarex.wordpress.com.fcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import weltarex.wordpress.com.activities.PushContentActivity;
import weltarex.wordpress.com.activities.R;
import weltarex.wordpress.com.models.PushMessage;

/*
 * Receiver push message
 * */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Shared by onMessageReceived and sendNotification, and replaced on each incoming message.
     */
    private PushMessage pushMessage;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        Map<String, String> data = remoteMessage.getData();
        if (data != null) {
            pushMessage = new PushMessage();
            // A key missing from the payload map gives null, which is stored as is; the "interest"
            // key supplies the ad type.
            pushMessage.setType(data.get("type"));
            pushMessage.setContent(data.get("content"));
            pushMessage.setTitle(data.get("title"));
            pushMessage.setAdsType(data.get("interest"));

            sendNotification();
        }
    }

    /*
     * User click push message -> open push content activity
     * */
    private void sendNotification() {
        // The current time in milliseconds, narrowed to int, is used as both the notification id
        // and the PendingIntent request code, so messages that arrive at different moments get
        // separate notifications and intents instead of replacing one another.
        int NOTIFICATION_ID = (int) System.currentTimeMillis();
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_icon);

        Intent intent = new Intent(this, PushContentActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The whole PushMessage travels as one extra under the key "message".
        intent.putExtra("message", pushMessage);
        // If a pending intent with the same request code already exists, FLAG_UPDATE_CURRENT
        // replaces its extras with this message.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_english_study)
                .setContentTitle(pushMessage.getTitle())
                .setLargeIcon(icon)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        Notification notification = notificationBuilder.build();
        // Makes the notification disappear once the user taps it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(NOTIFICATION_ID, notification);
    }
}
