/*
 * Process-wide singleton that holds a stack of Activity references; pushActivity2Stack adds to the
 * top.
 */
package cc.alvavia.wisdomepa.util;

import android.app.Activity;

import java.util.Stack;

/**
 * 界面栈管理
 */
public class ActivityManager {
    private static final ActivityManager INSTANCE = new ActivityManager();
    /**
     * Stack is synchronized, so pushes from different threads do not corrupt it.
     */
    private final Stack<Activity> activityStack = new Stack<>();

    public static ActivityManager getActivityManager() {
        return INSTANCE;
    }

    public void pushActivity2Stack(Activity activity) {
        activityStack.add(activity);
    }
}
