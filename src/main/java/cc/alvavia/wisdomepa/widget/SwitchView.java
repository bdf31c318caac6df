/*
 * Pill-shaped switch, drawn blue with the knob at the right when opened and grey with the knob at
 * the left when closed. A click never changes the state itself: performClick asks the listener to
 * turn it on or off, and only setOpened changes what is drawn, so the listener can refuse a
 * change.
 */
package cc.alvavia.wisdomepa.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 开关; 点击只通知监听器 (toggleToOn / toggleToOff), 由监听器调用 setOpened 决定状态
 */
public class SwitchView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean opened;
    private OnStateChangedListener listener;

    public interface OnStateChangedListener {
        void toggleToOn(SwitchView view);

        void toggleToOff(SwitchView view);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
        invalidate();
    }

    public boolean isOpened() {
        return opened;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        // Without a listener a click only gets the normal click handling and the state stays as it
        // is.
        if (listener != null) {
            if (opened) {
                listener.toggleToOff(this);
            } else {
                listener.toggleToOn(this);
            }
        }
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        float radius = height / 2f;
        paint.setColor(opened ? 0xFF218EFF : 0xFFBDBDBD);
        canvas.drawRoundRect(new RectF(0, 0, getWidth(), height), radius, radius, paint);
        paint.setColor(0xFFFFFFFF);
        // The knob radius is 3 px less than half the height, leaving a margin, e.g. height 40,
        // width 80: knob radius 17 at y 20, centred at x 60 when opened and x 20 when closed.
        canvas.drawCircle(opened ? getWidth() - radius : radius, radius, radius - 3, paint);
    }
}
