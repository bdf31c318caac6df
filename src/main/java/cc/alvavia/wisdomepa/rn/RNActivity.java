/*
 * Main React Native host screen for the "WisdomEPA" component. In onCreate it sets light
 * status-bar text, starts the analytics SDK in automatic page-collection mode and initialises
 * crash reporting. Crash reports are uploaded only from the app's main process, identified by
 * reading /proc. Its delegate turns the stored user session and any pending navigation target from
 * shared preferences into the JavaScript launch options. It then clears the navigation target keys
 * so each target is used once.
 */
package cc.alvavia.wisdomepa.rn;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cc.alvavia.toolsmoudle.SPrefUtils;
import cc.alvavia.toolsmoudle.StatusBarUtils;

import cn.jpush.android.api.JPluginPlatformInterface;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class RNActivity extends ReactActivity {

    private JPluginPlatformInterface jPluginPlatformInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //状态栏文字颜色
        StatusBarUtils.initLightThemeStatusBar(this);
        UMConfigure.init(this, "", "", UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        initBugly();
    }

    @Override
    protected ReactActivityDelegate createReactActivityDelegate() {
        // The anonymous delegate exists only to supply launch options; it passes
        // getMainComponentName(), so the component registered as "WisdomEPA" is started.
        return new ReactActivityDelegate(this, getMainComponentName()) {
            @Override
            protected Bundle getLaunchOptions() {
                Bundle bundle = new Bundle();
                // Each value falls back to "" when missing, so every key in the bundle is always
                // present as a string.
                String ticket = (String) SPrefUtils.get(getContext(), "SPREF_USER_TICKET", "");
                String spCode = (String) SPrefUtils.get(getContext(), "SPREF_USER_SPCODE", "");
                String spName = (String) SPrefUtils.get(getContext(), "SPREF_USER_SPNAME", "");
                String roleId = (String) SPrefUtils.get(getContext(), "SPREF_USER_ROLEID", "");
                String account = (String) SPrefUtils.get(getContext(), "SPREF_USER_ACCOUNT", "");
                String creditCode = (String) SPrefUtils.get(getContext(), "SPREF_USER_CREDIT_CODE", "");
                String targetView = (String) SPrefUtils.get(getContext(), "SPREF_TARGET_VIEW", "");
                String targetViewData = (String) SPrefUtils.get(getContext(), "SPREF_TARGET_VIEW_DATA", "");
                String h5Content = (String) SPrefUtils.get(getContext(), "SPREF_TARGET_H5_URL", "");
                bundle.putString("ticket", ticket);
                bundle.putString("account", account);
                bundle.putString("spCode", spCode);
                bundle.putString("appId", "YOUR_APP_ID");
                bundle.putString("spName", spName);
                bundle.putString("roleId", roleId);
                bundle.putString("creditCode", creditCode);
                bundle.putString("targetView", targetView);
                bundle.putString("data", targetViewData);
                bundle.putString("h5Content", h5Content);
                // The three target keys are reset right after being read, so a later launch of
                // this screen does not navigate to the same target again.
                SPrefUtils.put(getContext(), "SPREF_TARGET_VIEW", "");
                SPrefUtils.put(getContext(), "SPREF_TARGET_VIEW_DATA", "");
                SPrefUtils.put(getContext(), "SPREF_TARGET_H5_URL", "");
                return bundle;
            }
        };
    }

    /**
     * 腾讯Bugly
     */
    private void initBugly() {
        Context context = getApplicationContext();
        // 获得当前进程的名字
        String packageName = context.getPackageName();
        String processName = getProcessName(android.os.Process.myPid());
        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Only the main process uploads reports: its process name equals the package name. A null
        // name (cmdline unreadable) is also treated as the main process.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);
    }

    /**
     * Returns the process name from the first line of /proc/<pid>/cmdline, or null if reading
     * fails. Arguments there are NUL-separated, and trim() removes NUL characters because they are
     * below the space character; for example "cc.alvavia.wisdomepa" followed by NULs becomes the
     * bare package name and matches the check in initBugly.
     */
    private static String getProcessName(int pid) {
        String processName = null;
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return processName;
    }

    @Override
    protected String getMainComponentName() {
        // Must match the component name registered on the JavaScript side; the delegate above
        // starts it by this name.
        return "WisdomEPA";
    }


}
