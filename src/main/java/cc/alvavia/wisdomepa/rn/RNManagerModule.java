/*
 * Native module exposed to JavaScript as "RNManager". It opens system settings, share sheets, the
 * WeChat launcher, fingerprint and gesture setup screens, the QR scanner and downloaded React
 * Native apps, and shows and hides a loading dialog. Most methods act on getCurrentActivity().
 * Session methods rewrite login keys in shared preferences. One of them, shiftToHome, stores the
 * keys RNActivity reads into its launch options and then starts RNActivity. The constructor
 * publishes the context to NativeEventEmitter and registers an activity-result listener. That
 * listener returns the scanner's result through the callback kept by scanCode.
 */
package cc.alvavia.wisdomepa.rn;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import cc.alvavia.toolsmoudle.ActivityUtil;
import cc.alvavia.toolsmoudle.SPrefUtils;
import cc.alvavia.toolsmoudle.encode.RSAUtils;
import cc.alvavia.wisdomepa.R;
import cc.alvavia.wisdomepa.core.callback.BaseInfoUpdate;
import cc.alvavia.wisdomepa.global.GlobalConstants;
import cc.alvavia.wisdomepa.rn.base.LoadRNActivity;
import cc.alvavia.wisdomepa.ui.control.finger.FingerControlActivity;
import cc.alvavia.wisdomepa.ui.control.gesture.GestureControlActivity;
import cc.alvavia.wisdomepa.ui.login.LoginActivity;
import cc.alvavia.wisdomepa.ui.scan.ScanCodeActivity;
import cc.alvavia.wisdomepa.widget.Dialog.JudgeDialog;
import cc.alvavia.wisdomepa.widget.LoadingDialog;

import com.facebook.react.bridge.BaseActivityEventListener;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.fingermanager.FingerManager;

import java.io.File;

public class RNManagerModule extends ReactContextBaseJavaModule {


    private ReactApplicationContext reactContext;
    private ProgressDialog dialog;
    /**
     * Holds the callback from the most recent scanCode call; a newer call replaces it, so only the
     * latest caller gets a scan result.
     */
    private Callback callback;

    /**
     * Given to the dialog in exitToLogin. Its update clears the session keys, including
     * LOGIN_TIME, then opens LoginActivity and finishes the current activity.
     */
    private BaseInfoUpdate loginInfo = new BaseInfoUpdate(){
        @Override
        public void update(Object o) {
            //清空信息，到登录页
            SPrefUtils.put(reactContext, "LOGIN_TYPE", 0);
            SPrefUtils.put(reactContext, "LOGIN_TYPE_STATUS", "");
            SPrefUtils.put(reactContext, "SPREF_USER_TICKET", "");
            SPrefUtils.put(reactContext, "hasLogin", false);
            SPrefUtils.put(reactContext, "SPREF_USER_SPCODE", "");
            SPrefUtils.put(reactContext, "LOGIN_TIME", "");
            SPrefUtils.put(reactContext, "SPREF_USER_ROLEID", "");
            ActivityUtil.gotoActivity(getCurrentActivity(),LoginActivity.class);
            ActivityUtil.finishActivity(getCurrentActivity());
        }
    };

    public RNManagerModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
        // Makes this context the target for NativeEventEmitter's static sends.
        NativeEventEmitter.reactContext = reactContext;
        // The listener is registered once per module instance, in the constructor.
        initActivityResult();
    }


    @Override
    public String getName() {
        // JavaScript reaches these methods through this name.
        return "RNManager";
    }


    @ReactMethod
    public void openNetworkSet() {
        getCurrentActivity().startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }

    /**
     * The four values saved here are the ones RNActivity's getLaunchOptions reads as spCode,
     * spName, roleId and creditCode when the restarted RNActivity creates its delegate.
     */
    @ReactMethod
    public void shiftToHome(String spCode, String spName, String roleId,String creditCode) {
        if(getCurrentActivity() == null){
            return;
        }
        getCurrentActivity().finish();
        SPrefUtils.put(getCurrentActivity(), "SPREF_USER_SPCODE", spCode);
        SPrefUtils.put(getCurrentActivity(), "SPREF_USER_SPNAME", spName);
        SPrefUtils.put(getCurrentActivity(), "SPREF_USER_ROLEID", roleId);
        SPrefUtils.put(getCurrentActivity(), "SPREF_USER_CREDIT_CODE", creditCode);
        ActivityUtil.gotoActivity(getCurrentActivity(), RNActivity.class);
    }

    @ReactMethod
    public void scanCode(Callback callback){
            // The callback is stored and invoked later by the activity-result listener, not within
            // this call.
            this.callback=callback;
            ActivityUtil.gotoActivityForResult(getCurrentActivity(), ScanCodeActivity.class, GlobalConstants.SCAN_REQUEST_CODE);
    }

    /**
     * 分享图片
     */
    @ReactMethod
    public void shareImage(){
       // The bundled app-download icon is written to MediaStore to obtain a content Uri that other
       // apps can read through the share chooser.
       Bitmap imageBitmap = BitmapFactory.decodeResource(getCurrentActivity().getResources(), R.mipmap.icon_app_download);

        Uri inputUri = Uri
                .parse(MediaStore.Images.Media.insertImage(getCurrentActivity().getContentResolver(), imageBitmap, "", ""));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, inputUri);
        getCurrentActivity().startActivity(Intent.createChooser(intent, "请选择分享"));
    }

    @ReactMethod
    public void shareFile(String fileUrl){
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setAction(Intent.ACTION_SEND);
        share.setType("*/*");    //分享文件
        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        File f = new File(fileUrl);   //fileUrl 为文件本地位置如“/Download/a.jpg”；
        share.putExtra(Intent.EXTRA_STREAM,Uri.fromFile(f));
        getCurrentActivity().startActivity(Intent.createChooser(share,"请选择分享"));
    }

    /**
     * 打开微信二维码
     */
    @ReactMethod
    public void openWeixinQRCode(){
       Intent intent = getCurrentActivity().getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        // 未安装微信时没有启动入口
        if (intent == null) {
            return;
        }
        intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getCurrentActivity().startActivity(intent);
    }

    /**
     * 加密方法
     * @param password
     * @param callback 加密完成调用
     */
    @ReactMethod
    public void encrypt(String password, Callback callback){
        // Encryption runs synchronously, and the RSA result goes back to JavaScript through the
        // callback.
        callback.invoke(RSAUtils.encrypt(password));
    }

    /**
     * 加载指纹界面
     * @param userid  用户名
     * @param tel 手机号
     */
    @ReactMethod
    public void loadFingerActivity(String userid,String tel){
        // Only DEVICE_UNSUPPORTED stops here with a toast; every other support result opens the
        // fingerprint screen.
        FingerManager.SupportResult supportResult = FingerManager.checkSupport(getCurrentActivity());
        if (supportResult == FingerManager.SupportResult.DEVICE_UNSUPPORTED) {
            Toast.makeText(getCurrentActivity(), "手机不支持指纹设定", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(getCurrentActivity(), FingerControlActivity.class);
        intent.putExtra("USER_NAME", userid);
        intent.putExtra("PHONE_NO", tel);
        getCurrentActivity().startActivity(intent);
    }

    /**
     * 加载手势设置界面
     * @param userid 用户Id
     * @param tel 当前登录账号手机
     */
    @ReactMethod
    public void loadGestureActivity(String userid,String tel){
        Intent intent = new Intent(getCurrentActivity(), GestureControlActivity.class);
        intent.putExtra("USER_NAME", userid);
        intent.putExtra("PHONE_NO", tel);
        getCurrentActivity().startActivity(intent);
    }

    /**
     * 显示加载框
     * @param text  加载框内容
     */
    @ReactMethod
    public void showLoading(String text){
        // A null or empty text falls back to the default loading message.
        String showText = TextUtils.isEmpty(text)?"加载中...":text;
        LoadingDialog.showProgressDlg(getCurrentActivity(), showText);
    }

    /**
     * 隐藏加载框
     */
    @ReactMethod
    public void hideLoading(){
        LoadingDialog.stopProgressDlg();
    }

    /**
     * 功能说明：加载RN App
     * <p/>
     * arg0：appName ： 此 App应用名称
     * arg1：version ： 此 App版本号（50）
     * arg2：bundleName ： 此 App加载入口名称
     * arg3：fileUrl : 下载下来的文件路径
     */
    @ReactMethod
    public void openRnApp(String appName, int version, String bundleName, String fileUrl) {
        // The four extras are keyed for LoadRNActivity; version is passed as an int.
        Intent intent = new Intent(getCurrentActivity(), LoadRNActivity.class);
        intent.putExtra("RN_APP_NAME", appName);
        intent.putExtra("RN_APP_VERSION", version);
        intent.putExtra("RN_APP_BUNDLENAME", bundleName);
        intent.putExtra("RN_APP_FILEURL", fileUrl);

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (getCurrentActivity() != null) {
            getCurrentActivity().startActivity(intent);
        }
    }

    /**
     * 清空登录信息并关闭当前界面
     */
    @ReactMethod
    public void exit(){
        // Clears the same session keys as loginInfo but opens no login screen; it only finishes
        // the current activity.
        SPrefUtils.put(reactContext, "LOGIN_TYPE", 0);
        SPrefUtils.put(reactContext, "LOGIN_TYPE_STATUS", "");
        SPrefUtils.put(reactContext, "SPREF_USER_TICKET", "");
        SPrefUtils.put(reactContext, "hasLogin", false);
        SPrefUtils.put(reactContext, "SPREF_USER_SPCODE", "");
        SPrefUtils.put(reactContext, "LOGIN_TIME", "");
        SPrefUtils.put(reactContext, "SPREF_USER_ROLEID", "");
        ActivityUtil.finishActivity(getCurrentActivity());
    }

    /**
     * 退出登录
     */
    @ReactMethod
    public void logOut(){
        // Unlike exit and loginInfo, this leaves LOGIN_TIME unchanged while clearing the other
        // session keys, then opens LoginActivity.
        SPrefUtils.put(reactContext, "LOGIN_TYPE", 0);
        SPrefUtils.put(reactContext, "LOGIN_TYPE_STATUS", "");
        SPrefUtils.put(reactContext, "SPREF_USER_TICKET", "");
        SPrefUtils.put(reactContext, "hasLogin", false);
        SPrefUtils.put(reactContext, "SPREF_USER_SPCODE", "");
        SPrefUtils.put(reactContext, "SPREF_USER_ROLEID", "");
        ActivityUtil.gotoActivity(getCurrentActivity(),LoginActivity.class);
        ActivityUtil.finishActivity(getCurrentActivity());
    }

    /**
     * 退出到登录界面
     * @param message  弹窗信息
     */
    @ReactMethod
    public void exitToLogin(String message){
        Activity activity = getCurrentActivity();
        // The dialog shows the message and is given loginInfo as its update callback; the false
        // argument is passed through to JudgeDialog unchanged.
        new JudgeDialog(activity, "提示", message, loginInfo, false).show();
    }

    @ReactMethod
    public void exitRN(){
        if(getCurrentActivity() == null){
            return;
        }
        getCurrentActivity().finish();
    }


    private void initActivityResult() {
        reactContext.addActivityEventListener(new BaseActivityEventListener() {
            @Override
            public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                super.onActivityResult(activity, requestCode, resultCode, data);
                // A cancelled scan or any other request code does nothing, so the stored callback
                // is never invoked in that case.
                if (requestCode == GlobalConstants.SCAN_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                    // The scanned text is read from the "ScanResult" extra set by
                    // ScanCodeActivity.
                    String result = data.getStringExtra("ScanResult");
                    callback.invoke(result);
                }
            }
        });
    }

    @ReactMethod
    public void checkUpdate(){
    }

}
