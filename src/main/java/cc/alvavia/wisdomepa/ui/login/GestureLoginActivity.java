/*
 * Signs a user back in by gesture: the drawn nine-point pattern is turned into a digit string and
 * compared with the pattern passed in the launching intent. On a match, the login type extra
 * chooses what is sent: either the saved account and password, or the saved phone number and this
 * device's number. Each successful reply starts the next request. The ticket from the login reply
 * is stored, then the bottom menu configuration is fetched and saved, then the companies linked to
 * the ticket are fetched. With one company the activity opens RNActivity and finishes with
 * RESULT_OK; with several, the user picks one first.
 */
package cc.alvavia.wisdomepa.ui.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cc.alvavia.toolsmoudle.ActivityUtil;
import cc.alvavia.toolsmoudle.SPrefUtils;
import cc.alvavia.toolsmoudle.StatusBarUtils;
import cc.alvavia.wisdomepa.App.WisdomEpaApplication;
import cc.alvavia.wisdomepa.R;
import cc.alvavia.wisdomepa.callback.HttpCallBack;
import cc.alvavia.wisdomepa.callback.InnerClickCallBack;
import cc.alvavia.wisdomepa.core.BaseActivity;
import cc.alvavia.wisdomepa.global.GlobalConstants;
import cc.alvavia.wisdomepa.global.ReqMenu;
import cc.alvavia.wisdomepa.rn.RNActivity;
import cc.alvavia.wisdomepa.ui.login.bean.LinkCompanyBean;
import cc.alvavia.wisdomepa.util.DeviceUtil;
import cc.alvavia.wisdomepa.util.HttpUtil;
import cc.alvavia.wisdomepa.widget.Dialog.CompanyPickDialog;
import cc.alvavia.wisdomepa.widget.LoadingDialog;
import cc.alvavia.wisdomepa.widget.Lock.NineLockListener;
import cc.alvavia.wisdomepa.widget.Lock.NineLockView;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

public class GestureLoginActivity extends BaseActivity {

    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.gestureNv)
    NineLockView gestureNv;
    @BindView(R.id.gestureTv)
    TextView gestureTv;
    //手势密码
    private String gesturePsw;
    //当前次数
    private int currentTime = 0;
    //登录方式 1:账号 2:手机
    private int loginType = 0;
    //ticket
    private String ticket = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_control_gesture_login;
    }

    @Override
    public void initData(Bundle savedBundle) {
        StatusBarUtils.initLightThemeStatusBar(this);
        titleTv.setText("手势登录");
        // The stored pattern arrives from the caller as a digit string. If the extra is absent,
        // gesturePsw is null and no drawn pattern can match it.
        gesturePsw = getIntent().getStringExtra("LOGIN_GESTURE_PSW");
        // The login type defaults to 0 when the extra is missing. loginDo acts only when the value
        // equals one of the two login-type constants.
        loginType = getIntent().getIntExtra("LOGIN_TYPE", 0);
        initListener();
    }

    /**
     * 初始化手势监听
     */
    private void initListener() {
        gestureNv.setLockListener(new NineLockListener() {
            @Override
            public void onLockResult(int[] results) {
                // A pattern of fewer than five points is rejected, and the view is cleared so the
                // user can redraw at once.
                if (results.length < 5) {
                    Toast.makeText(GestureLoginActivity.this, "最少连接5个点，请重新绘制", Toast.LENGTH_SHORT).show();
                    gestureNv.clearData();
                } else {
                    // Point values are joined without separators, so points 1, 2, 3, 5, 9 give
                    // "12359", which is the form compared with gesturePsw.
                    String pswStr = "";
                    for (int point : results) {
                        pswStr += point;
                    }
                    if (pswStr.equals(gesturePsw)) {
                        // On a match the hint text turns grey, the drawing is cleared and the
                        // login request chain starts. The drawn pattern itself is never sent.
                        gestureTv.setTextColor(getResources().getColor(R.color.color_BDBDBD));
                        gestureNv.clearData();
                        currentTime++;
                        loginDo();
                    } else {
                        Toast.makeText(GestureLoginActivity.this, "手势错误请重新绘制", Toast.LENGTH_SHORT).show();
                        gestureNv.clearData();
                    }
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    @OnClick({R.id.backIv, R.id.gestureNv})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.backIv:
                finish();
                break;
            case R.id.gestureNv:
                // A tap on the lock view only forces it to redraw; pattern input arrives through
                // the lock listener instead.
                gestureNv.invalidate();
                break;
            default:
                break;
        }
    }

    /**
     * 登录业务
     */
    private void loginDo() {
        // The account branch sends the stored password as saved, and the phone branch sends the
        // stored phone number with this device's number. Any other login type does nothing, so no
        // request is made and no loading dialog appears.
        if (loginType == GlobalConstants.LOGIN_TYPE_ACCOUNT) {
            String account = (String) SPrefUtils.get(this, "SPREF_USER_ACCOUNT", "");
            String password = (String) SPrefUtils.get(this, "SPREF_USER_PASSWORD", "");
            loginAccountDo(account, password);
        } else if (loginType == GlobalConstants.LOGIN_TYPE_PHONE_VERIFY) {
            String phone = (String) SPrefUtils.get(this, "SPREF_USER_PHONE", "");
            String deviceNo = DeviceUtil.getIMEICode(this);
            loginPhoneDo(phone, deviceNo);
        }
    }

    /**
     * 账号登录
     *
     * @param account 账号
     * @param psw     密码 (保存的密文)
     */
    private void loginAccountDo(String account, String psw) {
        // Empty stored credentials stop here with a toast before the loading dialog is shown, so
        // there is nothing to dismiss.
        if (TextUtils.isEmpty(account)) {
            Toast.makeText(this, "账号不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(psw)) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("loginName", account);
        map.put("password", psw);
        map.put("deviceNumber", DeviceUtil.getIMEICode(this));
        map.put("deviceName", DeviceUtil.getDeviceBrand() + "-" + DeviceUtil.getSystemModel());
        LoadingDialog.showProgressDlg(context, "登录中...");
        // Request code 0 marks the account login. The other requests in this class use 1 for the
        // menu, 2 for phone login and 3 for companies.
        HttpUtil.post(0,
                "https://portal.example/ptl/service/ptl/main/ptl/userbatch/spsuserbatchdetail/tBasSpsUserBatchDetailModel/newLogin",
                map, this, accountCallBack);
    }

    /**
     * 账号登录请求CallBack
     */
    private HttpCallBack accountCallBack = new HttpCallBack() {
        @Override
        public void OnSuccessCallBack(int i, Object result) {
            // An empty reply ends the chain and dismisses the loading dialog. Otherwise the dialog
            // stays up through the requests that follow.
            if (result == null || TextUtils.isEmpty(result.toString())) {
                LoadingDialog.stopProgressDlg();
                Toast.makeText(GestureLoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
            } else {
                // Double quotes are stripped, so a quoted reply "abc" becomes the ticket abc. The
                // ticket is kept in the field for reqLinkCompany, in the application object and in
                // preferences, along with the login flags.
                ticket = result.toString().replace("\"", "");
                WisdomEpaApplication.getInstance().setTicket(ticket);
                SPrefUtils.put(GestureLoginActivity.this, "hasLogin", true);
                SPrefUtils.put(GestureLoginActivity.this, "LOGIN_TYPE", GlobalConstants.LOGIN_TYPE_ACCOUNT);
                SPrefUtils.put(GestureLoginActivity.this, "SPREF_USER_TICKET", ticket);
                reqTabInfo();
            }
        }
    };

    /**
     * 请求导航
     */
    private void reqTabInfo() {
        HashMap<String, String> map = new HashMap<>();
        ReqMenu reqMenu = new ReqMenu("YOUR_APP_ID");
        map.put("queryParams", reqMenu.toString());
        HttpUtil.post(1, "https://portal.example/ptl/service/ptl/main/notice/tPtlAppConfigMenuModel/selectBottomMenu",
                map, this, tabCallBack);
    }

    /**
     * 请求导航CallBack
     */
    private HttpCallBack tabCallBack = new HttpCallBack() {
        @Override
        public void OnSuccessCallBack(int i, Object result) {
            // Without menu data the chain stops and the loading dialog is dismissed. With data,
            // the raw reply text is saved under TAB_INFO before companies are requested.
            if (result == null || TextUtils.isEmpty(result.toString())) {
                LoadingDialog.stopProgressDlg();
                Toast.makeText(GestureLoginActivity.this, "未配置导航信息，请联系管理员", Toast.LENGTH_SHORT).show();
            } else {
                SPrefUtils.put(GestureLoginActivity.this, "TAB_INFO", result.toString());
                reqLinkCompany();
            }
        }
    };

    /**
     * 手机号登录业务
     *
     * @param mobileNo     手机号
     * @param deviceNumber 设备号
     */
    private void loginPhoneDo(String mobileNo, String deviceNumber) {
        if (TextUtils.isEmpty(mobileNo)) {
            Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // An empty phone number or device number stops here with a toast, and no request is sent
        // and no loading dialog is shown.
        if (TextUtils.isEmpty(deviceNumber)) {
            Toast.makeText(this, "设备号不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        LoadingDialog.showProgressDlg(context, "登录中...");
        HashMap<String, String> map = new HashMap<>();
        map.put("mobileNo", mobileNo);
        map.put("deviceNumber", deviceNumber);
        HttpUtil.post(2, "https://portal.example/ptl/service/ptl/main/tPtlMoblieDeviceController/verificationEquipment",
                map, this, phoneCallBack);
    }

    /**
     * 手机号登录请求CallBack
     */
    private HttpCallBack phoneCallBack = new HttpCallBack() {
        @Override
        public void OnSuccessCallBack(int i, Object result) {
            if (result == null || TextUtils.isEmpty(result.toString())) {
                LoadingDialog.stopProgressDlg();
                Toast.makeText(GestureLoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
            } else {
                // The ticket is handled the same way as the account reply, but LOGIN_TYPE is not
                // written here, so whatever value was stored before remains.
                ticket = result.toString().replace("\"", "");
                WisdomEpaApplication.getInstance().setTicket(ticket);
                SPrefUtils.put(GestureLoginActivity.this, "hasLogin", true);
                SPrefUtils.put(GestureLoginActivity.this, "SPREF_USER_TICKET", ticket);
                reqTabInfo();
            }
        }
    };

    /**
     * 请求单位信息
     */
    private void reqLinkCompany() {
        HashMap<String, String> map = new HashMap<>();
        // The ticket field must already hold the login reply's ticket. That holds because this
        // runs only from tabCallBack, after a login callback has set it.
        map.put("ticket", ticket);
        HttpUtil.post(3, "https://portal.example/ptl/service/role/roleController/getSpsRelationByRoleId", map, this,
                linkCompanyCallBack);
    }

    /**
     * 关联单位回调
     */
    private HttpCallBack linkCompanyCallBack = new HttpCallBack() {
        @Override
        public void OnSuccessCallBack(int i, Object result) {
            // The loading dialog is dismissed first, because this is the last reply in the chain
            // whichever branch follows.
            LoadingDialog.stopProgressDlg();
            String data = result.toString();
            // A reply whose text contains the com.lzy.okgo.model.Response class name is treated
            // the same as an empty one.
            if (TextUtils.isEmpty(data) || data.contains("com.lzy.okgo.model.Response")) {
                Toast.makeText(GestureLoginActivity.this, "未配置企业信息，请联系管理员", Toast.LENGTH_SHORT).show();
            } else {
                Gson gson = new Gson();
                // The reply is parsed as LinkCompanyBean and only its data list is used. A null or
                // empty list gives the same toast as an empty reply.
                List<LinkCompanyBean.DataBean> companyList = gson.fromJson(data, LinkCompanyBean.class).getData();
                if (companyList == null || companyList.isEmpty()) {
                    Toast.makeText(GestureLoginActivity.this, "未配置企业信息，请联系管理员", Toast.LENGTH_SHORT).show();
                } else {
                    // With exactly one company, its code and name are saved and the user goes
                    // straight to RNActivity without being asked to choose.
                    if (companyList.size() == 1) {
                        //存储企业信息
                        SPrefUtils.put(context, "SPREF_USER_SPCODE", companyList.get(0).getSpCode());
                        SPrefUtils.put(context, "SPREF_USER_SPNAME", companyList.get(0).getSpName());
                        //跳转RN页面
                        ActivityUtil.gotoActivity(GestureLoginActivity.this, RNActivity.class);
                        setResult(Activity.RESULT_OK);
                        ActivityUtil.finishActivity(GestureLoginActivity.this);
                    } else {
                        //弹出Dialog 选择企业
                        showCompanyPickDialog(companyList);
                    }
                }
            }
        }
    };


    /**
     * 企业选择Dialog
     *
     * @param companyList 关联企业列表
     */
    private void showCompanyPickDialog(List<LinkCompanyBean.DataBean> companyList) {
        // Navigation waits for the dialog's inner click callback. Until then the user stays on
        // this screen with the company list shown.
        CompanyPickDialog dialog = new CompanyPickDialog(this);
        dialog.setData(companyList);
        dialog.setInnerClickCallBack(new InnerClickCallBack() {
            @Override
            public void InnerClickEventListener() {
                // This ends the login the same way as the single-company case: open RNActivity,
                // set RESULT_OK and finish.
                ActivityUtil.gotoActivity(GestureLoginActivity.this, RNActivity.class);
                setResult(Activity.RESULT_OK);
                ActivityUtil.finishActivity(GestureLoginActivity.this);
            }
        });
        dialog.show();
    }
}
