/*
 * Shows a bottom sheet for choosing a delay or a schedule, plus a cancel row. The schedule row
 * appears only when needManagerPermission is true. The delay row reports true and the schedule row
 * false through TypeCallBack.delayType, and each then dismisses the dialog. Cancel dismisses
 * without reporting anything. The callback comes from the constructor argument, captured by the
 * lambdas.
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
 * Bottom dialog for choosing between a delay and a schedule.
 */
public class LightStripTimeDialog extends BottomDialog {
    private static final String TAG = LightStripTimeDialog.class.getSimpleName();
    private TypeCallBack mDialogCallBack;
    private TextView tvStripDelay;
    private TextView tvStripSchedule;
    private TextView cancelText;

    public LightStripTimeDialog(Context context, Boolean needManagerPermission, TypeCallBack callBack) {
        super(context);
        getWindow().setWindowAnimations(R.style.AnimBottom);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The inflated layout has to be added to the dialog before the rows are looked up with
        // findViewById.
        View shareView = inflater.inflate(cn.valvodor.milebex.R.layout.strip_choose_time_dialog, null);
        addView(shareView);
        tvStripDelay = (TextView) findViewById(cn.valvodor.milebex.R.id.tvStripDelay);
        tvStripSchedule = (TextView) findViewById(cn.valvodor.milebex.R.id.tvStripSchedule);
        // needManagerPermission is a Boolean that gets unboxed here, so it must not be null. When
        // false, the row is GONE and so cannot be clicked.
        tvStripSchedule.setVisibility(needManagerPermission ? View.VISIBLE : View.GONE);
        cancelText = (TextView) findViewById(cn.valvodor.milebex.R.id.cancelText);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // A null callback skips reporting but still dismisses. The delay row sends true.
        tvStripDelay.setOnClickListener(view -> {
            if (callBack != null) {
                callBack.delayType(true);
            }
            dismiss();
        });
        // The schedule row sends false and can only fire while the row is visible.
        tvStripSchedule.setOnClickListener(view -> {
            if (callBack != null) {
                callBack.delayType(false);
            }
            dismiss();
        });

        cancelText.setOnClickListener(view -> {
            dismiss();
        });
    }


    /**
     * isDelay is true for the delay row and false for the schedule row.
     */
    public interface TypeCallBack {
        void delayType(boolean isDelay);
    }

}
