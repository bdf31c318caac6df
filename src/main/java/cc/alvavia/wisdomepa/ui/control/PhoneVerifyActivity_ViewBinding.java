/*
 * Connects PhoneVerifyActivity's annotated fields and click handler to views in its layout using
 * ButterKnife helpers, and undoes that in unbind. The constructor looks up seven views by id and
 * assigns them to the activity's fields. It then attaches debouncing click listeners to the back
 * button and the code row, and both listeners call itemLLClick. unbind may run only once: it
 * clears target, sets the fields to null and removes both listeners.
 */
package cc.alvavia.wisdomepa.ui.control;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.alvavia.wisdomepa.R;

public class PhoneVerifyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private PhoneVerifyActivity target;

  /**
   * Holds the back-button view so unbind can remove its listener.
   */
  private View view7f080052;

  /**
   * Holds the code-row view (verifyLl) so unbind can remove its listener.
   */
  private View view7f080194;

  public PhoneVerifyActivity_ViewBinding(PhoneVerifyActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PhoneVerifyActivity_ViewBinding(final PhoneVerifyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.verifyEt = Utils.findRequiredViewAsType(source, R.id.verifyEt, "field 'verifyEt'", EditText.class);
    target.verify1TV = Utils.findRequiredViewAsType(source, R.id.verify1Tv, "field 'verify1TV'", TextView.class);
    target.verify2TV = Utils.findRequiredViewAsType(source, R.id.verify2Tv, "field 'verify2TV'", TextView.class);
    target.verify3TV = Utils.findRequiredViewAsType(source, R.id.verify3Tv, "field 'verify3TV'", TextView.class);
    target.verify4TV = Utils.findRequiredViewAsType(source, R.id.verify4Tv, "field 'verify4TV'", TextView.class);
    target.phoneNoTv = Utils.findRequiredViewAsType(source, R.id.phoneNoTv, "field 'phoneNoTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backIv, "method 'itemLLClick'");
    view7f080052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemLLClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.verifyLl, "method 'itemLLClick'");
    view7f080194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemLLClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhoneVerifyActivity target = this.target;
    // A second call fails here instead of setting already-null fields to null again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.verifyEt = null;
    target.verify1TV = null;
    target.verify2TV = null;
    target.verify3TV = null;
    target.verify4TV = null;
    target.phoneNoTv = null;

    // Removing the listeners drops their references to the activity.
    view7f080052.setOnClickListener(null);
    view7f080052 = null;
    view7f080194.setOnClickListener(null);
    view7f080194 = null;
  }
}
