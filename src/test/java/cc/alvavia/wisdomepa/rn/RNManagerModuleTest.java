/*
 * Drives RNManagerModule the way JavaScript would, under Robolectric through the Screens helper.
 * Each test resets process state and opens the React Native home activity. It then calls module
 * methods and checks the intents started, the dialogs shown, the preferences written and the
 * values passed to callbacks. Preferences written with SPrefUtils set up the login state before
 * the home opens, and the assertions read the same keys back afterwards.
 */
package cc.alvavia.wisdomepa.rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.Settings;
import android.view.View;

import cc.alvavia.toolsmoudle.SPrefUtils;
import cc.alvavia.wisdomepa.R;
import cc.alvavia.wisdomepa.Screens;
import cc.alvavia.wisdomepa.ui.login.LoginActivity;
import cc.alvavia.wisdomepa.ui.scan.ScanCodeActivity;
import cc.alvavia.wisdomepa.widget.Dialog.JudgeDialog;

import com.facebook.react.ReactActivity;
import com.facebook.react.bridge.ReactContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RNManagerModuleTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Callbacks append here in the order they fire, so index 0 is the scan result and index 1 the
     * encrypted text. JUnit builds a new instance for each test, so the list starts empty every
     * time.
     */
    private final List<Object> calledBack = new ArrayList<>();

    @Before
    public void freshProcess() {
        // Clears state the process keeps between tests, so a home, module or dialog from an
        // earlier test cannot satisfy a later assertion.
        Screens.freshProcess();
    }

    /**
     * Each string key is stored with its own name plus "-value", so assertLoggedOut can tell a
     * kept value from a cleared one. The flag and login type get values that a logout must reset.
     */
    private void loggedIn() {
        for (String key : new String[]{"SPREF_USER_TICKET", "SPREF_USER_SPCODE", "SPREF_USER_ROLEID", "LOGIN_TIME"}) {
            SPrefUtils.put(app, key, key + "-value");
        }
        SPrefUtils.put(app, "hasLogin", true);
        SPrefUtils.put(app, "LOGIN_TYPE", 1);
    }

    /**
     * keepsLoginTime chooses whether LOGIN_TIME must still hold what loggedIn wrote or be emptied.
     * Each default passed to get differs from the expected value ("?" against "", true against
     * false, 1 against 0), so a missing key fails instead of passing by default.
     */
    private void assertLoggedOut(boolean keepsLoginTime) {
        assertFalse((boolean) SPrefUtils.get(app, "hasLogin", true));
        assertEquals(0, (int) SPrefUtils.get(app, "LOGIN_TYPE", 1));
        assertEquals("", SPrefUtils.get(app, "SPREF_USER_TICKET", "?"));
        assertEquals("", SPrefUtils.get(app, "SPREF_USER_ROLEID", "?"));
        assertEquals(keepsLoginTime ? "LOGIN_TIME-value" : "", SPrefUtils.get(app, "LOGIN_TIME", "?"));
    }

    @Test
    public void homeGetsTheLoginFieldsAndTheTargetOnce() throws Exception {
        SPrefUtils.put(app, "SPREF_USER_TICKET", "T1");
        SPrefUtils.put(app, "SPREF_USER_ACCOUNT", "zhangsan");
        SPrefUtils.put(app, "SPREF_USER_SPCODE", "SP001");
        SPrefUtils.put(app, "SPREF_USER_CREDIT_CODE", "CC1");
        // These three target keys should appear in the first home's launch options and come back
        // empty for the second home.
        SPrefUtils.put(app, "SPREF_TARGET_VIEW", "message");
        SPrefUtils.put(app, "SPREF_TARGET_VIEW_DATA", "{\"id\":1}");
        SPrefUtils.put(app, "SPREF_TARGET_H5_URL", "http://h5");
        ReactActivity home = (ReactActivity) Screens.rnHome();
        assertEquals("WisdomEPA", home.getReactActivityDelegate().getReactRootView().getJSModuleName());
        Bundle options = home.getReactActivityDelegate().getReactRootView().getAppProperties();
        assertEquals("T1", options.getString("ticket"));
        assertEquals("zhangsan", options.getString("account"));
        assertEquals("SP001", options.getString("spCode"));
        assertEquals("CC1", options.getString("creditCode"));
        assertEquals("YOUR_APP_ID", options.getString("appId"));
        assertEquals("message", options.getString("targetView"));
        assertEquals("{\"id\":1}", options.getString("data"));
        assertEquals("http://h5", options.getString("h5Content"));
        // A second home in the same test keeps the ticket but gets empty target fields, so the
        // first home's read consumes the target values.
        Bundle next = ((ReactActivity) Screens.rnHome()).getReactActivityDelegate().getReactRootView().getAppProperties();
        assertEquals("T1", next.getString("ticket"));
        assertEquals("", next.getString("targetView"));
        assertEquals("", next.getString("data"));
        assertEquals("", next.getString("h5Content"));
    }

    @Test
    public void jsCallsOpenScreensAndCallBack() throws Exception {
        Activity home = Screens.rnHome();
        RNManagerModule module = Screens.rnModule();
        // The module hands its result to the callback in args[0].
        module.scanCode(args -> calledBack.add(args[0]));
        ShadowActivity.IntentForResult scan = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(ScanCodeActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The result below is routed back by matching this intent and request code.
        assertEquals(10100, scan.requestCode);
        // A start for result is also recorded in the plain started list. Taking it here keeps
        // later getNextStartedActivity calls on the intents that follow.
        shadowOf(home).getNextStartedActivity(); // the same start, in the plain list
        shadowOf(home).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("ScanResult", "ABC-123"));
        assertEquals("ABC-123", calledBack.get(0));

        module.encrypt("secret", args -> calledBack.add(args[0]));
        // Only the shape is checked: 256 lowercase hex digits, which is 128 bytes at two digits
        // per byte.
        assertTrue(((String) calledBack.get(1)).matches("[0-9a-f]{256}"));

        // An empty message still opens the dialog with the default loading text checked below.
        module.showLoading("");
        Dialog loading = Screens.openDialog();
        assertTrue(loading instanceof ProgressDialog);
        assertTrue(Screens.visibleTexts(loading.getWindow().getDecorView()).contains("加载中..."));
        module.hideLoading();
        // openDialog returns null once nothing is showing, so hideLoading must have dismissed the
        // ProgressDialog.
        assertNull(Screens.openDialog());

        module.openRnApp("环保小程序", 100, "TestSmallApp", "http://files/app.zip");
        Intent mini = shadowOf(home).getNextStartedActivity();
        assertEquals("cc.alvavia.wisdomepa.rn.base.LoadRNActivity", mini.getComponent().getClassName());
        // The version and the file URL travel as intent extras. The name and module arguments are
        // not checked here.
        assertEquals(100, mini.getIntExtra("RN_APP_VERSION", 0));
        assertEquals("http://files/app.zip", mini.getStringExtra("RN_APP_FILEURL"));

        module.openNetworkSet();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
        module.shareFile("/sdcard/Download/a.jpg");
        // shareFile starts a chooser, so the real share intent is read from the chooser's
        // EXTRA_INTENT. The plain path comes back as a file: URI.
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("file:///sdcard/Download/a.jpg", share.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        // Registers MediaProvider under the "media" authority. shareImage's insert into the media
        // store therefore lands here and gets id 1, which gives the content URI checked below.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        module.shareImage();
        Intent image = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", image.getType());
        assertEquals("content://media/external/images/media/1", image.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        module.openWeixinQRCode();
        // No launcher activity resolves for the package yet, so nothing is started.
        assertNull(shadowOf(home).getNextStartedActivity());
        // Registers a launcher activity for the package with the package manager. The second call
        // can then resolve it and start it with the shortcut extra set.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.tencent.mm");
        ResolveInfo weixin = new ResolveInfo();
        weixin.activityInfo = new ActivityInfo();
        weixin.activityInfo.packageName = "com.tencent.mm";
        weixin.activityInfo.name = "com.tencent.mm.ui.LauncherUI";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(launcher, weixin);
        module.openWeixinQRCode();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals("com.tencent.mm", opened.getComponent().getPackageName());
        assertTrue(opened.getBooleanExtra("LauncherUI.From.Scaner.Shortcut", false));
    }

    /** The phone's media store, enough for an image to be inserted. */
    public static class MediaProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return ContentUris.withAppendedId(uri, 1);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Maps the URI's last segment to a cache file, so .../media/1 becomes media-1. Writes
            // to the inserted image then go to a real file. parseMode turns a mode string such as
            // "w" into open flags.
            File file = new File(getContext().getCacheDir(), "media-" + uri.getLastPathSegment());
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }

        /**
         * Only insert and openFile matter to the test. query and getType return null, update
         * reports one row and delete reports none.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 1;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    @Test
    public void shiftToHomeStoresTheCompanyAndReopensTheHome() throws Exception {
        Activity home = Screens.rnHome();
        Screens.rnModule().shiftToHome("SP9", "公司九", "R9", "CC9");
        // shiftToHome stores the four company values, finishes the current home and starts a fresh
        // RNActivity.
        assertTrue(home.isFinishing());
        assertEquals("SP9", SPrefUtils.get(app, "SPREF_USER_SPCODE", ""));
        assertEquals("公司九", SPrefUtils.get(app, "SPREF_USER_SPNAME", ""));
        assertEquals("R9", SPrefUtils.get(app, "SPREF_USER_ROLEID", ""));
        assertEquals("CC9", SPrefUtils.get(app, "SPREF_USER_CREDIT_CODE", ""));
        assertEquals(RNActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void exitAndLogOutClearTheLogin() throws Exception {
        loggedIn();
        Activity home = Screens.rnHome();
        // exit clears the login, including LOGIN_TIME, and finishes without opening another
        // screen.
        Screens.rnModule().exit();
        assertTrue(home.isFinishing());
        assertLoggedOut(false);
        assertNull(shadowOf(home).getNextStartedActivity());

        loggedIn();
        Activity second = Screens.rnHome();
        // logOut keeps LOGIN_TIME while clearing the rest, then opens the login screen and
        // finishes the home.
        Screens.rnModule().logOut();
        assertLoggedOut(true);
        assertEquals(LoginActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        assertTrue(second.isFinishing());

        loggedIn();
        Activity third = Screens.rnHome();
        // Nothing is cleared until the dialog is confirmed. The dialog offers only the sure button
        // because cancel is hidden.
        Screens.rnModule().exitToLogin("登录已过期");
        Dialog judge = Screens.openDialog();
        assertTrue(judge instanceof JudgeDialog);
        assertEquals(View.GONE, judge.findViewById(R.id.cancel_btn).getVisibility());
        assertTrue(Screens.visibleTexts(judge.getWindow().getDecorView()).contains("登录已过期"));
        // Confirming clears the login, LOGIN_TIME included, and opens the login screen.
        Screens.click(judge.findViewById(R.id.sure_btn));
        assertLoggedOut(false);
        assertEquals(LoginActivity.class.getName(), shadowOf(third).getNextStartedActivity().getComponent().getClassName());

        Activity fourth = Screens.rnHome();
        Screens.rnModule().exitRN();
        assertTrue(fourth.isFinishing());
    }

    @Test
    public void eventsReachJsThroughTheModulesContext() throws Exception {
        Screens.rnHome();
        ReactContext context = Screens.reactContext();
        // Both static calls emit through the React context of the current home, and events are
        // recorded in call order. updateRN sends a fixed Test entry, and the location string
        // passes through unchanged as locationInfo.
        NativeEventEmitter.updateRN();
        NativeEventEmitter.updateRNLocation("120.1,30.2");
        List<ReactContext.EmittedEvent> events = context.getEmittedEvents();
        assertEquals("RNMessage", events.get(0).name);
        assertEquals("TestValue", ((Map<?, ?>) events.get(0).data).get("Test"));
        assertEquals("RNLocationMessage", events.get(1).name);
        assertEquals("120.1,30.2", ((Map<?, ?>) events.get(1).data).get("locationInfo"));
    }
}
