/*
 * Confirmation dialog that shows a title and a message with sure and cancel buttons. Either button
 * dismisses the dialog and reports true for sure or false for cancel through the BaseInfoUpdate
 * callback, when one was given. The five-argument constructor can hide the cancel button, which
 * also stops outside taps from closing it.
 */
package cc.alvavia.wisdomepa.widget.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cc.alvavia.wisdomepa.R;
import cc.alvavia.wisdomepa.core.callback.BaseInfoUpdate;

public class JudgeDialog extends Dialog {

    private String title;
    private String content;
    private BaseInfoUpdate infoUpdate;
    /**
     * Set to true by the four-argument constructor; only the five-argument one lets callers
     * choose.
     */
    boolean isShowCancel;

    public JudgeDialog(Context context, String title, String content, BaseInfoUpdate infoUpdate) {
        super(context, R.style.MyDialog);
        this.isShowCancel = true;
        this.infoUpdate = infoUpdate;
        this.title = title;
        this.content = content;
    }

    public JudgeDialog(Context context, String title, String content, BaseInfoUpdate infoUpdate, boolean isShowCancel) {
        super(context, R.style.MyDialog);
        this.infoUpdate = infoUpdate;
        this.title = title;
        this.content = content;
        this.isShowCancel = isShowCancel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_judge);
        TextView title_tv = findViewById(R.id.judge_title_tv);
        TextView content_tv = findViewById(R.id.judge_content_tv);
        // A null or empty title or content leaves the text from the layout in place.
        if (!TextUtils.isEmpty(title)) {
            title_tv.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            content_tv.setText(content);
        }
        Button cancel_btn = findViewById(R.id.cancel_btn);
        if (!isShowCancel) {
            cancel_btn.setVisibility(View.GONE);
            // Only outside taps are disabled: the dialog stays cancelable, so the back key can
            // still close it, and that path never reaches the callback.
            setCanceledOnTouchOutside(false);
        }
        Button sure_btn = findViewById(R.id.sure_btn);
        // The cancel listener is attached even when the button is gone, but a gone view gets no
        // clicks.
        cancel_btn.setOnClickListener(itemBtnClick);
        sure_btn.setOnClickListener(itemBtnClick);
    }

    private View.OnClickListener itemBtnClick = new View.OnClickListener() {
        public void onClick(View v) {
            // The dialog is dismissed before the callback runs, so it is already closing when the
            // result is reported.
            JudgeDialog.this.dismiss();
            if (v.getId() == R.id.cancel_btn) {
                if (JudgeDialog.this.infoUpdate != null) {
                    JudgeDialog.this.infoUpdate.update(false);
                }
            } else if (v.getId() == R.id.sure_btn) {
                if (JudgeDialog.this.infoUpdate != null) {
                    JudgeDialog.this.infoUpdate.update(true);
                }
            }
        }
    };
}
