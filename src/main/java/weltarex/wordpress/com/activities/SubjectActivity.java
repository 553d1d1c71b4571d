/*
 * Shows the activity_subject layout and adds no behaviour beyond the base activity's lifecycle.
 */
package weltarex.wordpress.com.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class SubjectActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject);
    }

}
