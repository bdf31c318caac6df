/*
 * A React Native event for a tap on the picker's tappable view, delivered under RNPickerViewAt to
 * the view whose tag is given at construction. dispatch builds a payload whose data field holds
 * the value passed in, and hands it to the emitter.
 */
package cc.alvavia.wisdomepa.rn.BottomInputPicker;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

/**
 * <p>
 * Description  : 底部弹窗 At
 * </p>
 */

public class ItemAtEvent extends Event<ItemAtEvent> {

    /**
     * Must match the key registered in the view manager's event map.
     */
    public static final String EVENT_NAME = "RNPickerViewAt";
    private final String mValue;

    protected ItemAtEvent(int viewTag, String value) {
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
