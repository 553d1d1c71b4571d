/*
 * Lists answered questions for review, one row per Question: its number, HTML-rendered question
 * text, a right or wrong icon, and up to four read-only radio choices with the user's pick checked
 * and the right answer tinted. Rows are recycled through a ViewHolder kept as the view's tag.
 * Because of that, getView first resets every radio button's visibility, colour, checked state and
 * clickability, then applies the current question. Without the reset, a reused row would keep a
 * hidden choice, colour or check mark from an earlier question. Choice numbers 1 to 4 map to
 * buttons A to D.
 */
package weltarex.wordpress.com.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.List;

import weltarex.wordpress.com.activities.R;
import weltarex.wordpress.com.models.Question;

public class ResultAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<Question> data;
    /**
     * Holds only the holder of the row bound most recently; each getView call reassigns it before
     * use.
     */
    private ViewHolder holder;

    public ResultAdapter(Context context, List<Question> items) {
        data = items;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Caches a row's child views, so a reused row skips the findViewById lookups.
     */
    static class ViewHolder {
        ImageView imgStatus;
        TextView tvQuestion, tvNo;
        RadioButton radA, radB, radC, radD;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means there is no row to reuse, so one is inflated, its views are
        // looked up once and the holder is stored as its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_result, parent, false);
            holder = new ViewHolder();

            holder.tvNo = convertView.findViewById(R.id.tvNo);
            holder.imgStatus = convertView.findViewById(R.id.imgStatus);
            holder.tvQuestion = convertView.findViewById(R.id.tvQuestion);
            holder.radA = convertView.findViewById(R.id.radA);
            holder.radB = convertView.findViewById(R.id.radB);
            holder.radC = convertView.findViewById(R.id.radC);
            holder.radD = convertView.findViewById(R.id.radD);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Reset rad
        holder.radA.setVisibility(View.VISIBLE);
        holder.radB.setVisibility(View.VISIBLE);
        holder.radC.setVisibility(View.VISIBLE);
        holder.radD.setVisibility(View.VISIBLE);
        // Reset text color
        holder.radA.setTextColor(Color.BLACK);
        holder.radB.setTextColor(Color.BLACK);
        holder.radC.setTextColor(Color.BLACK);
        holder.radD.setTextColor(Color.BLACK);
        // Reset checked choice
        holder.radA.setChecked(false);
        holder.radB.setChecked(false);
        holder.radC.setChecked(false);
        holder.radD.setChecked(false);

        // With clicks disabled the choices are display-only, and the recorded answer can't be
        // changed from the review list.
        holder.radA.setClickable(false);
        holder.radB.setClickable(false);
        holder.radC.setClickable(false);
        holder.radD.setClickable(false);

        // set No.
        holder.tvNo.setText(String.valueOf(position + 1));

        // set question
        holder.tvQuestion.setText(Html.fromHtml(data.get(position)
                .getStrQuestion()));

        // set status image
        if (data.get(position).getUserchoose() == data.get(position)
                .getRightanswer()) {
            holder.imgStatus.setImageResource(R.drawable.ic_true);
        } else {
            holder.imgStatus.setImageResource(R.drawable.ic_wrong);
        }

        // Set user chooses
        switch (data.get(position).getUserchoose()) {
            case 1:
                holder.radA.setChecked(true);
                break;
            case 2:
                holder.radB.setChecked(true);
                break;
            case 3:
                holder.radC.setChecked(true);
                break;
            case 4:
                holder.radD.setChecked(true);
                break;
            default:
                break;
        }

        // Load answers
        switch (data.get(position).getAnswer().size()) {
            case 2:
                holder.radA.setText(data.get(position).getAnswer().get(0));
                holder.radB.setText(data.get(position).getAnswer().get(1));
                holder.radC.setVisibility(View.GONE);
                holder.radD.setVisibility(View.GONE);
                break;
            case 3:
                holder.radA.setText(data.get(position).getAnswer().get(0));
                holder.radB.setText(data.get(position).getAnswer().get(1));
                holder.radC.setText(data.get(position).getAnswer().get(2));
                holder.radD.setVisibility(View.GONE);
                break;
            case 4:
                holder.radA.setText(data.get(position).getAnswer().get(0));
                holder.radB.setText(data.get(position).getAnswer().get(1));
                holder.radC.setText(data.get(position).getAnswer().get(2));
                holder.radD.setText(data.get(position).getAnswer().get(3));
                break;
            default:
                break;
        }

        // set right answer
        switch (data.get(position).getRightanswer()) {
            case 1:
                holder.radA.setTextColor(Color.parseColor("#c62828"));
                break;
            case 2:
                holder.radB.setTextColor(Color.parseColor("#c62828"));
                break;
            case 3:
                holder.radC.setTextColor(Color.parseColor("#c62828"));
                break;
            case 4:
                holder.radD.setTextColor(Color.parseColor("#c62828"));
                break;
            default:
                break;
        }
        return convertView;
    }

}
