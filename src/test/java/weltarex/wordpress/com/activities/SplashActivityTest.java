/*
 * Checks the launch path with two helpers that Launch also uses: launch() starts whatever activity
 * the package's launch intent names and pumps the main looper until it starts another, and start()
 * builds an activity from an intent. The tests show that a first run creates BasicGrammar.db and
 * stores dbversion 2, that a stored 2 skips the file, and that the main and subject screens
 * inflate.
 */
package weltarex.wordpress.com.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** Starts the activity that the intent names, as the system would. */
    public static Activity start(Intent intent) throws ClassNotFoundException {
        // Class.forName resolves the component's class name and asSubclass rejects anything that
        // is not an Activity; setup() runs the activity through its creation lifecycle, so its
        // views exist on return.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    /**
     * Launches the activity that the launcher starts and runs its threads and the main looper
     * until it has started the next activity.
     */
    public static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Ten-second cap: if nothing starts in time, the loop ends anyway and callers find no next
        // activity.
        long end = System.currentTimeMillis() + 10000;
        while (shadowOf(splash).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            // Sleeping lets background threads progress; idle() then runs whatever they posted to
            // the main looper.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return splash;
    }

    @Test
    public void firstLaunchBuildsTheDatabaseAndOpensMain() throws Exception {
        Activity splash = launch();
        assertTrue(splash instanceof SplashActivity);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The default 0 would show that nothing was written to the "weltarex" preferences.
        assertEquals(2, splash.getSharedPreferences("weltarex", 0).getInt("dbversion", 0));
        File db = splash.getDatabasePath("BasicGrammar.db");
        // Queries sqlite_master to prove the question table exists in the file; the file is opened
        // read-only, so the check cannot change it.
        try (SQLiteDatabase database = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor cursor = database.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?",
                     new String[]{"question"})) {
            assertTrue(cursor.moveToFirst());
        }
    }

    @Test
    public void storedVersionLeavesTheDatabaseAlone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the value is in place before the splash reads it.
        app.getSharedPreferences("weltarex", 0).edit().putInt("dbversion", 2).commit();
        Intent next = shadowOf(launch()).getNextStartedActivity();

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(app.getDatabasePath("BasicGrammar.db").exists());
    }

    @Test
    public void mainShowsTheSearchBoxAndSubjectItsLayout() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View txtWord = main.findViewById(R.id.txtWord);
        assertNotNull(txtWord);
        assertEquals(View.VISIBLE, txtWord.getVisibility());
        SubjectActivity subject = Robolectric.buildActivity(SubjectActivity.class).setup().get();
        // Exactly one child under android.R.id.content shows that SubjectActivity's layout was
        // set.
        assertEquals(1, ((ViewGroup) subject.findViewById(android.R.id.content)).getChildCount());
    }
}
