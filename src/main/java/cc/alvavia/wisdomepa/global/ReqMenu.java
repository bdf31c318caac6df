/*
 * Request body holding an app id; toString serializes it with Gson, e.g. {"appId":"x"}.
 */
package cc.alvavia.wisdomepa.global;

import com.google.gson.Gson;

/**
 * 底部菜单请求参数
 */
public class ReqMenu {
    private String appId;

    public ReqMenu(String appId) {
        this.appId = appId;
    }

    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
