/*
 * A React Native event carrying the text entered in the picker when its keyboard action fires,
 * delivered under RNPickerViewSubmit to the view with the given tag. The text is fixed at
 * construction and sent as the data field, so it reflects the input at the moment the event was
 * created.
 */
package cc.alvavia.wisdomepa.rn.BottomInputPicker;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

/**
 * <p>
 * Description  : 底部弹窗
 * </p>
 */

public class ItemSubmitEvent extends Event<ItemSubmitEvent> {

    public static final String EVENT_NAME = "RNPickerViewSubmit";
    private final String mValue;

    protected ItemSubmitEvent(int viewTag, String value) {
        super(viewTag);
        this.mValue = value;
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), serializeEventData());
    }

    private WritableMap serializeEventData() {
        WritableMap eventData = Arguments.createMap();
        eventData.putString("data", mValue);
        return eventData;
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }

}
