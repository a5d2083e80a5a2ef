/*
 * Shows a single-column wheel picker of fade durations: a resource string first, then 5s up to
 * 60min. It preselects the entry equal to checkStr and, on OK, hands the selected item's text to
 * FadeRoteImp.getResult. intDataList fills the strings and initTimeList wraps them in WheelItems
 * in the same order. Because of that, a list index is also a wheel index, and setSelected can use
 * indexOf.
 */
package com.valvodor.device.impl.striplight.view;

import android.app.Activity;
import android.view.View;

import cn.valvodor.milebex.R;

import com.valvodor.common.widget.wheeldialog.ColumnWheelDialog;
import com.valvodor.common.widget.wheeldialog.WheelItem;
import com.valvodor.device.DeviceApp;

import java.util.ArrayList;
import java.util.List;

public class StripDelayFadeDialog {

    public static void showFadeRoteDialog(final Activity context, String checkStr, FadeRoteImp callback){
        ColumnWheelDialog dialog = new ColumnWheelDialog(context);
        dialog.setTextSize(80);
        dialog.setItemVerticalSpace(15);
        dialog.show();
        ArrayList<String> timelist = new ArrayList<>();
        intDataList(timelist);
        dialog.setItemVerticalSpace(15);
        dialog.setTitle(DeviceApp.instance.getString(R.string.strip_light_action_fade_rate));
        dialog.setContent(context.getResources().getString(R.string.strip_delay_rate_tip));

        // A null listener leaves cancel with no action of its own, so nothing is reported.
        dialog.setCancelButton(context.getResources().getString(R.string.dialog_cancel), null);
        dialog.setOKButton(context.getResources().getString(R.string.light_sensor_OK),
                new ColumnWheelDialog.OnClickCallBack<WheelItem, WheelItem, WheelItem, WheelItem, WheelItem>(){

                    @Override
                    public boolean callBack(View v, WheelItem h, WheelItem m, WheelItem e, WheelItem n, WheelItem o) {

                        // Only the first column has items, because the other four are set to null
                        // below. If no item is selected, nothing is reported.
                        if (h==null){
                            return false;
                        }

                        if (callback != null){
                            // Appending "" turns the shown text into a String; a null text would
                            // become "null".
                            callback.getResult(h.getShowText()+"");
                        }

                        // false is returned whether or not a result was delivered.
                        return false;
                    }
                });
        dialog.setItems(initTimeList(timelist), null, null, null, null);
        // When checkStr is null or not in the list, the default selection is kept. For example,
        // "15s" is at index 2, so the wheel opens on it. The unused columns get 0.
        if ( timelist.indexOf(checkStr)>=0 ){
            dialog.setSelected( timelist.indexOf(checkStr), 0, 0, 0, 0);
        }

    }


    /**
     * The order here defines the wheel indices: eleven entries, with the resource string at index
     * 0, "5s" at 1 and "60min" at 10.
     */
    private static void intDataList(ArrayList<String> timelist){

        timelist.add(DeviceApp.instance.getString(R.string.bulb_zero_show));
        timelist.add("5s");
        timelist.add("15s");
        timelist.add("30s");
        timelist.add("1min");
        timelist.add("5min");
        timelist.add("10min");
        timelist.add("15min");
        timelist.add("30min");
        timelist.add("45min");
        timelist.add("60min");
    }

    /**
     * Creates one WheelItem per string, keeping the order so that indices match timelist.
     */
    private static WheelItem[] initTimeList(ArrayList<String> timelist){

        List<WheelItem> hourList = new ArrayList<>();

        for(String time : timelist){
            hourList.add(new WheelItem(time));
        }

        WheelItem[] hourArr = new WheelItem[hourList.size()];
        hourList.toArray(hourArr);

        return hourArr;

    }

    public interface FadeRoteImp{
        void getResult(String str);
    }



}
