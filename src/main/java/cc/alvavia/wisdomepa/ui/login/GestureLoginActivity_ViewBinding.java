/*
 * Connects a GestureLoginActivity to its layout. The constructor fills the title, lock view and
 * hint text fields, and sends clicks on the lock view and back icon to the activity's click
 * method, with the debouncing listener dropping rapid repeat clicks. unbind clears those fields
 * and listeners and fails if called twice.
 */
package cc.alvavia.wisdomepa.ui.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.alvavia.wisdomepa.R;
import cc.alvavia.wisdomepa.widget.Lock.NineLockView;

public class GestureLoginActivity_ViewBinding implements Unbinder {
  private GestureLoginActivity target;

  private View gestureNvView;

  private View backIvView;

  public GestureLoginActivity_ViewBinding(GestureLoginActivity target) {
    // The decor view is the search root, so the layout must be set before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  public GestureLoginActivity_ViewBinding(final GestureLoginActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    // The lock view is looked up once and used both as a field and as a click source, so the
    // failure description names both.
    view = Utils.findRequiredView(source, R.id.gestureNv, "field 'gestureNv' and method 'click'");
    target.gestureNv = Utils.castView(view, R.id.gestureNv, "field 'gestureNv'", NineLockView.class);
    gestureNvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.gestureTv = Utils.findRequiredViewAsType(source, R.id.gestureTv, "field 'gestureTv'", TextView.class);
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
    GestureLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.gestureNv = null;
    target.gestureTv = null;

    gestureNvView.setOnClickListener(null);
    gestureNvView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
