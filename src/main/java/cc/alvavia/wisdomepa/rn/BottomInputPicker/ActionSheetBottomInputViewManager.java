/*
 * Exposes the input dialog to React Native as a native view registered under REACT_CLASS, hosted
 * by an RNPickerType. The event map links the native event names sent by the picker events to the
 * JS props onPickerAt, onPickerSubmit and onPickerDismiss. Each time the config prop is set,
 * setConfig rewires the picker's listeners on the UI thread and, when showPicker is true, toggles
 * the dialog: hides it if visible, otherwise clears its text and shows it.
 */
package cc.alvavia.wisdomepa.rn.BottomInputPicker;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.Map;

/**
 * <p>
 * Description  : 底部弹窗
 * </p>
 */

public class ActionSheetBottomInputViewManager extends SimpleViewManager<RNPickerType> {

    private static final String REACT_CLASS = "RNActionSheetBottomInputView";
    /**
     * Holds the context of the most recently created view; setConfig uses it to reach the current
     * activity.
     */
    private ReactContext reactContext = null;

    @Override
    protected RNPickerType createViewInstance(ThemedReactContext reactContext) {
        this.reactContext = reactContext;
        return new RNPickerType(reactContext);
    }

    @Override
    public Map getExportedCustomDirectEventTypeConstants() {
        // Keys must equal the EVENT_NAME constants of ItemAtEvent, ItemSubmitEvent and
        // ItemDismissEvent, or dispatched events never reach the JS handlers.
        return MapBuilder.builder()
                .put("RNPickerViewAt", MapBuilder.of("registrationName", "onPickerAt"))
                .put("RNPickerViewSubmit", MapBuilder.of("registrationName", "onPickerSubmit"))
                .put("RNPickerDismiss", MapBuilder.of("registrationName", "onPickerDismiss"))
                .build();
    }

    @ReactProp(name = "config")
    public void setConfig(final RNPickerType picker, final ReadableMap config) {
        // Without a current activity there is no UI thread to post to, so the prop update is
        // dropped.
        if (reactContext.getCurrentActivity() == null) {
            return;
        }
        reactContext.getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (picker != null) {
                    // Listeners are set before show() so that the dialog's onCreate on a first
                    // show attaches them.
                    picker.setPickerAt();
                    picker.setPickerEditorAction();
                    picker.setPickerDismiss();
                    boolean dismiss;
                    // A missing showPicker key counts as false. Example: {showPicker:false} or {}
                    // leaves the dialog as it is; {showPicker:true} flips its visibility.
                    if (config.hasKey("showPicker")) {
                        dismiss = !config.getBoolean("showPicker");
                    } else {
                        dismiss = true;
                    }
                    if (dismiss) {
                        return;
                    }

                    // Setting showPicker true again while the dialog is open closes it, which also
                    // sends the dismiss event to JS.
                    if (picker.isPickerShowing()) {//弹窗可见,让它消失
                        picker.dismissPicker();
                    } else {
                        picker.setContent("");
                        picker.showPicker();
                    }
                }
            }
        });
    }


    @Override
    public String getName() {
        return REACT_CLASS;
    }

}
