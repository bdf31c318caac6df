/*
 * Hosts a React Native screen whose root view may be preloaded. Lifecycle, new-intent,
 * activity-result, key-up and permission callbacks go to a PreLoadReactDelegate built in onCreate.
 * Subclasses supply the bundle file and version, but the component name the delegate receives
 * comes from the launching intent's "componentName" extra. Creation also registers the activity
 * with the application and ActivityManager and locks it to portrait. Configuration changes are
 * rebroadcast to other listeners.
 */
package cc.alvavia.wisdomepa.rn.preloadreact;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import cc.alvavia.wisdomepa.App.WisdomEpaApplication;
import cc.alvavia.wisdomepa.util.ActivityManager;

import com.facebook.react.ReactActivity;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;

import javax.annotation.Nullable;

/**
 * 预加载RN界面的Activity，子类需实现getJSBundleFile、getJSBundleVersion和getMainComponentName，
 * 生命周期、按键和权限请求交给PreLoadReactDelegate处理
 */
public abstract class PreLoadReactActivity extends ReactActivity implements DefaultHardwareBackBtnHandler, PermissionAwareActivity {

    private PreLoadReactDelegate mPreLoadReactDelegate;

    protected PreLoadReactActivity() {
    }

    @Override
    @Nullable
    protected abstract String getMainComponentName();

    @Nullable
    protected abstract String getJSBundleFile();

    @Nullable
    protected abstract String getJSBundleVersion();

    private PreLoadReactDelegate createPreLoadReactDelegate() {
        // The component name is read from the intent extra, not from getMainComponentName, so an
        // intent without that extra hands the delegate null.
        return new PreLoadReactDelegate(this, getIntent().getStringExtra("componentName"), getJSBundleFile(), getJSBundleVersion());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        WisdomEpaApplication.getInstance().setActivity(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制竖屏
        // Built before super.onCreate and never reassigned. Every callback below dereferences it
        // without a null check, so it must exist before any of them can run.
        mPreLoadReactDelegate = this.createPreLoadReactDelegate();
        super.onCreate(savedInstanceState);
        mPreLoadReactDelegate.onCreate();
        ActivityManager.getActivityManager().pushActivity2Stack(this);
    }

    @Override
    protected void onResume() {
        // Any Exception from the framework resume or from the delegate is caught and dropped, so a
        // failure here does not propagate out of the lifecycle call.
        try {
            super.onResume();
            mPreLoadReactDelegate.onResume();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onPause() {
        try {
            super.onPause();
            mPreLoadReactDelegate.onPause();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        // The delegate is torn down after the superclass, and any Exception it throws is
        // discarded.
        super.onDestroy();
        try {
            mPreLoadReactDelegate.onDestroy();
        } catch (Exception e) {
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // The delegate returns true when it consumed the intent; only otherwise does ReactActivity
        // see it.
        if (!mPreLoadReactDelegate.onNewIntent(intent)) {
            super.onNewIntent(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mPreLoadReactDelegate.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Short-circuits: when the delegate reports the key as handled, the superclass onKeyUp is
        // never called.
        return mPreLoadReactDelegate.onRNKeyUp(keyCode) || super.onKeyUp(keyCode, event);
    }

    @Override
    public void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {
        mPreLoadReactDelegate.requestPermissions(permissions, requestCode, listener);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        mPreLoadReactDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 将配置变化以广播形式发出
     *
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Receivers must register for this exact action string and read the Parcelable
        // Configuration from the "newConfig" extra.
        Intent intent = new Intent("onConfigurationChanged");
        intent.putExtra("newConfig", newConfig);
        sendBroadcast(intent);
    }
}
