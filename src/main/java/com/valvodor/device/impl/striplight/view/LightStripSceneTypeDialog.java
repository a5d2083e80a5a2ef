/*
 * Shows a bottom sheet that offers a color scene, a dynamic scene or cancel. The two scene rows
 * report the choice through TypeCallBack.isColorType, true for color and false for dynamic, and
 * then dismiss the dialog. Cancel dismisses without calling back. The constructor's callback is
 * captured directly by the click lambdas, not read from a field.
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
 * Bottom dialog for choosing between a color scene and a dynamic scene.
 */
public class LightStripSceneTypeDialog extends BottomDialog {
    private static final String TAG = LightStripSceneTypeDialog.class.getSimpleName();
    private TypeCallBack mDialogCallBack;
    private TextView colorText;
    private TextView dynamicText;
    private TextView cancelText;

    public LightStripSceneTypeDialog(Context context, TypeCallBack callBack) {
        super(context);
        getWindow().setWindowAnimations(R.style.AnimBottom);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with no parent and attached through addView. This must happen
        // before the findViewById lookups below, because they search the dialog's content.
        View shareView = inflater.inflate(cn.valvodor.milebex.R.layout.ls_scene_choose_dialog, null);
        addView(shareView);
        colorText = (TextView) findViewById(cn.valvodor.milebex.R.id.colorText);
        dynamicText = (TextView) findViewById(cn.valvodor.milebex.R.id.dynamicText);
        cancelText = (TextView) findViewById(cn.valvodor.milebex.R.id.cancelText);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // A null callback is tolerated: the choice is simply dropped, but the dialog still closes.
        colorText.setOnClickListener(view -> {
            if (callBack != null) {
                callBack.isColorType(true);
            }
            dismiss();
        });
        dynamicText.setOnClickListener(view -> {
            if (callBack != null) {
                callBack.isColorType(false);
            }
            dismiss();
        });

        // Cancel only closes the sheet, so the caller receives no callback at all in this case.
        cancelText.setOnClickListener(view -> {
            dismiss();
        });
    }


    /**
     * Receives true when the color scene row is tapped and false for the dynamic scene row.
     */
    public interface TypeCallBack {
        void isColorType(boolean isColor);
    }

}
