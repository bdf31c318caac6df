/*
 * A bottom-anchored input dialog: a full-width, content-height window holding a text field and a
 * tappable view, with a transparent background and no dim. Callers must set the editor-action, tap
 * and dismiss listeners before the dialog is first shown, because onCreate reads those fields once
 * and attaches them; later setter calls only change the fields. setContent and getInputValue read
 * and write the text field, which exists only after onCreate has run.
 */
package cc.alvavia.wisdomepa.rn.BottomInputPicker;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import cc.alvavia.wisdomepa.R;

import com.facebook.react.bridge.ReactContext;

/**
 * <p>
 * desc   : 底部弹窗
 * </p>
 */
public class ActionSheetBottomInputPicker extends Dialog {

    private Activity activity;
    private ReactContext context;

    /**
     * Held until onCreate attaches it to the text field; replacing it after the first show does
     * not reach the view.
     */
    private TextView.OnEditorActionListener editorActionListener;
    private View.OnClickListener atClickListener;
    private DialogInterface.OnDismissListener dismissListener;

    private EditText commentEt;

    public ActionSheetBottomInputPicker(ReactContext context, Activity activity) {
        super(activity, R.style.ActionSheetDialogStyle);//同样这里也要传ActionSheetDialogStyle样式，不然背景为白或黑的，就没有透明背景的效果了
        this.context = context;
        this.activity = activity;
    }


    public void setEditorActionListener(TextView.OnEditorActionListener editorActionListener) {
        this.editorActionListener = editorActionListener;
    }


    public void setAtClickListener(View.OnClickListener atClickListener) {
        this.atClickListener = atClickListener;
    }


    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }


    /**
     * Does nothing before onCreate has created the text field, so text set before the first show
     * is not kept.
     */
    public void setContent(String content) {
        if (commentEt != null) {
            commentEt.setText(content);
        }
    }

    /**
     * Requires the dialog to have been created, because commentEt is assigned in onCreate; an
     * empty field gives an empty string.
     */
    public String getInputValue() {
        String value;
        if (TextUtils.isEmpty(commentEt.getText())) {
            value = "";
        } else {
            value = commentEt.getText().toString();
        }
        return value;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom_input);
        // Each listener is attached once here from its field, so the setters must run before the
        // first show(); a null field leaves that view without a handler.
        findViewById(R.id.atTv).setOnClickListener(atClickListener);
        commentEt = findViewById(R.id.commentEt);
        commentEt.setOnEditorActionListener(editorActionListener);
        setOnDismissListener(dismissListener);
        setViewLocation();
    }

    /**
     * 设置底部弹出
     */
    private void setViewLocation() {
        //获取当前Activity所在的窗体
        Window dialogWindow = getWindow();
        //设置Dialog的背景，再设置这个背景就可以产生半透明效果，否则不会改变透明度，默认不透明，很奇怪
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //设置窗口高度为包裹内容
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //设置窗口宽度为充满全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置窗口显示的位置
        lp.gravity = Gravity.BOTTOM;
        //设置窗口背景阴影
        lp.dimAmount = 0;
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
        // Clears the decor view's default padding so the content can reach both side edges and the
        // bottom of the screen.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
    }

}
