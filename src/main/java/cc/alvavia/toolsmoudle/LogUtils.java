/*
 * Forwards debug and error messages to android.util.Log; the one-argument d uses the fixed tag
 * MYINFO.
 */
package cc.alvavia.toolsmoudle;

import android.util.Log;

/*
*        描    述：日志工具类
* */
public class LogUtils {
    private static final String TAG = "MYINFO";

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
