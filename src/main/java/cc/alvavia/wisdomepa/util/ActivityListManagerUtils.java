/*
 * Keeps three public static lists of open activities and finishes every non-null entry of one list
 * on request; the exit methods leave the lists unchanged, so their entries stay referenced until
 * something removes them.
 */
package cc.alvavia.wisdomepa.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class ActivityListManagerUtils {
    public static List<Activity> activityList = new ArrayList<>();
    public static List<Activity> webList = new ArrayList<>();
    public static List<FragmentActivity> fragmentActivityList = new ArrayList<>();
    /**
     * 遍历所有Activity并finish
     * 退出客户端方法
     */
    public static void exitClient(Context context) {
        for (int i = 0; i < activityList.size(); i++) {
            if (null != activityList.get(i)) {
                activityList.get(i).finish();
            }
        }
    }

    /**
     * 遍历所有Activity并finish web
     * 退出客户端方法
     */
    public static void exitweb(Context context) {
        for (int i = 0; i < webList.size(); i++) {
            if (null != webList.get(i)) {
                webList.get(i).finish();
            }
        }
    }

    /**
     * 遍历所有Activity并finish fragment
     * 退出客户端方法
     */
    public static void exitFragmentActivity(Context context) {
        for (int i = 0; i < fragmentActivityList.size(); i++) {
            if (null != fragmentActivityList.get(i)) {
                fragmentActivityList.get(i).finish();
            }
        }
    }
    public static void removeActivity(Activity activity){
        // Walks from the end so a removal does not shift the next index still to be checked; every
        // entry with a matching local class name is removed, so two open instances of one activity
        // class are both removed.
        for (int i = activityList.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(activityList.get(i).getLocalClassName(), activity.getLocalClassName())){
                activityList.remove(i);
            }
        }

    }
}
