/*
 * Decides where the app goes at launch from network state, a stored login flag and a first-launch
 * flag. Each onResume checks the network. Offline, it opens the React Native home if logged in,
 * otherwise login. Online, a first launch shows a non-cancellable privacy consent dialog whose
 * agree button runs the same routing as a later launch. That routing sends logged-in users home,
 * sends first-time users to the guide after clearing the first-launch flag, and sends everyone
 * else to login, finishing this screen each time.
 */
package cc.alvavia.wisdomepa.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cc.alvavia.toolsmoudle.ActivityUtil;
import cc.alvavia.toolsmoudle.SPrefUtils;
import cc.alvavia.toolsmoudle.SpUtil;
import cc.alvavia.toolsmoudle.StatusBarUtils;
import cc.alvavia.toolsmoudle.net.NetworkUtil;
import cc.alvavia.wisdomepa.R;
import cc.alvavia.wisdomepa.core.BaseActivity;
import cc.alvavia.wisdomepa.rn.RNActivity;
import cc.alvavia.wisdomepa.ui.login.LoginActivity;
import cc.alvavia.wisdomepa.ui.web.Html5Activity;

public class SplashActivity extends BaseActivity {
    /**
     * Refreshed from storage on each online resume; validateLoginTime reads this field rather than
     * storage.
     */
    private boolean isFirstEnterApp = true;
    /**
     * The consent dialog, shown once; a resume while it shows (back from the policy) keeps it.
     */
    private AlertDialog consentDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarUtils.initLightThemeStatusBar(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on creation. Only the online path reads the first-launch
        // flag or can show the consent dialog, and only once.
        if (NetworkUtil.isNetworkAvailable(this)) {//有网络
            isFirstEnterApp = isFirstEnterApp();
            if (isFirstEnterApp) {
                if (consentDialog == null) {
                    startDialog();
                }
            } else {
                doNext();
            }
        } else {//没网络
            // hasLogin is read through SPrefUtils, while first_enter is kept through SpUtil.
            boolean hasLogin = (boolean) SPrefUtils.get(SplashActivity.this, "hasLogin", false);
            if (hasLogin) {
                goHome();
            } else {
                goLogin();
            }
            finish();
        }
    }

    private void launchBigDataApp() {
        Html5Activity.loadHtml5(SplashActivity.this, "http://203.0.113.10:18181/bigdata-test-web/app/main/index.html", "");
        finish();
    }

    /**
     * 判断是否是第一次进入应用
     * first_enter  true->是第一次进入  false->不是第一次进入
     */
    private boolean isFirstEnterApp() {
        // Defaults to true when the key has never been written, so a fresh install counts as a
        // first launch.
        return (boolean) SpUtil.get("first_enter", true);
    }

    private void validateLoginTime() {
        boolean hasLogin = (boolean) SPrefUtils.get(SplashActivity.this, "hasLogin", false);
        if (hasLogin) {//已登录
            goHome();
        } else {//未登录
            // The flag is cleared only here, for a first-time user who is not logged in. A
            // logged-in user goes home with first_enter left as stored.
            if (isFirstEnterApp) {//是第一次进入应用
                new SpUtil(SplashActivity.this).put("first_enter", false);
                goGuide();
            } else {//不是第一次进入应用
                goLogin();
            }
        }
    }

    /**
     * 根据登录状态跳转到对应界面
     */
    private void doNext() {
        validateLoginTime();
    }

    /**
     * 跳转到登录界面
     */
    private void goLogin() {
        ActivityUtil.gotoActivity(this, LoginActivity.class);
        finish();
    }

    private void goGuide() {
        ActivityUtil.gotoActivity(this, GuideActivity.class);
        finish();
    }

    private void goHome() {
        ActivityUtil.gotoActivity(this, RNActivity.class);
        finish();
    }

    /**
     * 首次进入界面的提示框
     */
    private void startDialog() {
        //获取Dialog布局
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        consentDialog = alertDialog;
        // show runs before the window is configured. The setContentView below then replaces the
        // default AlertDialog content with the custom layout.
        alertDialog.show();
        //设置Dialog不可取消
        alertDialog.setCancelable(false);
        Window window = alertDialog.getWindow();
        if (window != null) {
            //为Dialog设置布局
            View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_initmate, null);
            window.setContentView(contentView);
            //设置Dialog效果
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawableResource(R.drawable.yinsi_bg);

            TextView tvContent = window.findViewById(R.id.tv_content);
            TextView tvCancel = window.findViewById(R.id.tv_cancel);
            TextView tvAgree = window.findViewById(R.id.tv_agree);

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append("感谢您对本单位的支持!本单位非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《隐私政策》内的所有条款，尤其是:\n" +
                    " 1.我们对您的个人信息的收集/保存/使用/对外提供/保护等规则条款，以及您的用户权利等条款;\n" +
                    " 2. 约定我们的限制责任、免责条款;\n" +
                    " 3.其他以颜色或加粗进行标识的重要条款。\n" +
                    "您点击“同意并继续”的行为即表示您已阅读完毕并同意以上协议的全部内容。如您同意以上协议内容，请点击“同意”，开始使用我们的产品和服务!");
            // Colours the link with R.color.yin_si and drops the default underline.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    // Opening the policy pauses this activity. On return, onResume finds
                    // consentDialog already set and does not build a second dialog.
                    Html5Activity.loadHtml5(SplashActivity.this, "http://203.0.113.10:18181/ptl/web/Secret.html", "隐私条款");
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.yin_si));
                    ds.setUnderlineText(false);
                }
            };
            // 62~68 为《隐私政策》所在位置
            spannableStringBuilder.setSpan(clickableSpan, 62, 68, 0);
            // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpan.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            tvContent.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Declining closes the dialog and the splash screen without routing or writing
                    // any flag, so the next online launch asks again.
                    alertDialog.cancel();
                    finish();
                }
            });

            tvAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Routing runs before the dialog closes. Every branch of doNext starts the
                    // next screen and finishes this one.
                    doNext();
                    alertDialog.cancel();
                }
            });
        }
    }

}
