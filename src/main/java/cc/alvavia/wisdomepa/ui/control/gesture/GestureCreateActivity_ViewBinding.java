/*
 * Connects GestureCreateActivity's title, lock view, hint text and nine preview dots to its
 * layout. Clicks on the lock view and the back button go to the activity's click method through
 * debouncing listeners. unbind detaches those listeners and nulls every bound field, and calling
 * it a second time throws IllegalStateException.
 */
package cc.alvavia.wisdomepa.ui.control.gesture;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.alvavia.wisdomepa.R;
import cc.alvavia.wisdomepa.widget.Lock.NineLockView;

public class GestureCreateActivity_ViewBinding implements Unbinder {
    private GestureCreateActivity target;

    /**
     * Kept so unbind can remove the listeners it set on these two views.
     */
    private View view2131230893;
    private View view2131230802;

    /**
     * Binds against the window's decor view, so the activity's content must already be set.
     */
    public GestureCreateActivity_ViewBinding(GestureCreateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GestureCreateActivity_ViewBinding(final GestureCreateActivity target, View source) {
        this.target = target;

        View view;
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
        // The lock view is both a bound field and a click source, so it is found once and cast
        // afterwards.
        view = Utils.findRequiredView(source, R.id.gestureNv, "field 'gestureNv' and method 'click'");
        target.gestureNv = Utils.castView(view, R.id.gestureNv, "field 'gestureNv'", NineLockView.class);
        view2131230893 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.gestureTv = Utils.findRequiredViewAsType(source, R.id.gestureTv, "field 'gestureTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.backIv, "method 'click'");
        view2131230802 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // The dots are collected in layout order, item1V to item9V, which is the order
        // setSelectPoint relies on. Each lookup is required, so a missing dot throws before the
        // array is built.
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
        GestureCreateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.gestureNv = null;
        target.gestureTv = null;
        target.itemsV = null;

        view2131230893.setOnClickListener(null);
        view2131230893 = null;
        view2131230802.setOnClickListener(null);
        view2131230802 = null;
    }
}
