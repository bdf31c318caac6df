/* Stand-in for React Native (com.facebook.react), whose JS engine and bridge are native code that cannot run on the JVM: a JS function a native method calls back. */
package com.facebook.react.bridge;

public interface Callback {
    void invoke(Object... args);
}
