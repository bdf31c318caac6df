/*
 * Binds the login screen's views into the fields of a LoginActivity and routes seven clickable
 * views to the activity's single click(View) handler, which receives the clicked view. The
 * constructor looks up each id in the source view, casts it to the field's type and stores it on
 * the activity. Clickable views are also kept in private fields here. unbind() may run only once,
 * after binding, and clears both the activity's fields and those click listeners.
 */
package cc.alvavia.wisdomepa.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.alvavia.wisdomepa.R;
import cc.alvavia.wisdomepa.widget.HookCheckBox;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(); a null value marks the binding as already
   * cleared.
   */
  private LoginActivity target;

  /**
   * Kept only so unbind() can detach each click listener; forgetPswTvView and yszcTvView have no
   * matching activity field, so these fields are the only references this class keeps to those two
   * views.
   */
  private View pwsSeeIvView;
  private View accountLgTvView;
  private View phoneLgTvView;
  private View accountClearIvView;
  private View loginBtnView;
  private View forgetPswTvView;
  private View yszcTvView;

  /**
   * Searches the activity window's decor view, so the layout must already be set on the window
   * before this runs, or the required lookups fail.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with a message naming the quoted field or method if the id is
    // missing from the source view, and the typed variants also fail if the view is of another
    // type.
    target.accountEt = Utils.findRequiredViewAsType(source, R.id.accountEt, "field 'accountEt'", EditText.class);
    target.pswEt = Utils.findRequiredViewAsType(source, R.id.pswEt, "field 'pswEt'", EditText.class);
    // Views that are both fields and click targets are found once, cast for the field, and then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.pwsSeeIv, "field 'pwsSeeIv' and method 'click'");
    target.pwsSeeIv = Utils.castView(view, R.id.pwsSeeIv, "field 'pwsSeeIv'", ImageView.class);
    pwsSeeIvView = view;
    // The debouncing listener guards against repeated clicks before forwarding an accepted one to
    // target.click, the same handler every clickable view here uses.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.accountLgTv, "field 'accountLgTv' and method 'click'");
    target.accountLgTv = Utils.castView(view, R.id.accountLgTv, "field 'accountLgTv'", TextView.class);
    accountLgTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // accountLgV and phoneLgV are bound as plain View with no cast, so any view type with these
    // ids is accepted.
    target.accountLgV = Utils.findRequiredView(source, R.id.accountLgV, "field 'accountLgV'");
    view = Utils.findRequiredView(source, R.id.phoneLgTv, "field 'phoneLgTv' and method 'click'");
    target.phoneLgTv = Utils.castView(view, R.id.phoneLgTv, "field 'phoneLgTv'", TextView.class);
    phoneLgTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.phoneLgV = Utils.findRequiredView(source, R.id.phoneLgV, "field 'phoneLgV'");
    target.accountLl = Utils.findRequiredViewAsType(source, R.id.accountLl, "field 'accountLl'", LinearLayout.class);
    target.phoneLl = Utils.findRequiredViewAsType(source, R.id.phoneLl, "field 'phoneLl'", LinearLayout.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phoneEt, "field 'phoneEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.accountClearIv, "field 'accountClearIv' and method 'click'");
    target.accountClearIv = Utils.castView(view, R.id.accountClearIv, "field 'accountClearIv'", ImageView.class);
    accountClearIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.hookCheckbox = Utils.findRequiredViewAsType(source, R.id.hookCheckbox, "field 'hookCheckbox'", HookCheckBox.class);
    view = Utils.findRequiredView(source, R.id.loginBtn, "field 'loginBtn' and method 'click'");
    target.loginBtn = Utils.castView(view, R.id.loginBtn, "field 'loginBtn'", Button.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Bound for its click only: no field on the activity receives this view.
    view = Utils.findRequiredView(source, R.id.forgetPswTv, "method 'click'");
    forgetPswTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yszcTv, "method 'click'");
    yszcTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local before nulling the field lets the rest of the method clear the
    // activity, while a second call to unbind() fails the null check.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the fields the constructor assigned, releasing the activity's hold on the
    // views.
    target.accountEt = null;
    target.pswEt = null;
    target.pwsSeeIv = null;
    target.accountLgTv = null;
    target.accountLgV = null;
    target.phoneLgTv = null;
    target.phoneLgV = null;
    target.accountLl = null;
    target.phoneLl = null;
    target.phoneEt = null;
    target.accountClearIv = null;
    target.hookCheckbox = null;
    target.loginBtn = null;

    // Detaching each listener breaks the link from the view back to the anonymous listener and
    // through it to the activity; the view references are then dropped.
    pwsSeeIvView.setOnClickListener(null);
    pwsSeeIvView = null;
    accountLgTvView.setOnClickListener(null);
    accountLgTvView = null;
    phoneLgTvView.setOnClickListener(null);
    phoneLgTvView = null;
    accountClearIvView.setOnClickListener(null);
    accountClearIvView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    forgetPswTvView.setOnClickListener(null);
    forgetPswTvView = null;
    yszcTvView.setOnClickListener(null);
    yszcTvView = null;
  }
}
