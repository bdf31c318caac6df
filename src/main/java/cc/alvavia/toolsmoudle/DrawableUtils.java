/*
 * Builds shape and state-selector drawables and color lists in code instead of XML. It also loads
 * drawable resources in a way that works on API levels before and after 21.
 */
package cc.alvavia.toolsmoudle;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;

/**
 * <pre>
 *     描    述: 绘制Drawable工具类
 * </pre>
 */
public class DrawableUtils {

    /**
     * 获取shape样式
     */
    public static GradientDrawable getShape(int shape, int corner, int strokeW, int strokeColor, int solidColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);//设置样式
        // The corner radius and stroke width are given in pixels, not dp.
        drawable.setCornerRadius(corner);//设置圆角
        drawable.setColor(solidColor);//设置背景色
        drawable.setStroke(strokeW, strokeColor);//设置描边
        return drawable;
    }

    /**
     * 获取selector样式
     */
    public static StateListDrawable getSelector(Drawable normal, Drawable down) {
        StateListDrawable drawable = new StateListDrawable();
        // A StateListDrawable uses the first state set that matches, and an empty set matches
        // every state, so the pressed entry must be added first.
        drawable.addState(new int[]{android.R.attr.state_pressed}, down);
        drawable.addState(new int[]{}, normal);
        return drawable;
    }

    /**
     * 获取color selector
     */
    public static ColorStateList getColorSelector(int colorNor, int colorDown) {
        // ColorStateList also takes the first matching row, so a pressed view gets colorDown and
        // any other view gets colorNor.
        int[][] states = new int[][] {
                new int[]{android.R.attr.state_pressed}, // pressed
                new int[]{-android.R.attr.state_pressed}, // unpressed,
                new int[]{android.R.attr.state_focused}, // focused
                new int[]{-android.R.attr.state_focused}, // unfocused
        };
        // Each color pairs by index with the states row above it.
        int[] colors = new int[]{colorDown, colorNor, colorDown, colorNor};
        return new ColorStateList(states, colors);
    }

    /**
     * 获取Drawable(兼容低版本)
     */
    public static Drawable getCompatDrawable(Context mContext, int id) {
        Drawable temp = null;
        try {
            // The themed two-argument getDrawable only exists from API 21. Any failure, such as an
            // unknown id, is swallowed and null is returned.
            if (Build.VERSION.SDK_INT < 21)
                temp = mContext.getResources().getDrawable(id);
            else
                temp = mContext.getResources().getDrawable(id, mContext.getTheme());
        } catch (Exception e) {
        }
        return temp;
    }

}
