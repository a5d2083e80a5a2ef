/*
 * Shows a bottom popup with a brightness seek bar and reports the chosen alpha-bar position back
 * to a caller. The constructor inflates the layout once and wires every control.
 * openSelectColorView then shows the popup at the bottom over the given anchor view and dims the
 * host window to 0.8 alpha, and any dismissal sets it back to 1. The OK button hands the seek
 * bar's current alpha position to the SelectColorCallBack, so that callback must be set before the
 * popup is shown. The Context passed in must be an Activity.
 */
package com.valvodor.device.impl.bulb.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valvodor.milebex.R;

import com.valvodor.common.logger.Logger;
import com.valvodor.device.impl.bulb.utlis.BulbCommonUtils;

public class SceneBrightnessViewUtil {
    private static String TAG = SceneBrightnessViewUtil.class.getSimpleName();
    private Context mContext;
    private PopupWindow popupWindow;
    private TextView tvBrightNess;
    private ColorSeekBar csbWhiteColor;
    private SelectColorCallBack mSelectColorCallBack;
    private boolean isEdit = false;

    /**
     * Receives the raw alpha-bar position of the seek bar, not the percentage shown in the label.
     */
    public interface SelectColorCallBack {
        void onSelect(int alphaBarPosition);
    }

    public SceneBrightnessViewUtil(Context context) {
        this.mContext = context;
        initView();
    }

    public SceneBrightnessViewUtil(Context context, boolean isEdit) {
        this.mContext = context;
        this.isEdit = isEdit;
        initView();
    }

    public void setSelectColorCallBack(SelectColorCallBack mSelectColorCallBack) {
        this.mSelectColorCallBack = mSelectColorCallBack;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        @SuppressLint("InflateParams")
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.bulb_brightness_bottom_dialog, null);
        RelativeLayout rlRootPart = inflate.findViewById(R.id.rlRootPart);
        // Taps on the root layout that no child consumes close the popup, the same as the cancel
        // text.
        rlRootPart.setOnClickListener(view -> {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        });
        TextView tvBrightCancel = inflate.findViewById(R.id.tvBrightCancel);
        tvBrightCancel.setOnClickListener(view -> {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        });
        TextView tvPartyOk = inflate.findViewById(R.id.tvBrightOk);
        tvPartyOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback is called without a null check, then the popup closes and the
                // dismiss listener restores the window alpha.
                mSelectColorCallBack.onSelect(csbWhiteColor.getAlphaBarPosition());
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        // 初始化popupWindow
        popupWindow = new PopupWindow(inflate
                , LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A background drawable together with focusable and outside-touchable lets taps outside
        // the popup and the back key dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.PopupWindow);
        // Every dismissal path, including outside taps, ends here, so the dimming applied in
        // openSelectColorView is undone.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        csbWhiteColor = inflate.findViewById(R.id.csbWhiteColor);
        csbWhiteColor.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int mColorBarPosition, int mAlphaBarPosition, int color) {
                Logger.d(TAG, "csbWhiteColor:colorBarPosition=" + mColorBarPosition + "---alphaBarPosition=" + mAlphaBarPosition + "---color=" + color);
                // Keeps the label in step with the bar, as a percent that BulbCommonUtils computes
                // from the alpha position.
                tvBrightNess.setText(BulbCommonUtils.getAlProgress(mAlphaBarPosition) + "%");
            }

            @Override
            public void onColorChangeEndListener(int colorBarPosition, int alphaBarPosition, int color) {

            }
        });
        tvBrightNess = inflate.findViewById(R.id.tvBrightNess);
        // The initial label text reflects the seek bar's starting alpha position, before any drag.
        tvBrightNess.setText(BulbCommonUtils.getAlProgress(csbWhiteColor.getAlphaBarPosition()) + "%");
    }

    public void openSelectColorView(View view) {
        // A second call while the popup is showing is ignored, so the popup is not shown again and
        // the window is not dimmed again.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        setBackgroundAlpha(0.8f);
    }

    public void setBackgroundAlpha(float alpha) {
        // Casts mContext to Activity, so any other Context type throws ClassCastException here.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = alpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    public int getAlProgress(int alphaBarPosition) {
        // Delegates to the seek bar's own conversion rather than the BulbCommonUtils helper used
        // for the label.
        return csbWhiteColor.getAlProgress(alphaBarPosition);
    }

    public void setCsbWhiteColor(int colorWhite) {
        if (csbWhiteColor != null) {
            csbWhiteColor.setColor(colorWhite);
        }
    }
}
