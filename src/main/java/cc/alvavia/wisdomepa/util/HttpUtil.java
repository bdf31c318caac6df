/*
 * Wraps OKgoUtil requests and turns each response into a string passed to
 * HttpCallBack.OnSuccessCallBack along with the caller's type tag. Most overloads parse the body
 * as an HttpResponseBean envelope. A status of "1" passes the envelope's data re-serialized as
 * JSON, and any other status or an empty body passes an empty string. Success and failure
 * therefore arrive through the same method, and callers tell them apart by the string. The post
 * overload that takes a Map adds raw-body cases and error handling, the header-and-body post
 * passes raw bodies with type 0, and getFile forwards download events to HttpFileCallBack.
 */
package cc.alvavia.wisdomepa.util;

import android.app.Activity;
import android.text.TextUtils;

import cc.alvavia.toolsmoudle.net.okgo.OKgoUtil;
import cc.alvavia.wisdomepa.callback.HttpCallBack;
import cc.alvavia.wisdomepa.callback.HttpFileCallBack;
import cc.alvavia.wisdomepa.global.bean.HttpResponseBean;

import com.google.gson.Gson;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class HttpUtil {

    /**
     * type plays no part in the request; it is echoed back so one callback can tell several
     * requests apart. In this overload callBack is reached only from onSuccess.
     */
    public static void get(final int type, String url, Activity activity, final HttpCallBack callBack){
        OKgoUtil.get(url,activity,new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // An empty or missing body counts as failure and passes an empty string.
                if (TextUtils.isEmpty(response.body())){
                    callBack.OnSuccessCallBack(type,"");
                }else {
                    HttpResponseBean responseBean = new Gson().fromJson(response.body(),HttpResponseBean.class);
                    // A new Gson is built for each response, and data is re-serialized, so a null
                    // data field reaches the callback as the text "null" rather than as an empty
                    // string.
                    if (responseBean.getStatus().equals("1")){
                        callBack.OnSuccessCallBack(type,new Gson().toJson(responseBean.getData()));
                    }else {
                        callBack.OnSuccessCallBack(type,"");
                    }
                }

            }

        });
    }

    /**
     * Same envelope handling as the first get, with params passed on to OKgoUtil.
     */
    public static void get(final int type, String url, HashMap<String,String> params, Activity activity, final HttpCallBack callBack){
        OKgoUtil.get(url,params,activity,new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (TextUtils.isEmpty(response.body())){
                    callBack.OnSuccessCallBack(type,"");
                }else {
                    HttpResponseBean responseBean = new Gson().fromJson(response.body(),HttpResponseBean.class);
                    if (responseBean.getStatus().equals("1")){
                        callBack.OnSuccessCallBack(type,new Gson().toJson(responseBean.getData()));
                    }else {
                        callBack.OnSuccessCallBack(type,"");
                    }
                }

            }

        });
    }

    /**
     * Same envelope handling, with the given CacheMode passed on to OKgoUtil.
     */
    public static void get(final int type, String url, Activity activity, CacheMode cacheMode, final HttpCallBack callBack){
        OKgoUtil.get(url,activity,cacheMode,new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (TextUtils.isEmpty(response.body())){
                    callBack.OnSuccessCallBack(type,"");
                }else {
                    HttpResponseBean responseBean = new Gson().fromJson(response.body(),HttpResponseBean.class);
                    if (responseBean.getStatus().equals("1")){
                        callBack.OnSuccessCallBack(type,new Gson().toJson(responseBean.getData()));
                    }else {
                        callBack.OnSuccessCallBack(type,"");
                    }
                }

            }

        });
    }

    /**
     * The only overload whose result depends on the URL and the type; it checks the URL suffix
     * first, then the status, then the type.
     */
    public static void post(final int type, final String url, Map<String,String> params, Activity activity, final HttpCallBack callBack){
        OKgoUtil.post(url, activity, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (TextUtils.isEmpty(response.body())){
                    callBack.OnSuccessCallBack(type,"");

                }else {
                    // Responses from these two endpoints skip the envelope and reach the callback
                    // as the raw body, whatever their status.
                    if (url.endsWith("selectBottomMenu") || url.endsWith("queryAppStartByAppID")){
                        callBack.OnSuccessCallBack(type,response.body());
                    }else {
                        HttpResponseBean responseBean = new Gson().fromJson(response.body(),HttpResponseBean.class);
                        if (responseBean.getStatus().equals("1")){
                            // For type 3 the whole successful body is passed rather than only
                            // data, so the caller still sees the envelope fields; any other type
                            // gets only data.
                            if (type == 3){
                                callBack.OnSuccessCallBack(type,response.body());
                            }else {
                                callBack.OnSuccessCallBack(type,new Gson().toJson(responseBean.getData()));
                            }
                        }else {
                            callBack.OnSuccessCallBack(type,"");
                        }
                    }

                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // 网络或服务出错时按失败回调, 与服务返回失败相同
                callBack.OnSuccessCallBack(type,"");
            }
        });
    }
    /**
     * No envelope parsing here: success passes the raw body and an error passes the Response
     * object itself, both with type 0, so the callback receives either a String or a Response.
     */
    public static void post(Activity activity, String url, HttpHeaders headers, String body, final HttpCallBack callBack){
        OKgoUtil.post(url, activity, headers, body, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                callBack.OnSuccessCallBack(0,response.body());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                callBack.OnSuccessCallBack(0,response);
            }
        });
    }

    /**
     * Same envelope handling as get, posting a form map with the given CacheMode.
     */
    public static void post(final int type, String url, HashMap<String,String> params, Activity activity, CacheMode cacheMode, final HttpCallBack callBack){
        OKgoUtil.post(url, activity, params, cacheMode, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (TextUtils.isEmpty(response.body())){
                    callBack.OnSuccessCallBack(type,"");
                }else {
                    HttpResponseBean responseBean = new Gson().fromJson(response.body(),HttpResponseBean.class);
                    if (responseBean.getStatus().equals("1")){
                        callBack.OnSuccessCallBack(type,new Gson().toJson(responseBean.getData()));
                    }else {
                        callBack.OnSuccessCallBack(type,"");
                    }
                }

            }
        });
    }


    /**
     * Posts body as a raw string, with the same envelope handling as get.
     */
    public static void post(final int type, String url, String body, Activity activity, final HttpCallBack callBack){
        OKgoUtil.post(url, activity, body, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (TextUtils.isEmpty(response.body())){
                    callBack.OnSuccessCallBack(type,"");
                }else {
                    HttpResponseBean responseBean = new Gson().fromJson(response.body(),HttpResponseBean.class);
                    if (responseBean.getStatus().equals("1")){
                        callBack.OnSuccessCallBack(type,new Gson().toJson(responseBean.getData()));
                    }else {
                        callBack.OnSuccessCallBack(type,"");
                    }
                }

            }
        });
    }

    /**
     * Raw-string post with a CacheMode, with the same envelope handling as get.
     */
    public static void post(final int type, String url, String body, Activity activity, CacheMode cacheMode, final HttpCallBack callBack){
        OKgoUtil.post(url, activity, body, cacheMode, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (TextUtils.isEmpty(response.body())){
                    callBack.OnSuccessCallBack(type,"");
                }else {
                    HttpResponseBean responseBean = new Gson().fromJson(response.body(),HttpResponseBean.class);
                    if (responseBean.getStatus().equals("1")){
                        callBack.OnSuccessCallBack(type,new Gson().toJson(responseBean.getData()));
                    }else {
                        callBack.OnSuccessCallBack(type,"");
                    }
                }

            }
        });
    }

    /**
     * Forwards the downloaded File, each progress update and each error to HttpFileCallBack;
     * errors carry no details because onError takes no arguments.
     */
    public static void getFile(String url, Activity activity, final HttpFileCallBack callBack){
        OKgoUtil.getFile(url, activity, new FileCallback() {
            @Override
            public void onSuccess(Response<File> response) {
               callBack.OnSuccessCallBack(response.body());
            }

            @Override
            public void downloadProgress(Progress progress) {
                super.downloadProgress(progress);
                callBack.DownloadProgress(progress);
            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                callBack.onError();
            }
        });
    }

}
