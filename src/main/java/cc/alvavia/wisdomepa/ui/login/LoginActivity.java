/*
 * Runs the login screen, which switches between an account-and-password form and a phone form and
 * posts login requests through HttpUtil, with this activity as the HttpCallBack. On start it reads
 * the saved login type and a JSON list of per-user fingerprint and gesture settings from
 * SharedPreferences. From these it picks a fingerprint check, the gesture screen or a direct login
 * with the saved credentials. Replies come back to OnSuccessCallBack keyed by request code: 0 is
 * account login, 1 is tab info, 2 is phone-device login and 3 is linked companies. Codes 0 and 2
 * store the ticket and lead on to code 3 unless company data is already cached. Code 3 saves a
 * single company or shows a picker, and either path then opens the home screen and finishes this
 * activity.
 */
package cc.alvavia.wisdomepa.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cc.alvavia.toolsmoudle.ActivityUtil;
import cc.alvavia.toolsmoudle.SPrefUtils;
import cc.alvavia.toolsmoudle.StatusBarUtils;
import cc.alvavia.toolsmoudle.encode.RSAUtils;
import cc.alvavia.wisdomepa.App.WisdomEpaApplication;
import cc.alvavia.wisdomepa.R;
import cc.alvavia.wisdomepa.callback.HttpCallBack;
import cc.alvavia.wisdomepa.callback.InnerClickCallBack;
import cc.alvavia.wisdomepa.core.BaseActivity;
import cc.alvavia.wisdomepa.core.callback.BaseInfoUpdate;
import cc.alvavia.wisdomepa.global.GlobalConstants;
import cc.alvavia.wisdomepa.global.bean.BiosBean;
import cc.alvavia.wisdomepa.rn.RNActivity;
import cc.alvavia.wisdomepa.ui.login.bean.LinkCompanyBean;
import cc.alvavia.wisdomepa.ui.web.Html5Activity;
import cc.alvavia.wisdomepa.util.DeviceUtil;
import cc.alvavia.wisdomepa.util.DipPxUtil;
import cc.alvavia.wisdomepa.util.HttpUtil;
import cc.alvavia.wisdomepa.widget.Dialog.CompanyPickDialog;
import cc.alvavia.wisdomepa.widget.FingerView;
import cc.alvavia.wisdomepa.widget.HookCheckBox;
import cc.alvavia.wisdomepa.widget.LoadingDialog;

import com.fingermanager.FingerManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginActivity extends BaseActivity implements HttpCallBack {

    /**
     * Device code read once in initData, before any login can start, and sent as deviceNumber by
     * both account and phone login.
     */
    private static String serialCode;
    /**
     * 0 selects the account form and 1 the phone form. The click handler changes it, and the login
     * button reads it to choose between account login and the verify screen.
     */
    private int currentSel = 0;
    @BindView(R.id.accountLgTv)
    TextView accountLgTv;
    @BindView(R.id.phoneLgTv)
    TextView phoneLgTv;
    @BindView(R.id.accountLgV)
    View accountLgV;
    @BindView(R.id.phoneLgV)
    View phoneLgV;
    @BindView(R.id.accountLl)
    LinearLayout accountLl;
    @BindView(R.id.phoneLl)
    LinearLayout phoneLl;
    @BindView(R.id.accountEt)
    EditText accountEt;
    @BindView(R.id.phoneEt)
    EditText phoneEt;
    @BindView(R.id.pswEt)
    EditText pswEt;
    @BindView(R.id.accountClearIv)
    ImageView accountClearIv;
    @BindView(R.id.pwsSeeIv)
    ImageView pwsSeeIv;
    @BindView(R.id.loginBtn)
    Button loginBtn;
    @BindView(R.id.hookCheckbox)
    HookCheckBox hookCheckbox;
    //密码是否时可见的
    private boolean mPasswordVisible = false;
    //指纹的返回参数
    private int fingerStatus = 0;

    static final int COUNTS = 5;
    static final long DURATION = 3000;
    long[] mHits = new long[COUNTS];
    /**
     * Mirrors hookCheckbox and starts false. The login button, autoLogin and the account
     * fingerprint callback each refuse to log in while it is false.
     */
    private boolean vCheckStatus = false;
    //账号登录发送的密码密文, 登录成功后保存 (不保存明文密码)
    private String loginCipher;


    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The order matters here: hasLogin is reset, the device code is read and the fields are
        // prefilled, all before isShowFastLogin may fire a login that needs them.
        StatusBarUtils.initLightThemeStatusBar(this);
        // hasLogin only becomes true again when a ticket is stored in OnSuccessCallBack.
        SPrefUtils.put(this, "hasLogin", false);
        serialCode = DeviceUtil.getIMEICode(this);
        initListener();
        //设置默认登陆界面
        setCurrentLoginView(currentSel);
        initAccount();
        isShowFastLogin();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Calls ActivityUtil.finishActivity after the default back handling.
        ActivityUtil.finishActivity(this);
    }

    private void isShowFastLogin() {
        // A LOGIN_TYPE of 0 means no earlier login was recorded, so the screen just waits for
        // manual input.
        int loginSpType = (int) SPrefUtils.get(this, "LOGIN_TYPE", 0);
        if (loginSpType == 0) {
            return;
        }
        String bios = (String) SPrefUtils.get(this, "LOGIN_TYPE_STATUS", "");
        // Without any stored fingerprint or gesture settings, it goes straight to a login with the
        // saved account.
        if (TextUtils.isEmpty(bios)) {
            autoLogin();
            return;
        }
        Gson gson = new Gson();
        // TypeToken keeps the generic element type, so Gson builds a list of BiosBean rather than
        // a list of untyped maps.
        java.lang.reflect.Type type = new TypeToken<ArrayList<BiosBean>>() {
        }.getType();
        List<BiosBean> biosBeans = gson.fromJson(bios, type);
        if (loginSpType == GlobalConstants.LOGIN_TYPE_ACCOUNT) {
            String account = (String) SPrefUtils.get(this, "SPREF_USER_ACCOUNT", "");
            String psw = (String) SPrefUtils.get(this, "SPREF_USER_PASSWORD", "");
            // The account path needs both a saved account and a saved password. If either is
            // missing it skips the loop and reaches the final autoLogin.
            if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(psw)) {
                for (BiosBean bean : biosBeans) {
                    if (account.equals(bean.getUserName())) {
                        // Fingerprint takes precedence over gesture when both are enabled for the
                        // matching user.
                        if (bean.isOpenTouchId()) {
                            FingerView fingerView = new FingerView(this, fingerChargeAccountInfo);
                            fingerView.startFingerCharge();  //指纹识别
                        } else if (bean.isOpenGesturePsw()) {
                            // Gesture login is enabled but no pattern is stored, so it falls back
                            // to a direct login instead of opening a screen with nothing to
                            // compare.
                            if (TextUtils.isEmpty(bean.getGesturePsw())) {
                                autoLogin();
                                return;
                            }
                            Intent intent = new Intent(this, GestureLoginActivity.class);
                            intent.putExtra("LOGIN_GESTURE_PSW", bean.getGesturePsw());
                            intent.putExtra("LOGIN_TYPE", GlobalConstants.LOGIN_TYPE_ACCOUNT);
                            // The outcome comes back through onActivityResult under
                            // REQUEST_ACCOUNT_CODE_GESTURE.
                            startActivityForResult(intent, GlobalConstants.REQUEST_ACCOUNT_CODE_GESTURE);
                        } else {
                            autoLogin();
                        }
                        // Returns after the first matching entry so the trailing autoLogin does
                        // not also run.
                        return;
                    }
                }
            }
        } else if (loginSpType == GlobalConstants.LOGIN_TYPE_PHONE_VERIFY) {
            String phone = (String) SPrefUtils.get(this, "SPREF_USER_PHONE", "");
            if (!TextUtils.isEmpty(phone)) {
                for (BiosBean bean : biosBeans) {
                    // The phone path matches on phone number rather than user name. Its fallbacks
                    // still call autoLogin, which logs in with the saved account.
                    if (phone.equals(bean.getPhoneNum())) {
                        if (bean.isOpenTouchId()) {
                            FingerView fingerView = new FingerView(this, fingerChargePhoneInfo);
                            fingerView.startFingerCharge();  //指纹识别
                        } else if (bean.isOpenGesturePsw()) {
                            if (TextUtils.isEmpty(bean.getGesturePsw())) {
                                autoLogin();
                                return;
                            }
                            Intent intent = new Intent(this, GestureLoginActivity.class);
                            intent.putExtra("LOGIN_GESTURE_PSW", bean.getGesturePsw());
                            intent.putExtra("LOGIN_TYPE", GlobalConstants.LOGIN_TYPE_PHONE_VERIFY);
                            startActivityForResult(intent, GlobalConstants.REQUEST_PHONE_CODE_GESTURE);
                        } else {
                            autoLogin();
                        }
                        return;
                    }
                }
            }
        }
        // Reached for an unknown type, missing saved credentials, or a list with no matching
        // entry.
        autoLogin();
    }

    private void initAccount() {
        // Prefills only when both values exist. The password field then holds the stored cipher,
        // which loginAccountDo recognises and sends unchanged.
        String account = (String) SPrefUtils.get(this, "SPREF_USER_ACCOUNT", "");
        String psw = (String) SPrefUtils.get(this, "SPREF_USER_PASSWORD", "");
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(psw)) {
            return;
        }
        accountEt.setText(account);
        pswEt.setText(psw);
    }

    private void initListener() {
        accountEt.addTextChangedListener(accountWatcher);
        hookCheckbox.setOnCheckChangeListener(new HookCheckBox.OnCheckChangeListener() {
            @Override
            public void onCheckChange(boolean checkStatus) {
                // The login button is enabled, blue and white only while the box is checked.
                // Otherwise it is disabled and grey.
                vCheckStatus = checkStatus;
                if (checkStatus) {
                    loginBtn.setEnabled(true);
                    loginBtn.setTextColor(0xFFFFFFFF);
                    loginBtn.setBackgroundResource(R.drawable.frame_blue_bg);
                } else {
                    loginBtn.setEnabled(false);
                    loginBtn.setTextColor(0xFF999999);
                    loginBtn.setBackgroundResource(R.drawable.frame_gray_bg);
                }
            }
        });
    }

    private TextWatcher accountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The clear icon is shown only while the account field has text.
            if (TextUtils.isEmpty(s.toString())) {
                accountClearIv.setVisibility(View.GONE);
            } else {
                accountClearIv.setVisibility(View.VISIBLE);
            }
        }
    };

    @OnClick({R.id.accountLgTv, R.id.phoneLgTv, R.id.accountClearIv, R.id.pwsSeeIv,
            R.id.loginBtn, R.id.forgetPswTv, R.id.yszcTv})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.accountLgTv:
                // Tapping the tab that is already selected does nothing, so the tab styling is not
                // reapplied.
                if (this.currentSel == 0) {
                    return;
                }
                this.currentSel = 0;
                setCurrentLoginView(currentSel);
                break;
            case R.id.phoneLgTv:
                if (this.currentSel == 1) {
                    return;
                }
                this.currentSel = 1;
                setCurrentLoginView(currentSel);
                break;
            case R.id.accountClearIv:
                accountEt.setText("");
                break;
            case R.id.pwsSeeIv:
                this.mPasswordVisible = !mPasswordVisible;
                setPswIsShow();
                break;
            case R.id.loginBtn:
                // With the box checked, the phone tab opens the verify screen and the account tab
                // sends the typed account and password. With the box unchecked, either tab only
                // shows the privacy toast.
                if (vCheckStatus && currentSel == 1) {
                    goToVerify();
                } else if (vCheckStatus) {
                    loginAccountDo(accountEt.getText().toString(), pswEt.getText().toString());
                } else {
                    Toast.makeText(this, "请阅读并勾选隐私条款", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.forgetPswTv:
                goToMobileModify();
                break;
            case R.id.yszcTv:
                Html5Activity.loadHtml5(this, "http://203.0.113.10:11667/ptl/web/Secret.html", "隐私政策");
                break;
            default:
                break;
        }
    }

    /**
     * 设置显示哪种登录类型
     */
    private void setCurrentLoginView(int selTp) {
        // A value of 1 shows the phone form. Any other value shows the account form. The selected
        // tab gets the 5.5 size and blue colour, the other gets 5 and dark grey, and both sizes
        // are passed through dip2px first.
        if (selTp == 1) {
            accountLgTv.setTextSize(DipPxUtil.dip2px(this, 5f));
            accountLgTv.setTextColor(getResources().getColor(R.color.color_222222));
            accountLgV.setVisibility(View.GONE);
            phoneLgTv.setTextSize(DipPxUtil.dip2px(this, 5.5f));
            phoneLgTv.setTextColor(getResources().getColor(R.color.color_218EFF));
            phoneLgV.setVisibility(View.VISIBLE);
            accountLl.setVisibility(View.GONE);
            phoneLl.setVisibility(View.VISIBLE);
        } else {
            phoneLgTv.setTextSize(DipPxUtil.dip2px(this, 5f));
            phoneLgTv.setTextColor(getResources().getColor(R.color.color_222222));
            phoneLgV.setVisibility(View.GONE);
            accountLgTv.setTextSize(DipPxUtil.dip2px(this, 5.5f));
            accountLgTv.setTextColor(getResources().getColor(R.color.color_218EFF));
            accountLgV.setVisibility(View.VISIBLE);
            phoneLl.setVisibility(View.GONE);
            accountLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示或者隐藏密码
     */
    private void setPswIsShow() {
        if (mPasswordVisible) {
            // HideReturnsTransformationMethod shows the password as plain text, while
            // PasswordTransformationMethod masks it. The eye icon is updated to match.
            pswEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            pwsSeeIv.setBackgroundResource(R.mipmap.icon_psw_open);
        } else {
            pswEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            pwsSeeIv.setBackgroundResource(R.mipmap.icon_psw_close);
        }
        // Swapping the transformation method resets the cursor, so it is moved back to the end of
        // the text.
        pswEt.setSelection(this.pswEt.getText().length());
    }

    //登录
    private void loginAccountDo(String name, String psw) {
        // Empty account or password stops the call with a toast before any request or loading
        // dialog is made.
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "账号不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(psw)) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("loginName", name);
        // 保存的密码已是加密后的密文, 原样发送
        loginCipher = psw.equals(SPrefUtils.get(this, "SPREF_USER_PASSWORD", "")) ? psw : RSAUtils.encrypt(psw);
        // loginCipher was chosen just above. Text equal to the saved SPREF_USER_PASSWORD is sent
        // as it is, for example the prefilled field. Any other text, such as a newly typed
        // password, is RSA-encrypted first. The field keeps this value so that only the cipher is
        // saved on success.
        map.put("password", loginCipher);
        map.put("deviceNumber", serialCode);
        map.put("deviceName", DeviceUtil.getDeviceBrand() + "-" + DeviceUtil.getSystemModel());
        // The dialog stays open across the chained requests. The empty-reply check and the
        // branches in OnSuccessCallBack close it.
        LoadingDialog.showProgressDlg(context, "登录中...");
        // Request code 0 routes the reply to the account branch of OnSuccessCallBack.
        HttpUtil.post(0,
                "https://api.example/ptl/service/ptl/main/ptl/userbatch/spsuserbatchdetail/tBasSpsUserBatchDetailModel/login",
                map, this, this);
    }

    //快速登录
    private void loginPhoneDo(String phoneNum, String deviceNm) {
        // deviceNm is the device code from initData, and an empty one blocks the request.
        if (TextUtils.isEmpty(phoneNum)) {
            Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(deviceNm)) {
            Toast.makeText(this, "设备号不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        LoadingDialog.showProgressDlg(context, "登录中...");
        Map<String, String> map = new HashMap<>();
        map.put("mobileNo", phoneNum);
        map.put("deviceNumber", deviceNm);
        // Request code 2 routes the reply to the phone branch.
        HttpUtil.post(2, "https://api.example/ptl/service/ptl/main/tPtlMoblieDeviceController/verificationEquipment",
                map, this, this);
    }

    /**
     * @param ticket 用户TICKET
     */
    private void reqLinkCompany(String ticket) {
        Map<String, String> map = new HashMap<>();
        // Request code 3 is the last step, and its branch closes the loading dialog opened by the
        // login call.
        map.put("ticket", ticket);
        HttpUtil.post(3, "https://api.example/ptl/service/role/roleController/getSpsRelationByRoleId", map, this,
                this);
    }

    private BaseInfoUpdate fingerChargeAccountInfo = new BaseInfoUpdate() {
        @Override
        public void update(Object obj) {
            // A null status is ignored. Only status 1 logs in, using the saved account and cipher,
            // and only while the privacy box is checked.
            if (obj == null) return;
            fingerStatus = (int) obj;
            if (fingerStatus == 1) {
                if (vCheckStatus) {
                    String account = (String) SPrefUtils.get(LoginActivity.this, "SPREF_USER_ACCOUNT", "");
                    String psw = (String) SPrefUtils.get(LoginActivity.this, "SPREF_USER_PASSWORD", "");
                    loginAccountDo(account, psw);
                } else {
                    Toast.makeText(LoginActivity.this, "请阅读并勾选隐私条款", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    private BaseInfoUpdate fingerChargePhoneInfo = new BaseInfoUpdate() {
        @Override
        public void update(Object obj) {
            // Status 1 starts a phone-device login with the saved phone number. Unlike the account
            // callback, this path does not check the privacy box.
            if (obj == null) return;
            fingerStatus = (int) obj;
            if (fingerStatus == 1) {
                String phone = (String) SPrefUtils.get(LoginActivity.this, "SPREF_USER_PHONE", "");
                loginPhoneDo(phone, serialCode);
            }
        }
    };

    @Override
    public void OnSuccessCallBack(int requestCode, Object response) {
        // An empty-string reply only closes the loading dialog, whatever the request code.
        if ("".equals(response)) {
            LoadingDialog.stopProgressDlg();
            return;
        }
        //0-账号登录
        if (requestCode == 0) {
            // Surrounding quotes are stripped from the JSON string reply, so "\"abc\"" becomes
            // abc.
            String ticket = response.toString().replace("\"", "");
            if (TextUtils.isEmpty(ticket)) {
                LoadingDialog.stopProgressDlg();
                Toast.makeText(this, "登录失败", Toast.LENGTH_SHORT).show();
                return;
            }
            WisdomEpaApplication.getInstance().setTicket(ticket);
            SPrefUtils.put(LoginActivity.this, "hasLogin", true);
            SPrefUtils.put(LoginActivity.this, "LOGIN_TYPE", GlobalConstants.LOGIN_TYPE_ACCOUNT);
            SPrefUtils.put(LoginActivity.this, "SPREF_USER_ACCOUNT", accountEt.getText().toString());
            // Saves the cipher that was sent, not the typed text, so the next start prefills the
            // cipher.
            SPrefUtils.put(LoginActivity.this, "SPREF_USER_PASSWORD", loginCipher);
            SPrefUtils.put(LoginActivity.this, "SPREF_USER_TICKET", ticket);
            // Status 2 from a fingerprint callback refreshes and resets the stored fingerprint
            // data after a successful login.
            if (fingerStatus == 2) {
                FingerManager.updateFingerData(this);
                FingerManager.resetFingerData(this);
            }
            String spCode = (String) SPrefUtils.get(LoginActivity.this, "SPREF_USER_SPCODE", "");
            String spName = (String) SPrefUtils.get(LoginActivity.this, "SPREF_USER_SPNAME", "");
            // If a company code and name are already cached, the company request is skipped and
            // the home screen opens directly.
            if (TextUtils.isEmpty(spCode) || TextUtils.isEmpty(spName)) {
                //获取企业信息
                reqLinkCompany(ticket);
            } else {
                LoadingDialog.stopProgressDlg();
                goToHome();
            }
        }
        //1-导航栏信息
        if (requestCode == 1) {
            if (response == null || TextUtils.isEmpty(response.toString())) {
                LoadingDialog.stopProgressDlg();
                Toast.makeText(this, "未配置企业导航信息，请联系管理员", Toast.LENGTH_SHORT).show();
                return;
            }
            // Stores the raw tab info, then requests the linked companies with the ticket saved by
            // an earlier login.
            SPrefUtils.put(LoginActivity.this, "TAB_INFO", response.toString());
            //获取企业信息
            String ticket = (String) SPrefUtils.get(LoginActivity.this, "SPREF_USER_TICKET", "");
            reqLinkCompany(ticket);
        }
        //2-手机号快速登录
        if (requestCode == 2) {
            // A null or empty reply ends the phone login with a toast. Unlike code 0, it does not
            // update LOGIN_TYPE or the saved account fields.
            if (response == null || TextUtils.isEmpty(response.toString())) {
                LoadingDialog.stopProgressDlg();
                Toast.makeText(this, "登录失败，请联系管理员", Toast.LENGTH_SHORT).show();
                return;
            }
            String ticket = response.toString().replace("\"", "");
            WisdomEpaApplication.getInstance().setTicket(ticket);
            SPrefUtils.put(LoginActivity.this, "hasLogin", true);
            SPrefUtils.put(LoginActivity.this, "SPREF_USER_TICKET", ticket);
            if (fingerStatus == 2) {
                FingerManager.updateFingerData(this);
                FingerManager.resetFingerData(this);
            }
            //获取企业信息
            reqLinkCompany(ticket);
        }
        //3-企业信息
        if (requestCode == 3) {
            // Closing the dialog first means every exit from this branch leaves it closed.
            LoadingDialog.stopProgressDlg();
            String result = response.toString();
            // A reply whose text contains that Response class name is treated the same as no
            // company data.
            if (TextUtils.isEmpty(result) || result.contains("com.lzy.okgo.model.Response")) {
                Toast.makeText(this, "未配置企业信息，请联系管理员", Toast.LENGTH_SHORT).show();
                return;
            }
            Gson gson = new Gson();
            LinkCompanyBean bean = gson.fromJson(result, LinkCompanyBean.class);
            List<LinkCompanyBean.DataBean> beans = bean.getData();
            if (beans != null && !beans.isEmpty()) {
                // A single company is saved as the current one and the home screen opens. Two or
                // more open the picker instead.
                if (beans.size() == 1) {
                    SPrefUtils.put(context, "SPREF_USER_SPCODE", beans.get(0).getSpCode());
                    SPrefUtils.put(context, "SPREF_USER_SPNAME", beans.get(0).getSpName());
                    SPrefUtils.put(context, "SPREF_USER_ROLEID", beans.get(0).getRolePageId());
                    SPrefUtils.put(context, "SPREF_USER_CREDIT_CODE", beans.get(0).getCreditCode());
                    goToHome();
                } else {
                    showCompanyPickDialog(beans);
                }
            } else {
                Toast.makeText(this, "未配置企业信息，请联系管理员", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * @param beans 企业列表
     */
    private void showCompanyPickDialog(List<LinkCompanyBean.DataBean> beans) {
        CompanyPickDialog dialog = new CompanyPickDialog(this);
        dialog.setData(beans);
        // The home screen opens only when the dialog reports its inner click.
        dialog.setInnerClickCallBack(new InnerClickCallBack() {
            @Override
            public void InnerClickEventListener() {
                LoginActivity.this.goToHome();
            }
        });
        dialog.show();
    }

    /**
     * 手机号登录: 验证码页面, 登录成功时返回 RESULT_OK
     */
    private void goToVerify() {
        Intent intent = new Intent(this, VerifyActivity.class);
        // The phone number is passed as typed, and VerifyActivity validates it. A RESULT_OK from
        // that screen finishes this activity.
        intent.putExtra(GlobalConstants.LOGIN_PHONE_NO, phoneEt.getText().toString());
        intent.putExtra("LOGIN_FINGER_STATUS", fingerStatus);
        startActivityForResult(intent, GlobalConstants.REQUEST_CODE_PHONE);
    }

    private void goToMobileModify() {
        Intent mobileIntent = new Intent(this, RNActivity.class);
        ActivityUtil.gotoTargetActivity(this, mobileIntent, "mobileModify");
    }

    private void goToHome() {
        // Records the login time as epoch milliseconds in string form before opening RNActivity
        // and finishing this screen.
        SPrefUtils.put(LoginActivity.this, "LOGIN_TIME", String.valueOf(System.currentTimeMillis()));
        ActivityUtil.gotoActivity(LoginActivity.this, RNActivity.class);
        ActivityUtil.finishActivity(LoginActivity.this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results count, and each of the three known request codes just finishes
        // this activity. Any other result leaves the login screen open.
        if (resultCode == RESULT_OK) {
            if (requestCode == GlobalConstants.REQUEST_CODE_PHONE) {
                ActivityUtil.finishActivity(LoginActivity.this);
            } else if (requestCode == GlobalConstants.REQUEST_ACCOUNT_CODE_GESTURE) {
                ActivityUtil.finishActivity(this);
            } else if (requestCode == GlobalConstants.REQUEST_PHONE_CODE_GESTURE) {
                ActivityUtil.finishActivity(this);
            }
        }
    }


    private void autoLogin() {
        // Uses the saved account and cipher, which loginAccountDo sends unchanged because it
        // matches the saved password. Empty saved values end in the empty-field toasts.
        if (vCheckStatus) {
            String name = (String) SPrefUtils.get(this, "SPREF_USER_ACCOUNT", "");
            String psw = (String) SPrefUtils.get(this, "SPREF_USER_PASSWORD", "");
            loginAccountDo(name, psw);
        } else {
            Toast.makeText(this, "请阅读并勾选隐私条款", Toast.LENGTH_SHORT).show();
        }
    }
}
