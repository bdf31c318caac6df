/*
 * Robolectric test that follows an SMS-code login from the login screen's phone tab through
 * VerifyActivity to the home screen. It asks the backend rule's server for the code it issued to
 * the number, then checks the countdown, the resend link and the digit boxes. It then hands the
 * verify screen's result back to the login screen and checks that the login screen closes.
 */
package cc.alvavia.wisdomepa.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cc.alvavia.toolsmoudle.SPrefUtils;
import cc.alvavia.wisdomepa.BackendRule;
import cc.alvavia.wisdomepa.R;
import cc.alvavia.wisdomepa.Screens;
import cc.alvavia.wisdomepa.rn.RNActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VerifyActivityTest {
    /**
     * The number typed on the phone tab; the same value is used to look up the server's current
     * code and is expected back in preferences.
     */
    private static final String PHONE = "13800000002";
    private final Context app = RuntimeEnvironment.getApplication();
    @Rule
    public final BackendRule backend = new BackendRule();



    @Test
    public void smsCodeLoginFromThePhoneTab() throws Exception {
        Activity login = Screens.start(new Intent(app, LoginActivity.class));
        Screens.click(login.findViewById(R.id.phoneLgTv));
        ((EditText) login.findViewById(R.id.phoneEt)).setText(PHONE);
        Screens.click(login.findViewById(R.id.hookCheckbox));
        Screens.click(login.findViewById(R.id.loginBtn));
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        // Robolectric records the started intent but does not launch it, so the verify screen is
        // started here by hand.
        Activity verify = Screens.start(started.intent);

        TextView timer = verify.findViewById(R.id.timerTv);
        TextView resend = verify.findViewById(R.id.resendTv);
        // Once a code has been sent, the countdown shows and the resend link stays hidden.
        Screens.await(() -> backend.server().smsCode(PHONE) != null && timer.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, resend.getVisibility());
        // The number inside the title is bold: the first StyleSpan over its range starts exactly
        // where the number starts.
        Spanned title = (Spanned) ((TextView) verify.findViewById(R.id.titleTv)).getText();
        int at = title.toString().indexOf(PHONE);
        StyleSpan bold = title.getSpans(at, at + PHONE.length(), StyleSpan.class)[0];
        assertEquals(Typeface.BOLD, bold.getStyle());
        assertEquals(at, title.getSpanStart(bold));

        EditText code = verify.findViewById(R.id.verifyEt);
        // Builds a four-digit code that cannot match: the sent code plus one, wrapped at 10000 and
        // zero-padded, so 9999 gives 0000 and 0420 gives 0421.
        String wrong = String.format("%04d", (Integer.parseInt(backend.server().smsCode(PHONE)) + 1) % 10000);
        // Each digit box shows one character of the input, so after two digits the second box
        // holds the second digit and the third box is empty; the full four digits are then checked
        // and rejected.
        code.setText(wrong.substring(0, 2));
        assertEquals(wrong.substring(1, 2), ((TextView) verify.findViewById(R.id.verify2Tv)).getText().toString());
        assertEquals("", ((TextView) verify.findViewById(R.id.verify3Tv)).getText().toString());
        code.setText(wrong);
        assertEquals(wrong.substring(3), ((TextView) verify.findViewById(R.id.verify4Tv)).getText().toString());
        Screens.await(() -> "验证码输入错误".equals(ShadowToast.getTextOfLatestToast()));

        // Advancing the main looper by 61 seconds runs out the countdown, and the resend link
        // takes its place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(View.VISIBLE, resend.getVisibility());
        assertEquals(View.GONE, timer.getVisibility());
        // Resend asks for a new code; once the countdown is back, the current code is typed and
        // the screen finishes with RESULT_OK after starting RNActivity.
        Screens.click(resend);
        Screens.await(() -> backend.server().smsCode(PHONE) != null && timer.getVisibility() == View.VISIBLE);

        code.setText(backend.server().smsCode(PHONE));
        Screens.await(() -> verify.isFinishing());
        assertEquals(RNActivity.class.getName(), shadowOf(verify).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
        // A code login stores tab info that includes the home tab, the phone number and login type
        // 2.
        assertTrue(((String) SPrefUtils.get(app, "TAB_INFO", "")).contains("首页"));
        assertEquals(PHONE, SPrefUtils.get(app, "SPREF_USER_PHONE", ""));
        assertEquals(2, (int) SPrefUtils.get(app, "LOGIN_TYPE", 0));

        // Delivering RESULT_OK for the verify request makes the login screen finish as well.
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
    }
}
