/*
 * Connects a GestureUpdateActivity to its layout. The constructor finds the title and hint text
 * views, the nine-point lock view and the nine item views, and stores them in the activity's
 * fields. It also sends clicks on the lock view and the back icon to the activity's click method.
 * unbind reverses all of this and may be called only once.
 */
package cc.alvavia.wisdomepa.ui.control.gesture;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.alvavia.wisdomepa.R;
import cc.alvavia.wisdomepa.widget.Lock.NineLockView;

public class GestureUpdateActivity_ViewBinding implements Unbinder {
  private GestureUpdateActivity target;

  /**
   * gestureNvView and backIvView keep the clicked views so unbind can detach their listeners after
   * the activity's fields are nulled.
   */
  private View gestureNvView;

  private View backIvView;

  public GestureUpdateActivity_ViewBinding(GestureUpdateActivity target) {
    // With no root given, the views are searched under the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public GestureUpdateActivity_ViewBinding(final GestureUpdateActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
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
    // The nine required item views go into itemsV in order, from item1V to item9V. If any one is
    // missing, construction fails instead of returning a shorter array.
    target.itemsV = Utils.arrayFilteringNull(
        Utils.findRequiredView(source, R.id.item1V, "field 'itemsV'"), 
        Utils.findRequiredView(source, R.id.item2V, "field 'itemsV'"), 
        Utils.findRequiredView(source, R.id.item3V, "field 'itemsV'"), 
        Utils.findRequiredView(source, R.id.item4V, "field 'itemsV'"), 
        Utils.findRequiredView(source, R.id.item5V, "field 'itemsV'"), 
        Utils.findRequiredView(source, R.id.item6V, "field 'itemsV'"), 
        Utils.findRequiredView(source, R.id.item7V, "field 'itemsV'"), 
        Utils.findRequiredView(source, R.id.item8V, "field 'itemsV'"), 
        Utils.findRequiredView(source, R.id.item9V, "field 'itemsV'"));
  }

  @Override
  public void unbind() {
    GestureUpdateActivity target = this.target;
    // A second call to unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.gestureNv = null;
    target.gestureTv = null;
    target.itemsV = null;

    gestureNvView.setOnClickListener(null);
    gestureNvView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
