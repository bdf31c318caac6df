/*
 * Tests gesture passwords: creating, changing and turning one off from its settings screen,
 * checking the old gesture on the update screen, and gesture login by account and by phone.
 * Drawings are lists of lock points passed to Screens.draw, and a finished gesture is stored as
 * those digits joined, so 1,2,3,6,9 becomes "12369". Each account's record lives in the JSON list
 * under LOGIN_TYPE_STATUS. The tests seed another account's record and check that it survives
 * every change.
 */
package cc.alvavia.wisdomepa.ui.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cc.alvavia.toolsmoudle.SPrefUtils;
import cc.alvavia.wisdomepa.App.WisdomEpaApplication;
import cc.alvavia.wisdomepa.BackendRule;
import cc.alvavia.wisdomepa.R;
import cc.alvavia.wisdomepa.Screens;
import cc.alvavia.wisdomepa.global.bean.BiosBean;
import cc.alvavia.wisdomepa.rn.RNActivity;
import cc.alvavia.wisdomepa.ui.control.gesture.GestureControlActivity;
import cc.alvavia.wisdomepa.ui.control.gesture.GestureCreateActivity;
import cc.alvavia.wisdomepa.ui.control.gesture.GestureUpdateActivity;
import cc.alvavia.wisdomepa.ui.login.GestureLoginActivity;
import cc.alvavia.wisdomepa.ui.login.LoginActivity;
import cc.alvavia.wisdomepa.widget.Dialog.CompanyPickDialog;
import cc.alvavia.wisdomepa.widget.SwitchView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GestureJobsTest {
    /**
     * Another account's enabled gesture, stored as "14789". It must stay unchanged while the
     * current account's record is edited.
     */
    private static final String OTHER = "[{\"userName\":\"lisi\",\"isOpenGesturePsw\":true,\"gesturePsw\":\"14789\"}]";
    private final Context app = RuntimeEnvironment.getApplication();
    @Rule
    public final BackendRule backend = new BackendRule();



    /**
     * Returns the hint text the gesture screens show in gestureTv.
     */
    private static String hint(Activity screen) {
        return ((TextView) screen.findViewById(R.id.gestureTv)).getText().toString();
    }

    /**
     * Parses LOGIN_TYPE_STATUS and returns the first record whose user name matches. If no record
     * matches, the test fails with an AssertionError.
     */
    private BiosBean record(String userName) {
        List<BiosBean> records = new Gson().fromJson((String) SPrefUtils.get(app, "LOGIN_TYPE_STATUS", ""),
                new TypeToken<List<BiosBean>>() {
                }.getType());
        for (BiosBean record : records) {
            if (userName.equals(record.getUserName())) {
                return record;
            }
        }
        throw new AssertionError("no record of " + userName);
    }

    /** Starts what the screen asked for with request 10301, runs the drawings, hands the result back. */
    private static Activity runForResult(Activity control, int[]... drawings) throws Exception {
        ShadowActivity.IntentForResult asked = shadowOf(control).getNextStartedActivityForResult();
        assertEquals(10301, asked.requestCode);
        Activity screen = Screens.start(asked.intent);
        for (int[] drawing : drawings) {
            Screens.draw(screen.findViewById(R.id.gestureNv), drawing);
        }
        // The drawings must be enough to finish the screen. Its result code and intent are then
        // handed back to the control screen as the system would.
        assertTrue(screen.isFinishing());
        shadowOf(control).receiveResult(asked.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        return screen;
    }

    @Test
    public void gestureSettingsCreateChangeAndTurnOff() throws Exception {
        SPrefUtils.put(app, "LOGIN_TYPE_STATUS", OTHER);
        Activity home = Screens.rnHome();
        Screens.rnModule().loadGestureActivity("zhangsan", "13800000001");
        Activity control = Screens.next(home);
        assertTrue(control instanceof GestureControlActivity);
        SwitchView switchV = control.findViewById(R.id.switchV);
        View change = control.findViewById(R.id.changeFl);
        assertFalse(switchV.isOpened());
        // Waits until the backend has recorded a request containing this exact text before the
        // switch is touched.
        Screens.await(() -> backend.server().traces().stream().anyMatch(t -> t.contains("86fb194798a3c92df0753f87bcee0ae6")));

        Screens.click(switchV);
        // peek leaves the request queued, so runForResult can take it later.
        ShadowActivity.IntentForResult asked = shadowOf(control).peekNextStartedActivityForResult();
        assertEquals(GestureCreateActivity.class.getName(), asked.intent.getComponent().getClassName());
        Activity create = Screens.start(asked.intent);
        View lock = create.findViewById(R.id.gestureNv);
        // A gesture of fewer than five points is rejected. A second drawing that differs from the
        // first resets to the first prompt. Matching drawings finish the screen with the digits in
        // FINGER_PSW.
        Screens.draw(lock, 1, 2, 3);
        assertEquals("最少连接5个点，请重新绘制", hint(create));
        Screens.draw(lock, 1, 2, 3, 6, 9);
        assertEquals("请再次绘制手势密码", hint(create));
        Screens.draw(lock, 1, 2, 3, 6, 8);
        assertEquals("请绘制手势密码", hint(create));
        Screens.draw(lock, 1, 2, 3, 6, 9);
        Screens.draw(lock, 1, 2, 3, 6, 9);
        assertTrue(create.isFinishing());
        assertEquals("12369", shadowOf(create).getResultIntent().getStringExtra("FINGER_PSW"));
        // That create screen was only inspected. runForResult starts a fresh one from the same
        // request and delivers its result to the control screen.
        runForResult(control, new int[]{1, 2, 3, 6, 9}, new int[]{1, 2, 3, 6, 9});
        assertTrue(switchV.isOpened());
        assertEquals(View.VISIBLE, change.getVisibility());
        assertEquals("12369", record("zhangsan").getGesturePsw());
        assertTrue(record("zhangsan").isOpenGesturePsw());
        assertEquals("14789", record("lisi").getGesturePsw());

        Screens.click(change);
        // The first drawing is not the stored old gesture. The second, "12369", is accepted, and
        // the new gesture "74123" is then drawn twice.
        Activity update = runForResult(control, new int[]{1, 4, 7, 8, 9}, new int[]{1, 2, 3, 6, 9},
                new int[]{7, 4, 1, 2, 3}, new int[]{7, 4, 1, 2, 3});
        assertTrue(update instanceof GestureUpdateActivity);
        assertEquals("74123", record("zhangsan").getGesturePsw());

        // Turning off needs no gesture. It empties the stored gesture, clears the flag and hides
        // the change row, while the other account keeps its record.
        Screens.click(switchV);
        assertFalse(switchV.isOpened());
        assertEquals(View.GONE, change.getVisibility());
        assertEquals("", record("zhangsan").getGesturePsw());
        assertFalse(record("zhangsan").isOpenGesturePsw());
        assertEquals("14789", record("lisi").getGesturePsw());
    }

    @Test
    public void updateWantsTheOldGestureFirst() throws Exception {
        SPrefUtils.put(app, "LOGIN_TYPE_STATUS", OTHER);
        // The seeded record stores "14789". A wrong old gesture shows the retry hint, the right
        // one shows a toast, and two differing new gestures keep the screen open.
        Activity update = Screens.start(new Intent(app, GestureUpdateActivity.class).putExtra("USER_NAME", "lisi"));
        View lock = update.findViewById(R.id.gestureNv);
        Screens.draw(lock, 1, 2, 3, 6, 9);
        assertEquals("请重新绘制原手势密码", hint(update));
        Screens.draw(lock, 1, 4, 7, 8, 9);
        assertEquals("验证成功，请绘制新手势", ShadowToast.getTextOfLatestToast());
        Screens.draw(lock, 3, 5, 7, 8, 9);
        Screens.draw(lock, 3, 5, 7, 8, 6);
        assertEquals("与上次绘制不一致，请重新绘制", ShadowToast.getTextOfLatestToast());
        assertFalse(update.isFinishing());
    }

    /**
     * Seeds the login type and one record holding both account and phone. It then starts the
     * gesture screen that the login screen requested, instead of letting the system do it.
     */
    private Activity gestureLoginFromLoginScreen(int type) throws Exception {
        SPrefUtils.put(app, "LOGIN_TYPE", type);
        SPrefUtils.put(app, "LOGIN_TYPE_STATUS", "[{\"userName\":\"zhangsan\",\"phoneNum\":\"13800000002\","
                + "\"isOpenGesturePsw\":true,\"gesturePsw\":\"12369\"}]");
        Activity login = Screens.start(new Intent(app, LoginActivity.class));
        Activity gesture = Screens.start(shadowOf(login).getNextStartedActivityForResult().intent);
        assertTrue(gesture instanceof GestureLoginActivity);
        return gesture;
    }

    @Test
    public void gestureLoginByAccountOpensTheHome() throws Exception {
        // A three-point drawing and a wrong gesture each give a toast. The right gesture finishes
        // with RESULT_OK, opens the home and stores the tab info and company code.
        Activity first = Screens.passwordLogin("zhangsan", "secret"); // keeps the account and password
        Screens.await(first::isFinishing);
        Activity gesture = gestureLoginFromLoginScreen(1);
        View lock = gesture.findViewById(R.id.gestureNv);
        Screens.draw(lock, 1, 2, 3);
        assertEquals("最少连接5个点，请重新绘制", ShadowToast.getTextOfLatestToast());
        Screens.draw(lock, 1, 2, 3, 6, 8);
        assertEquals("手势错误请重新绘制", ShadowToast.getTextOfLatestToast());
        Screens.draw(lock, 1, 2, 3, 6, 9);
        Screens.await(gesture::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(gesture).getResultCode());
        assertEquals(RNActivity.class.getName(), shadowOf(gesture).getNextStartedActivity().getComponent().getClassName());
        assertTrue(((String) SPrefUtils.get(app, "TAB_INFO", "")).contains("\"appID\":\"YOUR_APP_ID\""));
        assertEquals("SP001", SPrefUtils.get(app, "SPREF_USER_SPCODE", ""));
        assertEquals(SPrefUtils.get(app, "SPREF_USER_TICKET", ""), WisdomEpaApplication.getInstance().getTicket());
    }

    @Test
    public void gestureLoginByPhoneOnABoundDeviceOffersTheCompanies() throws Exception {
        // This login shows the company picker, which is dismissed without a choice.
        Screens.passwordLogin("lisi", "secret"); // binds this device to lisi
        Screens.await(() -> Screens.openDialog() instanceof CompanyPickDialog);
        Screens.openDialog().dismiss();
        SPrefUtils.put(app, "SPREF_USER_PHONE", "13800000002");
        Activity gesture = gestureLoginFromLoginScreen(2);
        // The stored ticket is cleared, so the 32-character ticket checked below must come from
        // the gesture login itself.
        SPrefUtils.put(app, "SPREF_USER_TICKET", "");
        Screens.draw(gesture.findViewById(R.id.gestureNv), 1, 2, 3, 6, 9);
        Screens.await(() -> Screens.openDialog() instanceof CompanyPickDialog);
        assertEquals(32, ((String) SPrefUtils.get(app, "SPREF_USER_TICKET", "")).length());
        assertEquals(SPrefUtils.get(app, "SPREF_USER_TICKET", ""), WisdomEpaApplication.getInstance().getTicket());
        // Confirming the picker stores SP002 and finishes the gesture screen with RESULT_OK.
        Screens.click(Screens.openDialog().findViewById(R.id.nextBtn));
        assertEquals("SP002", SPrefUtils.get(app, "SPREF_USER_SPCODE", ""));
        assertEquals(Activity.RESULT_OK, shadowOf(gesture).getResultCode());
        assertTrue(gesture.isFinishing());
    }
}
