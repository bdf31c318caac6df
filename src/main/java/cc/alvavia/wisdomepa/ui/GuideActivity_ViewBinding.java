/*
 * Connects GuideActivity's annotated fields and click handler to views in its layout, and undoes
 * that link on unbind. Construction looks up each view by id and assigns the two fields. It then
 * attaches listeners to the enter button and the skip text, both of which call viewClick. unbind
 * nulls the fields and listeners and may be called only once.
 */
package cc.alvavia.wisdomepa.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.alvavia.wisdomepa.R;
import cc.alvavia.wisdomepa.widget.guide.GuideCustomViews;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  private View guideEnterIvView;

  private View skipTvView;

  public GuideActivity_ViewBinding(GuideActivity target) {
    // Without an explicit source, views are looked up under the window's decor view, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing or the view has the wrong type, naming the
    // field in the message.
    target.guideCustomViews = Utils.findRequiredViewAsType(source, R.id.guide_CustomView, "field 'guideCustomViews'", GuideCustomViews.class);
    view = Utils.findRequiredView(source, R.id.guideEnterIv, "field 'guideEnterIv' and method 'viewClick'");
    target.guideEnterIv = Utils.castView(view, R.id.guideEnterIv, "field 'guideEnterIv'", ImageView.class);
    guideEnterIvView = view;
    // A debouncing listener, so a rapid second tap does not call viewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.skipTv, "method 'viewClick'");
    skipTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideCustomViews = null;
    target.guideEnterIv = null;

    guideEnterIvView.setOnClickListener(null);
    guideEnterIvView = null;
    skipTvView.setOnClickListener(null);
    skipTvView = null;
  }
}
