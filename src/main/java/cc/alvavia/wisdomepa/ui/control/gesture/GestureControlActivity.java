/*
 * Shows whether gesture unlock is on for the user named by the USER_NAME extra, and lets the user
 * turn it on, off or change it. Per-user records are kept as a JSON array of BiosBean under the
 * preference key LOGIN_TYPE_STATUS. Turning the switch on starts GestureCreateActivity, and the
 * change row starts GestureUpdateActivity; both use request code 10301. A RESULT_OK reply from
 * either carries the drawn pattern in FINGER_PSW, which setLoginType stores for the user. Turning
 * the switch off clears the pattern and flag at once through closeGesture, and getStatus reads the
 * flag to set up the switch and the change row.
 */
package cc.alvavia.wisdomepa.ui.control.gesture;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.alvavia.toolsmoudle.SPrefUtils;
import cc.alvavia.toolsmoudle.StatusBarUtils;
import cc.alvavia.wisdomepa.R;
import cc.alvavia.wisdomepa.core.BaseActivity;
import cc.alvavia.wisdomepa.global.bean.BiosBean;
import cc.alvavia.wisdomepa.widget.SwitchView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 手势密码管理
 */
public class GestureControlActivity extends BaseActivity {

    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.switchV)
    SwitchView switchV;
    @BindView(R.id.changeFl)
    FrameLayout changeFl;
    //用户名与电话
    private String userName;
    /**
     * Written into the user's record only when setLoginType saves a pattern.
     */
    private String phoneNo;

    @Override
    protected void onResume() {
        super.onResume();
        doTrace("86fb194798a3c92df0753f87bcee0ae6");
        // Re-reads the stored flag on every resume, so the change row appears once the record has
        // been turned on.
        if (getStatus()) changeFl.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_control_gesture;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarUtils.initLightThemeStatusBar(this);
        titleTv.setText("手势密码管理");

        //获取用户名与电话
        userName = getIntent().getStringExtra("USER_NAME");
        // A missing USER_NAME extra leaves userName null; getStatus, closeGesture and setLoginType
        // then return early without touching storage.
        phoneNo = getIntent().getStringExtra("PHONE_NO");

        //设置按钮初始状态
        switchV.setOpened(getStatus());

        //初始化监听
        initListener();
    }

    private void initListener() {
        switchV.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                Intent intent = new Intent(GestureControlActivity.this, GestureCreateActivity.class);
                // This handler does not call setOpened; onActivityResult opens the switch once a
                // confirmed pattern comes back and is saved.
                startActivityForResult(intent, 10301);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                view.setOpened(false);
                closeGesture();
                changeFl.setVisibility(View.GONE);
            }
        });
    }

    @OnClick({R.id.changeFl, R.id.backIv})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.changeFl:
                Intent intent = new Intent(this, GestureUpdateActivity.class);
                intent.putExtra("USER_NAME", userName);
                // Uses the same request code as creation, so a changed pattern from
                // GestureUpdateActivity is saved by the same branch in onActivityResult.
                startActivityForResult(intent, 10301);
                break;
            case R.id.backIv:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK replies are handled; backing out of either child screen leaves the switch
        // and storage unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10301) {
                String fingerPsw = data.getStringExtra("FINGER_PSW");
                if (setLoginType(fingerPsw)) {
                    switchV.setOpened(true);
                    changeFl.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Returns the open flag of the first entry whose userName matches; no user name, no stored
     * string or no matching entry all give false.
     */
    private boolean getStatus() {
        if (TextUtils.isEmpty(userName)) return false;
        String value = (String) SPrefUtils.get(this, "LOGIN_TYPE_STATUS", "");
        if (TextUtils.isEmpty(value)) return false;
        Gson gson = new Gson();
        List<BiosBean> beans = gson.fromJson(value, new TypeToken<ArrayList<BiosBean>>() {
        }.getType());
        for (BiosBean bean : beans) {
            if (userName.equals(bean.getUserName())) {
                return bean.isOpenGesturePsw();
            }
        }
        return false;
    }

    /**
     * Blanks the pattern and clears the flag on the first matching entry, then writes the whole
     * list back; with no matching entry nothing is written.
     */
    private void closeGesture() {
        if (TextUtils.isEmpty(userName)) return;

        Gson gson = new Gson();
        String value = (String) SPrefUtils.get(this, "LOGIN_TYPE_STATUS", "");
        if (TextUtils.isEmpty(value)) return;
        List<BiosBean> beans = gson.fromJson(value, new TypeToken<ArrayList<BiosBean>>() {
        }.getType());
        for (BiosBean bean : beans) {
            if (userName.equals(bean.getUserName())) {
                bean.setGesturePsw("");
                bean.setOpenGesturePsw(false);
                SPrefUtils.put(this, "LOGIN_TYPE_STATUS", gson.toJson(beans));
                break;
            }
        }
    }

    /**
     * Finds the user's entry or appends a new one, creating the list when nothing is stored, then
     * writes the whole list back. For example, stored [A] with userName B becomes [A, B]. Returns
     * false only when userName is empty.
     */
    private boolean setLoginType(String fingerPsw) {
        if (TextUtils.isEmpty(userName)) return false;
        BiosBean bean = null;
        //先取出原来的状态
        Gson gson = new Gson();
        String value = (String) SPrefUtils.get(this, "LOGIN_TYPE_STATUS", "");
        List<BiosBean> beans;
        if (!TextUtils.isEmpty(value)) {
            beans = gson.fromJson(value, new TypeToken<ArrayList<BiosBean>>() {
            }.getType());
            for (BiosBean beanTemp : beans) {
                if (userName.equals(beanTemp.getUserName())) {
                    bean = beanTemp;
                    break;
                }
            }
            //当前用户尚无记录时新建一条
            if (bean == null) {
                bean = new BiosBean();
                bean.setUserName(userName);
                beans.add(bean);
            }
        } else {
            bean = new BiosBean();
            bean.setUserName(userName);
            beans = new ArrayList<>();
            beans.add(bean);
        }

        bean.setGesturePsw(fingerPsw);
        bean.setPhoneNum(phoneNo);
        bean.setOpenGesturePsw(true);
        SPrefUtils.put(this, "LOGIN_TYPE_STATUS", gson.toJson(beans));
        return true;
    }

}
