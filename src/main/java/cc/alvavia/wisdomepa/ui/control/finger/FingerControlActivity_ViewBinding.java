/*
 * Connects FingerControlActivity's title TextView and SwitchView fields to the layout and sends
 * debounced taps on the back button to click. unbind may run only once: it sets both fields to
 * null and removes that listener.
 */
package cc.alvavia.wisdomepa.ui.control.finger;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.alvavia.wisdomepa.R;
import cc.alvavia.wisdomepa.widget.SwitchView;

public class FingerControlActivity_ViewBinding implements Unbinder {
  private FingerControlActivity target;

  /**
   * Holds the back-button view so unbind can remove its listener.
   */
  private View view7f080052;

  public FingerControlActivity_ViewBinding(FingerControlActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FingerControlActivity_ViewBinding(final FingerControlActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    // Throws if the view with this id is missing or is not a SwitchView.
    target.switchV = Utils.findRequiredViewAsType(source, R.id.switchV, "field 'switchV'", SwitchView.class);
    view = Utils.findRequiredView(source, R.id.backIv, "method 'click'");
    view7f080052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FingerControlActivity target = this.target;
    // A second call fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.switchV = null;

    view7f080052.setOnClickListener(null);
    view7f080052 = null;
  }
}
