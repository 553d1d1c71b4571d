/*
 * Runs the app end to end under Robolectric and prints its screens. The HTTP proxy is aimed at a
 * local SearchServer, and the launcher's activity runs until it starts the next one. That activity
 * is then built and its visible view tree printed. When the word property is set, a search runs
 * through the word usage fragment and prints either the sentence rows or the status text.
 */
package weltarex.wordpress.com;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jukuu.SearchServer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import weltarex.wordpress.com.activities.R;
import weltarex.wordpress.com.activities.SplashActivityTest;
import weltarex.wordpress.com.fragments.WordUsageFragmentTest;

/**
 * Starts the app on Robolectric as the launcher does and prints what its screens show:
 * mvn -q test -Dtest=Launch, with -Dword=WORD to search that word on the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        // Set before any search, so the app's page requests reach SearchServer's port.
        WordUsageFragmentTest.useProxy(new SearchServer().getPort());
        Activity splash = SplashActivityTest.launch();
        System.out.println("screen: " + splash.getClass().getName());
        Activity main = SplashActivityTest.start(shadowOf(splash).getNextStartedActivity());
        System.out.println("screen: " + main.getClass().getName());
        print(main.getWindow().getDecorView());

        String word = System.getProperty("word");
        if (word != null) {
            System.out.println("search: " + word);
            List<String> rows = WordUsageFragmentTest.search(main, word);
            // search returns null when the list is hidden, which leaves the status text as the
            // only result to show.
            if (rows == null) {
                System.out.println("  status: " + ((TextView) main.findViewById(R.id.tvStatus)).getText());
            } else {
                for (String row : rows) {
                    System.out.println("  sentence: " + row);
                }
            }
        }
    }

    /**
     * Depth-first walk: a hidden view is skipped along with all its children; a TextView with text
     * prints as text, and otherwise a content description prints as a button.
     */
    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        } else if (view.getContentDescription() != null) {
            System.out.println("  button: " + view.getContentDescription());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
