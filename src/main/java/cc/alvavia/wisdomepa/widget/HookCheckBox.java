/*
 * Circular checkbox view that toggles on each click. Unchecked, it draws a grey ring; checked, a
 * filled blue disc with a white tick. A touch release calls performClick, which flips the state,
 * redraws and notifies the listener.
 */
package cc.alvavia.wisdomepa.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 圆形对勾选择框, 点击切换选中状态
 */
public class HookCheckBox extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean checked;
    private OnCheckChangeListener onCheckChangeListener;

    public interface OnCheckChangeListener {
        void onCheckChange(boolean checkStatus);
    }

    public HookCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setOnCheckChangeListener(OnCheckChangeListener listener) {
        this.onCheckChangeListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP counts as a click; returning true for every event keeps the gesture's
        // events coming so the UP arrives.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        // The state flips before the listener runs, so the listener receives the new value.
        checked = !checked;
        invalidate();
        if (onCheckChangeListener != null) {
            onCheckChangeListener.onCheckChange(checked);
        }
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius stays 2 px inside the shorter side so the 3 px stroke is not clipped, e.g. a
        // 40x40 view gives radius 18 centred at (20, 20).
        float radius = Math.min(getWidth(), getHeight()) / 2f - 2;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setStrokeWidth(3);
        if (checked) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFF218EFF);
            canvas.drawCircle(cx, cy, radius, paint);
            Path hook = new Path();
            // The tick runs from left of centre, down, then up to the right; with radius 18 at
            // (20, 20) the points are (11, 20), (17.75, 26), (29, 14).
            hook.moveTo(cx - radius / 2, cy);
            hook.lineTo(cx - radius / 8, cy + radius / 3);
            hook.lineTo(cx + radius / 2, cy - radius / 3);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(0xFFFFFFFF);
            canvas.drawPath(hook, paint);
        } else {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(0xFFBDBDBD);
            canvas.drawCircle(cx, cy, radius, paint);
        }
    }
}
