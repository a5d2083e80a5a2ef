/*
 * Shows a list of saved bulb presets as colour swatches inside a given layout and reports which
 * preset the user taps. The constructor looks up the child views, styles them for a white or dark
 * background, wires the listeners and then draws the swatches; refreshData only changes the
 * highlighted preset and redraws. Colours go to the swatch view with the alpha byte removed and
 * come back from its colour callback the same way, so both directions must use the same offset for
 * entries to match.
 */
package com.valvodor.device.impl.bulb.utlis;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.valvodor.milebex.R;

import com.valvodor.device.impl.bulb.bean.BulbPresetBean;
import com.valvodor.device.impl.striplight.view.LightStripColorCircleView;

import java.util.List;

public class BulbCollectLumpUtils {

    private Context context;

    private List<BulbPresetBean> collectData;

    private LinearLayoutCompat collectLayout;

    private TextView collectText;

    private LightStripColorCircleView collectView;

    private TextView collectEmpty;

    private ConstraintLayout moreLayout;

    private TextView moreText;

    private ImageView arrowIv;

    private View line2;

    private View line3;

    private boolean isWhiteBg;

    private BulbPresetBean checkBean;

    private ClickItemCallBack clickItemCallBack;

    private int emptyStr;

    public BulbCollectLumpUtils(Context context, LinearLayoutCompat collectLayout, List<BulbPresetBean> collectData, BulbPresetBean checkBean, boolean isWhiteBg, int emptyStr, ClickItemCallBack clickItemCallBack) {
        this.context = context;
        this.collectLayout = collectLayout;
        this.collectData = collectData;
        this.checkBean = checkBean;
        this.clickItemCallBack = clickItemCallBack;
        this.isWhiteBg = isWhiteBg;
        this.emptyStr = emptyStr;
        // initView must run before refreshView, because refreshView uses collectView, collectEmpty
        // and moreLayout, which initView looks up.
        initView();
        refreshView();
    }

    private void refreshView(){
        int collectNum = collectData.size();
        int[] numArray = new int[collectNum];

        // indexOf compares with equals, so a checkBean that is null or not in the list gives -1,
        // and that value is passed on to setColors as the highlighted index.
        int index = collectData.indexOf(checkBean);

        for(int i = 0 ; i< collectData.size(); i++){
            // Removes the full alpha byte from each opaque ARGB colour, e.g. 0xFFFF0000 becomes
            // 0x00FF0000; the colour callback in initView adds it back before matching.
            numArray[i] = collectData.get(i).getShowColor() - 0xFF000000;
        }

        if(collectNum > 0){
            collectView.setVisibility(View.VISIBLE);
            collectEmpty.setVisibility(View.GONE);
            collectView.setColors(numArray, index);
        }else{
            collectView.setVisibility(View.GONE);
            collectEmpty.setVisibility(View.VISIBLE);
        }

        // The expand/collapse row appears only with more than 10 entries; with exactly 10 it stays
        // hidden.
        moreLayout.setVisibility(collectNum > 10 ? View.VISIBLE : View.GONE);
    }

    public void refreshData(BulbPresetBean checkBean){
        this.checkBean = checkBean;
        refreshView();
    }

    private void initView() {

        collectText = collectLayout.findViewById(R.id.collectText);
        collectView = collectLayout.findViewById(R.id.collectView);
        collectEmpty = collectLayout.findViewById(R.id.collectEmpty);
        moreLayout = collectLayout.findViewById(R.id.moreLayout);
        moreText = collectLayout.findViewById(R.id.moreText);
        arrowIv = collectLayout.findViewById(R.id.arrowIv);
        line2 = collectLayout.findViewById(R.id.line2);
        line3 = collectLayout.findViewById(com.tuya.ota.R.id.line3);

        // Only the white-background case recolours the views; otherwise the layout's own colours
        // stay and only the swatch view's white display is turned off.
        if(isWhiteBg){
            line2.setBackgroundColor(context.getResources().getColor(R.color.cc4_10));
            collectEmpty.setTextColor(context.getResources().getColor(R.color.c5));
            moreText.setTextColor(context.getResources().getColor(R.color.c5));
            collectView.setStrokeLineColor(context.getResources().getColor(R.color.cc4));
            collectLayout.setBackgroundResource(R.drawable.setting_cardview_corner);
            collectText.setTextColor(context.getResources().getColor(R.color.cc4));
            arrowIv.setImageResource(R.mipmap.icon_arrow_down_gray);
        }else{
            collectView.setShowWhite(false);
        }

        collectEmpty.setText(emptyStr);


        // Matches the tapped colour back to a preset by adding the alpha byte again. When several
        // presets share a colour, only the first is reported, and a colour with no match reports
        // nothing.
        collectView.setColorCallback((color)->{
            for(int i = 0; i< collectData.size(); i++){
                if(collectData.get(i).getShowColor() == color + 0xFF000000){
                    if(clickItemCallBack != null){
                        clickItemCallBack.onClick(i, collectData.get(i));
                    }
                    break;
                }
            }
        });

        // Switches the swatch view between its two display states and updates the label and the
        // arrow rotation (180 or 0 degrees) to match the state it just left.
        moreLayout.setOnClickListener((v)->{
            boolean isInit = collectView.isShowColorInit();
            collectView.setShowColorInit(!isInit, true);
            moreText.setText(isInit ? com.tuya.ota.R.string.echo_use_packup : com.tuya.ota.R.string.echo_use_unfold);
            arrowIv.setRotation(isInit ? 180 : 0);
        });
    }

    public interface ClickItemCallBack{
        void onClick(int index, BulbPresetBean item);
    }
}
