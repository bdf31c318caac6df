/*
 * Fills Html5Activity's bound view fields by looking up each id in a root view; unbind sets them
 * back to null.
 */
package cc.alvavia.wisdomepa.ui.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.alvavia.wisdomepa.R;

public class Html5Activity_ViewBinding implements Unbinder {
  private Html5Activity target;

  public Html5Activity_ViewBinding(Html5Activity target) {
    // Uses the window's decor view as the root, so every id must exist somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public Html5Activity_ViewBinding(Html5Activity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given type, and the quoted
    // text names the field in that message.
    target.ivStatusBar = Utils.findRequiredViewAsType(source, R.id.ivStatusBar, "field 'ivStatusBar'", TextView.class);
    target.tvTitleTop = Utils.findRequiredViewAsType(source, R.id.tvTitleTop, "field 'tvTitleTop'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rlLoading, "field 'rlLoading'", RelativeLayout.class);
    target.closeIv = Utils.findRequiredViewAsType(source, R.id.closeIv, "field 'closeIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    Html5Activity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStatusBar = null;
    target.tvTitleTop = null;
    target.mWebView = null;
    target.ivLeft = null;
    target.rlLoading = null;
    target.closeIv = null;
  }
}
