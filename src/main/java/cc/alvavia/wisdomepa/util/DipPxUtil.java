/*
 * Converts dp to whole pixels, rounding to nearest, e.g. 10 dp at density 2.75 gives (int)(27.5 +
 * 0.5) = 28 px.
 */
package cc.alvavia.wisdomepa.util;

import android.content.Context;

/**
 * dp与px换算
 */
public class DipPxUtil {

    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}
