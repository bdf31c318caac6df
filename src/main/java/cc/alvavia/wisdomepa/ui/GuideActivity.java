/*
 * Shows the onboarding pages in a GuideCustomViews pager and then hands off to LoginActivity. The
 * pager reports the current page through callSlidingPosition, which reveals the enter button only
 * on the last page. Tapping that button or the skip text opens login and finishes this screen. The
 * pager is cleared when the activity is destroyed.
 */
package cc.alvavia.wisdomepa.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.alvavia.toolsmoudle.ActivityUtil;
import cc.alvavia.toolsmoudle.StatusBarUtils;
import cc.alvavia.wisdomepa.R;
import cc.alvavia.wisdomepa.core.BaseActivity;
import cc.alvavia.wisdomepa.ui.login.LoginActivity;
import cc.alvavia.wisdomepa.widget.guide.GuideCustomViews;
import cc.alvavia.wisdomepa.widget.guide.interfaces.GuideCallBack;

/**
 * 引导页
 */
public class GuideActivity extends BaseActivity implements GuideCallBack {
    @BindView(R.id.guide_CustomView)
    GuideCustomViews guideCustomViews;
    @BindView(R.id.guideEnterIv)
    ImageView guideEnterIv;

    /**
     * Order is page order, and the array length decides which index counts as the last page.
     */
    private final int[] mPageImages = {R.mipmap.guide_first, R.mipmap.guide_second, R.mipmap.guide_third};
    private final int[] mGuidePoint = {R.mipmap.icon_guide_point_select, R.mipmap.icon_guide_point_unselect};

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarUtils.initLightThemeStatusBar(this);
        // This activity is passed in as the GuideCallBack, which is how page changes reach
        // callSlidingPosition.
        guideCustomViews.setData(mPageImages, mGuidePoint, this);
    }

    @OnClick({R.id.guideEnterIv, R.id.skipTv})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.guideEnterIv:
            case R.id.skipTv:
                // Both ids share one path: open login, then finish so that pressing back from
                // login does not return to the guide.
                ActivityUtil.gotoActivity(this, LoginActivity.class);
                finish();
                break;
        }
    }

    @Override
    public void callSlidingPosition(int position) {
        // With three pages only position 2 shows the enter button. Any other position hides it, so
        // swiping back from the last page hides it again.
        if (position == mPageImages.length - 1) {
            guideEnterIv.setVisibility(View.VISIBLE);
        } else {
            guideEnterIv.setVisibility(View.GONE);
        }
    }

    @Override
    public void callSlidingLast() {

    }

    @Override
    public void onClickLastListener() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        guideCustomViews.clear();
    }
}
