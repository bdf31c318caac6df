/*
 * Binds the verification screen's views into VerifyActivity fields and wires three click targets.
 * The digit row goes to itemLLClick, while the resend link and back icon both go to click, which
 * tells them apart by id. Clickable views are also kept here so unbind(), which may run only once,
 * can detach their listeners after clearing the activity's fields.
 */
package cc.alvavia.wisdomepa.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.alvavia.wisdomepa.R;

public class VerifyActivity_ViewBinding implements Unbinder {
  private VerifyActivity target;

  /**
   * Held only for unbind(); backIvView is the only reference this class keeps to the back icon,
   * which has no activity field.
   */
  private View verifyLlView;
  private View resendTvView;
  private View backIvView;

  /**
   * Looks up views in the window's decor view, so the layout must be set on the window first.
   */
  public VerifyActivity_ViewBinding(VerifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VerifyActivity_ViewBinding(final VerifyActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes these required lookups fail with a message
    // naming the quoted field or method.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.verifyLl, "field 'verifyLl' and method 'itemLLClick'");
    target.verifyLl = Utils.castView(view, R.id.verifyLl, "field 'verifyLl'", LinearLayout.class);
    verifyLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemLLClick(p0);
      }
    });
    target.verifyEt = Utils.findRequiredViewAsType(source, R.id.verifyEt, "field 'verifyEt'", EditText.class);
    target.verify1TV = Utils.findRequiredViewAsType(source, R.id.verify1Tv, "field 'verify1TV'", TextView.class);
    target.verify2TV = Utils.findRequiredViewAsType(source, R.id.verify2Tv, "field 'verify2TV'", TextView.class);
    target.verify3TV = Utils.findRequiredViewAsType(source, R.id.verify3Tv, "field 'verify3TV'", TextView.class);
    target.verify4TV = Utils.findRequiredViewAsType(source, R.id.verify4Tv, "field 'verify4TV'", TextView.class);
    target.timerTV = Utils.findRequiredViewAsType(source, R.id.timerTv, "field 'timerTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.resendTv, "field 'resendTV' and method 'click'");
    target.resendTV = Utils.castView(view, R.id.resendTv, "field 'resendTV'", TextView.class);
    resendTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The back icon is bound for its click only and shares click() with the resend link.
    view = Utils.findRequiredView(source, R.id.backIv, "method 'click'");
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VerifyActivity target = this.target;
    // A second unbind() finds target null and throws instead of touching fields already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.verifyLl = null;
    target.verifyEt = null;
    target.verify1TV = null;
    target.verify2TV = null;
    target.verify3TV = null;
    target.verify4TV = null;
    target.timerTV = null;
    target.resendTV = null;

    // Removing the listeners drops the anonymous listener objects, each of which holds the
    // activity.
    verifyLlView.setOnClickListener(null);
    verifyLlView = null;
    resendTvView.setOnClickListener(null);
    resendTvView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
