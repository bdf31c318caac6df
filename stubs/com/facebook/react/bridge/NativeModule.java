/* Stand-in for React Native (com.facebook.react), whose JS engine and bridge are native code that cannot run on the JVM: a native module, known to JS by its name. */
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();
}
