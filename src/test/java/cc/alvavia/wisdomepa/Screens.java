package cc.alvavia.wisdomepa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;


import backend.BackendServer;

import cc.alvavia.toolsmoudle.SpUtil;
import cc.alvavia.toolsmoudle.net.okgo.OKgoUtil;
import cc.alvavia.wisdomepa.rn.RNActivity;
import cc.alvavia.wisdomepa.rn.RNManagerModule;
import cc.alvavia.wisdomepa.ui.login.LoginActivity;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.ReactApplicationContext;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts the app's screens as a phone would and reads what they show. Shared by the start command
 * (AppStart) and the tests.
 */
public final class Screens {

    private Screens() {
    }

    /**
     * A new process on a phone: the statics that outlive one Robolectric application are pointed
     * at the current one.
     */
    public static void freshProcess() {
        new SpUtil(RuntimeEnvironment.getApplication());
    }

    /** The backend stand-in on a free loopback port, with the app's server setting pointing at it. */
    public static BackendServer startBackend() throws IOException {
        return startBackend(Files.createTempDirectory("backend-files").toFile());
    }

    /** The same, serving the files of the given folder under /files/. */
    public static BackendServer startBackend(File files) throws IOException {
        BackendServer backend = new BackendServer(0, files);
        backend.start();
        System.setProperty(OKgoUtil.SERVER_PROPERTY, backend.url());
        return backend;
    }

    public static void stopBackend(BackendServer backend) {
        System.clearProperty(OKgoUtil.SERVER_PROPERTY);
        backend.stop();
    }

    /** Runs the main looper until the condition holds (HTTP answers arrive from other threads). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A tap, and what the main looper then has to do (ButterKnife re-enables clicks by a post). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger drawing through the points (1..9, row by row) of a nine-point lock. */
    public static void draw(View lock, int... points) {
        float cell = Math.min(lock.getWidth(), lock.getHeight()) / 3f;
        float left = (lock.getWidth() - cell * 3) / 2;
        float top = (lock.getHeight() - cell * 3) / 2;
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i <= points.length; i++) {
            int point = points[Math.min(i, points.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            lock.dispatchTouchEvent(MotionEvent.obtain(time, time, action,
                    left + ((point - 1) % 3 + 0.5f) * cell, top + ((point - 1) / 3 + 0.5f) * cell, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The login screen with an account and password typed, the privacy box ticked and login tapped. */
    public static Activity passwordLogin(String account, String password) throws ClassNotFoundException {
        Activity login = start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.accountEt)).setText(account);
        ((EditText) login.findViewById(R.id.pswEt)).setText(password);
        click(login.findViewById(R.id.hookCheckbox));
        click(login.findViewById(R.id.loginBtn));
        return login;
    }

    /** The RN home, which makes itself the RN module's current activity. */
    public static Activity rnHome() throws ClassNotFoundException {
        return start(new Intent(RuntimeEnvironment.getApplication(), RNActivity.class));
    }

    /** The context of the application's React host, which records what is sent to JS. */
    public static ReactApplicationContext reactContext() {
        return ((ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost()
                .getReactInstanceManager().getCurrentReactContext();
    }

    /** The app's RN module as JS reaches it, created by the application's React host. */
    public static RNManagerModule rnModule() {
        return reactContext().getNativeModule(RNManagerModule.class);
    }

    /** The launcher activity of the manifest, started from the launcher intent. */
    public static Activity launch() throws ClassNotFoundException {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(intent);
    }

    /** Starts the activity an intent names, through its whole start-up. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The activity the given one started last, started in turn; null when it started none. */
    public static Activity next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    /** The dialog on top, or null when none is showing. */
    public static Dialog openDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The texts a person sees in a view tree, in order. */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** What a person sees: the activity, its texts and an open dialog's texts. */
    public static String describe(Activity activity) {
        StringBuilder screen = new StringBuilder("screen: " + activity.getClass().getSimpleName()
                + (activity.isFinishing() ? " (finishing)" : "") + "\n");
        for (String text : visibleTexts(activity.getWindow().getDecorView())) {
            screen.append("  text: ").append(text).append('\n');
        }
        Dialog dialog = openDialog();
        if (dialog != null) {
            screen.append("  dialog:\n");
            for (String text : visibleTexts(dialog.getWindow().getDecorView())) {
                screen.append("    text: ").append(text).append('\n');
            }
        }
        return screen.toString();
    }
}
