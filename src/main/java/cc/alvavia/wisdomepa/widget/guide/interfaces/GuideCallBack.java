package cc.alvavia.wisdomepa.widget.guide.interfaces;

/**
 * 引导页翻页回调
 */
public interface GuideCallBack {
    /** 翻到第 position 页 (从0开始) */
    void callSlidingPosition(int position);

    /** 翻到最后一页 */
    void callSlidingLast();

    /** 点击最后一页 */
    void onClickLastListener();
}
