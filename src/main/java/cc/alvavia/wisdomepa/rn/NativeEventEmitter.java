/*
 * Pushes native events to React Native JavaScript listeners through the device event emitter of a
 * shared static context. Both update methods build a one-entry map and pass it to sendEvent under
 * their own event name.
 */
package cc.alvavia.wisdomepa.rn;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public class NativeEventEmitter {

    /**
     * Assigned by RNManagerModule's constructor, and each new module instance overwrites it; it
     * must be set before updateRN or updateRNLocation is called.
     */
    public static ReactApplicationContext reactContext;

    public static void updateRN() {
        WritableMap params = Arguments.createMap();
        params.putString("Test", "TestValue");
        // JavaScript subscribes to "RNMessage" to receive this map, whose only key is "Test".
        sendEvent(reactContext, "RNMessage", params);
    }

    public static void updateRNLocation(String locationInfo) {
        WritableMap params = Arguments.createMap();
        params.putString("locationInfo", locationInfo);
        // Sent as "RNLocationMessage" with the location string under the key "locationInfo".
        sendEvent(reactContext, "RNLocationMessage", params);
    }

    public static void sendEvent(ReactApplicationContext reactContext,
                                  String eventName,
                                  WritableMap params) {
        reactContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, params);
    }
}
