/*
 * Requests an SMS captcha for the phone number passed in the intent, lets the user type a
 * four-character code, and returns RESULT_OK to the caller once the server accepts it. initData
 * sends the code request straight away. The success callback for that request stores captchaKey,
 * and verifyDo later sends that key with the typed code, so the check relies on the first request
 * having completed. The text watcher copies the EditText into four TextViews and starts
 * verification as soon as the fourth character arrives. A sixty-second CountDownTimer starts after
 * each successful code request and is cancelled in onDestroy.
 */
package cc.alvavia.wisdomepa.ui.control;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cc.alvavia.toolsmoudle.SPrefUtils;
import cc.alvavia.toolsmoudle.StatusBarUtils;
import cc.alvavia.wisdomepa.R;
import cc.alvavia.wisdomepa.callback.HttpCallBack;
import cc.alvavia.wisdomepa.core.BaseActivity;
import cc.alvavia.wisdomepa.util.HttpUtil;
import cc.alvavia.wisdomepa.widget.LoadingDialog;

import java.util.HashMap;

public class PhoneVerifyActivity extends BaseActivity {

    @BindView(R.id.titleTv)
    TextView titleTv;

    @BindView(R.id.verifyEt)
    EditText verifyEt;
    @BindView(R.id.verify1Tv)
    TextView verify1TV;
    @BindView(R.id.verify2Tv)
    TextView verify2TV;
    @BindView(R.id.verify3Tv)
    TextView verify3TV;
    @BindView(R.id.verify4Tv)
    TextView verify4TV;
    @BindView(R.id.phoneNoTv)
    TextView phoneNoTv;

    /**
     * Taken from the PHONE_NO extra. It is shown on screen, sent as phoneNumber when requesting
     * the code, and sent as toMobileNo when checking it.
     */
    private String phoneNo;

    /**
     * Key returned by the code request with its double quotes removed. It stays null until
     * verifyCodeBack succeeds, and verifyDo sends whatever value it holds at that moment.
     */
    private String captchaKey;

    // 定时器
    private CountDownTimer timer;

    @Override
    public void initData(Bundle savedInstanceState) {

        StatusBarUtils.initLightThemeStatusBar(this);
        titleTv.setText("指纹登录");
        phoneNo = getIntent().getStringExtra("PHONE_NO");
        phoneNoTv.setText(phoneNo);
        initListener();

        // Runs on every initData, so each time this screen is created a new code is requested.
        getVerifyCode(phoneNo);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Passes a fixed page identifier to doTrace each time the screen comes to the foreground.
        doTrace("a100d5273e4b11771ab4ee82e1d30606");
    }

    private void initListener() {
        verifyEt.addTextChangedListener(verifyWatcher);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_verify;
    }

    /**
     * Mirrors the typed text into the four code boxes and submits the code once exactly four
     * characters are present.
     */
    private TextWatcher verifyWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // All four boxes are cleared first so that a deleted character also disappears from
            // its box. Without this, a backspace would leave the old digit showing.
            verify1TV.setText("");
            verify2TV.setText("");
            verify3TV.setText("");
            verify4TV.setText("");
            // For example, the text "37" puts "3" in box 1 and "7" in box 2. A length of 0, or any
            // length above 4, matches no case, so every box stays blank.
            switch (editable.length()) {
                case 1:
                    verify1TV.setText(editable.subSequence(0, 1));
                    break;
                case 2:
                    verify2TV.setText(editable.subSequence(1, 2));
                    verify1TV.setText(editable.subSequence(0, 1));
                    break;
                case 3:
                    verify3TV.setText(editable.subSequence(2, 3));
                    verify2TV.setText(editable.subSequence(1, 2));
                    verify1TV.setText(editable.subSequence(0, 1));
                    break;
                case 4:
                    verify4TV.setText(editable.subSequence(3, 4));
                    verify3TV.setText(editable.subSequence(2, 3));
                    verify2TV.setText(editable.subSequence(1, 2));
                    verify1TV.setText(editable.subSequence(0, 1));
                    break;
            }

            String content = editable.toString();
            // Only a length of exactly four submits the code. Typing a fifth character does not
            // submit again, but deleting and retyping the fourth character does.
            if (content.length() == 4) {
                verifyDo(content);
            }
        }
    };

    @OnClick({R.id.backIv, R.id.verifyLl})
    public void itemLLClick(View view) {
        switch (view.getId()) {
            case R.id.backIv:
                finish();
                break;
            case R.id.verifyLl:
                // Tapping the code row focuses the EditText and opens the soft keyboard for it, so
                // the user can type even though the digits appear in the separate boxes.
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                verifyEt.requestFocus();
                inputManager.showSoftInput(verifyEt, 0);
                break;
        }
    }

    /**
     * Sends the ticket saved under SPREF_USER_TICKET (an empty string if none is saved) and the
     * phone number as action 0. The answer goes to verifyCodeBack.
     */
    private void getVerifyCode(String phoneNo) {
        String ticket = (String) SPrefUtils.get(this, "SPREF_USER_TICKET", "");
        String url = "https://portal.example/ptl/service/ptl/common/getUpdatePasswordSmsCaptchaInfo";
        LoadingDialog.showProgressDlg(context, "获取验证码...");
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("ticket", ticket);
        mHashMap.put("phoneNumber", phoneNo);
        HttpUtil.post(0, url, mHashMap, this, verifyCodeBack);
    }

    /**
     * Sends the ticket, the number, the stored captchaKey and the typed code as action 1. The
     * answer goes to verifyChargeBack.
     */
    private void verifyDo(String verifyCode) {
        String ticket = (String) SPrefUtils.get(this, "SPREF_USER_TICKET", "");
        String url = "https://portal.example/ptl/service/ptl/common/checkSmsCaptchaInfo";
        LoadingDialog.showProgressDlg(context, "验证中...");
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("ticket", ticket);
        mHashMap.put("toMobileNo", phoneNo);
        mHashMap.put("captchaKey", captchaKey);
        mHashMap.put("captchaValue", verifyCode);
        HttpUtil.post(1, url, mHashMap, this, verifyChargeBack);
    }

    private HttpCallBack verifyCodeBack = new HttpCallBack() {

        @Override
        public void OnSuccessCallBack(int action, Object result) {
            LoadingDialog.stopProgressDlg();
            // The result is read as text with every double quote removed, so a quoted JSON string
            // such as "\"k1\"" is stored as k1.
            captchaKey = result.toString().replace("\"","");
            timerStart();
        }
    };

    private HttpCallBack verifyChargeBack = new HttpCallBack() {

        @Override
        public void OnSuccessCallBack(int action, Object result) {
            // The dialog is stopped before the result is checked, so it closes for both outcomes.
            LoadingDialog.stopProgressDlg();
            // An empty result means the server rejected the code.
            if (TextUtils.isEmpty(result.toString())) {
                Toast.makeText(PhoneVerifyActivity.this, "验证码输入错误", Toast.LENGTH_SHORT).show();
                return;
            }
            // FingerControlActivity waits for RESULT_OK in onActivityResult before it saves the
            // fingerprint setting.
            setResult(RESULT_OK);
            finish();
        }
    };

    /**
     * Creates the timer on the first call and restarts the same timer on later calls. Its tick and
     * finish handlers are empty, so it only runs for 60 seconds in 1-second steps.
     */
    private void timerStart() {
        if (timer == null) {
            timer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                }
            };
            timer.start();
        } else {
            timer.start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is still null if no code request succeeded, hence the check.
        if (null != timer) {
            timer.cancel();
        }
    }

}
