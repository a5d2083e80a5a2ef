/*
 * Builds a bottom popup for picking a bulb colour, with a white colour-temperature tab and a
 * full-colour tab, each backed by a ColorSeekBar. The constructor inflates the layout once and
 * wires every listener. openSelectColorView then picks a tab, shows the popup and dims the host
 * window, and dismissing it restores full opacity. Slider moves and releases reach the registered
 * SelectColorCallBack as BulbPresetBean values read from whichever bar fired. The arrow saves, and
 * the delete icon deletes. The context must be an Activity, because dimming casts it to one.
 */
package com.valvodor.device.impl.bulb.utlis;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valvodor.milebex.R;

import com.valvodor.common.logger.Logger;
import com.valvodor.device.impl.bulb.bean.BulbPresetBean;
import com.valvodor.device.impl.bulb.view.ColorSeekBar;

/**
 * 选择颜色 弹窗
 */

public class SelectColorViewUtil {

    /**
     * Tag for the debug log lines written on every slider move.
     */
    private static  String TAG = "SelectColorViewUtil";

    private Context mContext;

    private PopupWindow popupWindow;
    private TextView  tvWhiteTitle;
    private TextView  tvColorTitle;
    private TextView colorDesText;

    private View vWhiteLine;
    private View vColorLine;
    private ColorSeekBar csbWhiteColor;
    private ColorSeekBar csbColor;

    private ImageView ivDeleteIcon;

    //当前显示的菜单  0：white 色温  1：color   颜色
    public int  curTabMenu=0;

    /**
     * Registers the receiver of slider, save and delete events; until one is set, slider moves and
     * delete taps do nothing.
     */
    public void setSelectColorCallBack(SelectColorCallBack selectColorCallBack) {
        this.mSelectColorCallBack = selectColorCallBack;
    }

    private SelectColorCallBack mSelectColorCallBack;

    /**
     * Decides whether the delete icon is shown; it is read only once, at the end of initView.
     */
    private boolean isEdit=false;

    /**
     * Leaves isEdit false, so the delete icon starts hidden.
     */
    public SelectColorViewUtil(Context context) {
        mContext=context;
        initView();
    }

    /**
     * isEdit is assigned before initView runs, because initView reads it once to set the delete
     * icon's visibility; changing it afterwards has no effect.
     */
    public SelectColorViewUtil(Context context, boolean isEdit) {
        super();
        mContext=context;
        this.isEdit=isEdit;
        initView();
    }

    private void initView() {
        View view= LayoutInflater.from(mContext).inflate(R.layout.view_select_color, null);
        RelativeLayout rlRootPart=view.findViewById(R.id.rlRootPart);
        // A tap on the area outside the main panel closes the popup.
        rlRootPart.setOnClickListener(view1 -> {
            if (popupWindow!=null) popupWindow.dismiss();
        });

        RelativeLayout rlMainPart=view.findViewById(R.id.rlMainPart);
        rlMainPart.setOnClickListener(view1 -> {
            //拦截点击，避免传到根布局关闭弹窗
        });

        TextView ivArrowTv=view.findViewById(R.id.ivArrowTv);
        ivArrowTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // saveColor runs before dismiss, so the receiver sees the save while the popup is
                // still open.
                if (popupWindow!=null){
                    mSelectColorCallBack.saveColor();
                    popupWindow.dismiss();
                }
            }
        });
        // The popup spans the full screen width and is only as tall as its content.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Older platform versions close a popup on an outside touch only when it has a background,
        // so an empty one is set.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //点back键和其他地方使其消失
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.PopupWindow);  //设置动画
        // Undoes the 0.8 dimming applied in openSelectColorView.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            //设置消失监听
            @Override
            public void onDismiss() {
                //变亮
                setBackgroundAlpha(1f);
            }
        });
        tvWhiteTitle=view.findViewById(R.id.tvWhiteTitle);
        tvColorTitle=view.findViewById(R.id.tvColorTitle);
        colorDesText=view.findViewById(R.id.colorDesText);

        vWhiteLine=view.findViewById(R.id.vWhiteLine);
        vColorLine=view.findViewById(R.id.vColorLine);

        csbWhiteColor=view.findViewById(R.id.csbWhiteColor);
        csbColor=view.findViewById(R.id.csbColor);

        // Starting slider positions; setWhitePosition and setColorPosition can replace them when
        // editing.
        csbWhiteColor.setColorBarPosition(50);
        csbWhiteColor.setAlphaBarPosition(154);
        csbColor.setAlphaBarPosition(254);
        // The listener's own arguments are only logged; the bean passed on is read from the white
        // bar itself, with colorChange during a drag and colorChangeEnd on release.
        csbWhiteColor.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {

                Logger.d(TAG,"csbWhiteColor:colorBarPosition="+colorBarPosition
                        +"---alphaBarPosition="+alphaBarPosition+"---color="+color);

                if (mSelectColorCallBack!=null){
                    mSelectColorCallBack.colorChange(csbWhiteColor.getWhitePresetBean());
                }
            }

            @Override
            public void onColorChangeEndListener(int mColorBarPosition, int mAlphaBarPosition, int color) {
                if (mSelectColorCallBack!=null){
                    mSelectColorCallBack.colorChangeEnd(csbWhiteColor.getWhitePresetBean());
                }
            }
        });


        // Same wiring as the white bar, but each bean comes from getColorPresetBean.
        csbColor.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {

                Logger.d(TAG,"csbColor:colorBarPosition="+colorBarPosition
                        +"---alphaBarPosition="+alphaBarPosition+"---color="+color);

                if (mSelectColorCallBack!=null){
                    mSelectColorCallBack.colorChange(csbColor.getColorPresetBean());
                }
            }

            @Override
            public void onColorChangeEndListener(int mColorBarPosition, int mAlphaBarPosition, int color) {
                if (mSelectColorCallBack!=null){
                    mSelectColorCallBack.colorChangeEnd(csbColor.getColorPresetBean());
                }
            }
        });


        // The tab headers switch the visible bar without closing the popup.
        RelativeLayout rlChooseWhite=view.findViewById(R.id.rlChooseWhite);
        rlChooseWhite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateTabMenu(0);
            }
        });
        RelativeLayout rlChooseColor=view.findViewById(R.id.rlChooseColor);
        rlChooseColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateTabMenu(1);
            }
        });
        ivDeleteIcon= view.findViewById(R.id.ivDeleteIcon);
        // Deletes and then closes, but only when a callback is registered; otherwise the tap is
        // ignored.
        ivDeleteIcon.setOnClickListener(view1 -> {
            if (mSelectColorCallBack!=null){
                mSelectColorCallBack.colorDelete();
                popupWindow.dismiss();
            }
        });
        // INVISIBLE rather than GONE, so the icon's space stays reserved and the layout does not
        // shift.
        if (isEdit) ivDeleteIcon.setVisibility(View.VISIBLE); else ivDeleteIcon.setVisibility(View.INVISIBLE);
    }

    /**
     * @param v   弹窗依附的视图
     * @param showTabMenu  0-white；1-color 当前默认显示tab
     */
    public void openSelectColorView(View v,int showTabMenu){

        // The popup is shown only when it is not already visible, so repeated calls neither
        // re-show it nor dim twice; the tab is set before it appears.
        if (popupWindow!=null){
            if (!popupWindow.isShowing()){
                updateTabMenu(showTabMenu);
                popupWindow.showAtLocation(v, Gravity.BOTTOM,0 ,0);
                setBackgroundAlpha(0.8f);  //设置屏幕透明度
            }
        }
    }
    /**
     * 设置屏幕透明度
     *
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Window alpha dims the whole activity: 0.8 while the popup is open, 1 after dismiss. A
        // context that is not an Activity fails this cast.
        WindowManager.LayoutParams lp = ((Activity)mContext).getWindow()
                .getAttributes();
        lp.alpha = bgAlpha;
        ((Activity)mContext).getWindow().setAttributes(lp);
    }

    /**
     * 0 shows the white bar and 1 shows the colour bar. Any other value is still stored in
     * curTabMenu but leaves every view as it was.
     */
    private void updateTabMenu(int showTabMenu) {
        curTabMenu=showTabMenu;
        if (showTabMenu==0){
            colorDesText.setText(R.string.bulb_white_color_temperature);
            tvWhiteTitle.setTextColor(Color.WHITE);
            vWhiteLine.setVisibility(View.VISIBLE);
            tvColorTitle.setTextColor(mContext.getResources().getColor(R.color.c5));
            vColorLine.setVisibility(View.INVISIBLE);
            csbWhiteColor.setVisibility(View.VISIBLE);
            csbColor.setVisibility(View.INVISIBLE);

        }else if (showTabMenu==1){
            colorDesText.setText(R.string.bulb_color_text);
            tvColorTitle.setTextColor(Color.WHITE);
            vColorLine.setVisibility(View.VISIBLE);
            tvWhiteTitle.setTextColor(mContext.getResources().getColor(R.color.c5));
            vWhiteLine.setVisibility(View.INVISIBLE);
            csbWhiteColor.setVisibility(View.INVISIBLE);
            csbColor.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 设置编辑时 颜色
     */
    public void setCsbColor( int color){
        // Moves the colour bar to a stored colour when editing an existing preset.
        if (csbColor!=null) csbColor.setColor(color);
    }

    /**
     * 设置编辑时 白色色温
     */
    public void setCsbWhiteColor( int color){
        // Moves the white bar to a stored colour when editing an existing preset.
        if (csbWhiteColor!=null) csbWhiteColor.setColor(color);
    }



    /**
     * 获取 结束的Preset Bean
     */
    public BulbPresetBean getEndPresetBean(){
        //按当前显示的进度条取值
        if (csbWhiteColor.getVisibility()==View.VISIBLE){
            // The visible bar decides the source: after updateTabMenu(0) the white bar is visible,
            // so the white-temperature bean is returned; otherwise the colour bar's bean is used.
            return csbWhiteColor.getWhitePresetBean();
        }
        return csbColor.getColorPresetBean();
    }


    /**
     * colorChange fires on every slider move, colorChangeEnd on release, saveColor from the arrow
     * and colorDelete from the delete icon.
     */
    public static interface SelectColorCallBack {
         void colorDelete();
         void saveColor();
         void colorChange(BulbPresetBean presetBean);
         void colorChangeEnd(BulbPresetBean presetBean);
    }


    /**
     * 设置编辑时 白色色温进度条位置
     */
    public void setWhitePosition( int colorPosition,int alphaposition){
        // Zero means leave unchanged: (0, 120) keeps the colour position and sets alpha to 120, so
        // position 0 can never be set here.
        if (csbWhiteColor==null){
            return;
        }
        if (colorPosition!=0){
            csbWhiteColor.setColorBarPosition(colorPosition);
        }
        if (alphaposition!=0){
            csbWhiteColor.setAlphaBarPosition(alphaposition);
        }
    }


    /**
     * 设置编辑时 colorSeekBar 色温进度条位置
     */
    public void setColorPosition( int colorPosition,int alphaposition){
        // Same zero rule as setWhitePosition, applied to the colour bar.
        if (csbColor==null){
            return;
        }
        if (colorPosition!=0){
            csbColor.setColorBarPosition(colorPosition);
        }
        if (alphaposition!=0){
            csbColor.setAlphaBarPosition(alphaposition);
        }
    }

}
