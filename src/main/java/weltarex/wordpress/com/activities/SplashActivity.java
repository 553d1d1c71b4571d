/*
 * Shows the splash layout, then on a worker thread compares a version number saved in private
 * preferences with DB_VERSION. When they differ, it deletes the database file, has DBAdapter
 * create the database again and saves the new number. Only after that check does it post back
 * through the main-thread Handler, which finishes the splash and starts MainActivity, so the main
 * screen never opens before the database step ends.
 */
package weltarex.wordpress.com.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import java.io.File;

import weltarex.wordpress.com.utils.DBAdapter;

public class SplashActivity extends AppCompatActivity {

    private Handler mTask;

    /**
     * Raising this number forces a rebuild on the next launch, because any stored value other than
     * 2 takes the delete-and-create branch.
     */
    private int DB_VERSION = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Created in onCreate, so it is bound to the main thread's looper; the worker thread posts
        // through it because finish and startActivity must run on the UI thread.
        mTask = new Handler();

        // execute the task
        new Thread(new Runnable() {
            @Override
            public void run() {
                // recreate the database when the stored version differs
                SharedPreferences prefs = getSharedPreferences("weltarex", MODE_PRIVATE);
                // The default of 0 makes a fresh install, with nothing saved yet, always rebuild.
                int db_version = prefs.getInt("dbversion", 0);
                if (db_version != DB_VERSION) {

                    // Delete old database
                    File dbfile = new File("/data/data/" + getPackageName()
                            + "/databases/BasicGrammar.db");
                    if (dbfile.exists()) {
                        dbfile.delete();
                    }

                    new DBAdapter(SplashActivity.this).createDatabase();

                    // store new db
                    SharedPreferences.Editor editor = prefs.edit();
                    // The version is written only after createDatabase returns, so if creation
                    // throws, the old number stays and the rebuild runs again on the next launch.
                    editor.putInt("dbversion", DB_VERSION);
                    editor.apply();
                }

                mTask.post(new Runnable() {
                    @Override
                    public void run() {
                        // close this activity
                        finish();

                        // start App main activity
                        Intent mainActivity = new Intent(SplashActivity.this, MainActivity.class);
                        startActivity(mainActivity);
                    }
                });
            }
        }).start();
    }
}
