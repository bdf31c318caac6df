/*
 * Constructing an SpUtil stores the application context in a static field that both put and the
 * static get pass on to SPrefUtils.
 */
package cc.alvavia.toolsmoudle;

import android.content.Context;

/*
*        描    述：SharedPreferences工具; 静态get使用最近一次创建实例时的Context
* */
public class SpUtil {
    private static Context sContext;

    public SpUtil(Context context) {
        sContext = context.getApplicationContext();
    }

    public void put(String key, Object object) {
        SPrefUtils.put(sContext, key, object);
    }

    public static Object get(String key, Object defaultObject) {
        return SPrefUtils.get(sContext, key, defaultObject);
    }
}
