/*
 * Follows a push from arrival to screen. The messaging service gets a RemoteMessage with type,
 * title, content and interest data and posts one auto-cancel notification with the message's
 * title. The notification's content intent opens PushContentActivity with a PushMessage holding
 * those four values. Building the activity from that intent shows the title and content. A second
 * message must add a second notification, and the token service must log a refresh.
 */
package weltarex.wordpress.com.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import weltarex.wordpress.com.activities.PushContentActivity;
import weltarex.wordpress.com.activities.R;
import weltarex.wordpress.com.models.PushMessage;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    private static RemoteMessage message(String title) {
        // The "interest" data key is expected to come back as the PushMessage's adsType.
        return new RemoteMessage.Builder("x@fcm.googleapis.com").addData("type", FCMFunction.TEXT_TYPE)
                .addData("title", title).addData("content", "Read the new lesson.")
                .addData("interest", FCMFunction.BANNER_ADS).build();
    }

    @Test
    public void eachMessagePostsANotificationThatOpensItsContent() throws Exception {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(message("New lesson"));

        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> notifications = shadowOf(manager).getAllNotifications();
        assertEquals(1, notifications.size());
        Notification notification = notifications.get(0);
        assertEquals("New lesson", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // FLAG_AUTO_CANCEL makes the notification dismiss itself when tapped.
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);

        // Robolectric keeps the intent the PendingIntent was made from, so the test can read the
        // extras a tap would deliver.
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(PushContentActivity.class.getName(), intent.getComponent().getClassName());
        PushMessage pushMessage = (PushMessage) intent.getSerializableExtra("message");
        assertEquals(FCMFunction.TEXT_TYPE, pushMessage.getType());
        assertEquals("New lesson", pushMessage.getTitle());
        assertEquals("Read the new lesson.", pushMessage.getContent());
        assertEquals(FCMFunction.BANNER_ADS, pushMessage.getAdsType());

        PushContentActivity activity = Robolectric.buildActivity(PushContentActivity.class, intent).setup().get();
        assertEquals("New lesson", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Read the new lesson.", ((TextView) activity.findViewById(R.id.tvContent)).getText().toString());

        // the notification id is the time in milliseconds
        Thread.sleep(5);
        service.onMessageReceived(message("Second lesson"));
        // Two notifications show that the second message got a new id rather than replacing the
        // first.
        assertEquals(2, shadowOf(manager).getAllNotifications().size());
    }

    @Test
    public void newTokenIsLogged() {
        Robolectric.setupService(MyFirebaseInstanceIdService.class).onNewToken("token");
        // Only the first log entry under the tag "testapp" is checked, and it must read
        // "onTokenRefresh" even though onNewToken is the method called.
        assertEquals("onTokenRefresh", ShadowLog.getLogsForTag("testapp").get(0).msg);
    }
}
