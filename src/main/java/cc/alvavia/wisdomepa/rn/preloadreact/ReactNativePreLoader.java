/*
 * Keeps a process-wide cache of started ReactRootViews, so a screen can be built before it is
 * shown and reused later. preLoad creates and starts a view once per component-and-version key,
 * and getReactRootView hands it out. detachView unhooks the view from its parent and rebases its
 * context onto the application, so the cached view stops holding the closed activity.
 */
package cc.alvavia.wisdomepa.rn.preloadreact;

import android.app.Activity;
import android.content.MutableContextWrapper;
import android.util.Log;
import android.view.ViewGroup;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactRootView;

import java.util.HashMap;
import java.util.Map;

/**
 * 预加载RN界面，按 "组件名#版本" 缓存ReactRootView
 */
public class ReactNativePreLoader {

    /**
     * The key is name + "#" + version, so a null version yields a key ending in "#null". Nothing
     * in this class removes an entry, and the map is accessed without locking.
     */
    private static final Map<String, ReactRootView> CACHE = new HashMap<>();

    public static void preLoad(Activity activity, String componentName, String version) {
        ReactRootView reactRootView = CACHE.get(componentName + "#" + version);
        // A repeated preLoad with the same key does nothing, even when it comes from a different
        // activity.
        if (reactRootView != null) {
            return;
        }
        // 视图经可替换的 Context 持有界面, 界面关闭后改指向应用, 显示时再指向新界面
        reactRootView = new ReactRootView(new MutableContextWrapper(activity));
        // Starts the component on the application's shared ReactInstanceManager with null initial
        // properties.
        reactRootView.startReactApplication(((ReactApplication) activity.getApplication()).getReactNativeHost().getReactInstanceManager(), componentName, null);
        CACHE.put(componentName + "#" + version, reactRootView);
    }

    public static ReactRootView getReactRootView(String componentName, String version) {
        return CACHE.get(componentName + "#" + version);
    }

    /**
     * Detaches the view from its current parent but keeps it cached so it can be attached again;
     * its context then points at the application. Any Throwable is logged, not rethrown.
     */
    public static void detachView(String componentName, String version) {
        try {
            ReactRootView reactRootView = ReactNativePreLoader.getReactRootView(componentName, version);
            if (reactRootView != null) {
                // A view that was never attached has no parent, so it is only rebased.
                ViewGroup reactRootViewContainer = (ViewGroup) reactRootView.getParent();
                if (reactRootViewContainer != null)
                    reactRootViewContainer.removeView(reactRootView);
                ((MutableContextWrapper) reactRootView.getContext()).setBaseContext(reactRootView.getContext().getApplicationContext());
            }
        } catch (Throwable e) {
            Log.e("ReactNativePreLoader", "错误信息" + e.getMessage());
        }
    }
}
