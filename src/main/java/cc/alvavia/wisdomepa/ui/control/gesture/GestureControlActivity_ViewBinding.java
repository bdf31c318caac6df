/*
 * Connects GestureControlActivity's title, switch and change-row fields to views in its layout.
 * Clicks on the change row and the back button go to the activity's click method through
 * debouncing listeners. unbind detaches those listeners and nulls the fields, and throws if called
 * a second time.
 */
package cc.alvavia.wisdomepa.ui.control.gesture;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.alvavia.wisdomepa.R;
import cc.alvavia.wisdomepa.widget.SwitchView;

public class GestureControlActivity_ViewBinding implements Unbinder {
    private GestureControlActivity target;

    /**
     * These two view fields are kept so unbind can remove the click listeners set on them.
     */
    private View view2131230820;
    private View view2131230802;

    public GestureControlActivity_ViewBinding(GestureControlActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GestureControlActivity_ViewBinding(final GestureControlActivity target, View source) {
        this.target = target;

        View view;
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
        target.switchV = Utils.findRequiredViewAsType(source, R.id.switchV, "field 'switchV'", SwitchView.class);
        // The change row is both a bound field and a click source, so it is found once and then
        // cast.
        view = Utils.findRequiredView(source, R.id.changeFl, "field 'changeFl' and method 'click'");
        target.changeFl = Utils.castView(view, R.id.changeFl, "field 'changeFl'", FrameLayout.class);
        view2131230820 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.backIv, "method 'click'");
        view2131230802 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GestureControlActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.switchV = null;
        target.changeFl = null;

        // Detaching the listeners stops the views from keeping a listener that refers to the
        // activity.
        view2131230820.setOnClickListener(null);
        view2131230820 = null;
        view2131230802.setOnClickListener(null);
        view2131230802 = null;
    }
}
