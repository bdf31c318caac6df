/*
 * Runs a full-screen barcode scanner and hands the first non-empty decoded text back to the
 * calling screen. initData checks the camera permission and then builds the CaptureHelper in
 * initUi; the resume, pause and destroy callbacks forward to that helper, so it must exist before
 * any of them run. Decoded text arrives in onResultCallback, where the isResultAnalyseDone flag
 * lets one result through at a time. analyseResult either returns that text with RESULT_OK under
 * the extra key ScanResult and finishes, or shows a toast and reopens the flag.
 */
package cc.alvavia.wisdomepa.ui.scan;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cc.alvavia.toolsmoudle.StatusBarUtils;
import cc.alvavia.toolsmoudle.SystemBarUtils;
import cc.alvavia.wisdomepa.R;
import cc.alvavia.wisdomepa.core.BaseActivity;

import com.alvavia.zxinglitelib.CaptureHelper;
import com.alvavia.zxinglitelib.OnCaptureCallback;
import com.alvavia.zxinglitelib.ViewfinderView;

/**
 * 描述：条码扫描界面
 */
public class ScanCodeActivity extends BaseActivity implements OnCaptureCallback {
    @BindView(R.id.ivStatusBar)
    TextView ivStatusBar;
    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;
    @BindView(R.id.viewfinderView)
    ViewfinderView viewfinderView;
    @BindView(R.id.iv_light)
    ImageView ivLight;
    @BindView(R.id.light_status)
    TextView lightStatus;

    /**
     * Created in initUi; the lifecycle methods below use it.
     */
    private CaptureHelper mCaptureHelper;
    /**
     * 是否解析结果标识
     */
    private boolean isResultAnalyseDone = true;


    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_bar_code;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarUtils.initLightThemeStatusBar(this);
        SystemBarUtils.setStatusBarHeight(this, ivStatusBar);
        //申请camera权限
        //Android6.0需要动态申请权限
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            // This check runs only when SDK_INT is above LOLLIPOP_MR1 (22), that is on 23 and
            // later; on 22 or lower the permission is not checked here.
            int hasCameraPermission = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA);
            if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
                // 没有权限，弹出对话框申请
                boolean shouldProvideRationale = shouldRequest();
                // The permission is requested here, or by the rationale dialog, and setup still
                // continues to initUi without waiting for the answer; the camera opens on the
                // resume that follows a grant.
                if (!shouldProvideRationale) {
                    // Request code 1 is used here and by the OK button in explainDialog, so both
                    // paths report their answer under the same code.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission
                            .CAMERA}, 1);
                }
            }
        }
        initUi();
    }


    @Override
    public boolean onResultCallback(String result) {
        // The flag is cleared before any work is done, so later decodes are dropped until onResume
        // or the empty-result branch of analyseResult sets it back to true. The method returns
        // true whether the result was used or dropped.
        if (isResultAnalyseDone) {
            isResultAnalyseDone = false;
            //扫描成功之后的振动一下
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            // Vibrates for 200 ms, once per accepted result, because the call sits inside the flag
            // check.
            vibrator.vibrate(200);
            analyseResult(result);
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reopening the flag here lets a screen that comes back to the foreground accept a new
        // scan.
        isResultAnalyseDone = true;
        mCaptureHelper.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mCaptureHelper.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCaptureHelper.onDestroy();
    }

    private void initUi() {
        // The callback is registered before onCreate is called on the helper, and the scan options
        // are set after it on the same instance.
        mCaptureHelper = new CaptureHelper(this, surfaceView, viewfinderView, null);
        mCaptureHelper.setOnCaptureCallback(this);
        mCaptureHelper.onCreate();
        mCaptureHelper.vibrate(false)
                .fullScreenScan(true)//全屏扫码
                .supportVerticalCode(true)// 支持扫垂直条码，建议有此需求时才使用。
                .supportLuminanceInvert(true)
                .continuousScan(false);
    }

    /**
     * 是否需要申请权限
     */
    private boolean shouldRequest() {
        // Returns true only when the system says a rationale should be shown, and in that case it
        // has already opened explainDialog; on false the caller requests the permission directly.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.CAMERA)) {
            explainDialog();
            return true;
        } else {
            return false;
        }
    }

    /**
     * 解释对话框
     */
    private void explainDialog() {
        new AlertDialog.Builder(this).setMessage("应用需要获取您的摄像头权限,是否授权？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the OK button requests the permission. Cancel just closes the
                        // dialog, so the camera stays ungranted while the scan view remains open.
                        ActivityCompat.requestPermissions(ScanCodeActivity.this,
                                new String[]{Manifest.permission.CAMERA}, 1);
                    }
                })
                .setNegativeButton("取消", null)
                .create()
                .show();
    }


    /**
     * 解析结果
     */
    private void analyseResult(final String result) {
        //如果result为空
        if (TextUtils.isEmpty(result)) {
            // TextUtils.isEmpty treats both null and zero-length text as empty; in either case the
            // user sees a toast and the flag returns to true, so the next decode is handled.
            Toast.makeText(this, "解析失败", Toast.LENGTH_SHORT).show();
            isResultAnalyseDone = true;
            return;
        }
        // A non-empty result such as 12345 goes back as the extra ScanResult=12345 with RESULT_OK.
        // The flag stays false while the screen closes, so no second result is handled.
        Intent intent = new Intent();
        intent.putExtra("ScanResult", result);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 结果展示
     */
    private void resultShowDialog() {
        new AlertDialog.Builder(this).setMessage("无法查询到结果，是否继续扫描？")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //扫描线程的标识
                        isResultAnalyseDone = true;
                    }
                })
                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).create().show();
    }


    /**
     * Torch state of this screen, so a new scan screen starts with the torch off.
     */
    private boolean isOpen = false;

    @OnClick({R.id.backLyt, R.id.iv_light})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.backLyt:
                finish();
                break;
            case R.id.iv_light:
                // Each tap flips isOpen: false opens the torch, selects the icon and shows 打开;
                // true does the reverse and shows 关闭.
                if (!isOpen) {
                    mCaptureHelper.openTorch();
                    ivLight.setSelected(true);
                    lightStatus.setText("打开");
                    isOpen = true;
                } else {
                    mCaptureHelper.closeTorch();
                    ivLight.setSelected(false);
                    lightStatus.setText("关闭");
                    isOpen = false;
                }
                break;
        }
    }
}
