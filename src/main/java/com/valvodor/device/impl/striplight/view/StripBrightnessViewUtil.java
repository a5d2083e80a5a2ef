/*
 * Provides a bottom popup with a 0–100 brightness seek bar and a percentage label. initView builds
 * the popup once, in each constructor. openSelectColorView shows it and dims the host window to
 * 0.8 alpha, and the dismiss listener restores the window to 1. OK passes the bar's progress to
 * SelectColorCallBack.onSelect and closes the popup. Cancel, a tap on the root layout or a touch
 * outside only close it. setBrightValue presets both the bar and the label.
 */
package com.valvodor.device.impl.striplight.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.valvodor.milebex.R;

public class StripBrightnessViewUtil {
    private static String TAG =  StripBrightnessViewUtil.class.getSimpleName();
    private PopupWindow popupWindow;
    private Context mContext;
    private SeekBar sbSceneLightLevel;
    private TextView tvLightLevel;
    private SelectColorCallBack mSelectColorCallBack;
    private boolean isEdit = false;


    /**
     * Receives the seek bar progress, in the range 0 to 100.
     */
    public interface SelectColorCallBack {
        public void onSelect(int index);
    }


    public StripBrightnessViewUtil(Context context) {
        mContext = context;
        initView();
    }

    public StripBrightnessViewUtil(Context context, boolean isEdit) {
        mContext = context;
        this.isEdit = isEdit;
        initView();
    }


    /**
     * Must be set before the user presses OK, because the OK handler calls the callback without a
     * null check.
     */
    public void setSelectColorCallBack(SelectColorCallBack selectColorCallBack) {
        mSelectColorCallBack = selectColorCallBack;
    }

    private void initView() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.strip_brightness_dialog, null);
        RelativeLayout rlRootPart = (RelativeLayout) contentView.findViewById(R.id.rlRootPart);
        // Tapping the root layout closes the popup, so the area around the panel acts like cancel.
        rlRootPart.setOnClickListener(view -> {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }

        });

        TextView tvBrightCancel = (TextView) contentView.findViewById(R.id.tvBrightCancel);

        tvBrightCancel.setOnClickListener(view -> {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }

        });

        TextView tvBrightOk = (TextView) contentView.findViewById(R.id.tvBrightOk);
        tvBrightOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the progress at the moment of the click, so the value reported is whatever
                // the bar shows.
                mSelectColorCallBack.onSelect(sbSceneLightLevel.getProgress());
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });

        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable, together with focusable and outside-touchable, lets touches
        // outside the popup dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.PopupWindow);
        // Every dismiss path, whether OK, cancel, root tap or outside touch, restores full window
        // opacity here.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        tvLightLevel = (TextView) contentView.findViewById(R.id.tvLightLevel);
        sbSceneLightLevel = (SeekBar) contentView.findViewById(R.id.sbSceneLightLevel);

        // A range of 0 to 100 makes the progress read directly as a percentage in the label.
        sbSceneLightLevel.setMax(100);
        sbSceneLightLevel.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label follows every progress change, including programmatic ones made by
                // setBrightValue.
                tvLightLevel.setText(progress + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // The label starts at 1% whatever the bar's initial progress is, until a progress change
        // or setBrightValue brings the two in line.
        tvLightLevel.setText("1%");
    }

    //打开亮度选择弹窗
    public void openSelectColorView(View view) {
        // Repeat calls while the popup is showing return early, so the popup is not shown twice
        // and the window is not dimmed again.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }


        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        setBackgroundAlpha(0.8f);
    }


    //设置屏幕透明度
    public void setBackgroundAlpha(float f) {
        // This cast requires mContext to be an Activity. lp.alpha scales the opacity of the whole
        // host window.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = f;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }


    /**
     * SeekBar clamps the progress to its 0–100 range, but the label shows the raw value. For
     * example, 150 moves the bar to 100 but shows "150%".
     */
    public void setBrightValue(int light_level) {
        sbSceneLightLevel.setProgress(light_level);
        tvLightLevel.setText(light_level + "%");
    }

}
