/*
 * Pattern-lock view with nine dots in a centred square grid, numbered row by row from 1 to 9. A
 * touch gesture adds each dot it enters to selected, at most once. onDraw fills the chosen dots,
 * joins them in order and draws a trailing line to the finger. On release the ordered numbers go
 * to NineLockListener.onLockResult; a cancelled gesture clears the pattern and calls onError.
 */
package cc.alvavia.wisdomepa.widget.Lock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格手势锁: 3x3 个点按行编号 1..9, 手指划过的点依次连接, 抬起时把点的编号按顺序交给 NineLockListener;
 * 触摸被取消时回调 onError
 */
public class NineLockView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> selected = new ArrayList<>();
    private NineLockListener lockListener;
    /**
     * -1 means no finger is down, which hides the trailing line to the finger.
     */
    private float touchX = -1;
    private float touchY = -1;

    public NineLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(6);
    }

    public void setLockListener(NineLockListener lockListener) {
        this.lockListener = lockListener;
    }

    /**
     * 清除已连接的点
     */
    public void clearData() {
        selected.clear();
        touchX = -1;
        touchY = -1;
        invalidate();
    }

    private float cellSize() {
        // Side of one cell in the 3x3 grid, taken from the shorter side so the grid stays square.
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    /** 编号为 number (1..9) 的点的圆心, {x, y} */
    private float[] pointCenter(int number) {
        float cell = cellSize();
        float left = (getWidth() - cell * 3) / 2;
        float top = (getHeight() - cell * 3) / 2;
        // Column is (n-1)%3 and row (n-1)/3, e.g. n=6 in a 300x450 view: cell 100, left 0, top 75,
        // column 2, row 1, centre (250, 225).
        return new float[]{left + ((number - 1) % 3 + 0.5f) * cell, top + ((number - 1) / 3 + 0.5f) * cell};
    }

    /** 触摸点所在的点编号, 不在任何点的圆内时为 0 */
    private int hit(float x, float y) {
        // The hit radius is 30% of a cell, three times the drawn dot radius, so dots are easy to
        // catch; a point outside every circle returns 0.
        float radius = cellSize() * 0.3f;
        for (int number = 1; number <= 9; number++) {
            float[] center = pointCenter(number);
            if (Math.hypot(x - center[0], y - center[1]) <= radius) {
                return number;
            }
        }
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                clearData();
                // fall through: the first point may be under the finger already
            case MotionEvent.ACTION_MOVE:
                int number = hit(event.getX(), event.getY());
                // Each dot is added only once, so crossing an already chosen dot neither repeats
                // it nor changes the order.
                if (number != 0 && !selected.contains(number)) {
                    selected.add(number);
                }
                touchX = event.getX();
                touchY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                touchX = -1;
                touchY = -1;
                invalidate();
                // An empty pattern reports nothing. selected is kept after release, so the pattern
                // stays drawn until the next touch or clearData.
                if (!selected.isEmpty() && lockListener != null) {
                    int[] result = new int[selected.size()];
                    for (int i = 0; i < result.length; i++) {
                        result[i] = selected.get(i);
                    }
                    lockListener.onLockResult(result);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                clearData();
                if (lockListener != null) {
                    lockListener.onError();
                }
                return true;
            default:
                // Other actions, such as pointer events of a second finger, get the default View
                // handling.
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = cellSize() * 0.3f;
        for (int number = 1; number <= 9; number++) {
            float[] center = pointCenter(number);
            paint.setStyle(selected.contains(number) ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(selected.contains(number) ? 0xFF218EFF : 0xFFBDBDBD);
            canvas.drawCircle(center[0], center[1], radius / 3, paint);
        }
        paint.setColor(0xFF218EFF);
        // Starts at 1 so each segment joins a dot to the one before it; fewer than two dots draw
        // no segment.
        for (int i = 1; i < selected.size(); i++) {
            float[] from = pointCenter(selected.get(i - 1));
            float[] to = pointCenter(selected.get(i));
            canvas.drawLine(from[0], from[1], to[0], to[1], paint);
        }
        if (!selected.isEmpty() && touchX >= 0) {
            float[] last = pointCenter(selected.get(selected.size() - 1));
            canvas.drawLine(last[0], last[1], touchX, touchY, paint);
        }
    }
}
