package weltarex.wordpress.com.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The main screen. Its layout hosts the word usage fragment.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
