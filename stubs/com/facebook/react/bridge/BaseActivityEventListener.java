/* Stand-in for React Native (com.facebook.react), whose JS engine and bridge are native code that cannot run on the JVM: an ActivityEventListener that ignores both events unless overridden. */
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Intent;

public class BaseActivityEventListener implements ActivityEventListener {
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }
}
