/*
 * Base screen whose onCreate sets the layout from getLayoutId, binds views with ButterKnife and
 * then calls initData. Binding needs the inflated layout, and data setup needs the bound views, so
 * the order matters. doTrace posts a page-trace request whose response is ignored.
 */
package cc.alvavia.wisdomepa.core;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import cc.alvavia.toolsmoudle.SPrefUtils;
import cc.alvavia.wisdomepa.core.callback.UiCallBack;
import cc.alvavia.wisdomepa.global.UrlManager;
import cc.alvavia.wisdomepa.global.bean.ReqTraceParam;
import cc.alvavia.wisdomepa.util.HttpUtil;

import com.lzy.okgo.model.HttpHeaders;

/**
 * 界面基类: 设置布局, 绑定控件, 再初始化数据
 */
public abstract class BaseActivity extends AppCompatActivity implements UiCallBack {
    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initData(savedInstanceState);
    }

    /**
     * 页面轨迹上报, 结果不影响界面
     *
     * @param pageId 页面ID
     */
    protected void doTrace(String pageId) {
        HttpHeaders headers = new HttpHeaders();
        // The ticket header comes from the stored login preference, with an empty string when none
        // is stored.
        headers.put("ticket", (String) SPrefUtils.get(this, "SPREF_USER_TICKET", ""));
        String body = new ReqTraceParam(pageId, "YOUR_APP_ID").toString();
        // The empty callback discards whatever the request returns.
        HttpUtil.post(this, UrlManager.REQ_TRACE, headers, body, (requestId, bean) -> {
        });
    }
}
