/*
 * A React Native event sent when the picker dialog is dismissed, delivered under RNPickerDismiss
 * to the view with the given tag. Its payload always holds data as an empty string, giving JS
 * handlers the same shape as the other picker events.
 */
package cc.alvavia.wisdomepa.rn.BottomInputPicker;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

/**
 * <p>
 * Description  :  底部弹窗取消
 * </p>
 */

public class ItemDismissEvent extends Event<ItemDismissEvent> {

    public static final String EVENT_NAME = "RNPickerDismiss";

    protected ItemDismissEvent(int viewTag) {
        super(viewTag);
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), serializeEventData());
    }

    private WritableMap serializeEventData() {
        WritableMap eventData = Arguments.createMap();
        eventData.putString("data", "");
        return eventData;
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }

}
