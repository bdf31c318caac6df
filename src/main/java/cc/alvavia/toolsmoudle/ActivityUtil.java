/*
 * Thin static wrappers that start or finish an Activity from a given Activity. gotoTargetActivity
 * also stores a target view name in the shared preference file before it starts the screen.
 */
package cc.alvavia.toolsmoudle;

import android.app.Activity;
import android.content.Intent;

/*
*        描    述：界面跳转工具类
* */
public class ActivityUtil {
    /**
     * 目标页面标志, RN首页的启动参数读取一次后清空
     */
    private static final String SPREF_TARGET_VIEW = "SPREF_TARGET_VIEW";

    public static void gotoActivity(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    public static void gotoActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

    public static void gotoActivityForResult(Activity activity, Class<?> cls, int requestCode) {
        activity.startActivityForResult(new Intent(activity, cls), requestCode);
    }

    public static void gotoTargetActivity(Activity activity, Intent intent, String targetView) {
        // The name is stored before startActivity, so the preference already holds it when the
        // started screen reads it.
        SPrefUtils.put(activity, SPREF_TARGET_VIEW, targetView);
        activity.startActivity(intent);
    }

    public static void finishActivity(Activity activity) {
        activity.finish();
    }
}
