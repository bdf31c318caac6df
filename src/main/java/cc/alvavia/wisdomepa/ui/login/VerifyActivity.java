/*
 * Runs the SMS code step of phone login: on entry it asks the server to send a code to the number
 * passed in the intent, and when the server answers "true" it swaps the resend link for a
 * 60-second countdown. A TextWatcher mirrors the typed characters into four boxes and submits the
 * code as soon as exactly four are present. The three HTTP callbacks chain: a non-empty ticket
 * from the login call is saved to preferences and used to fetch the bottom tab menu. A non-empty
 * menu is then saved before RNActivity opens and this screen returns RESULT_OK and finishes. The
 * countdown timer is shared by every resend and cancelled in onDestroy.
 */
package cc.alvavia.wisdomepa.ui.login;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cc.alvavia.toolsmoudle.ActivityUtil;
import cc.alvavia.toolsmoudle.SPrefUtils;
import cc.alvavia.toolsmoudle.StatusBarUtils;
import cc.alvavia.wisdomepa.R;
import cc.alvavia.wisdomepa.callback.HttpCallBack;
import cc.alvavia.wisdomepa.core.BaseActivity;
import cc.alvavia.wisdomepa.global.GlobalConstants;
import cc.alvavia.wisdomepa.rn.RNActivity;
import cc.alvavia.wisdomepa.util.DeviceUtil;
import cc.alvavia.wisdomepa.util.HttpUtil;
import cc.alvavia.wisdomepa.widget.LoadingDialog;

import com.fingermanager.FingerManager;

import java.util.HashMap;

//验证码验证页
public class VerifyActivity extends BaseActivity {

    //控件
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.verifyLl)
    LinearLayout verifyLl;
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
    @BindView(R.id.timerTv)
    TextView timerTV;
    @BindView(R.id.resendTv)
    TextView resendTV;
    /**
     * Comes from the LOGIN_PHONE_NO extra and is reused for the title, every code request and the
     * stored user phone.
     */
    private String phoneNo;
    /**
     * Created on the first successful send and restarted on later ones, so this screen holds at
     * most one countdown.
     */
    private CountDownTimer timer;
    /**
     * Defaults to 0 when the intent lacks the extra; only the value 2 triggers the fingerprint
     * data calls after login.
     */
    private int fingerStatus = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_verify;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarUtils.initLightThemeStatusBar(this);//沉浸式状态栏（文字深色）
        phoneNo = getIntent().getStringExtra("LOGIN_PHONE_NO");//获取手机号
        fingerStatus = getIntent().getIntExtra("LOGIN_FINGER_STATUS", 0);//指纹
        initListener();
        initTitle();
        //每次进入页面都重新发送
        getVerifyCode(phoneNo);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from updating views after the activity is gone; timer is
        // still null if no code was ever sent successfully.
        if (timer != null) {
            timer.cancel();
        }
    }


    private void initListener() {
        verifyEt.addTextChangedListener(verifyWatcher);
    }

    private void initTitle() {
        // Built as three spans appended in order so only the phone number is bold and coloured; a
        // missing phone extra leaves phoneNo null and phoneNo.length() throws.
        SpannableString spanOne = new SpannableString("请输入发送至 ");

        SpannableString spanPhone = new SpannableString(phoneNo);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        // Both spans cover the whole number, and EXCLUSIVE_EXCLUSIVE keeps the style from
        // spreading to text appended right after it.
        spanPhone.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_222222)), 0, phoneNo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanPhone.setSpan(styleSpan, 0, phoneNo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString spanTwo = new SpannableString(" 的 4 位验证码，有效期1分钟。如未收到，请尝试重新获取验证码。");

        // append adds to whatever text titleTv already holds from the layout.
        titleTv.append(spanOne);
        titleTv.append(spanPhone);
        titleTv.append(spanTwo);
    }

    //绑定控件点击事件
    @OnClick({R.id.verifyLl})
    public void itemLLClick(View view) {
        //定义一个InputMethodManager（输入法管理类），并且通过getSystemService方法获得一个示例。
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //调用showSoftInput方法显示软键盘
        verifyEt.requestFocus();
        // Focus is requested first so the soft keyboard opens for verifyEt when the row of digit
        // boxes is tapped.
        inputManager.showSoftInput(verifyEt, 0);
    }

    @OnClick({R.id.backIv, R.id.resendTv})
    public void click(View view) {
        // One handler serves both bound views and picks the action by view id.
        switch (view.getId()) {
            case R.id.backIv:
                finish();
                return;
            case R.id.resendTv://重新获取验证码
                // Sends a new request; on success the callback restarts the existing timer from 60
                // seconds.
                getVerifyCode(phoneNo);
                return;
        }
    }

    //获取验证码接口回调
    private HttpCallBack verifyCodeBack = new HttpCallBack() {
        @Override
        public void OnSuccessCallBack(int type, Object object) {
            LoadingDialog.stopProgressDlg();
            //返回结果为字符串形式的布尔值
            boolean codeSent = Boolean.valueOf(object.toString());
            // Boolean.valueOf is true only for the text true in any letter case, so "false" or a
            // body still wrapped in quotes leaves the resend link showing and starts no countdown.
            if (codeSent) {
                resendTV.setVisibility(View.GONE);
                timerTV.setVisibility(View.VISIBLE);
                timerStart();
            }
        }
    };
    //接口返回结果回调
    private HttpCallBack verifyLoginBack = new HttpCallBack() {
        @Override
        public void OnSuccessCallBack(int type, Object object) {
            // Strips every double quote, so a JSON string body such as "abc" in quotes becomes
            // abc; an empty result is treated as a wrong code.
            String ticket = object.toString().replace("\"", "");
            if (TextUtils.isEmpty(ticket)) {
                LoadingDialog.stopProgressDlg();
                Toast.makeText(VerifyActivity.this, "验证码输入错误", Toast.LENGTH_SHORT).show();
                return;
            }
            // Login state is saved before the menu request, so these values stay stored even if
            // the menu step fails; the loading dialog also stays open on this path and is closed
            // in tabInfoBack.
            SPrefUtils.put(VerifyActivity.this, "hasLogin", true);
            SPrefUtils.put(VerifyActivity.this, "LOGIN_TYPE", GlobalConstants.LOGIN_TYPE_PHONE_VERIFY);
            SPrefUtils.put(VerifyActivity.this, "SPREF_USER_PHONE", phoneNo);//用户手机
            SPrefUtils.put(VerifyActivity.this, "SPREF_USER_TICKET", ticket);

            //验证完成后如果启用了指纹登录，更新指纹
            if (fingerStatus == 2) {
                FingerManager.updateFingerData(VerifyActivity.this);
                FingerManager.resetFingerData(VerifyActivity.this);
            }

            //请求底部Tab列表
            reqTabInfo(ticket);
        }
    };
    private HttpCallBack tabInfoBack = new HttpCallBack() {
        @Override
        public void OnSuccessCallBack(int type, Object object) {
            LoadingDialog.stopProgressDlg();
            // A null or empty body fails before the bracket check below.
            if (object == null || TextUtils.isEmpty(object.toString())) {
                Toast.makeText(VerifyActivity.this, "数据获取失败", Toast.LENGTH_SHORT).show();
                return;
            }
            //空判断：[]
            String items = object.toString().replace("[", "").replace("]", "");
            // Removing every bracket turns an empty JSON array into an empty string, e.g. "[]"
            // fails while "[{...}]" passes; the stored value keeps the original text with its
            // brackets.
            if (TextUtils.isEmpty(items)) {
                Toast.makeText(VerifyActivity.this, "数据获取失败", Toast.LENGTH_SHORT).show();
                return;
            }
            //本地存储底部TabInfo:包含了底部的所有菜单信息
            SPrefUtils.put(VerifyActivity.this, "TAB_INFO", object.toString());
            //进入主页
            ActivityUtil.gotoActivity(VerifyActivity.this, RNActivity.class);
            // The result is set before finishing so the activity that started this screen receives
            // RESULT_OK.
            setResult(RESULT_OK);
            ActivityUtil.finishActivity(VerifyActivity.this);
        }
    };

    //验证码输入变化
    private TextWatcher verifyWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            //输入框变化前
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //输入框变化中
        }

        @Override
        public void afterTextChanged(Editable s) {
            // All four boxes are cleared first so a deleted character leaves nothing stale; a
            // length of 0 or above 4 matches no case and leaves every box blank.
            verify1TV.setText("");
            verify2TV.setText("");
            verify3TV.setText("");
            verify4TV.setText("");
            // Each case fills the boxes up to the current length, e.g. "12" puts "1" in the first
            // box and "2" in the second.
            switch (s.length()) {
                case 1:
                    verify1TV.setText(s.subSequence(0, 1));
                    break;
                case 2:
                    verify2TV.setText(s.subSequence(1, 2));
                    verify1TV.setText(s.subSequence(0, 1));
                    break;
                case 3:
                    verify3TV.setText(s.subSequence(2, 3));
                    verify2TV.setText(s.subSequence(1, 2));
                    verify1TV.setText(s.subSequence(0, 1));
                    break;
                case 4:
                    verify4TV.setText(s.subSequence(3, 4));
                    verify3TV.setText(s.subSequence(2, 3));
                    verify2TV.setText(s.subSequence(1, 2));
                    verify1TV.setText(s.subSequence(0, 1));
                    break;
            }
            String verifyCode = s.toString();
            // Every edit that brings the length to exactly 4 submits, so deleting and retyping the
            // last character sends a new login request.
            if (verifyCode.length() == 4) {
                //验证码输入完成，立即执行登录
                verifyDo(verifyCode);
            }
        }
    };

    ///////////////////////////////http//////////////////////////////////
    //获取验证码
    private void getVerifyCode(String phone) {
        // Sends the stored phone number and the device IMEI from DeviceUtil as request type 0; the
        // dialog is closed in verifyCodeBack.
        LoadingDialog.showProgressDlg(context, "获取验证码...");
        HashMap<String, String> map = new HashMap<>();
        map.put("mobileNo", phoneNo);
        map.put("deviceNumber", DeviceUtil.getIMEICode(this));

        HttpUtil.post(0, "https://api.example/ptl/service/ptl/main/ptl/userbatch/spsuserbatchdetail/tBasSpsUserBatchDetailModel/getLoginSmsCaptchaInfo", map, this, verifyCodeBack);
    }

    //验证码登录
    private void verifyDo(String verifyCode) {
        // Rejects an empty code before showing the dialog and posting the number, code and IMEI as
        // request type 1.
        if (TextUtils.isEmpty(verifyCode)) {
            Toast.makeText(VerifyActivity.this, "请输入正确的验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        LoadingDialog.showProgressDlg(context, "登录中...");

        HashMap<String, String> map = new HashMap<>();
        map.put("mobileNo", phoneNo);
        map.put("captchaValue", verifyCode);
        map.put("deviceNumber", DeviceUtil.getIMEICode(this));

        HttpUtil.post(1, "https://api.example/ptl/service/ptl/main/ptl/userbatch/spsuserbatchdetail/tBasSpsUserBatchDetailModel/loginByLoginSmsCaptcha", map, this, verifyLoginBack);
    }

    //获取底部Tab列表
    private void reqTabInfo(String ticket) {
        // The login ticket is the only parameter of this GET, request type 2; tabInfoBack closes
        // the dialog still open from verifyDo.
        HashMap<String, String> map = new HashMap<>();
        map.put("ticket", ticket);

        HttpUtil.get(2, "https://api.example/ptl/service/ptl/usercollect/tPtlUsercollectModel/getAppNavigateMenuList", map, this, tabInfoBack);
    }

    //倒计时60s
    private void timerStart() {
        if (timer == null) {
            // 60000 ms with a 1000 ms interval gives a 60-second countdown with one tick per
            // second.
            timer = new CountDownTimer(60000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division truncates, e.g. 59400 ms left shows as 59.
                    long times = millisUntilFinished / 1000;
                    timerTV.setText(times + "秒后可重新获取验证码");
                    // A tick under one second may not come, so onFinish brings the resend button
                    // back too.
                    if (times == 0) {
                        timerTV.setVisibility(View.GONE);
                        resendTV.setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public void onFinish() {
                    timerTV.setVisibility(View.GONE);
                    resendTV.setVisibility(View.VISIBLE);
                }
            }.start();
        } else {
            // Calling start() on the existing CountDownTimer restarts it from the full 60 seconds.
            timer.start();
        }
    }
}
