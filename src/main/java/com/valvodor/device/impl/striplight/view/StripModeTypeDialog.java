/*
 * Shows a bottom sheet listing dynamic strip modes. Each of the five wired rows reports its mode
 * number, 1 to 5, through TypeCallBack.stripModeType and then dismisses the dialog. Cancel only
 * dismisses. The constructor's callback is captured by each row's lambda. Rows are found with
 * findViewById after the inflated layout has been added to the dialog.
 */
package com.valvodor.device.impl.striplight.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.valvodor.common.widget.BottomDialog;
import com.tuya.ota.R;

/**
 * 灯带默认光效
 */
public class StripModeTypeDialog extends BottomDialog {
    private static final String TAG = StripModeTypeDialog.class.getSimpleName();
    private TypeCallBack mDialogCallBack;
    private TextView tvDynamicMode1;
    private TextView tvDynamicMode2;
    private TextView tvDynamicMode3;
    private TextView tvDynamicMode4;
    private TextView tvDynamicMode5;
    private TextView tvDynamicMode6;
    private TextView cancelText;

    public StripModeTypeDialog(Context context, TypeCallBack callBack) {
        super(context);
        getWindow().setWindowAnimations(R.style.AnimBottom);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout must be added before the lookups below, because findViewById searches the
        // dialog's content.
        View shareView = inflater.inflate(cn.valvodor.milebex.R.layout.dialog_strip_mode_type, null);
        addView(shareView);
        // The rows are looked up in order; their view ids determine which visible row maps to
        // which mode number.
        tvDynamicMode1 = (TextView) findViewById(cn.valvodor.milebex.R.id.tvDynamicMode1);
        tvDynamicMode2 = (TextView) findViewById(cn.valvodor.milebex.R.id.tvDynamicMode2);
        tvDynamicMode3 = (TextView) findViewById(cn.valvodor.milebex.R.id.tvDynamicMode3);
        tvDynamicMode4 = (TextView) findViewById(cn.valvodor.milebex.R.id.tvDynamicMode4);
        tvDynamicMode5 = (TextView) findViewById(cn.valvodor.milebex.R.id.tvDynamicMode5);
        cancelText = (TextView) findViewById(cn.valvodor.milebex.R.id.cancelText);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Mode numbers follow the rows: row 1 sends 1 and so on up to row 5. A null callback only
        // dismisses.
        tvDynamicMode1.setOnClickListener(view -> {
            if (callBack != null) {
                callBack.stripModeType(1);
            }
            dismiss();
        });
        tvDynamicMode2.setOnClickListener(view -> {
            if (callBack != null) {
                callBack.stripModeType(2);
            }
            dismiss();
        });
        // The same pattern repeats for the rest of the rows: a null check, the row's fixed number,
        // then dismiss.
        tvDynamicMode3.setOnClickListener(view -> {
            if (callBack != null) {
                callBack.stripModeType(3);
            }
            dismiss();
        });
        tvDynamicMode4.setOnClickListener(view -> {
            if (callBack != null) {
                callBack.stripModeType(4);
            }
            dismiss();
        });
        // The fifth row is the last one given a listener, so 5 is the highest number this dialog
        // reports.
        tvDynamicMode5.setOnClickListener(view -> {
            if (callBack != null) {
                callBack.stripModeType(5);
            }
            dismiss();
        });
        // Cancel gives the caller no callback, so a caller that waits for a mode cannot tell a
        // cancel apart from a dialog that is still open.
        cancelText.setOnClickListener(view -> {
            dismiss();
        });
    }


    /**
     * modeType is 1 to 5 when it comes from this dialog.
     */
    public interface TypeCallBack {
        void stripModeType(int modeType);
    }

}
