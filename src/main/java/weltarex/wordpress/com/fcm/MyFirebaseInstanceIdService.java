package weltarex.wordpress.com.fcm;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;

/*
 * Logs when the fcm token is refreshed
 * */
public class MyFirebaseInstanceIdService extends FirebaseMessagingService {

    /**
     * Only logs the event. The token itself is neither logged nor stored.
     */
    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);

        Log.i("testapp", "onTokenRefresh");
    }
}
