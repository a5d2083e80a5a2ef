/*
 * Shows a non-cancelable dialog, centred at three quarters of the screen width, that offers
 * recalibrate, reinstall and contact actions. The recalibrate and reinstall buttons share the
 * caller's click listener, which must tell them apart by view id and decide whether to dismiss.
 * The contact button dismisses the dialog itself, then opens feedback through a user service found
 * by route path, passing the device MAC along with question-type and product labels.
 */
package com.valvodor.device.impl.lock.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import cn.valvodor.milebex.R;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.valvodor.connector.abs.DeviceType;
import com.valvodor.connector.service.IUserService;

import java.util.LinkedHashMap;

public class CalibrateBlockDialog extends Dialog {
    public CalibrateBlockDialog(Context context, String deviceMac, View.OnClickListener buttonClickListener) {
        super(context, R.style.HowToRestTipDialog);
        setContentView(R.layout.dialog_lock_calibrate_blocked);
        // Back presses and outside taps cannot close the dialog, so it closes only through a
        // dismiss call.
        setCancelable(false);
        //尺寸
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Example: on a 1080 px wide screen this gives (int) (0.75 * 1080) = 810 px.
        lp.width = (int) (3f / 4 * QMUIDisplayHelper.getScreenWidth(context));
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        Button btnRecalibrate = findViewById(R.id.btnRecalibrate);
        TextView btnReinstall = findViewById(R.id.btnReinstall);
        btnRecalibrate.setOnClickListener(buttonClickListener);
        btnReinstall.setOnClickListener(buttonClickListener);
        TextView btnContact = findViewById(R.id.btnContact);
        btnContact.setOnClickListener((v) -> {
            dismiss();
            //go to feedback
            IUserService userService = (IUserService) ARouter.getInstance().build("/user/userService").navigation();
            // A LinkedHashMap keeps the entries in the order they are put.
            LinkedHashMap<String, String> extra = new LinkedHashMap<>();
            extra.put("Question Type", context.getString(R.string.feedback_question_type_product));
            extra.put("Product Type", DeviceType.Companion.getShowingName(DeviceType.WoLock, context));
            extra.put("Product Mac", deviceMac);
            userService.submitFeedback(extra);
        });
    }
}
