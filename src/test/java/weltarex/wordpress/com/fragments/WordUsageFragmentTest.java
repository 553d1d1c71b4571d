/*
 * Drives the word usage fragment inside MainActivity. Each test aims the JVM's HTTP proxy at a
 * SearchServer port, so the app's search URL is answered locally. search() types a word, presses
 * the search key and waits while the swipe refresh spins. It then reads the rows back through the
 * list's adapter, or returns null when the list is hidden and the status shows instead. The tests
 * cover a found word, no result, a failed fetch followed by recovery, and no network followed by
 * clearing.
 */
package weltarex.wordpress.com.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.jukuu.SearchServer;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import weltarex.wordpress.com.activities.MainActivity;
import weltarex.wordpress.com.activities.R;

@RunWith(RobolectricTestRunner.class)
public class WordUsageFragmentTest {

    private SearchServer server;
    private MainActivity main;

    /** Points the JVM's HTTP proxy at the given port, where the search page is served. */
    public static void useProxy(int port) {
        // These properties apply to every later HTTP connection in the JVM, so tearDown clears
        // them.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    /**
     * Types the word, presses the search key and waits for the result on the main looper.
     * Returns the texts of the list's rows, or null when the list is gone.
     */
    public static List<String> search(Activity activity, String word) throws InterruptedException {
        EditText txtWord = activity.findViewById(R.id.txtWord);
        SwipeRefreshLayout swipeRefresh = activity.findViewById(R.id.swipeRefresh);
        txtWord.setText(word);
        // Calling onEditorAction with IME_ACTION_SEARCH triggers the same listener that the
        // keyboard's search key would.
        txtWord.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        long end = System.currentTimeMillis() + 10000;
        // Ten-second cap: each pass sleeps so the fetch thread can finish, then idle() runs what
        // it posted to the main looper, which is what stops the refresh.
        while (swipeRefresh.isRefreshing() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A hidden swipeRefresh means the result went to tvStatus instead of the list.
        if (swipeRefresh.getVisibility() != View.VISIBLE) {
            return null;
        }
        RecyclerView rvSentence = activity.findViewById(R.id.rvSentence);
        RecyclerView.Adapter adapter = rvSentence.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            // Rows are built off-screen with view type 0 and bound by position, so every item is
            // read, not only those laid out; trim removes whitespace around the converted HTML.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(rvSentence, 0);
            adapter.bindViewHolder(holder, i);
            rows.add(((TextView) holder.itemView).getText().toString().trim());
        }
        return rows;
    }

    @Before
    public void setUp() throws Exception {
        server = new SearchServer();
        useProxy(server.getPort());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    private TextView status() {
        return main.findViewById(R.id.tvStatus);
    }

    @Test
    public void wordFoundListsItsSentences() throws Exception {
        // "Apple" is matched without regard to case against the server's sentences, and the three
        // apple sentences come back in the page's order.
        assertEquals(Arrays.asList("She ate an apple after lunch.", "An apple a day keeps the doctor away.",
                "The apple trees bloom in spring."), search(main, "Apple"));
        assertEquals(View.GONE, status().getVisibility());
    }

    @Test
    public void wordNotFoundShowsTheStatus() throws Exception {
        assertEquals(null, search(main, "zebra"));
        assertEquals(View.VISIBLE, status().getVisibility());
        assertEquals(main.getString(R.string.no_result), status().getText().toString());
    }

    @Test
    public void failedFetchShowsError() throws Exception {
        // Port 0 takes a free port, and closing the socket leaves nothing listening there, so the
        // proxy connection fails and the fragment shows "Error.".
        try (ServerSocket socket = new ServerSocket(0)) {
            useProxy(socket.getLocalPort());
        }
        assertEquals(null, search(main, "apple"));
        assertEquals("Error.", status().getText().toString());

        // Pointing the proxy back at the server shows that a later search replaces the error with
        // the no-result text.
        useProxy(server.getPort());
        assertEquals(null, search(main, "zebra"));
        assertEquals(main.getString(R.string.no_result), status().getText().toString());
    }

    @Test
    public void offlineThenClear() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what Utils.isOnline treats as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(null, search(main, "apple"));
        assertEquals("No network connection.", status().getText().toString());
        assertEquals(View.VISIBLE, status().getVisibility());

        EditText txtWord = main.findViewById(R.id.txtWord);
        main.findViewById(R.id.btnClear).performClick();
        assertEquals("", txtWord.getText().toString());
        assertEquals(View.GONE, status().getVisibility());
        assertTrue(txtWord.isFocused());
    }
}
