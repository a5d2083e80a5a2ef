/*
 * Shows a one-column wheel dialog of fade durations and hands the display text of the chosen entry
 * to a FadeRoteImp callback. The dialog is shown first, then given its title, content, buttons and
 * finally its items, which are built as display strings and then wrapped in WheelItems.
 */
package com.valvodor.device.impl.bulb.view;

import android.app.Activity;
import android.content.Context;

import cn.valvodor.milebex.R;

import com.valvodor.common.widget.wheeldialog.ColumnWheelDialog;
import com.valvodor.common.widget.wheeldialog.WheelItem;

import java.util.ArrayList;
import java.util.List;

public class FadeRoteDialogViewUtil {

    public static void showFadeRoteDialog(Activity context, String data, FadeRoteImp callBack) {

        ColumnWheelDialog<WheelItem, WheelItem, WheelItem, WheelItem, WheelItem> dialog = new ColumnWheelDialog<>(context);
        dialog.setTextSize(80);
        dialog.setItemVerticalSpace(15);
        dialog.show();


        ArrayList<String> arrayList = new ArrayList<>();
        intDataList(context, arrayList);
        dialog.setItemVerticalSpace(15);

        dialog.setTitle(context.getString(R.string.bulb_fade_rate));
        dialog.setContent(context.getResources().getString(R.string.bulb_schedule_tip));
        dialog.setCancelButton(context.getResources().getString(R.string.dialog_cancel), null);
        // The callback receives the label exactly as displayed, such as "5min" or the localised
        // zero text, so callers have to parse it themselves; the cancel button has no listener.
        dialog.setOKButton(context.getResources().getString(R.string.str_ok),
                (v, item, item2, item3, item4, item5) -> {
                            if (item != null && callBack != null) {
                                callBack.getResult(item.getShowText()+ "");
                            }
                            return false;
                        }
                );
        // Only the first wheel column gets items; the other four are null.
        dialog.setItems(initTimeList(arrayList), null, null, null, null);
    }
    /**
     * Adds eleven labels in ascending order: the localised zero entry first, then fixed literals
     * running from 5s to 60min.
     */
    private static void intDataList(Context context, ArrayList<String> timelist) {
        timelist.add(context.getString(R.string.bulb_zero_show));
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

    //封装WheelItem
    private static WheelItem[] initTimeList(ArrayList<String> timelist) {
        List<WheelItem> list = new ArrayList<>();
        for (String item : timelist) {
            list.add(new WheelItem(item));
        }
        WheelItem[] items = new WheelItem[list.size()];
        list.toArray(items);
        return items;
    }

    public interface FadeRoteImp {
        void getResult(String str);
    }
}
