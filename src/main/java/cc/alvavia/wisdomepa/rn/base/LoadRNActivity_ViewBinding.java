/*
 * Fills the four view fields of LoadRNActivity by resource ID and fails if a view is missing or
 * has the wrong type; unbind clears them again.
 */
package cc.alvavia.wisdomepa.rn.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.alvavia.wisdomepa.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class LoadRNActivity_ViewBinding implements Unbinder {
  private LoadRNActivity target;

  public LoadRNActivity_ViewBinding(LoadRNActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public LoadRNActivity_ViewBinding(LoadRNActivity target, View source) {
    this.target = target;

    target.ivAppIcon = Utils.findRequiredViewAsType(source, R.id.iv_app_icon, "field 'ivAppIcon'", SimpleDraweeView.class);
    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tvAppName'", TextView.class);
    target.ivAnim = Utils.findRequiredViewAsType(source, R.id.iv_anim, "field 'ivAnim'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoadRNActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAppIcon = null;
    target.tvAppName = null;
    target.ivAnim = null;
    target.ivBack = null;
  }
}
