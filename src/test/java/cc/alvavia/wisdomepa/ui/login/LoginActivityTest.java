/*
 * Robolectric tests drive the login screen through its views and check what it shows, which
 * screens it starts and what it writes to shared preferences. Each test runs with a fresh
 * BackendRule. Logins go through Screens helpers, and the tests tie each outcome to the account
 * name: one company, two companies, no company or an unknown user. Preferences written by a login
 * are read back through pref. fastLoginOffersTheUsersWay seeds the preferences before opening the
 * screen, so the screen picks a quick-login path on start.
 */
package cc.alvavia.wisdomepa.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.alvavia.toolsmoudle.SPrefUtils;
import cc.alvavia.wisdomepa.BackendRule;
import cc.alvavia.wisdomepa.R;
import cc.alvavia.wisdomepa.Screens;
import cc.alvavia.wisdomepa.rn.RNActivity;
import cc.alvavia.wisdomepa.ui.web.Html5Activity;
import cc.alvavia.wisdomepa.widget.Dialog.CompanyPickDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * The application context the helpers use to start screens and to read and write preferences.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    @Rule
    public final BackendRule backend = new BackendRule();



    /**
     * Starts a new LoginActivity through Screens.start, so each call gives a separate screen
     * instance; the tests use this to see what a reopened screen prefills.
     */
    private Activity openLogin() throws Exception {
        return Screens.start(new Intent(app, LoginActivity.class));
    }

    /**
     * Sets the EditText's text directly, which fires its text watchers as typing would; that is
     * how the clear icon reacts in the field test.
     */
    private static void type(Activity login, int field, String text) {
        ((EditText) login.findViewById(field)).setText(text);
    }


    /**
     * Reads a string preference with "" as the default, so an unwritten key compares equal to "",
     * as the unknown-user test relies on for the ticket.
     */
    private String pref(String key) {
        return (String) SPrefUtils.get(app, key, "");
    }

    @Test
    public void fieldsAndButtonFollowTheirRules() throws Exception {
        // The login button starts disabled and only becomes enabled once hookCheckbox is clicked;
        // clicks with empty fields then give toasts in order, account first, then password.
        Activity login = openLogin();
        View button = login.findViewById(R.id.loginBtn);
        assertFalse(button.isEnabled());
        Screens.click(login.findViewById(R.id.hookCheckbox));
        assertTrue(button.isEnabled());
        // 0xFFFFFFFF is opaque white in ARGB, the text colour expected on the enabled button.
        assertEquals(0xFFFFFFFF, ((TextView) button).getCurrentTextColor());

        Screens.click(button);
        assertEquals("账号不能为空", ShadowToast.getTextOfLatestToast());
        // The clear icon tracks the account field: it is hidden while the field is empty and shown
        // once text is typed.
        View clear = login.findViewById(R.id.accountClearIv);
        assertEquals(View.GONE, clear.getVisibility());
        type(login, R.id.accountEt, "zhangsan");
        assertEquals(View.VISIBLE, clear.getVisibility());
        Screens.click(button);
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());

        // Each click on pwsSeeIv toggles the password mask, so two clicks bring back the hidden
        // state.
        EditText password = login.findViewById(R.id.pswEt);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        Screens.click(login.findViewById(R.id.pwsSeeIv));
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        Screens.click(login.findViewById(R.id.pwsSeeIv));
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        // Clearing empties the account and hides the icon again; unticking the checkbox disables
        // the button once more, so the enable rule works in both directions.
        Screens.click(clear);
        assertEquals("", ((EditText) login.findViewById(R.id.accountEt)).getText().toString());
        assertEquals(View.GONE, clear.getVisibility());
        Screens.click(login.findViewById(R.id.hookCheckbox));
        assertFalse(button.isEnabled());
    }

    @Test
    public void accountLoginWithOneCompanyOpensTheHome() throws Exception {
        // zhangsan logs in with a single company, so the login goes straight to RNActivity without
        // a picker.
        Activity login = Screens.passwordLogin("zhangsan", "secret");
        // The started activity only appears once the login reply arrives, hence the await;
        // getNextStartedActivity then takes it off the queue.
        Screens.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(RNActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
        // A successful login writes the login flag, login type 1 for account login, and the
        // account, a 32-character ticket, the company code and the role into preferences.
        assertTrue((boolean) SPrefUtils.get(app, "hasLogin", false));
        assertEquals(1, (int) SPrefUtils.get(app, "LOGIN_TYPE", 0));
        assertEquals("zhangsan", pref("SPREF_USER_ACCOUNT"));
        String kept = pref("SPREF_USER_PASSWORD");
        assertTrue(kept, kept.matches("-?[0-9a-f]+")); // the RSA ciphertext that was sent, not the password
        assertEquals(32, pref("SPREF_USER_TICKET").length());
        assertEquals("SP001", pref("SPREF_USER_SPCODE"));
        assertEquals("R001", pref("SPREF_USER_ROLEID"));

        // A second screen prefills both fields from those preferences, so the password field holds
        // the stored value rather than the typed secret.
        Activity again = openLogin();
        assertEquals("zhangsan", ((EditText) again.findViewById(R.id.accountEt)).getText().toString());
        assertEquals(kept, ((EditText) again.findViewById(R.id.pswEt)).getText().toString());
    }

    @Test
    public void severalCompaniesArePickedInTheDialog() throws Exception {
        // lisi has two companies, so the login stops at CompanyPickDialog instead of starting the
        // home screen.
        Activity login = Screens.passwordLogin("lisi", "secret");
        Screens.await(() -> Screens.openDialog() instanceof CompanyPickDialog);
        Dialog pick = Screens.openDialog();
        LinearLayout rows = pick.findViewById(R.id.contentLyt);
        assertEquals(2, rows.getChildCount());
        // Cancelling and then showing the dialog again must still give two rows, so rows are not
        // added a second time when it reappears.
        pick.cancel();
        pick.show();
        assertEquals(2, rows.getChildCount());
        // The first company is preselected in the highlight colour; clicking the second row moves
        // the highlight to it and greys the first.
        TextView first = rows.getChildAt(0).findViewById(R.id.companyNameTv);
        assertEquals("示例水务集团", first.getText().toString());
        assertEquals(app.getColor(R.color.color_5782F1), first.getCurrentTextColor());

        Screens.click(rows.getChildAt(1));
        TextView second = rows.getChildAt(1).findViewById(R.id.companyNameTv);
        assertEquals(app.getColor(R.color.color_5782F1), second.getCurrentTextColor());
        assertEquals(app.getColor(R.color.text_gray_dark),
                ((TextView) rows.getChildAt(0).findViewById(R.id.companyNameTv)).getCurrentTextColor());
        // Next stores the chosen row's company code and credit code, here SP003 for the second
        // row, then starts RNActivity.
        Screens.click(pick.findViewById(R.id.nextBtn));
        assertEquals("SP003", pref("SPREF_USER_SPCODE"));
        assertEquals("91330100MA0003", pref("SPREF_USER_CREDIT_CODE"));
        assertEquals(RNActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unknownUsersAndUsersWithoutCompaniesGetNoHome() throws Exception {
        // An unknown user gets no dialog and no ticket is saved; wangwu, who has no company, gets
        // the toast saying company info is not configured.
        Screens.passwordLogin("nobody", "secret");
        Screens.await(() -> Screens.openDialog() == null);
        assertEquals("", pref("SPREF_USER_TICKET"));
        Screens.passwordLogin("wangwu", "secret");
        Screens.await(() -> "未配置企业信息，请联系管理员".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void phoneTabOpensCodeLogin() throws Exception {
        Activity login = openLogin();
        // The phone tab swaps the account layout for the phone layout; with a number typed and the
        // checkbox ticked, the button starts VerifyActivity for a result under request code 10200
        // and passes the number as LOGIN_PHONE_NO.
        Screens.click(login.findViewById(R.id.phoneLgTv));
        assertEquals(View.VISIBLE, login.findViewById(R.id.phoneLl).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.accountLl).getVisibility());
        type(login, R.id.phoneEt, "13800000002");
        Screens.click(login.findViewById(R.id.hookCheckbox));
        Screens.click(login.findViewById(R.id.loginBtn));
        ShadowActivity.IntentForResult verify = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(VerifyActivity.class.getName(), verify.intent.getComponent().getClassName());
        assertEquals(10200, verify.requestCode);
        assertEquals("13800000002", verify.intent.getStringExtra("LOGIN_PHONE_NO"));
    }

    @Test
    public void forgotPasswordAndPolicyOpenTheirScreens() throws Exception {
        Activity login = openLogin();
        // Forgot password opens RNActivity, and its React root properties carry targetView
        // mobileModify.
        Screens.click(login.findViewById(R.id.forgetPswTv));
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(RNActivity.class.getName(), home.getComponent().getClassName());
        RNActivity rn = (RNActivity) Screens.start(home);
        assertEquals("mobileModify", rn.getReactActivityDelegate().getReactRootView().getAppProperties().getString("targetView"));
        // A plain RNActivity intent gives an empty targetView, so the value comes from the
        // forgot-password intent and does not carry over to the next instance.
        RNActivity second = (RNActivity) Screens.start(new Intent(app, RNActivity.class));
        assertEquals("", second.getReactActivityDelegate().getReactRootView().getAppProperties().getString("targetView"));

        // The policy link starts Html5Activity with its title and a URL in the extras.
        Screens.click(login.findViewById(R.id.yszcTv));
        Intent policy = shadowOf(login).getNextStartedActivity();
        assertEquals(Html5Activity.class.getName(), policy.getComponent().getClassName());
        assertEquals("隐私政策", policy.getStringExtra("INTENT_WEBVIEW_TITLE"));
        assertNotNull(policy.getStringExtra("INTENT_WEBVIEW_URL"));
    }

    @Test
    public void fastLoginOffersTheUsersWay() throws Exception {
        // Seeds an earlier account login and a status list in LOGIN_TYPE_STATUS; the flags in the
        // zhangsan entry decide which quick login the screen offers when it opens.
        SPrefUtils.put(app, "LOGIN_TYPE", 1);
        SPrefUtils.put(app, "SPREF_USER_ACCOUNT", "zhangsan");
        SPrefUtils.put(app, "SPREF_USER_PASSWORD", "secret");
        SPrefUtils.put(app, "LOGIN_TYPE_STATUS",
                "[{\"userName\":\"zhangsan\",\"isOpenGesturePsw\":true,\"gesturePsw\":\"12369\"}]");
        // With the gesture flag on, opening the screen starts GestureLoginActivity for a result
        // under request code 10201, passing the saved pattern and the login type.
        Activity login = openLogin();
        ShadowActivity.IntentForResult gesture = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(GestureLoginActivity.class.getName(), gesture.intent.getComponent().getClassName());
        assertEquals(10201, gesture.requestCode);
        assertEquals("12369", gesture.intent.getStringExtra("LOGIN_GESTURE_PSW"));
        assertEquals(1, gesture.intent.getIntExtra("LOGIN_TYPE", 0));

        // With the touch ID flag on instead, a dialog asks the user to verify an existing
        // fingerprint; it is dismissed before the next case.
        SPrefUtils.put(app, "LOGIN_TYPE_STATUS", "[{\"userName\":\"zhangsan\",\"isOpenTouchId\":true}]");
        openLogin();
        assertTrue(Screens.visibleTexts(Screens.openDialog().getWindow().getDecorView()).contains("请验证已有指纹"));
        Screens.openDialog().dismiss();

        // With neither flag set, opening the screen ends in the toast asking the user to tick the
        // privacy terms.
        SPrefUtils.put(app, "LOGIN_TYPE_STATUS", "[{\"userName\":\"zhangsan\"}]");
        openLogin();
        assertEquals("请阅读并勾选隐私条款", ShadowToast.getTextOfLatestToast());
    }
}
