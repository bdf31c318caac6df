/* Stand-in for React Native (com.facebook.react), whose JS engine and bridge are native code that cannot run on the JVM: the context of a running instance. It holds the modules, the current activity and the activity
 * listeners, and keeps every event sent to JS (device events and view events) in getEmittedEvents(),
 * in order, since no JS runs here to receive them. */
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReactContext extends ContextWrapper {
    /** One event sent to JS: viewTag is -1 for device events. */
    public static class EmittedEvent {
        public final int viewTag;
        public final String name;
        public final Object data;

        EmittedEvent(int viewTag, String name, Object data) {
            this.viewTag = viewTag;
            this.name = name;
            this.data = data;
        }
    }

    private final List<NativeModule> modules = new ArrayList<>();
    private final List<ActivityEventListener> activityEventListeners = new CopyOnWriteArrayList<>();
    private final List<EmittedEvent> emittedEvents;
    private Activity currentActivity;

    public ReactContext(Context base) {
        super(base);
        emittedEvents = new CopyOnWriteArrayList<>();
    }

    /** A context (such as ThemedReactContext) that shares the instance's modules and records. */
    protected ReactContext(ReactContext shared, Context base) {
        super(base);
        emittedEvents = shared.emittedEvents;
        modules.addAll(shared.modules);
        currentActivity = shared.currentActivity;
    }

    public void addNativeModule(NativeModule module) {
        modules.add(module);
    }

    public <T extends NativeModule> T getNativeModule(Class<T> moduleInterface) {
        for (NativeModule module : modules) {
            if (moduleInterface.isInstance(module)) {
                return moduleInterface.cast(module);
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public <T> T getJSModule(Class<T> jsInterface) {
        if (jsInterface == DeviceEventManagerModule.RCTDeviceEventEmitter.class) {
            return (T) (DeviceEventManagerModule.RCTDeviceEventEmitter) (eventName, data) ->
                    emittedEvents.add(new EmittedEvent(-1, eventName, data));
        }
        if (jsInterface == RCTEventEmitter.class) {
            return (T) (RCTEventEmitter) (targetTag, eventName, event) ->
                    emittedEvents.add(new EmittedEvent(targetTag, eventName, event));
        }
        throw new IllegalArgumentException("no JS module " + jsInterface.getName());
    }

    public List<EmittedEvent> getEmittedEvents() {
        return emittedEvents;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    public void addActivityEventListener(ActivityEventListener listener) {
        activityEventListeners.add(listener);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (ActivityEventListener listener : activityEventListeners) {
            listener.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void onNewIntent(Intent intent) {
        for (ActivityEventListener listener : activityEventListeners) {
            listener.onNewIntent(intent);
        }
    }
}
