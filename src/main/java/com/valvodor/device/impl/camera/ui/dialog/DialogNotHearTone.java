/*
 * Builds a dialog from a fixed style and layout whose one button dismisses it, then pins its
 * window to the bottom of the screen at full screen width, with the height wrapping the content.
 */
package com.valvodor.device.impl.camera.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class DialogNotHearTone extends Dialog {

    public DialogNotHearTone(Context context) {
        super(context, R.style.HowToRestTipDialog);
        setContentView(R.layout.dialog_not_hear_camera_tone);
        findViewById(R.id.btnGotIt).setOnClickListener(v -> dismiss());

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is the measured screen width from the display helper, not a layout constant
        // such as MATCH_PARENT.
        params.width = QMUIDisplayHelper.getScreenWidth(context);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }
}
