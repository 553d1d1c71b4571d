/*
 * Checks ResultAdapter's rows for answered Questions: the 1-based number, the question with HTML
 * rendered, one radio per answer with the unused ones gone, the choice checked, the right answer
 * red and a true or wrong icon. The three questions cover a right four-answer choice, a wrong
 * two-answer choice and no choice. The recycling test checks that a reused row keeps none of the
 * previous question's state.
 */
package weltarex.wordpress.com.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import weltarex.wordpress.com.activities.R;
import weltarex.wordpress.com.models.Question;

@RunWith(RobolectricTestRunner.class)
public class ResultAdapterTest {

    /**
     * Indexed by answer position, so RADIOS[i] holds answer i+1, matching Question's 1-based
     * rightanswer and userchoose.
     */
    private static final int[] RADIOS = {R.id.radA, R.id.radB, R.id.radC, R.id.radD};

    private ListView listView;
    private ResultAdapter adapter;

    @Before
    public void setUp() {
        listView = new ListView(RuntimeEnvironment.getApplication());
        // The first question's "<b>is</b>" expects the adapter to render HTML, so the row reads
        // "She is ___ teacher.".
        adapter = new ResultAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(
                new Question("She <b>is</b> ___ teacher.", Arrays.asList("an", "the", "a", "-"), 3, 3),
                new Question("I ___ tired.", Arrays.asList("am", "is"), 1, 2),
                new Question("We ___ late.", Arrays.asList("are", "is"), 1, 0)));
        listView.setAdapter(adapter);
    }

    /** Checks one row: its number, question, answers (the rest gone), checked choice, red answer and icon. */
    private static void assertRow(View row, String no, String question, String[] answers, int chosen, int right,
                                  int icon) {
        assertEquals(no, ((TextView) row.findViewById(R.id.tvNo)).getText().toString());
        assertEquals(question, ((TextView) row.findViewById(R.id.tvQuestion)).getText().toString());
        for (int i = 0; i < RADIOS.length; i++) {
            RadioButton radio = row.findViewById(RADIOS[i]);
            // With two answers, radC and radD must be GONE; a row recycled from a four-answer
            // question would otherwise leave them showing.
            assertEquals(i < answers.length ? View.VISIBLE : View.GONE, radio.getVisibility());
            if (i < answers.length) {
                assertEquals(answers[i], radio.getText().toString());
            }
            // A chosen value of 0 leaves no radio checked, since i+1 only runs from 1 to 4.
            assertEquals(i + 1 == chosen, radio.isChecked());
            // Only the right answer is red (#c62828); every other radio must be back to black.
            assertEquals(i + 1 == right ? Color.parseColor("#c62828") : Color.BLACK, radio.getCurrentTextColor());
        }
        ImageView imgStatus = row.findViewById(R.id.imgStatus);
        // getCreatedFromResId tells which drawable resource the icon was loaded from.
        assertEquals(icon, shadowOf(imgStatus.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void rowsShowTheAnswersChoiceAndRightAnswer() {
        assertRow(adapter.getView(0, null, listView), "1", "She is ___ teacher.",
                new String[]{"an", "the", "a", "-"}, 3, 3, R.drawable.ic_true);
        assertRow(adapter.getView(1, null, listView), "2", "I ___ tired.",
                new String[]{"am", "is"}, 2, 1, R.drawable.ic_wrong);
    }

    @Test
    public void recycledRowShowsOnlyItsOwnQuestion() {
        View row = adapter.getView(0, null, listView);
        // assertSame shows that the adapter reused the given convertView instead of inflating a
        // new one.
        assertSame(row, adapter.getView(1, row, listView));
        assertRow(row, "2", "I ___ tired.", new String[]{"am", "is"}, 2, 1, R.drawable.ic_wrong);
        adapter.getView(2, row, listView);
        // Row 3 reuses the view that showed question 2 with choice 2; finding no radio checked
        // proves the old check was cleared.
        assertRow(row, "3", "We ___ late.", new String[]{"are", "is"}, 0, 1, R.drawable.ic_wrong);
    }
}
