/*
 * Bridges page scripts to the app: the page calls goBack or LaunchApp on this object, and each
 * call is forwarded to the H5CallBack given to setCallBack, which must be set before the page
 * calls in.
 */
package cc.alvavia.wisdomepa.ui.web;

import android.content.Context;
import android.webkit.JavascriptInterface;

public class CommunicationWithWeb {
    private Context context;
    private H5CallBack callBack;

    public CommunicationWithWeb(Context context) {
        this.context = context;
    }

    public void setCallBack(H5CallBack callBack) {
        this.callBack = callBack;
    }

    @JavascriptInterface
    public void goBack() {
        callBack.goBack();
    }

    /**
     * html5界面跳app的某个界面
     */
    @JavascriptInterface
    public void LaunchApp(String h5Param) {
        callBack.LaunchApp(h5Param);
    }

    public interface H5CallBack {
        void goBack();

        void LaunchApp(String h5Param);
    }
}
