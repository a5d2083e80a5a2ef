/*
 * A bottom sheet where the user picks an hour and a minute on two wheels, with the result handed
 * to a callback on save. The wheels start at the given bean's hour and minute, or at a default
 * bean's values when none is given. After each wheel selection, save is disabled if both wheels
 * are at position 0. Save writes the wheel positions into the bean, passes it to
 * ClickCallBack.save and closes the dialog; cancel only closes it.
 */
package com.valvodor.device.impl.ceilinglight.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import cn.valvodor.milebex.R;

import com.valvodor.common.util.TipUtil;
import com.valvodor.common.widget.BottomDialog;
import com.valvodor.common.widget.wheelpicker.WheelPicker;
import com.valvodor.device.impl.plugmini.bean.PTwoDelayBean;

public class CeilingTimeSettingDialog extends BottomDialog implements WheelPicker.OnWheelChangeListener {

    private static final String TAG = "NfcDialogFragment";
    protected ClickCallBack callBack;
    private TextView cancelBto;
    private TextView titleText;
    private TextView saveBto;
    private WheelPicker hourWheel;
    private WheelPicker minWheel;
    private TextView deleteBto;
    private View helpView;
    /**
     * Edited in place on save; it is the caller's own object when a non-null bean was passed in.
     */
    private PTwoDelayBean delayBean;

    public CeilingTimeSettingDialog(Context context, String title, PTwoDelayBean bean, ClickCallBack clickCallBack) {
        super(context);
        LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates ptwo_delay_edit_dialog; the delete button and help view it contains are hidden
        // below.
        View root = inflate.inflate(R.layout.ptwo_delay_edit_dialog, null);
        addView(root);
        this.callBack = clickCallBack;
        cancelBto = (TextView) findViewById(R.id.cancelBto);
        titleText = (TextView) findViewById(R.id.titleText);
        saveBto = (TextView) findViewById(R.id.saveBto);
        hourWheel = (WheelPicker) findViewById(R.id.hourWheel);
        minWheel = (WheelPicker) findViewById(R.id.minWheel);
        deleteBto = (TextView) findViewById(R.id.deleteBto);
        helpView = (View) findViewById(R.id.helpView);
        titleText.setText(title);
        deleteBto.setVisibility(View.GONE);
        helpView.setVisibility(View.GONE);
        // A null bean is replaced by the default one, so the rest of the code works on a bean
        // either way.
        bean = bean == null ? PTwoDelayBean.getDefaultBean() : bean;
        this.delayBean = bean;
        // The hour and minute are used directly as wheel positions, and save reads the positions
        // back as values, so position n stands for n hours or n minutes.
        hourWheel.setSelectedItemPosition(bean.getHour(), false);
        minWheel.setSelectedItemPosition(this.delayBean.getMin(), false);
        hourWheel.setOnWheelChangeListener(this);
        minWheel.setOnWheelChangeListener(this);
        cancelBto.setOnClickListener(view -> {
            dismiss();
        });
        saveBto.setOnClickListener(view -> {
            // The bean changes only here, taking whatever the wheels show at the moment save is
            // tapped.
            delayBean.setHour(hourWheel.getCurrentItemPosition());
            delayBean.setMin(minWheel.getCurrentItemPosition());
            if (callBack != null) {
                callBack.save(delayBean);
            }
            dismiss();
        });

        RelativeLayout wheelLayout = (RelativeLayout) findViewById(R.id.wheelLayout);
        // Adds 24 dp of padding above and below the wheels, converted to pixels.
        wheelLayout.setPadding(0, TipUtil.dip2px(24), 0, TipUtil.dip2px(24));
        wheelLayout.setBackgroundColor(ResourcesCompat.getColor(context.getResources(), com.tuya.sdk.log.R.color.white, null));

    }

    @Override
    public void onWheelScrolled(int offset) {

    }

    @Override
    public void onWheelSelected(int position) {
        // Runs after either wheel settles. Both wheels at 0 means a zero time, so save is
        // disabled. This isn't run at construction, so a bean that starts at 0:00 leaves save
        // enabled until a wheel moves.
        if (minWheel.getCurrentItemPosition() == 0 && hourWheel.getCurrentItemPosition() == 0) {
            saveBto.setEnabled(false);
        } else {
            saveBto.setEnabled(true);
        }
    }

    @Override
    public void onWheelScrollStateChanged(int state) {

    }

    /**
     * Receives the edited bean, which is the constructor's bean when that was not null.
     */
    public interface ClickCallBack {
        public void save(PTwoDelayBean delayBean);
    }
}
