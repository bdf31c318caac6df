/*
 * A single no-argument hook that the implementer receives when the watched click happens.
 */
package cc.alvavia.wisdomepa.callback;

public interface InnerClickCallBack {
    //对话框内部点击事件监听
    void InnerClickEventListener();
}
