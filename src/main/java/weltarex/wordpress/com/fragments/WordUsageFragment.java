/*
 * Finds example sentences for a typed word by fetching a search page, taking each matching row's
 * HTML and listing it in a RecyclerView. A search starts from the keyboard's search action or from
 * pull-to-refresh; both call searchWord with the trimmed text. searchWord checks connectivity,
 * runs the fetch on an IO thread through an RxJava Single, and returns to the main thread to show
 * either the list or a status message. onDestroyView disposes the latest search's subscription, so
 * a late result can't touch released views.
 */
package weltarex.wordpress.com.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import weltarex.wordpress.com.activities.R;
import weltarex.wordpress.com.adapters.SentenceAdapter;
import weltarex.wordpress.com.utils.Utils;

public class WordUsageFragment extends Fragment {

    @BindView(R.id.rvSentence) RecyclerView rvSentence;
    @BindView(R.id.swipeRefresh) SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.txtWord) EditText txtWord;
    @BindView(R.id.btnClear) ImageButton btnClear;
    @BindView(R.id.tvStatus) TextView tvStatus;

    /**
     * Starts empty and is replaced as a whole by each successful result.
     */
    private List<String> data = new ArrayList<>();
    private SentenceAdapter sentenceAdapter;
    /**
     * Holds only the subscription of the most recent search; each new search overwrites it.
     */
    private Disposable disposable;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_word_usage, container, false);
        ButterKnife.bind(this, rootView);

        // Pull-to-refresh searches again with the field's current text, not necessarily the word
        // searched last.
        swipeRefreshLayout.setOnRefreshListener(() -> searchWord(txtWord.getText().toString().trim()));
        txtWord.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search action is handled here; returning false for other actions leaves
            // them to the EditText's default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                txtWord.clearFocus();
                // Clearing focus and hiding the keyboard leaves the results uncovered.
                InputMethodManager in = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                in.hideSoftInputFromWindow(txtWord.getWindowToken(), 0);

                searchWord(txtWord.getText().toString().trim());
                return true;
            }
            return false;
        });
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rvSentence.setHasFixedSize(true);
        rvSentence.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /*
    * Search a word
    * */
    private void searchWord(String word) {
        // When offline, no request is made; the list is hidden and the status text says why.
        if (Utils.isOnline(getContext())) {
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            tvStatus.setVisibility(View.GONE);

            swipeRefreshLayout.setRefreshing(true);

            // log to Answers
            Answers.getInstance().logCustom(new CustomEvent("WordUsageFragment")
                    .putCustomAttribute("title", word));

            // Anything thrown in this lambda, such as a network error from Jsoup, reaches the
            // error consumer below instead of the success path.
            disposable = Single.create((SingleOnSubscribe<List<String>>) emitter -> {
                List<String> result = new ArrayList<>();
                // URL-encoding keeps spaces and non-ASCII letters valid in the query; for example,
                // "look up" becomes "look+up".
                String url = "http://jukuu.com/search.php?q=" + URLEncoder.encode(word, "UTF-8");
                Document doc = Jsoup.connect(url).get();
                // Each table row with class "e" is taken as one sentence entry.
                Elements elements = doc.select("tr.e");
                for (Element e: elements) {
                    String content = e.html();
                    // Keeps everything after the first "</td>", dropping the first cell; the +5
                    // skips that 5-character tag. For example, "<td>1</td><td>Hi</td>" has the tag
                    // at index 5, so the substring starts at 10 and gives "<td>Hi</td>". With no
                    // "</td>", indexOf returns -1 and the first four characters are cut.
                    content = content.substring(content.indexOf("</td>") + 5);
                    result.add(content);
                }
                emitter.onSuccess(result);
            }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(data -> {
                        // The lambda's data parameter shadows the field, so the field is assigned
                        // through this.
                        this.data = data;

                        swipeRefreshLayout.setRefreshing(false);
                        // An empty result swaps the list for the status text.
                        if (this.data.size() > 0) {
                            // Each search builds a new adapter around the new list instead of
                            // updating the old one.
                            sentenceAdapter = new SentenceAdapter(this.data);
                            rvSentence.setAdapter(sentenceAdapter);
                        } else {
                            swipeRefreshLayout.setVisibility(View.GONE);
                            tvStatus.setVisibility(View.VISIBLE);
                            tvStatus.setText(R.string.no_result);
                        }
                    }, e -> {
                        // Any failure in the fetch or parsing ends the refresh spinner and shows
                        // the same generic error text.
                        swipeRefreshLayout.setRefreshing(false);
                        swipeRefreshLayout.setVisibility(View.GONE);
                        tvStatus.setVisibility(View.VISIBLE);
                        tvStatus.setText("Error.");
                    });
        } else {
            swipeRefreshLayout.setVisibility(View.GONE);
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText("No network connection.");
        }
    }

    @Override
    public void onDestroyView() {
        // A search still loading must not update a destroyed view.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroyView();
    }

    /*
    * Clear input
    * */
    @OnClick(R.id.btnClear)
    public void onClearAction() {
        // Hides the status text and refocuses the empty field; the list's visibility stays as the
        // last search left it.
        tvStatus.setVisibility(View.GONE);
        txtWord.setText(null);
        txtWord.requestFocus();
    }

}
