/*
 * Two kinds of helpers: finding which app is in the foreground, and static registries of
 * activities and component name strings that callers add to, query, finish and clear. activityList
 * keeps Activity instances in insertion order and componentList keeps strings. Neither holds
 * duplicates as long as it is filled only through addActivity and addComponent. Index-based
 * methods rely on callers keeping indexes within these lists.
 */
package cc.alvavia.wisdomepa.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import cc.alvavia.wisdomepa.rn.CommonRNActivity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class LauncherAppUtils {

    /**
     * Public and static, so callers can also change it directly and bypass the duplicate checks
     * below.
     */
    public static List<Activity> activityList=new LinkedList<>();
    public static List<String> componentList = new ArrayList<>();

    /**
     * 获取当前桌面顶端最新的app
     */
    public static String getLauncherTopApp(Context context) {
        //5.0以后需要用这种方法获取最新的包名
        if (Build.VERSION.SDK_INT < 21) {
            // Below API 21, the top activity of the first running task gives the foreground
            // package.
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

            List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
            if(runningTaskInfos != null && !runningTaskInfos.isEmpty()){

                return runningTaskInfos.get(0).topActivity.getPackageName() ;
            }
        }else {
            long ts = System.currentTimeMillis();
            UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            UsageEvents.Event event = new UsageEvents.Event();
            // Reads usage events from the last 10 seconds (1000 * 10 ms); the last
            // MOVE_TO_FOREGROUND event wins, so if app A and then app B came forward, B is
            // returned.
            UsageEvents usageEvents = usageStatsManager.queryEvents(ts - 1000 * 10, ts);
            String tempName = "";
            while (usageEvents.hasNextEvent()){
                usageEvents.getNextEvent(event);
                if (event.getEventType()== UsageEvents.Event.MOVE_TO_FOREGROUND){
                    tempName = event.getPackageName();
                }
            }
            if (!TextUtils.isEmpty(tempName)){
               return tempName;

            }
        }
        // Empty string when no task was found, or when nothing came to the foreground within the
        // window.
        return "";
    }

   public static boolean checkIsActivityExist(Context context, Class<?> activity){
        boolean isExist=false;
       // Resolving the intent first gives false at once when the class is not a declared activity.
       Intent intent = new Intent(context, activity);
       ComponentName cn = intent.resolveActivity(context.getPackageManager());
       if (cn != null) {
           ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
           // Only the ten most recent tasks are scanned, and a task matches only when the class is
           // its base activity, not when it is merely somewhere in the task.
           List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(10);
           for (ActivityManager.RunningTaskInfo info : runningTaskInfos) {
               if (info.baseActivity.equals(cn)) {
                   isExist = true;
                   return isExist;
               }
           }
       }
        return false;
   }

   public static void addActivity(Activity activity){
        if (!activityList.contains(activity))
            activityList.add(activity);
   }
    public static void addComponent(String component){
        if (!componentList.contains(component))
            componentList.add(component);
    }

   /**
    * Finishes every registered activity, then empties the list so finished instances are not held
    * or finished again.
    */
   public static void finishActivity(){
        for (Activity activity:activityList){
            activity.finish();
        }
       activityList.clear();
   }
    public static void clearComponent(){
        componentList.clear();
    }
   /**
    * A null argument is ignored; otherwise the activity is finished even if it was never
    * registered.
    */
   public static void finishSingleActivity(Activity activity){
        if (activity!=null){
            if (activityList.contains(activity)){
                activityList.remove(activity);
            }
            activity.finish();
        }
   }
    public static void removeComponent(String component){
        if (!TextUtils.isEmpty(component)){
            if (componentList.contains(component)){
                componentList.remove(component);
            }
        }
    }

   /**
    * Matches the exact runtime class, not subclasses; if several instances match, the last one in
    * the list is finished, and if none matches, finishSingleActivity receives null and nothing
    * happens.
    */
   public static void finishSingleActivityByClass(Class<?> cls){
        Activity tempActivity=null;
        for (Activity activity:activityList){
            if (activity.getClass().equals(cls)){
                tempActivity=activity;
            }
        }
       finishSingleActivity(tempActivity);
   }

   public static void clearActivityList(){
        activityList.clear();
   }

    public static boolean isComponentContains(String component){
        if (componentList.contains(component)){
            return true;
        }
        return false;
    }
    /**
     * Gives -1 when the component is not registered.
     */
    public static int getComponentIndex(String component){
        return componentList.indexOf(component);
    }
    /**
     * index must be between 0 and size minus 1, or List.get throws.
     */
    public static Activity getActivity(int index){
        return activityList.get(index);
    }

    public static void removeActivityByIndex(int index){
        activityList.remove(index);
    }

   public static boolean isComponentListEmpty(){
       if (componentList==null||componentList.isEmpty()||componentList.size()<=0){
           return true;
       }
        return false;
   }

    public static int getComponentListSize(){
        return componentList.size();
    }

    public static void removeActivityByKill(Activity activity){
        activityList.remove(activity);
    }

    /**
     * Gives a one-element list holding CommonRNActivity.class when no CommonRNActivity instance is
     * registered, and an empty list when one is.
     */
    public static List<Class<?>> getActivityUnLoad(){
        List<Class<?>> unLoadList=new ArrayList<>();
        unLoadList.add(CommonRNActivity.class);
        for (Activity activity:activityList){
            if (activity instanceof CommonRNActivity){
                unLoadList.remove(CommonRNActivity.class);
            }
        }
        return unLoadList;
    }

    public static int getOpenViewIndex(Class<?> openViewName){
        int index=0;
        if (openViewName.equals(CommonRNActivity.class)){
        }
        return index;
    }

    /**
     * Finishes and removes the oldest registered activity; the list must not be empty.
     */
    public static void removeFirstCacheActivity(){
        Activity activity=activityList.get(0);
        activity.finish();
        activityList.remove(activity);
    }

    public static int getActivityIndexByKill(){
        int tag=0;
        Activity activity=activityList.get(0);
        if (activity instanceof CommonRNActivity){
            tag=0;
        }
        return tag;
    }
}
