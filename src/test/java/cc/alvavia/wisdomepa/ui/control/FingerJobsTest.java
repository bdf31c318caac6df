/*
 * Tests fingerprint features against the backend run by BackendRule and Robolectric's fingerprint
 * shadow. It covers turning fingerprint login on and off from its settings screen, quick login by
 * fingerprint, and refusal after the enrolled prints change. Turning it on needs hardware,
 * enrolled prints, a fingerprint check and a correct SMS code. Each test begins after a password
 * login that reaches the RN home. LOGIN_TYPE_STATUS holds a JSON list of per-account records that
 * the settings screen writes and the login screen reads.
 */
package cc.alvavia.wisdomepa.ui.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.widget.EditText;

import cc.alvavia.toolsmoudle.SPrefUtils;
import cc.alvavia.wisdomepa.App.WisdomEpaApplication;
import cc.alvavia.wisdomepa.BackendRule;
import cc.alvavia.wisdomepa.R;
import cc.alvavia.wisdomepa.Screens;
import cc.alvavia.wisdomepa.rn.RNActivity;
import cc.alvavia.wisdomepa.ui.control.finger.FingerControlActivity;
import cc.alvavia.wisdomepa.ui.login.LoginActivity;
import cc.alvavia.wisdomepa.widget.SwitchView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FingerJobsTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the system fingerprint service. Tests use it to set hardware presence, enrollment
     * and the number of prints, and to fire a successful authentication.
     */
    private final ShadowFingerprintManager sensor = Shadow.extract(app.getSystemService(FingerprintManager.class));
    /**
     * Runs the backend that answers login and SMS requests. server() exposes the codes it has
     * sent.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    @Before
    public void start() throws Exception {
        // The password login must finish and open the RN home before any test runs.
        Activity login = Screens.passwordLogin("zhangsan", "secret");
        Screens.await(login::isFinishing);
        assertEquals(RNActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }


    private boolean touchIdOn() {
        // Searches the raw JSON text instead of parsing it. The result is true if any record has
        // the enabled flag.
        String records = (String) SPrefUtils.get(app, "LOGIN_TYPE_STATUS", "");
        return records.contains("\"isOpenTouchId\":true");
    }

    @Test
    public void fingerprintSettingsCheckTheDeviceThenThePhone() throws Exception {
        Activity home = Screens.rnHome();
        // Without hardware the settings screen is never opened; only a toast appears.
        sensor.setIsHardwareDetected(false);
        Screens.rnModule().loadFingerActivity("zhangsan", "13800000001");
        assertEquals("手机不支持指纹设定", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        sensor.setIsHardwareDetected(true);
        // With hardware but no enrolled prints the screen opens, but switching on is refused with
        // a toast and the switch stays off.
        sensor.setHasEnrolledFingerprints(false);
        Screens.rnModule().loadFingerActivity("zhangsan", "13800000001");
        Activity control = Screens.next(home);
        assertTrue(control instanceof FingerControlActivity);
        SwitchView switchV = control.findViewById(R.id.switchV);
        assertFalse(switchV.isOpened());
        Screens.click(switchV);
        assertEquals("手机未录入指纹数据，请先在设置里录入指纹数据", ShadowToast.getTextOfLatestToast());

        // With one enrolled print, the switch shows the verify dialog. A successful authentication
        // closes it and requests 10300 with the phone number.
        sensor.setDefaultFingerprints(1);
        sensor.setHasEnrolledFingerprints(true);
        Screens.click(switchV);
        assertTrue(Screens.visibleTexts(Screens.openDialog().getWindow().getDecorView()).contains("请验证已有指纹"));
        sensor.authenticationSucceeds();
        Screens.await(() -> Screens.openDialog() == null);
        ShadowActivity.IntentForResult asked = shadowOf(control).getNextStartedActivityForResult();
        assertEquals(10300, asked.requestCode);
        assertEquals("13800000001", asked.intent.getStringExtra("PHONE_NO"));

        Activity verify = Screens.start(asked.intent);
        Screens.await(() -> backend.server().smsCode("13800000001") != null && Screens.openDialog() == null);
        EditText code = verify.findViewById(R.id.verifyEt);
        // Sends the real code plus one, modulo 10000 and zero-padded to four digits, so it is
        // always wrong. For example, "9999" becomes "0000".
        code.setText(String.format("%04d", (Integer.parseInt(backend.server().smsCode("13800000001")) + 1) % 10000));
        Screens.await(() -> "验证码输入错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(verify.isFinishing());
        code.setText(backend.server().smsCode("13800000001"));
        Screens.await(verify::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());

        // Feeding the OK result back turns the switch on and writes the enabled flag. A second
        // click turns both off without another check.
        shadowOf(control).receiveResult(asked.intent, Activity.RESULT_OK, null);
        assertTrue(switchV.isOpened());
        assertTrue(touchIdOn());
        Screens.click(switchV);
        assertFalse(switchV.isOpened());
        assertFalse(touchIdOn());
    }

    @Test
    public void fingerprintFastLoginAndChangedPrints() throws Exception {
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        sensor.setHasEnrolledFingerprints(true);
        // A record with fingerprint enabled for the account makes the login screen accept a
        // fingerprint and open the home.
        SPrefUtils.put(app, "LOGIN_TYPE_STATUS", "[{\"userName\":\"zhangsan\",\"isOpenTouchId\":true}]");
        Activity login = Screens.start(new Intent(app, LoginActivity.class));
        Screens.click(login.findViewById(R.id.hookCheckbox));
        sensor.authenticationSucceeds();
        Screens.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(RNActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        // Changing the print count from 1 to 2 makes the login screen show a toast and skip the
        // fingerprint dialog. A second start still skips it.
        sensor.setDefaultFingerprints(2);
        Activity changed = Screens.start(new Intent(app, LoginActivity.class));
        assertEquals("指纹数据发生变化，请使用密码登录", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.openDialog());
        Screens.start(new Intent(app, LoginActivity.class)); // still changed until a password login
        assertNull(Screens.openDialog());

        // A password login clears the changed state, so the next login screen offers the
        // fingerprint dialog again.
        Screens.click(changed.findViewById(R.id.hookCheckbox));
        Screens.click(changed.findViewById(R.id.loginBtn));
        Screens.await(changed::isFinishing);
        Screens.start(new Intent(app, LoginActivity.class));
        assertTrue(Screens.visibleTexts(Screens.openDialog().getWindow().getDecorView()).contains("请验证已有指纹"));
    }

    @Test
    public void fingerprintPhoneLoginOnTheBoundDevice() throws Exception {
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        sensor.setHasEnrolledFingerprints(true);
        // With LOGIN_TYPE 2 and a record keyed by phone number, the fingerprint login stores a
        // 32-character ticket. The application instance holds the same ticket.
        SPrefUtils.put(app, "LOGIN_TYPE", 2);
        SPrefUtils.put(app, "SPREF_USER_PHONE", "13800000001");
        SPrefUtils.put(app, "LOGIN_TYPE_STATUS", "[{\"phoneNum\":\"13800000001\",\"isOpenTouchId\":true}]");
        Activity login = Screens.start(new Intent(app, LoginActivity.class));
        sensor.authenticationSucceeds();
        Screens.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(RNActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(32, WisdomEpaApplication.getInstance().getTicket().length());
        assertEquals(SPrefUtils.get(app, "SPREF_USER_TICKET", ""), WisdomEpaApplication.getInstance().getTicket());
    }
}
