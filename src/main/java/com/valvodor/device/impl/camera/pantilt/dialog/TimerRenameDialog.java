/*
 * Rename dialog that shows the given name in an editable field and passes the edited text to a
 * listener when save is tapped. The close icon only dismisses.
 */
package com.valvodor.device.impl.camera.pantilt.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class TimerRenameDialog extends Dialog {

    public interface OnConfirmClickListener {

        /**
         * 回调
         */
        void onConfirm(String name);
    }

    public TimerRenameDialog(Context context, String name, OnConfirmClickListener listener) {
        super(context, R.style.HowToRestTipDialog);
        setContentView(R.layout.dialog_timer_rename);
        Window dialogWindow = getWindow();
        // The dialog width is set below to six sevenths of the screen width, truncated, so a 1080
        // px screen gives 925 px.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 宽度
        lp.width = (int) (QMUIDisplayHelper.getScreenWidth(context) * 6 / 7f);
        dialogWindow.setAttributes(lp);

        EditText edit = findViewById(R.id.etName);
        edit.setText(name);
        findViewById(R.id.ivClose).setOnClickListener(l -> dismiss());
        findViewById(R.id.btnSave).setOnClickListener(l -> {
            // The text is passed unchanged, even when it is empty, and the listener is called
            // without a null check.
            listener.onConfirm(edit.getText().toString());
            this.dismiss();
        });
    }

}
