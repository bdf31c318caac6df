/*
 * Shows a fingerprint prompt and reports the outcome through BaseInfoUpdate.update: 1 on a match,
 * or 2 when the enrolled fingerprints changed, in which case no dialog is shown. A failed match
 * only shows a toast while listening goes on. Errors close the dialog without calling update.
 */
package cc.alvavia.wisdomepa.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.widget.Toast;

import cc.alvavia.wisdomepa.core.callback.BaseInfoUpdate;

import com.fingermanager.FingerManager;

/**
 * 指纹验证弹窗: 验证通过回调 1; 手机录入的指纹有变化时不再验证, 回调 2 (需用密码登录后更新指纹数据)
 */
public class FingerView {
    public static final int FINGER_SUCCESS = 1;
    public static final int FINGER_DATA_CHANGED = 2;

    private final Activity activity;
    private final BaseInfoUpdate baseInfoUpdate;
    private AlertDialog dialog;
    /**
     * Set from authenticate right after the dialog is shown; the Cancel button calls cancel on it.
     */
    private CancellationSignal cancellationSignal;

    public FingerView(Activity activity, BaseInfoUpdate baseInfoUpdate) {
        this.activity = activity;
        this.baseInfoUpdate = baseInfoUpdate;
    }

    public void startFingerCharge() {
        if (FingerManager.isFingerDataChange(activity)) {
            Toast.makeText(activity, "指纹数据发生变化，请使用密码登录", Toast.LENGTH_SHORT).show();
            baseInfoUpdate.update(FINGER_DATA_CHANGED);
            return;
        }
        dialog = new AlertDialog.Builder(activity)
                .setTitle("指纹验证")
                .setMessage("请验证已有指纹")
                .setNegativeButton("取消", (d, which) -> cancellationSignal.cancel())
                .setCancelable(false)
                .create();
        dialog.show();
        cancellationSignal = FingerManager.authenticate(activity, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                dialog.dismiss();
                baseInfoUpdate.update(FINGER_SUCCESS);
            }

            @Override
            public void onAuthenticationFailed() {
                // No dismiss here, so authentication continues and the user can try again.
                Toast.makeText(activity, "指纹不匹配，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                dialog.dismiss();
                // User cancellation, such as from the Cancel button, shows no toast; other errors
                // show the system message.
                if (errorCode != FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                    Toast.makeText(activity, errString, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
