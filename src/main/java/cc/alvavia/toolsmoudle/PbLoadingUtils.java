/*
 * Switches a RelativeLayout overlay between a loading spinner, an error or empty notice, and
 * hidden. The overlay must hold a ProgressBar and a TextView as direct children, which
 * traversalView finds by type. Every exception is caught and printed, including the one thrown
 * when a child is missing. In that case the call stops partway, and the visibility changes already
 * made stay in place.
 */
package cc.alvavia.toolsmoudle;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * <pre>
 *     描    述: 加载等待工具类
 * </pre>
 */
public class PbLoadingUtils {

    /**
     * 等待数据中
     *  自定义布局中需直接包含一个 ProgressBar 和一个 TextView
     */
    public static void loading(RelativeLayout reLoading) {
        try {
            reLoading.setVisibility(View.VISIBLE);
            // Type 0 finds the first ProgressBar child.
            View progressView = traversalView(reLoading, 0);
            progressView.setVisibility(View.VISIBLE);
            // Type 1 finds the first child that is a TextView or a subclass of it, such as a
            // Button.
            View noticeView = traversalView(reLoading, 1);
            noticeView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 没网络 or 请求数据为空
     * @param notice 提示
     * @param res Drawable资源
     */
    public static void showErrorOrEmpty(RelativeLayout reLoading, String notice, Drawable res) {
        try {
            reLoading.setVisibility(View.VISIBLE);
            View progressView = traversalView(reLoading, 0);
            View noticeView = traversalView(reLoading, 1);

            progressView.setVisibility(View.GONE);
            noticeView.setVisibility(View.VISIBLE);
            ((TextView) noticeView).setText(notice);
            // setCompoundDrawables draws nothing without bounds, so the drawable's minimum size is
            // used. A null res throws here after the text has already been set.
            res.setBounds(0, 0, res.getMinimumWidth(), res.getMinimumHeight());
            ((TextView) noticeView).setCompoundDrawables(null, res, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示内容
     */
    public static void showContent(RelativeLayout reLoading) {
        try {
            // Hiding the overlay reveals the content laid out beneath it.
            reLoading.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 遍历子View，查找 ProgressBar 或 TextView
     * @param type 0 -> ProgressBar  1 -> TextView
     */
    public static View traversalView(ViewGroup viewRoot, int type){
        final int childCount = viewRoot.getChildCount();
        View view = null;
        // Only direct children are searched, in child order. A type other than 0 or 1 always
        // returns null.
        for (int i = 0; i < childCount; i++) {
            view = viewRoot.getChildAt(i);
            if (view instanceof ProgressBar && type == 0)
                return view;
            else if (view instanceof TextView && 1 == type)
                return view;
        }
        return null;
    }

}
