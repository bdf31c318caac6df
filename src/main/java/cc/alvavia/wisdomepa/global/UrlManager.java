/*
 * Holds the app's request endpoints as compile-time string constants. Most are built by appending
 * a path to SERVER_HOST, so repointing the main server is a single edit here.
 */
package cc.alvavia.wisdomepa.global;

public class UrlManager {
    /**
     * Every constant that concatenates SERVER_HOST picks up a change here, but only after the
     * classes that use it are recompiled, since the value is inlined. The account-login, update
     * and latest-version endpoints name their own hosts and do not follow this one.
     */
    public static final String SERVER_HOST = "https://service.example";
    /**
     * The endpoints below spell the same path prefix out in full rather than reusing this
     * constant. Editing BASE_MOBILE_HOST alone therefore moves none of them.
     */
    public static final String BASE_MOBILE_HOST = SERVER_HOST + "/ptl/service";

    /**
     * 获取底部tab信息
     */
    public static final String REQ_TAB = SERVER_HOST + "/ptl/service/ptl/usercollect/tPtlUsercollectModel/getAppNavigateMenuList";
    /**
     * 底部tab  应用商店信息,详细
     */
    public static final String REQ_APP_INFO = SERVER_HOST + "/ptl/service/mobileBase/queryPageAppModel";
    /**账号登录url*/
    public static final String REQ_USER_LOGIN_BY_ACCOUNT = "https://203.0.113.20:18181/ptl/service/ptl/common/getTicketByLoginName";
    public static final String REQ_USER_LOGIN_EQUIPMENT = SERVER_HOST + "/ptl/service/ptl/main/tPtlMoblieDeviceController/verificationEquipment";


    /**
     * Sits under the same controller path as the phone-number login endpoint below it, so a change
     * to that path has to be made in both strings.
     */
    public static final String REQ_USER_LOGIN_NEW = SERVER_HOST + "/ptl/service/ptl/main/ptl/userbatch/spsuserbatchdetail/tBasSpsUserBatchDetailModel/newLogin";
    /**手机号登录url*/
    public static final String REQ_USER_LOGIN = SERVER_HOST + "/ptl/service/ptl/main/ptl/userbatch/spsuserbatchdetail/tBasSpsUserBatchDetailModel/login";
    /**登陆,修改,忘记密码-获取验证码->*/
    public static final String REQ_MOBILE_VERIFY_NO = SERVER_HOST + "/ptl/service/ptl/common/getUpdatePasswordSmsCaptchaInfo";
    /**现在登录方式,登录/修改/忘记密码发送手机验证码获取接口*/
    public static final String REQ_LOGIN_MOBILE_NO = SERVER_HOST + "/ptl/service/ptl/main/ptl/userbatch/spsuserbatchdetail/tBasSpsUserBatchDetailModel/getLoginSmsCaptchaInfo";
    /**
     * 登陆,修改,忘记密码-校验验证码
     */
    public static final String REQ_CHECK_VERIFY_NO = SERVER_HOST + "/ptl/service/ptl/common/checkSmsCaptchaInfo";

    /**
     * 手机号码  验证码登陆
     */
    public static final String REQ_LOGIN_VERFIY_CODE = SERVER_HOST + "/ptl/service/ptl/main/ptl/userbatch/spsuserbatchdetail/tBasSpsUserBatchDetailModel/loginByLoginSmsCaptcha";

    /**
     * The same string as GET_LATEST_VERSION. The two are separate literals, so if that endpoint
     * moves, both must be edited.
     */
    public static final String UPDATE_URL = "http://203.0.113.10:60001/AppManage/Service/JsonService__AppDownService.svc/Json/appDownList";
    public static final String REQ_LINK_COMPANY = SERVER_HOST + "/ptl/service/role/roleController/getSpsRelationByRoleId";
    public static final String REQ_MENU = SERVER_HOST + "/ptl/service/ptl/main/notice/tPtlAppConfigMenuModel/selectBottomMenu";

    public static final String REQ_SPLASH_BG = SERVER_HOST + "/ptl/service/ptl/main/notice/tPtlAppConfigModel/queryAppStartByAppID";
    /**
     * The two message endpoints sit under a different service path from the rest, so changing the
     * main service path does not affect them.
     */
    public static final String REQ_MSG = SERVER_HOST + "/alvavia-sys-msg-webnew/service/sys/msg/sysMsgSend/getAppMsg";
    public static final String REQ_MSG_READ_STATUS = SERVER_HOST + "/alvavia-sys-msg-webnew/service/sys/msg/sysMsgSendDetail/updateReadStatus";
    //日历相关 待办
    public static final String REQ_CALENDAR_TODO_INFO = SERVER_HOST + "/ptl/service/desktop/backLogController/queryToDoTaskList";
    public static final String GET_LATEST_VERSION = "http://203.0.113.10:60001/AppManage/Service/JsonService__AppDownService.svc/Json/appDownList";

    public static final String REQ_INSERT_MOBILE = SERVER_HOST + "/ptl/service/ptl/main/tPtlMoblieDeviceController/insertMoblieDevice";

    //轨迹接口
    public static final String REQ_TRACE = SERVER_HOST + "/ptl/service/ptl/main/tPtlTrackModel/insertTPtlTrackModel";
}
