/*
 * Lets an Activity show a cached ReactRootView and forwards its lifecycle, new intents, results
 * and permission callbacks to the application's shared ReactInstanceManager. onCreate takes the
 * view from ReactNativePreLoader by component name and version, preloading first when there is
 * none. onDestroy calls detachView for the same key before destroying the host. The Activity must
 * call each method from its matching callback and must implement DefaultHardwareBackBtnHandler.
 */
package cc.alvavia.wisdomepa.rn.preloadreact;

import android.app.Activity;
import android.content.Intent;
import android.content.MutableContextWrapper;
import android.view.ViewGroup;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.PermissionListener;

/**
 * 预加载RN界面的代理: 显示 ReactNativePreLoader 缓存的 ReactRootView (没有时先预加载),
 * 并把界面的生命周期、结果和权限请求交给 React 宿主. 界面关闭时视图从界面上摘下, 仍留在缓存中.
 */
public class PreLoadReactDelegate {
    private final Activity activity;
    private final String componentName;
    private final String version;
    private PermissionListener permissionListener;

    /**
     * @param bundleFile 小程序的 bundle 文件; 预加载使用应用共用的 ReactInstanceManager
     */
    public PreLoadReactDelegate(Activity activity, String componentName, String bundleFile, String version) {
        this.activity = activity;
        this.componentName = componentName;
        this.version = version;
    }

    /**
     * Looked up on each call from the application's ReactNativeHost rather than kept in a field.
     */
    private ReactInstanceManager getReactInstanceManager() {
        return ((ReactApplication) activity.getApplication()).getReactNativeHost().getReactInstanceManager();
    }

    public void onCreate() {
        ReactRootView reactRootView = ReactNativePreLoader.getReactRootView(componentName, version);
        if (reactRootView == null) {
            ReactNativePreLoader.preLoad(activity, componentName, version);
            reactRootView = ReactNativePreLoader.getReactRootView(componentName, version);
        }
        // A cached view may still be attached to an earlier screen, and adding a view that has a
        // parent throws, so it is removed first.
        if (reactRootView.getParent() != null) {
            ((ViewGroup) reactRootView.getParent()).removeView(reactRootView);
        }
        ((MutableContextWrapper) reactRootView.getContext()).setBaseContext(activity);
        // The cast above needs the cached view's context to be a MutableContextWrapper;
        // retargeting it makes the view use this Activity as its context.
        activity.setContentView(reactRootView);
    }

    public void onResume() {
        getReactInstanceManager().onHostResume(activity, (DefaultHardwareBackBtnHandler) activity);
    }

    public void onPause() {
        getReactInstanceManager().onHostPause(activity);
    }

    public void onDestroy() {
        ReactNativePreLoader.detachView(componentName, version);
        getReactInstanceManager().onHostDestroy(activity);
    }

    public boolean onNewIntent(Intent intent) {
        getReactInstanceManager().onNewIntent(intent);
        // Always reports the intent as handled.
        return true;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getReactInstanceManager().onActivityResult(activity, requestCode, resultCode, data);
    }

    /**
     * 没有开发者菜单, 按键交给界面自己处理
     */
    public boolean onRNKeyUp(int keyCode) {
        return false;
    }

    public void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {
        permissionListener = listener;
        // Only one listener is kept, so a second request before the first result replaces the
        // earlier listener; Activity.requestPermissions needs API 23.
        activity.requestPermissions(permissions, requestCode);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The listener is cleared only when it reports the result as handled, so one that returns
        // false keeps getting later results.
        if (permissionListener != null
                && permissionListener.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            permissionListener = null;
        }
    }
}
