/*
 * Bottom dialog for choosing the hour and minute of one delay entry, working in add mode when the
 * bean is null and in edit mode otherwise. The constructor inflates the layout, sets up the two
 * wheels from the bean and wires the three buttons. Save writes the wheel positions into the bean
 * and hands it to EditCallBack.addBean, but skips that call when the locally stored delays already
 * contain an equal entry. Delete hands the bean to deleteBean. Every wheel selection re-checks
 * whether saving is allowed.
 */
package com.valvodor.device.impl.plugmini.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valvodor.milebex.R;

import com.valvodor.common.util.TipUtil;
import com.valvodor.common.widget.BottomDialog;
import com.valvodor.common.widget.wheelpicker.WheelPicker;
import com.valvodor.device.impl.plugmini.bean.PTwoDelayBean;
import com.valvodor.device.impl.plugmini.utils.PTwoCommonUtils;

public class DelayEditDialog extends BottomDialog implements WheelPicker.OnWheelChangeListener {

    private static final String TAG = "NfcDialogFragment";

    private TextView cancelBto;
    private TextView titleText;
    private TextView saveBto;

    private WheelPicker hourWheel;
    private WheelPicker minWheel;
    private TextView deleteBto;
    private View helpView;
    private PTwoDelayBean delayBean;

    public DelayEditDialog(Context context, PTwoDelayBean bean, EditCallBack callBack) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.ptwo_delay_edit_dialog, null);
        this.addView(view);
        this.callBack = callBack;
        cancelBto = findViewById(R.id.cancelBto);
        titleText = findViewById(R.id.titleText);
        saveBto = findViewById(R.id.saveBto);

        hourWheel =  findViewById(R.id.hourWheel);
        minWheel = findViewById(R.id.minWheel);
        deleteBto = findViewById(R.id.deleteBto);
        helpView = findViewById(R.id.helpView);

        // A null bean means add mode: the add title, delete and help views hidden, and a fresh
        // bean from PTwoDelayBean.getDefaultBean. Otherwise the caller's own bean is edited in
        // place.
        titleText.setText(bean == null ? R.string.home_add : R.string.text_edit);

        deleteBto.setVisibility(bean == null ? View.GONE : View.VISIBLE);
        helpView.setVisibility(bean == null ? View.GONE : View.VISIBLE);
        delayBean = bean == null ? PTwoDelayBean.getDefaultBean() : bean;

        // Wheel positions are used directly as hour and minute values, so position 0 is 0 and
        // position 30 is 30. The listeners are attached only after these positions are set.
        hourWheel.setSelectedItemPosition(delayBean.getHour(), false);
        minWheel.setSelectedItemPosition(delayBean.getMin(), false);
        hourWheel.setOnWheelChangeListener(this);
        minWheel.setOnWheelChangeListener(this);


        cancelBto.setOnClickListener(view1-> dismiss());
        deleteBto.setOnClickListener(view1->{
            if (null != callBack) callBack.deleteBean(delayBean);
            dismiss();
        });

        saveBto.setOnClickListener(view1->{
            // The bean is changed before the contains check. In edit mode the caller's object
            // therefore already holds the new time, whether or not addBean runs.
            delayBean.setHour(hourWheel.getCurrentItemPosition());
            delayBean.setMin(minWheel.getCurrentItemPosition());
            // If an equal delay is already stored locally, the dialog just closes, so a duplicate
            // never reaches addBean.
            if (PTwoCommonUtils.getLocalDelay(context).contains(delayBean)) {
                dismiss();
            } else {
                if (null != callBack) callBack.addBean(delayBean);
                dismiss();
            }

        });

        RelativeLayout wheelLayout = findViewById(R.id.wheelLayout);
        wheelLayout.setPadding(0, TipUtil.dip2px(24), 0, TipUtil.dip2px(24));
        wheelLayout.setBackgroundColor(getContext().getResources().getColor(com.tuya.sdk.log.R.color.white));
    }


    protected EditCallBack callBack;
    public interface EditCallBack {
        void addBean(PTwoDelayBean bean);
        void deleteBean(PTwoDelayBean bean);
    }


    @Override
    public void onWheelScrollStateChanged(int state) {

    }

    @Override
    public void onWheelScrolled(int offset) {

    }

    @Override
    public void onWheelSelected(int position) {
        // A time of zero hours and zero minutes is the only case that disables Save. Any later
        // selection on either wheel re-runs this check.
        if (minWheel.getCurrentItemPosition() == 0 &&  hourWheel.getCurrentItemPosition() == 0) {
            saveBto.setEnabled(false);
        } else {
            saveBto.setEnabled(true);
        }
    }
}
