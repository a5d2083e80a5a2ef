/*
 * Opens a single-column wheel picker filled with the given strings, preselects one of them and
 * passes the chosen string to a callback when OK is pressed. showFadeRoteDialog opens the same
 * dialog with a fixed title, and initTimeList converts the strings to wheel items in list order.
 */
package com.valvodor.device.impl.bulb.utlis;

import android.content.Context;

import cn.valvodor.milebex.R;

import com.valvodor.common.util.UiUtilsKt;
import com.valvodor.common.widget.wheeldialog.ColumnWheelDialog;
import com.valvodor.common.widget.wheeldialog.WheelItem;

import java.util.ArrayList;
import java.util.List;

public class CommonSingeWheelDialogUtil {

    public static void showCommonDialog(Context mContext,String title,String content,String checkStr,List<String> datas, FadeRoteImp fadeRoteImp){

        // The dialog is shown before its title, content, buttons and items are set, so all of
        // these are applied to a dialog that is already open.
        ColumnWheelDialog colorsDialog = new ColumnWheelDialog<>(mContext);
        colorsDialog.setTextSize(UiUtilsKt.sp2px(mContext, 24));
        colorsDialog.setItemVerticalSpace(15);
        colorsDialog.show();
        colorsDialog.setTitle(title);
        colorsDialog.setContent(content);

        colorsDialog.setCancelButton(mContext.getResources().getString(R.string.dialog_cancel), null);
        colorsDialog.setOKButton(mContext.getResources().getString(R.string.dialog_action_ok),
                (ColumnWheelDialog.OnClickCallBack<WheelItem, WheelItem, WheelItem, WheelItem, WheelItem>) (v,s1,s2,s3,s4,s5)->{
            // Only the first column carries items, so only s1 is read. The callback is skipped
            // when that column has no selection or no listener was given.
            if(s1 != null && fadeRoteImp != null){
                fadeRoteImp.getResult(s1.getShowText());
            }
            return false;
        });
        WheelItem mWheelItemMsFlashSet[] = initTimeList(datas);
        // Only the first wheel gets items; the other four columns receive null.
        colorsDialog.setItems(mWheelItemMsFlashSet,null , null, null, null);
        // indexOf gives -1 when checkStr is not in datas, and that value is passed to setSelected
        // unchanged.
        colorsDialog.setSelected(datas.indexOf(checkStr), 0, 0, 0, 0);
    }

    public static void showFadeRoteDialog(Context mContext, String content, String checkStr,List<String> datas, FadeRoteImp fadeRoteImp){
        showCommonDialog(mContext,mContext.getString(R.string.bulb_fade_rate),content,checkStr,datas,fadeRoteImp);
    }

    private static WheelItem[] initTimeList(List<String> timelist) {
        List<WheelItem> list = new ArrayList<>();
        for(String str: timelist){
            WheelItem item = new WheelItem(str);
            list.add(item);
        }
        WheelItem[] mWheelItemMsFlashSetWheel = new WheelItem[list.size()];
        list.toArray(mWheelItemMsFlashSetWheel);
        return mWheelItemMsFlashSetWheel;
    }

    public interface FadeRoteImp{
        void getResult(String content);
    }


}
