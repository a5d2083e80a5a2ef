/*
 * Bottom dialog that asks the user to confirm a deletion. The constructor inflates the layout,
 * wires both buttons and adds the view, so setTitle can be called at any time after construction.
 * Delete runs the callback and then dismisses, while Cancel only dismisses.
 */
package com.valvodor.device.impl.striplight.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.valvodor.common.widget.BottomDialog;
import com.tuya.ota.R;

public class LightStripDeleteDialog extends BottomDialog {
    private static final String TAG = LightStripDeleteDialog.class.getSimpleName();
    private TextView tvDialogTitle;
    private TextView tvDelete;
    private TextView tvCancle;
    private DeleteCallBack mDialogCallBack;

    public LightStripDeleteDialog(Context context, DeleteCallBack callBack) {
        super(context);
        mDialogCallBack = callBack;
        // Applies the AnimBottom window animation style to the dialog window before its content is
        // added.
        getWindow().setWindowAnimations(R.style.AnimBottom);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layoutView = inflater.inflate(cn.valvodor.milebex.R.layout.strip_delete_dialog, null);
        tvDialogTitle = layoutView.findViewById(cn.valvodor.milebex.R.id.tvDialogTitle);
        tvDelete = layoutView.findViewById(cn.valvodor.milebex.R.id.tvDelete);
        tvCancle = layoutView.findViewById(cn.valvodor.milebex.R.id.tvCancle);
        this.addView(layoutView);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        tvDelete.setOnClickListener(v -> {
            // A null callback is allowed; the dialog still closes when Delete is pressed.
            if (mDialogCallBack != null) {
                mDialogCallBack.delete();
            }
            dismiss();
        });
        tvCancle.setOnClickListener(v -> {
            dismiss();
        });
    }

    public void setTitle(String title) {
        tvDialogTitle.setText(title);
    }

    public interface DeleteCallBack {
        void delete();
    }
}
