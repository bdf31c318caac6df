/*
 * Records a new gesture pattern by having the user draw it twice on a NineLockView. Each draw
 * becomes a string of its point numbers. The first draw is held in gesturePsw, and the second must
 * equal it before the pattern is returned to the caller as FINGER_PSW with RESULT_OK. The nine
 * item views act as a small preview that lights up the points drawn.
 */
package cc.alvavia.wisdomepa.ui.control.gesture;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import cc.alvavia.toolsmoudle.StatusBarUtils;
import cc.alvavia.wisdomepa.R;
import cc.alvavia.wisdomepa.core.BaseActivity;
import cc.alvavia.wisdomepa.widget.Lock.NineLockListener;
import cc.alvavia.wisdomepa.widget.Lock.NineLockView;

/**
 * @Description 创建手势密码
 */
public class GestureCreateActivity extends BaseActivity {

    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.gestureNv)
    NineLockView gestureNv;
    @BindView(R.id.gestureTv)
    TextView gestureTv;
    /**
     * Index i holds the preview dot for point i+1, so setSelectPoint maps point numbers 1 to 9
     * onto positions 0 to 8.
     */
    @BindViews({R.id.item1V, R.id.item2V, R.id.item3V,
            R.id.item4V, R.id.item5V, R.id.item6V,
            R.id.item7V, R.id.item8V, R.id.item9V})
    View[] itemsV;

    //第一次设置密码，第二次
    private int currentTime = 0;
    /**
     * Holds the first draw until the second draw is compared with it.
     */
    private String gesturePsw;


    @Override
    public int getLayoutId() {
        return R.layout.activity_control_gesture_create;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarUtils.initLightThemeStatusBar(this);
        titleTv.setText("设置手势密码");

        //初始化监听
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        doTrace("3ce390643a080fc6d053d77538258c27");
    }

    private void initListener() {
        gestureNv.setLockListener(new NineLockListener() {
            @Override
            public void onLockResult(int[] rightList) {
                // Patterns with fewer than five points are rejected without changing currentTime,
                // so the user stays on the same step.
                if (rightList.length < 5) {
                    gestureTv.setText("最少连接5个点，请重新绘制");
                    gestureTv.setTextColor(getResources().getColor(R.color.color_FE3B4B));
                    //3.删除数据
                    gestureNv.clearData();
                    return;
                }
                String gestureTemp = "";
                for (int item : rightList) {
                    // Joins point numbers without separators; for example, points 1, 5, 9, 6, 3
                    // give "15963".
                    gestureTemp += item;
                    setSelectPoint(item);
                }

                // currentTime 0 means the first draw. It moves to 1 here and goes back to 0 on a
                // mismatch, so the user starts over from the first draw.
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
                        finish();
                    } else {
                        currentTime = 0;
                        gesturePsw = "";
                        gestureTv.setText("请绘制手势密码");
                        gestureTv.setTextColor(getResources().getColor(R.color.color_BDBDBD));
                        //3.删除数据
                        gestureNv.clearData();
                        clearSelPoints();
                    }

                }
            }

            @Override
            public void onError() {

            }
        });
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

    private void setSelectPoint(int itemId) {
        int pos = itemId - 1;
        // Values outside 1 to 9 are ignored, so they cannot index past the nine preview dots.
        if (pos < 0 || pos > 8) return;
        itemsV[pos].setBackground(getResources().getDrawable(R.drawable.frame_blue_circle));
    }

    private void clearSelPoints() {
        for (View view : itemsV) {
            view.setBackground(getResources().getDrawable(R.drawable.frame_gray_circle));
        }
    }

}
