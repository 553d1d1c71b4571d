/*
 * Shows one push message full-screen: onCreate reads the PushMessage that the opening intent
 * carries under the key "message" and puts its title and content into two text views.
 */
package weltarex.wordpress.com.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import weltarex.wordpress.com.models.PushMessage;

/**
 * Opened from a push notification. Shows the message's title and content.
 */
public class PushContentActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_content);

        // The intent must carry a PushMessage under "message"; the views are looked up only after
        // setContentView, since findViewById searches that layout.
        PushMessage pushMessage = (PushMessage) getIntent().getSerializableExtra("message");
        TextView tvTitle = findViewById(R.id.tvTitle);
        TextView tvContent = findViewById(R.id.tvContent);
        tvTitle.setText(pushMessage.getTitle());
        tvContent.setText(pushMessage.getContent());
    }
}
