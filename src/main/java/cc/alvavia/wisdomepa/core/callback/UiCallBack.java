/*
 * A screen uses this contract to supply its layout resource id and to set itself up from a
 * saved-state Bundle.
 */
package cc.alvavia.wisdomepa.core.callback;

import android.os.Bundle;

public interface UiCallBack {
    int getLayoutId();
    void initData(Bundle savedInstanceState);
}
