/*
 * Changes the gesture pattern of the user named by the USER_NAME extra, in three accepted draws on
 * a NineLockView. getGesturePsw reads the stored pattern once at start-up, and the first accepted
 * draw must match it, which sets isRight. After that, the new pattern must be drawn twice in a
 * row, as in GestureCreateActivity. On a match the new pattern is returned as FINGER_PSW with
 * RESULT_OK; this screen only reads storage and never writes it.
 */
package cc.alvavia.wisdomepa.ui.control.gesture;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import cc.alvavia.toolsmoudle.SPrefUtils;
import cc.alvavia.toolsmoudle.StatusBarUtils;
import cc.alvavia.wisdomepa.R;
import cc.alvavia.wisdomepa.core.BaseActivity;
import cc.alvavia.wisdomepa.global.bean.BiosBean;
import cc.alvavia.wisdomepa.widget.Lock.NineLockListener;
import cc.alvavia.wisdomepa.widget.Lock.NineLockView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 修改手势密码
 */
public class GestureUpdateActivity extends BaseActivity {
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.gestureNv)
    NineLockView gestureNv;
    @BindView(R.id.gestureTv)
    TextView gestureTv;
    /**
     * Preview dots for points 1 to 9, at indexes 0 to 8.
     */
    @BindViews({R.id.item1V, R.id.item2V, R.id.item3V,
            R.id.item4V, R.id.item5V, R.id.item6V,
            R.id.item7V, R.id.item8V, R.id.item9V})
    View[] itemsV;


    //用户
    private String userName;
    //新手势密码
    private String gesturePsw;
    //原手势密码
    private String gesturePswOld;

    //是否认证成功
    private boolean isRight = false;
    //第一次设置密码，第二次
    private int currentTime = 0;


    @Override
    public int getLayoutId() {
        return R.layout.activity_control_gesture_update;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarUtils.initLightThemeStatusBar(this);
        titleTv.setText("修改手势密码");

        //获取用户名
        userName = getIntent().getStringExtra("USER_NAME");
        // Read only once, so later checks compare against the pattern stored when the screen
        // opened. If it is null, no draw can match and the old-pattern step cannot be passed.
        gesturePswOld = getGesturePsw();

        //初始化监听
        initListener();
    }

    @OnClick({R.id.gestureNv, R.id.backIv})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.gestureNv:
                // Tapping the lock view only forces a redraw.
                gestureNv.invalidate();
                break;
            case R.id.backIv:
                finish();
                break;
        }
    }

    private void initListener() {
        gestureNv.setLockListener(new NineLockListener() {
            @Override
            public void onLockResult(int[] rightList) {
                // Short patterns are rejected at every step without changing isRight or
                // currentTime.
                if (rightList.length < 5) {
                    gestureTv.setText("最少连接5个点，请重新绘制");
                    gestureTv.setTextColor(getResources().getColor(R.color.color_FE3B4B));
                    gestureNv.clearData();
                    return;
                }
                String gestureTemp = "";
                for (int item : rightList) {
                    // Uses the same encoding as creation, point numbers joined without separators,
                    // so the result compares directly with the stored string.
                    gestureTemp += item;
                    setSelectPoint(item);
                }

                // isRight stays false until the old pattern is matched. Wrong tries are not
                // counted and do not leave this step.
                if (!isRight) {
                    if (gestureTemp.equals(gesturePswOld)) {
                        Toast.makeText(GestureUpdateActivity.this, "验证成功，请绘制新手势", Toast.LENGTH_SHORT).show();
                        gestureTv.setTextColor(getResources().getColor(R.color.color_BDBDBD));
                        //3.删除数据
                        gestureNv.clearData();
                        clearSelPoints();
                        isRight = true;
                    } else {
                        gestureTv.setText("请重新绘制原手势密码");
                        gestureTv.setTextColor(getResources().getColor(R.color.color_BDBDBD));
                        //3.删除数据
                        gestureNv.clearData();
                        clearSelPoints();
                    }
                } else {
                    // currentTime 0 takes the first draw of the new pattern and 1 takes the
                    // confirmation. A mismatch resets it to 0 but keeps isRight, so the old
                    // pattern is not asked for again.
                    if (currentTime == 0) {
                        gesturePsw = gestureTemp;
                        gestureTv.setText("请再次绘制手势密码");
                        gestureTv.setTextColor(getResources().getColor(R.color.color_BDBDBD));
                        //3.删除数据
                        gestureNv.clearData();
                        currentTime = 1;
                    } else {
                        if (gestureTemp.equals(gesturePsw)) {
                            //3.删除数据
                            gestureNv.clearData();
                            clearSelPoints();
                            Intent intent = new Intent();
                            intent.putExtra("FINGER_PSW", gesturePsw);
                            setResult(RESULT_OK, intent);
                            // When started by GestureControlActivity, the returned pattern is
                            // saved by that activity's request 10301 branch.
                            finish();
                        } else {
                            currentTime = 0;
                            gesturePsw = "";
                            Toast.makeText(GestureUpdateActivity.this, "与上次绘制不一致，请重新绘制", Toast.LENGTH_SHORT).show();
                            gestureTv.setText("请绘制手势密码");
                            gestureTv.setTextColor(getResources().getColor(R.color.color_BDBDBD));
                            //3.删除数据
                            gestureNv.clearData();
                            clearSelPoints();
                        }

                    }
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Returns the pattern of the first stored entry whose userName matches, or null when there is
     * no user name, no stored list or no match.
     */
    private String getGesturePsw() {
        if (TextUtils.isEmpty(userName)) return null;
        String value = (String) SPrefUtils.get(this, "LOGIN_TYPE_STATUS", "");
        if (TextUtils.isEmpty(value)) return null;
        Gson gson = new Gson();
        List<BiosBean> beans = gson.fromJson(value, new TypeToken<ArrayList<BiosBean>>() {
        }.getType());
        for (BiosBean bean : beans) {
            if (userName.equals(bean.getUserName())) {
                return bean.getGesturePsw();
            }
        }
        return null;
    }

    private void setSelectPoint(int itemId) {
        int pos = itemId - 1;
        // Values outside 1 to 9 are ignored, so the array index stays in range.
        if (pos < 0 || pos > 8) return;
        itemsV[pos].setBackground(getResources().getDrawable(R.drawable.frame_blue_circle));
    }

    private void clearSelPoints() {
        for (View view : itemsV) {
            view.setBackground(getResources().getDrawable(R.drawable.frame_gray_circle));
        }
    }

}
