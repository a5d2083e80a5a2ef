/*
 * Lists a light strip's schedules, one row each, showing the repeat days, the run time converted
 * to local time of day, whether the action turns the light on or off, and an enable switch.
 * Disabled rows are dimmed. Taps on a row and user changes to the switch go to an
 * OnListItemInteractionListener with the item and its position; the switch writes the new state
 * into the item first.
 */
package com.valvodor.device.impl.striplight.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.valvodor.milebex.R;

import com.valvodor.common.util.DateUtils;
import com.valvodor.device.impl.common.schedule.utils.ScheduleUtils;
import com.valvodor.device.impl.remote.tool.WoUtils;
import com.valvodor.device.impl.striplight.bean.StripScheduleBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StripScheduleAdapter extends RecyclerView.Adapter<StripScheduleAdapter.ViewHolder> {

    private Context mContext;
    private OnListItemInteractionListener<StripScheduleBean> mListener;
    /**
     * The caller's list is kept by reference, so edits to it show after a notify call; null counts
     * as zero rows.
     */
    private List<StripScheduleBean> mDataArray;
    /**
     * Read once in the constructor, so a change to the device's 12/24-hour setting shows only in a
     * new adapter.
     */
    private boolean is24Time = true;
    private static final String TAG = "StripScheduleAdapter";

    private ArrayList<String> deleteList = new ArrayList<>();


    public StripScheduleAdapter(Context context, List<StripScheduleBean> dataset) {
        mContext = context;
        mDataArray = dataset;
        is24Time = DateUtils.INSTANCE.getTime_12_24(context);

    }

    public void setOnListener(OnListItemInteractionListener<StripScheduleBean> listener) {
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        return (mDataArray == null) ? 0 : mDataArray.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.strip_schedule_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        StripScheduleBean item = mDataArray.get(position);
        boolean[] repeatDay = item.getRepeatDay();
        String s = ScheduleUtils.INSTANCE.getRepeatDayDesc(repeatDay, 0, mContext);
        holder.repeatTv.setText(s);
        long timeStamp = item.getTimeStamp();

        long h = timeStamp / 3600;
        long m = (timeStamp % 3600) / 60;
        // timeStamp is treated as seconds into the day. Adding the zone offset plus one whole day
        // before taking the remainder keeps the result in 0..86399 even for a negative offset;
        // e.g. 3600 with offset -18000 gives 3600 - 18000 + 86400 = 72000, which is 20:00.
        long time = timeStamp + WoUtils.getTimeZoneOffSecond() + 24 * 60 * 60;
        time = time % 86400;
        long nowH = time / 3600;
        // Minutes come from what remains after the whole hours: 72000 - 20 * 3600 = 0, so 0
        // minutes.
        long nowM = (time - nowH * 3600) / 60;
        if (is24Time) {
            // Zero-padded, so 9:05 shows as 09:05.
            String format = String.format(Locale.getDefault(), "%02d:%02d", nowH, nowM);
            holder.timerTv.setText(format);
            holder.tvAmPm.setVisibility(View.GONE);
        } else {
            SpannableString format = ScheduleUtils.INSTANCE.timeFormat((int) nowH, (int) nowM, 13, mContext);
            holder.timerTv.setText(format);
            // The separate AM/PM view stays hidden in both modes; in 12-hour mode the whole text
            // comes from ScheduleUtils.timeFormat.
            holder.tvAmPm.setVisibility(View.GONE);
        }
        holder.clScheduleItem.setActivated(mDataArray.get(position).isSelected);
        // Only the first action is read, and only its parameter text before the first ';'. Exactly
        // "on" shows the turn-on label; anything else shows the turn-off label.
        String paramValue = mDataArray.get(position).actions.get(0).getValue().parameter.split(";")[0];
        if (paramValue.equals("on")) {
            holder.bulbActionTv.setText(mContext.getResources().getString(R.string.text_turn_on));
        } else {
            holder.bulbActionTv.setText(mContext.getResources().getString(R.string.text_turn_off));
        }

        if (item.enable) {
            holder.clScheduleItem.setAlpha(1);
        } else {
            // Disabled schedules stay tappable but are drawn at 40% opacity.
            holder.clScheduleItem.setAlpha(0.4f);
        }
        holder.clScheduleItem.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onListItemClick(mDataArray.get(position), position);
            }
        });
        holder.svEnableSwitch.setChecked(item.enable);
        holder.svEnableSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // setChecked above runs while the listener from this holder's previous bind may still
            // be attached. The pressed check lets only a user tap through, so binding never writes
            // enable into an item.
            if (!buttonView.isPressed()) {
                return;
            }
            // The item is changed in place before the listener is told, so the list already holds
            // the new state.
            item.enable = holder.svEnableSwitch.isChecked();
            if (mListener != null) {
                mListener.onListItemUpdate(mDataArray.get(position), position);
            }

        });

    }

    /**
     * Maps 0 to the last array entry and 1 to 6 to entries 0 to 5, e.g. 3 gives weekArray[2]; any
     * other number gives an empty string.
     */
    private String getWeekString(int num) {
        String[] weekArray = mContext.getResources().getStringArray(R.array.repeatType);
        switch (num) {
            case 1:
                return weekArray[0];
            case 2:
                return weekArray[1];
            case 3:
                return weekArray[2];
            case 4:
                return weekArray[3];
            case 5:
                return weekArray[4];
            case 6:
                return weekArray[5];
            case 0:
                return weekArray[6];
            default:
                return "";
        }
    }

    /**
     * Of these four callbacks, this adapter itself calls only onListItemClick and
     * onListItemUpdate.
     */
    public interface OnListItemInteractionListener<T> {
        void onListItemLongClick(T item, int position);

        void onListItemUpdate(T item, int position);

        void onListItemClick(T item, int position);

        void onListItemDeleted(T item);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView timerTv;
        AppCompatTextView repeatTv;
        SwitchCompat svEnableSwitch;
        AppCompatTextView bulbActionTv;
        View clScheduleItem;
        AppCompatTextView tvAmPm;

        ViewHolder(View itemView) {
            super(itemView);
            timerTv = itemView.findViewById(R.id.bulb_schedule_time_text);
            tvAmPm = itemView.findViewById(R.id.tvAmPm);
            repeatTv = itemView.findViewById(R.id.bulb_schedule_week_text);
            svEnableSwitch = itemView.findViewById(R.id.svEnableSwitch);
            bulbActionTv = itemView.findViewById(R.id.bulb_schedule_action_text);
            clScheduleItem = itemView.findViewById(R.id.clScheduleItem);
        }
    }
}
