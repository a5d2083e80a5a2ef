/*
 * Draws three rows of built-in bulb presets (white, colour and dynamic), six slots per row, and
 * tracks the selected one through the shared checkType and index fields. Any change of selection
 * rebuilds all three rows through initView, so the checked tile moves between rows without
 * separate bookkeeping. refreshView reads a stored preset string and then either selects the
 * matching built-in tile or shows a custom preset in the current-preset area. getPresetParameter
 * writes the selection back in the same text form, and getBulbPresetFormParameter turns the
 * parameter part of that string into preset beans.
 */
package com.valvodor.device.impl.bulb.utlis;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import cn.valvodor.milebex.R;

import com.valvodor.common.util.TipUtil;
import com.valvodor.common.widget.CircleImageview;
import com.valvodor.device.impl.bulb.bean.BulbDynamicPresetBean;
import com.valvodor.device.impl.bulb.bean.BulbPresetBean;
import com.valvodor.device.impl.bulb.view.ColorSeekBar;

import java.util.ArrayList;
import java.util.List;

public class BulbPresetViewHelpUtils {

    private Context context;

    private LinearLayoutCompat layoutCompat;

    //预设数据
    private List<BulbPresetBean> whites;
    private List<BulbPresetBean> colors;
    private List<BulbDynamicPresetBean> dynamics;

    public static final int TYPE_WHITE = 1;
    public static final int TYPE_COLOR = 2;
    public static final int TYPE_DYNAMIC = 3;

    /**
     * The selected row type and slot. When both are -1 nothing is selected, and getPresetParameter
     * then returns "0".
     */
    private int checkType = TYPE_WHITE;

    private int index = 0;

    private ClickItemCallBack clickItemCallBack;

    public BulbPresetViewHelpUtils(Context context, LinearLayoutCompat layoutCompat, List<BulbPresetBean> whites, List<BulbPresetBean> colors, List<BulbDynamicPresetBean> dynamics) {
        this.context = context;
        this.layoutCompat = layoutCompat;
        this.whites = whites;
        this.colors = colors;
        this.dynamics = dynamics;

        initView();
    }

    public void setClickItemCallBack(ClickItemCallBack clickItemCallBack) {
        this.clickItemCallBack = clickItemCallBack;
    }

    /**
     * Stores the new selection and redraws every row, so a tile in another row loses its checked
     * look.
     */
    public void refrshCheckStatus(int checkType,int index){
        this.checkType = checkType;
        this.index = index;
        initView();
    }


    private void initView(){
        LinearLayoutCompat presetWhiteLayout =layoutCompat.findViewById(R.id.whiteLayout);

        bindPresetBulbPresetView(TYPE_WHITE, whites, presetWhiteLayout);

        LinearLayoutCompat presetColorLayout =layoutCompat.findViewById(R.id.colorLayout);

        bindPresetBulbPresetView(TYPE_COLOR, colors, presetColorLayout);

        LinearLayoutCompat presetDayLayout =layoutCompat.findViewById(R.id.dynamicLayout);

        bindDayPresetBulbPresetView(dynamics, presetDayLayout);

    }

    public void refreshView(ColorSeekBar colorSeekBar, String presetParam,AppCompatCheckBox checkBoxDynamicOriganl){

        // A string without ';' is the oldest form: the original checkbox is ticked and no built-in
        // tile is selected. For example, "1;2" is the older type;index form and selects slot 2 of
        // the white row, while "1;2|..." adds the preset's own parameters after '|'.
        if(!presetParam.contains(";")){
            //原设备
            checkBoxDynamicOriganl.setChecked(true);
            refrshCheckStatus(-1, -1);
        }else if(!presetParam.contains("|")){
            //版本升级之前的设备
            String[] presetAttris = presetParam.split(";");
            // A string such as "5;" splits into a single element, so a missing index also falls
            // back to no selection.
            if(presetAttris.length > 1){
                refrshCheckStatus(Integer.parseInt(presetAttris[0]), Integer.parseInt(presetAttris[1]));
            }else{
                refrshCheckStatus(-1, -1);
            }
        }else{
            //版本升级之后的设备，参数使用|拼接
            String[] mainAndParam = presetParam.split("\\|");

            //内置预设参数
            String[] presetIndexAttrs = mainAndParam[0].split(";");
            int type = Integer.parseInt(presetIndexAttrs[0]);
            int index = Integer.parseInt(presetIndexAttrs[1]);

            // Clears any earlier selection first, so a stored preset that no longer matches leaves
            // every tile unchecked.
            refrshCheckStatus(-1, -1);

            //非内置预设检查
            if(type == 1){

                // The stored index selects a tile only if it is in range and that tile's parameter
                // text still equals the stored text. Otherwise the stored parameters are parsed
                // and shown in the current-preset area as a custom preset.
                if(whites.size() <= index || !whites.get(index).getPresetParameter().equals(mainAndParam[1])){
                    // type is passed explicitly because checkType was just set to -1, and
                    // showCurrLayout picks the text colour by checking whether the type is white.
                    showCurrLayout(getBulbPresetFormParameter(colorSeekBar,type,mainAndParam[1]), type);
                }else{
                    refrshCheckStatus(type, index);
                }
            }else if(type == 2){

                if(colors.size() <= index || !colors.get(index).getPresetParameter().equals(mainAndParam[1])){
                    // The one-argument overload reads checkType, which is -1 at this point, so the
                    // percentage text is drawn in white.
                    showCurrLayout(getBulbPresetFormParameter(colorSeekBar,type,mainAndParam[1]));
                }else{
                    refrshCheckStatus(type, index);
                }
            }else if(type == 3){

                if(dynamics.size() <= index || !dynamics.get(index).getPresetParameter().equals(mainAndParam[1])){
                    showCurrLayout(getBulbPresetFormParameter(colorSeekBar,type,mainAndParam[1]));
                }else{
                    refrshCheckStatus(type, index);
                }
            }
        }

        // Each call replaces the callback; from then on, any tile click unticks the original
        // checkbox.
        setClickItemCallBack(()->{
            checkBoxDynamicOriganl.setChecked(false);
        });
    }

    /**
     * 绑定内置预设数据
     * @param type
     * @param presetDatas
     * @param colorPanelsLayout
     */
    public void bindPresetBulbPresetView(int type,List<BulbPresetBean> presetDatas,LinearLayoutCompat colorPanelsLayout){

        // Clearing first keeps repeated rebuilds from stacking extra tiles.
        colorPanelsLayout.removeAllViews();

        //填充空数据,会区分占位和空白数据
        for(int i = 0; i < 6 ;++i){
            // The row always has six slots. Presets beyond the sixth are not shown, and missing
            // ones become invisible placeholders that still take their share of the row.
            if(i < presetDatas.size()){
                View view = getCommonPresetView(presetDatas.get(i), type == checkType && i == index);
                colorPanelsLayout.addView(view);
                // Copied into a final local so the click lambda keeps this slot's position.
                int position = i;
                view.setOnClickListener((v)->{
                    // A click moves the selection to this slot and rebuilds all rows before
                    // notifying the listener.
                    checkType = type;
                    index = position;
                    initView();

                    if(clickItemCallBack != null){
                        clickItemCallBack.onClick();
                    }
                });
            }else{
                View view = getCommonPresetView(null, false);
                colorPanelsLayout.addView(view);
            }
        }
    }


    /**
     * 绑定内置预设数据
     * @param presetDatas
     * @param colorPanelsLayout
     */
    public void bindDayPresetBulbPresetView(List<BulbDynamicPresetBean> presetDatas,LinearLayoutCompat colorPanelsLayout){

        colorPanelsLayout.removeAllViews();

        //填充空数据,会区分占位和空白数据
        for(int i = 0; i < 6 ;++i){
            if(i < presetDatas.size()){
                // Works like the white and colour rows, except that the checked state is tied to
                // TYPE_DYNAMIC instead of a passed-in type.
                View view = getCommonPresetView(presetDatas.get(i), checkType == TYPE_DYNAMIC && i == index);
                colorPanelsLayout.addView(view);
                int position = i;
                view.setOnClickListener((v)->{
                    checkType = TYPE_DYNAMIC;
                    index = position;
                    initView();

                    if(clickItemCallBack != null){
                        clickItemCallBack.onClick();
                    }
                });
            }else{
                View view = getCommonPresetView(null, false);
                colorPanelsLayout.addView(view);
            }
        }
    }

    /**
     * 通用的prestView
     * @param object types: BulbPresetBean, BulbDynamicPresetBean
     * @param isCheck
     * @return
     */
    public View getCommonPresetView(Object object,boolean isCheck){
        // Checked tiles inflate a separate layout. Weight 1 on every slot shares the row's spare
        // width equally among the six slots.
        View view = LayoutInflater.from(context).inflate(isCheck ? R.layout.bulb_preset_check_layout : R.layout.bulb_preset_item_layout, null);
        LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        CircleImageview canvasImage = view.findViewById(R.id.iconImage);
        TextView numberText = view.findViewById(R.id.numberText);

        ViewGroup parent = (ViewGroup) view.getParent();
        if(parent != null){
            parent.removeAllViews();
        }

        // A null object gives a placeholder that is INVISIBLE rather than GONE, so it still keeps
        // its space in the row.
        if(object == null){
            view.setLayoutParams(layoutParams);
            view.setVisibility(View.INVISIBLE);
        }else{
            if(object instanceof BulbPresetBean){
                BulbPresetBean item = (BulbPresetBean) object;

                List<Integer> colorList = new ArrayList<>();
                // A single-colour preset is wrapped in a one-element list so the same bitmap
                // helper used for multi-colour dynamic presets can draw it, at 24dp.
                colorList.add(item.getShowColor());

                canvasImage.setImageBitmap(BulbCommonUtils.getAverageBitmap(colorList, TipUtil.dip2px(24)));
                if(isCheck){
                    // Only the checked tile shows the percentage. Its text colour follows the
                    // current checkType: black on the white row, white otherwise.
                    numberText.setText(item.getAl() + "%");
                    numberText.setTextColor(checkType == TYPE_WHITE ? 0xFF000000 : 0xFFFFFFFF);
                }
                view.setLayoutParams(layoutParams);
            }else{
                BulbDynamicPresetBean item = (BulbDynamicPresetBean) object;
                canvasImage.setImageBitmap(BulbCommonUtils.getAverageBitmap(item.getAllColor(), TipUtil.dip2px(24)));
                view.setLayoutParams(layoutParams);

                if(isCheck){
                    numberText.setText(item.getRate() + "%");
                    numberText.setTextColor(0xFFFFFFFF);
                }
            }
        }
        return view;
    }

    /**
     * 获取当前选中预设的参数，未选中时返回"0"
     * @param version 版本号 >= 12 时附带预设的具体参数，用|拼接
     */
    public String getPresetParameter(int version){
        // Example: slot 3 of the colour row gives "2;3", and with version 12 or above it gives
        // "2;3|" followed by that preset's own parameter text. Any checkType other than 1 or 2
        // reads from the dynamic list.
        if(checkType != -1 && index != -1){
            String param = checkType + ";" + index;
            if(version >= 12){
                param += "|";
                if(checkType == TYPE_WHITE){
                    param += whites.get(index).getPresetParameter();
                }else if(checkType == TYPE_COLOR){
                    param += colors.get(index).getPresetParameter();
                }else{
                    param += dynamics.get(index).getPresetParameter();
                }
            }
            return param;
        }
        return "0";
    }

    public void showCurrLayout(Object object){
        showCurrLayout(object, checkType);
    }

    private void showCurrLayout(Object object, int type){
        // Makes the current-preset area visible and fills it with a 40dp swatch and the preset's
        // percentage.
        View view = layoutCompat.findViewById(R.id.currLayout);
        view.setVisibility(View.VISIBLE);

        CircleImageview currImage = layoutCompat.findViewById(R.id.currImage);
        AppCompatTextView numberText =layoutCompat.findViewById(R.id.currNumberText);

        if(object instanceof BulbPresetBean){
            BulbPresetBean item = (BulbPresetBean) object;

            List<Integer> colorList = new ArrayList<>();
            colorList.add(item.getShowColor());

            currImage.setImageBitmap(BulbCommonUtils.getAverageBitmap(colorList, TipUtil.dip2px(40)));
            numberText.setText(item.getAl() + "%");
            numberText.setTextColor(type == TYPE_WHITE ? 0xFF000000 : 0xFFFFFFFF);
        }else{
            BulbDynamicPresetBean item = (BulbDynamicPresetBean) object;
            currImage.setImageBitmap(BulbCommonUtils.getAverageBitmap(item.getAllColor(), TipUtil.dip2px(40)));
            numberText.setText(item.getRate() + "%");
            numberText.setTextColor(0xFFFFFFFF);
        }
    }

    /**
     * 获取灯泡预设对象
     *
     * @param colorSeekBar
     * @param type  TYPE_WHITE: 内置白光 TYPE_COLOR:内置彩光 其他: 动态
     * @return BulbPresetBean 或 BulbDynamicPresetBean
     */
    public Object getBulbPresetFormParameter(ColorSeekBar colorSeekBar, int type, String mainParameter) {
        // White parameters have the form "ct;al", so "30;80" gives ct 30 and al 80; initWhiteBean
        // then sets the bean's display colour from the colour bar.
        if (type == TYPE_WHITE) {
            String[] paramArray = mainParameter.split(";");

            int ct = Integer.parseInt(paramArray[0]);
            int al = Integer.parseInt(paramArray[1]);

            BulbPresetBean bulbPresetBean = new BulbPresetBean(ct, al);
            initWhiteBean(colorSeekBar,bulbPresetBean);
            return bulbPresetBean;
        } else if (type == TYPE_COLOR) {
            // Colour parameters have the form "mode;hue:sat:bri", so "2;120:100:50" gives mode 2,
            // hue 120, sat 100 and bri 50.
            String[] paramArray = mainParameter.split(";");
            String[] modeArray = paramArray[1].split(":");

            int mode = Integer.parseInt(paramArray[0]);
            int hue = Integer.parseInt(modeArray[0]);
            int sat = Integer.parseInt(modeArray[1]);
            int bri = Integer.parseInt(modeArray[2]);

            return new BulbPresetBean(mode, hue, sat, bri);
        } else {
            //解析动态数据
            int rate = Integer.parseInt(mainParameter.substring(0, mainParameter.indexOf("&")));
            String subParameter = mainParameter.substring(mainParameter.lastIndexOf("&") + 1);
            BulbDynamicPresetBean bulbDynamicPresetBean = new BulbDynamicPresetBean(0);
            bulbDynamicPresetBean.setRate(rate);
            if (subParameter.contains("+")) {
                //多组数据
                String[] paramArray = subParameter.split("\\+");
                for (int i = 0; i < paramArray.length; i++) {
                    String[] modeArray = paramArray[i].split(":");

                    int mode = Integer.parseInt(modeArray[0]);
                    int hue = Integer.parseInt(modeArray[1]);
                    int sat = Integer.parseInt(modeArray[2]);
                    int bri = Integer.parseInt(modeArray[3]);
                    int al = Integer.parseInt(modeArray[4]);

                    BulbPresetBean bulbPresetBean = null;

                    // A positive al marks a white entry, built with the two-argument constructor
                    // and given a display colour from the colour bar. Zero or less builds a colour
                    // entry from hue, sat and bri.
                    if(al > 0){
                         bulbPresetBean = new BulbPresetBean(mode, al);
                         initWhiteBean(colorSeekBar,bulbPresetBean);
                    }else{
                        bulbPresetBean = new BulbPresetBean(mode, hue, sat, bri);
                    }
                    bulbDynamicPresetBean.getPresetBeans().add(bulbPresetBean);
                }
            } else {
                //单组数据
                String[] modeArray = subParameter.split(":");
                // A single group without '+' is parsed the same way as one group in the loop
                // above.
                int mode = Integer.parseInt(modeArray[0]);
                int hue = Integer.parseInt(modeArray[1]);
                int sat = Integer.parseInt(modeArray[2]);
                int bri = Integer.parseInt(modeArray[3]);
                int al = Integer.parseInt(modeArray[4]);

                BulbPresetBean bulbPresetBean = null;

                if(al > 0){
                    bulbPresetBean = new BulbPresetBean(mode, al);
                    initWhiteBean(colorSeekBar,bulbPresetBean);
                }else{
                    bulbPresetBean = new BulbPresetBean(mode, hue, sat, bri);
                }

                bulbDynamicPresetBean.getPresetBeans().add(bulbPresetBean);
            }
            return bulbDynamicPresetBean;
        }
    }

    /**
     * 给白光模型赋值缩略图
     *
     * @param colorSeekBar
     * @param whitePresetBean
     */
    public void initWhiteBean(ColorSeekBar colorSeekBar, BulbPresetBean whitePresetBean){
        BulbCommonUtils.initWhiteShowColor(colorSeekBar, whitePresetBean);
    }

    /**
     * Called after a tile click has already updated the selection and redrawn the rows.
     */
    public interface ClickItemCallBack{
        void onClick();
    }
}
