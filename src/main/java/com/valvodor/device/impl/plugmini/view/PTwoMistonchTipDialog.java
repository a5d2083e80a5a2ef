/*
 * Non-cancelable confirmation dialog about accidental-touch prevention with OK and cancel buttons.
 * Each click records whether it came from OK, forwards the click to l if set, then dismisses.
 * isSava lets the caller read the recorded choice.
 */
package com.valvodor.device.impl.plugmini.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.valvodor.milebex.R;

import com.valvodor.common.widget.BottomDialog;

public class PTwoMistonchTipDialog extends BottomDialog implements View.OnClickListener {

    private static final String TAG = "NfcDialogFragment";
    private TextView cancelBto;
    private TextView titleText;
    private TextView saveBto;
    boolean isSave;

    public PTwoMistonchTipDialog(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.ptwo_mistouch_tip_dialog, null);
        this.addView(view);

        setCancelable(false);

        cancelBto = view.findViewById(R.id.cancelBto);
        titleText = view.findViewById(R.id.titleText);
        saveBto = view.findViewById(R.id.saveBto);

        titleText.setText(R.string.ptwo_setting_mistouch_preverntion);

        saveBto.setText(R.string.dialog_action_ok);

        cancelBto.setOnClickListener(this);
        saveBto.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The flag is set before l runs, so a listener can call isSava inside its own onClick to
        // tell OK from cancel.
        isSave = v == saveBto;
        if (l != null) {
            l.onClick(v);
        }
        dismiss();
    }

    public boolean isSava() {
        return isSave;
    }
}
