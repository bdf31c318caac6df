/*
 * A React Native view that owns one ActionSheetBottomInputPicker and relays its callbacks to JS.
 * The three setPicker methods install listeners that turn dialog actions into events dispatched
 * through the UI manager's event dispatcher, tagged with this view's id. The remaining methods
 * forward show, dismiss, text and visibility calls to the dialog, doing nothing or reporting not
 * showing when it is null.
 */
package cc.alvavia.wisdomepa.rn.BottomInputPicker;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.events.EventDispatcher;

/**
 * <p>
 * desc   : 底部弹窗
 * </p>
 */

public class RNPickerType extends View {


    private final EventDispatcher mEventDispatcher;

    private ActionSheetBottomInputPicker picker;

    public RNPickerType(ReactContext context) {
        super(context);
        // The dialog is tied to the activity that is current when this view is created.
        picker = new ActionSheetBottomInputPicker(context, context.getCurrentActivity());
        mEventDispatcher = context.getNativeModule(UIManagerModule.class)
                .getEventDispatcher();
    }


    public void setPickerAt() {
        if (picker == null) {
            return;
        }
        picker.setAtClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // getId() is the React tag of this view, so the event reaches the matching JS
                // component.
                mEventDispatcher.dispatchEvent(new ItemAtEvent(getId(), ""));
            }
        });
    }

    public void setPickerEditorAction() {
        if (picker == null) {
            return;
        }
        picker.setEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Text is read before dismiss(); dismiss also fires the dismiss listener, so one
                // keyboard action sends JS both a submit and a dismiss event. Returning false
                // leaves the action unconsumed.
                String value = picker.getInputValue();
                picker.dismiss();
                mEventDispatcher.dispatchEvent(new ItemSubmitEvent(getId(), value));
                return false;
            }
        });
    }

    public void setPickerDismiss() {
        if (picker == null) {
            return;
        }
        picker.setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mEventDispatcher.dispatchEvent(new ItemDismissEvent(getId()));
            }
        });
    }


    public void setContent(String content) {
        if (picker != null) {
            picker.setContent(content);
        }
    }


    public void dismissPicker() {
        if (picker != null) {
            picker.dismiss();
        }
    }

    public void showPicker() {
        if (picker != null) {
            picker.show();
        }
    }

    public boolean isPickerShowing() {
        if (picker == null) {
            return false;
        } else {
            return picker.isShowing();
        }
    }

}
