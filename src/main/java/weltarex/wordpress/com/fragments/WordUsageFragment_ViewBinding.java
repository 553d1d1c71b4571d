/*
 * Assigns WordUsageFragment's annotated view fields from the given root view and routes btnClear
 * clicks to onClearAction; unbind reverses this. The constructor must run before the fragment uses
 * those fields. unbind works once only, because its first call clears the target.
 */
package weltarex.wordpress.com.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import weltarex.wordpress.com.activities.R;

public class WordUsageFragment_ViewBinding implements Unbinder {
  private WordUsageFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View btnClearView;

  @UiThread
  public WordUsageFragment_ViewBinding(final WordUsageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, naming
    // the field in the message.
    target.rvSentence = Utils.findRequiredViewAsType(source, R.id.rvSentence, "field 'rvSentence'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.txtWord = Utils.findRequiredViewAsType(source, R.id.txtWord, "field 'txtWord'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnClear, "field 'btnClear' and method 'onClearAction'");
    target.btnClear = Utils.castView(view, R.id.btnClear, "field 'btnClear'", ImageButton.class);
    btnClearView = view;
    // DebouncingOnClickListener ignores further taps until the current click has been handled, so
    // a quick double tap clears the field only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearAction();
      }
    });
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordUsageFragment target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSentence = null;
    target.swipeRefreshLayout = null;
    target.txtWord = null;
    target.btnClear = null;
    target.tvStatus = null;

    // Removing the listener lets the button drop its reference to the fragment.
    btnClearView.setOnClickListener(null);
    btnClearView = null;
  }
}
