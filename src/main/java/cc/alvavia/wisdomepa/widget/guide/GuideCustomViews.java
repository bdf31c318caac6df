/*
 * Shows full-screen guide images in a ViewPager with a row of page dots pinned near the bottom,
 * and reports page changes to a GuideCallBack. setData stores the page and dot image ids, builds
 * one dot per page, installs the inner adapter and marks page 0 as selected. After that, every
 * page change arrives through onPageSelected, which repaints all dots and notifies the callback.
 * The adapter reads the pages and callBack fields when it uses them, so clear() also silences the
 * last page's click.
 */
package cc.alvavia.wisdomepa.widget.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cc.alvavia.wisdomepa.widget.guide.interfaces.GuideCallBack;

/**
 * 引导页: 左右翻动的图片和底部的页码圆点
 */
public class GuideCustomViews extends FrameLayout implements ViewPager.OnPageChangeListener {
    private final ViewPager viewPager;
    private final LinearLayout pointLayout;
    /**
     * Starts empty so the adapter and the last-page check see zero pages before setData; points
     * stays null until then.
     */
    private int[] pages = new int[0];
    /**
     * Two drawable ids: index 0 for the selected dot and index 1 for every other dot.
     */
    private int[] points;
    private GuideCallBack callBack;

    public GuideCustomViews(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pointLayout = new LinearLayout(context);
        LayoutParams pointParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // 40dp converted to pixels; at density 2.0 the dots sit 80px above the bottom edge.
        pointParams.bottomMargin = (int) (40 * getResources().getDisplayMetrics().density);
        addView(pointLayout, pointParams);
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * @param pages    每页的图片
     * @param points   圆点图片: {选中, 未选中}
     * @param callBack 翻页回调
     */
    public void setData(int[] pages, int[] points, GuideCallBack callBack) {
        this.pages = pages;
        this.points = points;
        this.callBack = callBack;
        pointLayout.removeAllViews();
        // 4dp on each side of a dot, so neighbouring dots are 8dp apart, e.g. 24px at density 3.0.
        int margin = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < pages.length; i++) {
            ImageView point = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, 0, margin, 0);
            pointLayout.addView(point, params);
        }
        viewPager.setAdapter(new GuideAdapter());
        // Called directly so the dots and the callback match page 0 at once; with a single page, 0
        // is also the last page, so callSlidingLast fires here too.
        onPageSelected(0);
    }

    public void clear() {
        viewPager.removeOnPageChangeListener(this);
        callBack = null;
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < pointLayout.getChildCount(); i++) {
            ((ImageView) pointLayout.getChildAt(i)).setImageResource(i == position ? points[0] : points[1]);
        }
        if (callBack != null) {
            callBack.callSlidingPosition(position);
            // With no pages, pages.length - 1 is -1, so no position counts as last.
            if (position == pages.length - 1) {
                callBack.callSlidingLast();
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private class GuideAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pages.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page view is itself the key object that instantiateItem returns, so identity is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView page = new ImageView(container.getContext());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            page.setImageResource(pages[position]);
            // Only the last page is clickable; the callback is read at click time, so a click
            // after clear() does nothing.
            if (position == pages.length - 1) {
                page.setOnClickListener(v -> {
                    if (callBack != null) {
                        callBack.onClickLastListener();
                    }
                });
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
