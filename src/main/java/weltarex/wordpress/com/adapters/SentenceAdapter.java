/*
 * Feeds a RecyclerView one row per string of a list. Each row is a bare TextView inflated from
 * item_sentence, and binding parses the row's string as HTML, so tags show as formatting rather
 * than as text.
 */
package weltarex.wordpress.com.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import weltarex.wordpress.com.activities.R;

/**
 * One row a sentence. Each sentence is HTML and shows as formatted text.
 */
public class SentenceAdapter extends RecyclerView.Adapter<SentenceAdapter.ViewHolder> {

    /**
     * Held by reference as passed in; the row count follows the list's current size.
     */
    private List<String> data;

    public SentenceAdapter(List<String> items) {
        data = items;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvSentence;

        ViewHolder(TextView itemView) {
            super(itemView);
            tvSentence = itemView;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cast holds only while item_sentence's root is itself a TextView; attachToRoot false
        // leaves adding the row to the RecyclerView.
        return new ViewHolder((TextView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sentence, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // For example, "<b>apple</b> pie" shows as "apple pie" with apple in bold.
        holder.tvSentence.setText(Html.fromHtml(data.get(position)));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
