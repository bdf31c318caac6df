/* Stand-in for React Native (com.facebook.react), whose JS engine and bridge are native code that cannot run on the JVM: makes one kind of native view for JS; JS sets its props through the @ReactProp setters. */
package com.facebook.react.uimanager;

import android.view.View;

import java.util.Map;

public abstract class ViewManager<T extends View> {
    private static int nextTag = 1;

    public abstract String getName();

    protected abstract T createViewInstance(ThemedReactContext reactContext);

    /** As the host does for a view JS creates: a new view with the next free tag as its id. */
    public T createView(ThemedReactContext reactContext) {
        T view = createViewInstance(reactContext);
        view.setId(nextTag++);
        return view;
    }

    public Map getExportedCustomDirectEventTypeConstants() {
        return null;
    }
}
