/*
 * Shared constants: string keys for stored user, login, navigation and RN app data, plus int
 * request codes and login-type values. Code elsewhere refers to these by name, so a key is only
 * ever spelled in one place.
 */
package cc.alvavia.wisdomepa.global;

/**
 * All fields are compile-time constants, so Java inlines them into the classes that use them, and
 * changing a value means recompiling those classes too.
 */
public class GlobalConstants {
    //sp  的 key区域  start
    public static final String RN_LOCATION = "RN_LOCATION";//rn应用文件包在文件夹下的文件名字
    /**
     * Each key string equals its constant's name. Renaming the constant keeps any data stored
     * under the key, but changing the string leaves data stored under the old string unread.
     */
    public static final String RN_MODULE = "RN_MODULE";
    public static final String SPREF_USER_ACCOUNT = "SPREF_USER_ACCOUNT";
    public static final String SPREF_USER_PASSWORD = "SPREF_USER_PASSWORD";
    public static final String SPREF_USER_PHONE = "SPREF_USER_PHONE";
    public static final String SPREF_USER_TICKET = "SPREF_USER_TICKET";
    public static final String SPREF_USER_CREDIT_CODE = "SPREF_USER_CREDIT_CODE";
    public static final String SPREF_USER_SPCODE = "SPREF_USER_SPCODE";
    public static final String SPREF_USER_SPNAME = "SPREF_USER_SPNAME";
    public static final String SPREF_TARGET_H5_URL = "SPREF_TARGET_H5_URL";//消息中心H5的Url 缓存
    public static final String SPREF_TARGET_VIEW = "SPREF_TARGET_VIEW";//跳转目标页面标志
    public static final String SPREF_TARGET_VIEW_DATA = "SPREF_TARGET_VIEW_DATA";//跳转目标页面数据
    public static final String SPREF_USER_ROLEID = "SPREF_USER_ROLEID";//用户roleId
    public static final String SPREF_SPLASH_BG = "SPREF_SPLASH_BG";//启动页的背景图
    public static final String TAB_INFO = "TAB_INFO";//首页底部tab信息
    //RN 应用信息
    public static final String RN_APP_NAME = "RN_APP_NAME";
    public static final String RN_APP_ICON = "RN_APP_ICON";
    public static final String RN_APP_VERSION = "RN_APP_VERSION";
    public static final String RN_APP_FILEURL = "RN_APP_FILEURL";
    public static final String RN_APP_BUNDLENAME = "RN_APP_BUNDLENAME";
    //end

    public static final String INTENT_WEBVIEW_TITLE = "INTENT_WEBVIEW_TITLE";
    public static final String INTENT_WEBVIEW_URL = "INTENT_WEBVIEW_URL";
    /**
     * The request codes in this class are all distinct (10000, 10001, 10100, 10200 to 10202, 10300
     * and 10301), so one result handler can switch on them. Keep any new code distinct from these.
     */
    public static final int PERMISSION_REQUEST_CODE = 10000;
    public static final int PERMISSION_REQUEST_PHONE_STATE = 10001;
    public static final int SCAN_REQUEST_CODE = 10100;
    //sp key区域  start
    public static final String HAS_LOGIN = "hasLogin";//是否登录过
    public static final String LOGIN_TYPE_STATUS = "LOGIN_TYPE_STATUS";
    public static final String LOGIN_FINGER_STATUS = "LOGIN_FINGER_STATUS";
    public static final String LOGIN_GESTURE_PSW = "LOGIN_GESTURE_PSW";
    public static final String LOGIN_TIME = "LOGIN_TIME";
    public static final String USER_NAME = "USER_NAME";
    public static final String PHONE_NO = "PHONE_NO";
    public static final String LOGIN_PHONE_NO = "LOGIN_PHONE_NO";
    /**
     * These two ints are values, not keys. 1 and 2 must stay distinct for code comparing them to
     * tell the two login methods apart.
     */
    public static final int LOGIN_TYPE_PHONE_VERIFY = 2;//手机验证登录
    public static final int LOGIN_TYPE_ACCOUNT = 1;//账号密码登录
    public static final String LOGIN_TYPE = "LOGIN_TYPE";//登录方式
    public static final int REQUEST_CODE_PHONE = 10200;//获取验证码请求码
    public static final int REQUEST_ACCOUNT_CODE_GESTURE = 10201;//账号登录--手势
    public static final int REQUEST_PHONE_CODE_GESTURE = 10202;//手机登录--手势

    public static final int REQUEST_PHONE_VERIFY = 10300;//手机验证登陆
    public static final int REQUEST_FINGER_VERIFY = 10301;//指纹验证登陆

    public static final String FINGER_PSW = "FINGER_PSW";//指纹登录账号密码

}
