/* Stand-in for React Native (com.facebook.react), whose JS engine and bridge are native code that cannot run on the JVM: what runs when JS does not handle the back button. */
package com.facebook.react.modules.core;

public interface DefaultHardwareBackBtnHandler {
    void invokeDefaultOnBackPressed();
}
