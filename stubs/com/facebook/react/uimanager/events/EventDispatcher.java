/* Stand-in for React Native (com.facebook.react), whose JS engine and bridge are native code that cannot run on the JVM: hands each view event to the JS receiver at once. */
package com.facebook.react.uimanager.events;

public class EventDispatcher {
    private final RCTEventEmitter emitter;

    public EventDispatcher(RCTEventEmitter emitter) {
        this.emitter = emitter;
    }

    public void dispatchEvent(Event event) {
        event.dispatch(emitter);
    }
}
