/*
 * Sizes a placeholder view to the system status bar height, read from the platform dimension
 * resource.
 */
package cc.alvavia.toolsmoudle;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/*
*        描    述：系统栏工具类
* */
public class SystemBarUtils {

    /**
     * 把占位View的高度设为状态栏高度
     */
    public static void setStatusBarHeight(Activity activity, View view) {
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // getIdentifier returns 0 when the resource is absent, so the height becomes 0; the view
        // must already have layout params.
        params.height = resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
        view.setLayoutParams(params);
    }
}
