/*
 * Keeps at most one progress dialog app-wide in a static field. Showing a new one dismisses the
 * previous one, and nothing is shown for a finishing Activity.
 */
package cc.alvavia.wisdomepa.widget;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * 全局加载框, 同一时间只显示一个
 */
public class LoadingDialog {
    private static ProgressDialog progressDialog;

    public static void showProgressDlg(Context context, String message) {
        stopProgressDlg();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void stopProgressDlg() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when not showing, so the static field no longer refers to the old screen's
        // dialog.
        progressDialog = null;
    }
}
