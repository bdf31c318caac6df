/*
 * Registers the app's native additions with React Native. It supplies one native module,
 * RNManagerModule, and one view manager, ActionSheetBottomInputViewManager, each created new for
 * the given React context.
 */
package cc.alvavia.wisdomepa.rn;

import cc.alvavia.wisdomepa.rn.BottomInputPicker.ActionSheetBottomInputViewManager;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

/**
 * 应用自己的原生模块 (RNManager) 和原生视图 (RNActionSheetBottomInputView)
 */
public class WisdomEpaReactPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // singletonList is immutable, so adding more modules means building a mutable list
        // instead.
        return Collections.<NativeModule>singletonList(new RNManagerModule(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.<ViewManager>singletonList(new ActionSheetBottomInputViewManager());
    }
}
