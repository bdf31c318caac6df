/*
 * Sends OkGo HTTP requests for string or file responses. Every method first rewrites the url
 * through route and tags the request with the calling Activity. GET variants add query params or a
 * cache mode, and POST variants send form params or a JSON body, optionally with headers or a
 * cache mode. Results arrive through the supplied callback.
 */
package cc.alvavia.toolsmoudle.net.okgo;

import android.app.Activity;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;

import java.io.File;
import java.net.URI;
import java.util.Map;

/*
*        描    述：OkGo网络请求封装, 以Activity为请求tag
* */
public class OKgoUtil {
    /**
     * 系统属性 wisdomepa.server (如 http://127.0.0.1:8090) 设置时, 请求改发到该服务器, 路径与参数不变
     */
    public static final String SERVER_PROPERTY = "wisdomepa.server";

    /**
     * Replaces scheme, host and port with the configured server and keeps the raw path and query,
     * e.g. property value S and a url with path /a/b and query x=1 give S/a/b?x=1.
     */
    private static String route(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        // When the property is unset or empty the url is used unchanged, so the url is parsed only
        // when rerouting.
        if (server == null || server.isEmpty()) {
            return url;
        }
        URI uri = URI.create(url);
        // Any fragment or user info of the original url is dropped, and a server value ending in a
        // slash gives a double slash before the path.
        return server + uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
    }

    public static void get(String url, Activity activity, StringCallback callback) {
        OkGo.<String>get(route(url)).tag(activity).execute(callback);
    }

    public static void get(String url, Map<String, String> params, Activity activity, StringCallback callback) {
        OkGo.<String>get(route(url)).tag(activity).params(params).execute(callback);
    }

    public static void get(String url, Activity activity, CacheMode cacheMode, StringCallback callback) {
        OkGo.<String>get(route(url)).tag(activity).cacheMode(cacheMode).execute(callback);
    }

    public static void post(String url, Activity activity, Map<String, String> params, StringCallback callback) {
        OkGo.<String>post(route(url)).tag(activity).params(params).execute(callback);
    }

    public static void post(String url, Activity activity, Map<String, String> params, CacheMode cacheMode, StringCallback callback) {
        OkGo.<String>post(route(url)).tag(activity).params(params).cacheMode(cacheMode).execute(callback);
    }

    public static void post(String url, Activity activity, HttpHeaders headers, String body, StringCallback callback) {
        // upJson posts body as a JSON content body, so the caller passes JSON text already
        // serialized.
        OkGo.<String>post(route(url)).tag(activity).headers(headers).upJson(body).execute(callback);
    }

    public static void post(String url, Activity activity, String body, StringCallback callback) {
        OkGo.<String>post(route(url)).tag(activity).upJson(body).execute(callback);
    }

    public static void post(String url, Activity activity, String body, CacheMode cacheMode, StringCallback callback) {
        OkGo.<String>post(route(url)).tag(activity).upJson(body).cacheMode(cacheMode).execute(callback);
    }

    public static void getFile(String url, Activity activity, FileCallback callback) {
        // Downloads the response as a File; the FileCallback decides where it is saved.
        OkGo.<File>get(route(url)).tag(activity).execute(callback);
    }
}
