/*
 * Base activity that registers every created instance in a shared activity list, applies a white
 * immersive status bar whenever a layout resource is set, and hides the soft keyboard when a touch
 * starts outside the focused text field. doInit offers a fixed startup order for subclasses:
 * views, then event binding, then data, each an empty hook to override; it runs only when a
 * subclass calls it.
 */
package cc.alvavia.wisdomepa.rn.base;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import cc.alvavia.wisdomepa.R;
import cc.alvavia.wisdomepa.util.ActivityListManagerUtils;
import cc.alvavia.wisdomepa.util.StatusBarUtil;

/**
 * <p>
 * Description  : super BaseNetworkActivity
 * </p>
 */
public class BaseNetworkActivity extends CompatStatusBarActivity {
    /**
     * Set to the activity itself in onCreate, so it is null before that.
     */
    protected Context appContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.appContext = this;
        // Registers this instance in the shared static list kept by ActivityListManagerUtils.
        ActivityListManagerUtils.activityList.add(this);
    }


    @Override
    public void setContentView(final int layoutResId) {
        super.setContentView(layoutResId);
        // Reapplies the status bar after each layout-resource call; the View-based setContentView
        // overloads are not overridden here.
        setImmersiveStatusBar();
    }


    public void setImmersiveStatusBar() {
        // Delegates to the two-argument overload inherited from the superclass, with white as the
        // color.
        setImmersiveStatusBar(true, getResources().getColor(R.color.white));
    }

    public void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
    }


    /**
     * 点击空白处隐藏键盘
     *
     * @param ev MotionEvent
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the start of a touch is checked; the event is always passed on to super, so the tap
        // still reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {// 获得当前得到焦点的View
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {//判断用户点击的是否是输入框以外的区域
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断用户点击的是否输入框以外的区域
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            // Example: a field at window position (100, 400) sized 300x80 keeps the keyboard for
            // touches with 100 < x < 400 and 400 < y < 480; a touch at exactly x = 100 counts as
            // outside.
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {// 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                // Focus is dropped during the check, before the caller hides the keyboard using
                // this view's window token.
                v.clearFocus();
                return true;
            }
        }
        // A non-text focused view, or no focused view, never hides the keyboard.
        return false;
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard up if the user forced it open explicitly.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * 执行初始化
     *
     * @param savedInstanceState savedInstanceState
     */
    protected void doInit(Bundle savedInstanceState) {
        // Views are set up first so that bindEvent and initData can use them.
        initView();
        bindEvent();
        initData(savedInstanceState);
    }


    protected void initView() {
    }

    protected void bindEvent() {
    }

    protected void initData(Bundle savedInstanceState) {
    }
}
