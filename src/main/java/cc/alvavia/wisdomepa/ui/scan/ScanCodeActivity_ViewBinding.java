/*
 * Connects ScanCodeActivity to its layout. The constructor looks up each required view, stores it
 * in the activity's fields and routes clicks on the torch icon and the back area to viewClick;
 * unbind undoes all of it once.
 */
package cc.alvavia.wisdomepa.ui.scan;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.alvavia.wisdomepa.R;

import com.alvavia.zxinglitelib.ViewfinderView;

public class ScanCodeActivity_ViewBinding implements Unbinder {
  private ScanCodeActivity target;

  private View ivLightView;
  private View backLytView;

  public ScanCodeActivity_ViewBinding(ScanCodeActivity target) {
    // With no root given, lookups start from the decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public ScanCodeActivity_ViewBinding(final ScanCodeActivity target, View source) {
    this.target = target;

    target.ivStatusBar = Utils.findRequiredViewAsType(source, R.id.ivStatusBar, "field 'ivStatusBar'", TextView.class);
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
    target.viewfinderView = Utils.findRequiredViewAsType(source, R.id.viewfinderView, "field 'viewfinderView'", ViewfinderView.class);
    View view;
    // The torch icon is both a field and a click source, so the same view is fetched once and then
    // cast to ImageView.
    view = Utils.findRequiredView(source, R.id.iv_light, "field 'ivLight' and method 'viewClick'");
    target.ivLight = Utils.castView(view, R.id.iv_light, "field 'ivLight'", ImageView.class);
    ivLightView = view;
    // The debouncing listener drops a click that comes too close after the previous one, so a
    // quick double tap does not toggle the torch twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    target.lightStatus = Utils.findRequiredViewAsType(source, R.id.light_status, "field 'lightStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backLyt, "method 'viewClick'");
    backLytView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ScanCodeActivity target = this.target;
    // A second unbind finds target null and throws, so unbind may be called at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStatusBar = null;
    target.surfaceView = null;
    target.viewfinderView = null;
    target.ivLight = null;
    target.lightStatus = null;

    // The listeners are removed so that the views no longer refer to the activity through them.
    ivLightView.setOnClickListener(null);
    ivLightView = null;
    backLytView.setOnClickListener(null);
    backLytView = null;
  }
}
