/*
 * Bottom dialog for a power condition, built from two wheels: a comparison (higher or lower) and a
 * watt amount. initData fills both wheels. On save the dialog dismisses and notifies l. The caller
 * then reads getStatusString, which gives "up" or "down", and getValueStr, which gives the number
 * without its unit.
 */
package com.valvodor.device.impl.plugmini.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.valvodor.milebex.R;

import com.valvodor.common.widget.BottomDialog;
import com.valvodor.common.widget.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.List;

public class PTwoPowerConditionDialog extends BottomDialog {

    private static final String TAG = "NfcDialogFragment";
    private TextView cancelBto;
    private TextView titleText;
    private TextView saveBto;
    private WheelPicker leftWheel;
    private WheelPicker rightWheel;
    private List<String> leftData;
    private List<String> rightData;

    public String getStatusString() {
        int index = leftWheel.getCurrentItemPosition();
        String leftStr = leftData.get(index);
        // The check compares the displayed text, so position 0 (higher than) gives "up" and
        // position 1 gives "down".
        if (leftStr.equals(context.getString(R.string.ptwo_higher_than))) {
            return "up";
        }
        return "down";
    }
    public String getValueStr() {
        String rightStr = rightData.get(rightWheel.getCurrentItemPosition());
        // Entries are the number, a space, then the unit. indexOf finds the unit, and minus one
        // steps back over the space, so the entry built from 30 yields "30".
        int index = rightStr.indexOf(context.getString(R.string.ptwo_elec_w_unit)) - 1;
        String str =  rightStr.substring(0, index);
        return  str;
    }
    public PTwoPowerConditionDialog(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.ptwo_scene_power_select, null);
        this.addView(view);

        cancelBto = view.findViewById(R.id.cancelBto);
        titleText = view.findViewById(R.id.titleText);
        saveBto = view.findViewById(R.id.saveBto);

        titleText.setText(R.string.text_power);
        saveBto.setText(R.string.save_text);

        leftWheel = view.findViewById(R.id.leftWheel);
        rightWheel = view.findViewById(R.id.rightWheel);

        initData();

        // The dialog is dismissed before l is told. A listener reads the selection through the two
        // getters.
        saveBto.setOnClickListener((v)->{
            dismiss();
            if (l != null) {
                l.onClick(saveBto);
            }
        });
        cancelBto.setOnClickListener((v) -> dismiss());
    }

    private void initData() {
        leftData = new ArrayList<>();
        leftData.add(context.getString(R.string.ptwo_higher_than));
        leftData.add(context.getString(R.string.ptwo_lower_than));
        leftWheel.setData(leftData);


        rightData = new ArrayList<>();
        // There are 32 choices in three steps: 1 to 9, then 10 to 90 by tens, then 100 to 1400 by
        // hundreds. Position 0 is 1, position 9 is 10 and position 31 is 1400.
        for (int i = 1; i < 10; i++) {
            rightData.add((i) + " " + context.getString(R.string.ptwo_elec_w_unit));
        }
        for (int i = 1; i < 10; i++) {
            rightData.add((i * 10) + " " + context.getString(R.string.ptwo_elec_w_unit));
        }
        for (int i = 1; i <= 14; i++) {
            rightData.add((i * 100) + " " + context.getString(R.string.ptwo_elec_w_unit));
        }

        rightWheel.setData(rightData);
    }
}
