/*
 * Screen where a user turns fingerprint login on or off. The setting is stored per user as a JSON
 * list of BiosBean in the LOGIN_TYPE_STATUS preference. Turning the switch on checks fingerprint
 * support and runs a check through FingerView. A result of 1 opens PhoneVerifyActivity, and only
 * when that returns RESULT_OK does setLoginType save the record and open the switch. Turning the
 * switch off closes it at once and clears the flag in the saved list, while getStatus reads the
 * same list to show the current state.
 */
package cc.alvavia.wisdomepa.ui.control.finger;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cc.alvavia.toolsmoudle.SPrefUtils;
import cc.alvavia.toolsmoudle.StatusBarUtils;
import cc.alvavia.wisdomepa.R;
import cc.alvavia.wisdomepa.core.BaseActivity;
import cc.alvavia.wisdomepa.core.callback.BaseInfoUpdate;
import cc.alvavia.wisdomepa.global.GlobalConstants;
import cc.alvavia.wisdomepa.global.bean.BiosBean;
import cc.alvavia.wisdomepa.ui.control.PhoneVerifyActivity;
import cc.alvavia.wisdomepa.widget.FingerView;
import cc.alvavia.wisdomepa.widget.SwitchView;

import com.fingermanager.FingerManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class FingerControlActivity extends BaseActivity {

    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.switchV)
    SwitchView switchV;

    /**
     * Read from the USER_NAME extra. It is the key for finding the user's entry, and when it is
     * empty getStatus, closeFinger and setLoginType neither read nor write the preference.
     */
    private String userName;
    private String phoneNo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_control_finger;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarUtils.initLightThemeStatusBar(this);
        titleTv.setText("指纹登录");
        switchV.setOpened(getStatus());
        userName = getIntent().getStringExtra("USER_NAME");
        phoneNo = getIntent().getStringExtra("PHONE_NO");
        // getStatus depends on userName, which is only set by the line above.
        switchV.setOpened(getStatus());
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();

        //页面ID跟踪
        doTrace("18422018d6c230b6752c61e0046118d1");
    }

    private void initListener() {
        switchV.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                // There are three outcomes: full support starts the fingerprint check, support
                // without enrolled fingerprints shows a prompt to enrol, and anything else reports
                // no support.
                FingerManager.SupportResult checkSupport = FingerManager.checkSupport(FingerControlActivity.this);
                if (checkSupport == FingerManager.SupportResult.SUPPORT) {
                    // This branch does not open the switch itself. The switch is opened in
                    // onActivityResult, after phone verification succeeds.
                    new FingerView(FingerControlActivity.this, fingerChargeInfo).startFingerCharge();
                } else if (checkSupport == FingerManager.SupportResult.SUPPORT_WITHOUT_DATA) {
                    Toast.makeText(FingerControlActivity.this, "手机未录入指纹数据，请先在设置里录入指纹数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(FingerControlActivity.this, "手机不支持指纹识别", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void toggleToOff(SwitchView view) {
                // The view is closed before the saved flag is cleared.
                view.setOpened(false);
                closeFinger();
            }
        });
    }

    @OnClick({R.id.backIv})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.backIv:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from PhoneVerifyActivity (REQUEST_PHONE_VERIFY) enables the
        // switch and saves the flag.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case GlobalConstants.REQUEST_PHONE_VERIFY:
                    // setLoginType returns false only when userName is empty, so in that case the
                    // switch stays off.
                    if (setLoginType()) {
                        switchV.setOpened(true);
                    }
                    break;
            }
        }
    }

    /**
     * Receives the outcome of the FingerView check. A null value is ignored, and the value must
     * otherwise be an Integer because of the cast. Only 1 starts phone verification, and any other
     * number does nothing.
     */
    private BaseInfoUpdate fingerChargeInfo = new BaseInfoUpdate() {
        @Override
        public void update(Object object) {
            if (object == null) return;
            int result = (Integer) object;

            if (result == 1) {
                Intent intent = new Intent(FingerControlActivity.this, PhoneVerifyActivity.class);
                intent.putExtra("PHONE_NO", phoneNo);
                startActivityForResult(intent, GlobalConstants.REQUEST_PHONE_VERIFY);
            }
        }
    };

    /**
     * Returns false when there is no user, no saved list or no matching entry. Otherwise it
     * returns that entry's isOpenTouchId, and when names repeat the first match wins.
     */
    private boolean getStatus() {
        if (TextUtils.isEmpty(userName)) return false;
        String status = (String) SPrefUtils.get(this, "LOGIN_TYPE_STATUS", "");
        if (TextUtils.isEmpty(status)) return false;
        Gson gson = new Gson();
        List<BiosBean> itemBeanList = gson.fromJson(status, new TypeToken<ArrayList<BiosBean>>() {
        }.getType());
        for (BiosBean item : itemBeanList) {
            if (userName.equals(item.getUserName())) {
                return item.isOpenTouchId();
            }
        }
        return false;
    }

    /**
     * Writes to the preference only when the user's entry is found. With no saved list or no
     * matching entry, nothing is stored.
     */
    private void closeFinger() {
        if (TextUtils.isEmpty(userName)) return;
        Gson gson = new Gson();
        String status = (String) SPrefUtils.get(this, "LOGIN_TYPE_STATUS", "");

        if (TextUtils.isEmpty(status)) return;
        List<BiosBean> itemBeanList = gson.fromJson(status, new TypeToken<ArrayList<BiosBean>>() {
        }.getType());
        for (BiosBean item : itemBeanList) {
            if (userName.equals(item.getUserName())) {
                item.setOpenTouchId(false);
                // The whole list is serialised again, so other users' entries are kept.
                SPrefUtils.put(this, "LOGIN_TYPE_STATUS", gson.toJson(itemBeanList));
                return;
            }
        }
    }

    /**
     * Updates the first entry for userName, or appends a new one, then turns the flag on and saves
     * the list. For example, a saved list holding only user "a", with userName "b", becomes [a, b]
     * with b enabled. It always returns true once userName is non-empty.
     */
    private boolean setLoginType() {
        if (TextUtils.isEmpty(userName)) return false;
        Gson gson = new Gson();
        String status = (String) SPrefUtils.get(this, "LOGIN_TYPE_STATUS", "");
        BiosBean biosBean = null;
        List<BiosBean> itemBeanList;
        if (!TextUtils.isEmpty(status)) {
            itemBeanList = gson.fromJson(status, new TypeToken<ArrayList<BiosBean>>() {
            }.getType());
            for (BiosBean item : itemBeanList) {
                if (!userName.equals(item.getUserName())) continue;
                biosBean = item;
                break;
            }
            // 当前用户尚无记录时新建一条
            if (biosBean == null) {
                biosBean = new BiosBean();
                biosBean.setUserName(userName);
                itemBeanList.add(biosBean);
            }
        } else {
            biosBean = new BiosBean();
            biosBean.setUserName(userName);
            itemBeanList = new ArrayList<>();
            itemBeanList.add(biosBean);
        }
        // The phone number saved here is the PHONE_NO extra this screen received.
        biosBean.setPhoneNum(phoneNo);
        biosBean.setOpenTouchId(true);
        SPrefUtils.put(this, "LOGIN_TYPE_STATUS", gson.toJson(itemBeanList));
        return true;
    }

}
