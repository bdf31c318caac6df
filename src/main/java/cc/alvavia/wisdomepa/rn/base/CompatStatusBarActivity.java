/*
 * Activity base whose helper colours the status bar and switches its icons between dark and light.
 */
package cc.alvavia.wisdomepa.rn.base;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import cc.alvavia.wisdomepa.util.StatusBarUtil;

/**
 * 可设置状态栏颜色与文字深浅的界面
 */
public class CompatStatusBarActivity extends AppCompatActivity {

    /**
     * @param fontIconDark   状态栏文字和图标是否用深色
     * @param statusBarColor 状态栏颜色
     */
    public void setImmersiveStatusBar(boolean fontIconDark, int statusBarColor) {
        StatusBarUtil.setColor(this, statusBarColor);
        View decorView = getWindow().getDecorView();
        // Starts from the current flags and changes only the light-status-bar bit, so other system
        // UI flags such as fullscreen layout are kept.
        int flags = decorView.getSystemUiVisibility();
        if (fontIconDark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
