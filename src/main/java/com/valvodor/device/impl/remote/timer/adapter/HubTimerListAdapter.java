/*
 * Builds the rows of a timer list from HubTimerItem entries. Each row shows the timer's UTC time
 * converted to local time, its repeat days shifted to the local weekday, a count of distinct and
 * total actions, a delete checkbox and an enable switch. Binding derives all the text on the fly
 * and writes user changes from the checkbox and switch straight back into the item's public
 * fields. In delete mode a row tap toggles selection; otherwise taps and switch changes go to the
 * optional listener.
 */
package com.valvodor.device.impl.remote.timer.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.valvodor.milebex.R;

import com.valvodor.common.interfaces.OnListItemInteractionListener;
import com.valvodor.common.util.DateUtils;
import com.valvodor.device.impl.common.schedule.utils.ScheduleUtils;
import com.valvodor.device.impl.remote.bean.HubTimerItem;
import com.valvodor.device.impl.remote.deviceroom.TimerDetail;
import com.valvodor.device.impl.remote.tool.WoUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class HubTimerListAdapter extends RecyclerView.Adapter<HubTimerListAdapter.ViewHolder> {
    private static final String TAG = "HubTimerListAdapter";
    private Context mContext;

    private List<HubTimerItem> mDataArray;
    private OnListItemInteractionListener<HubTimerItem> mListener;
    /**
     * Set once at construction from DateUtils. It picks between a plain zero-padded "HH:mm" string
     * and ScheduleUtils' 12-hour formatting.
     */
    private boolean is24Time = true;

    public HubTimerListAdapter(Context context, List<HubTimerItem> items) {
        mContext = context;
        mDataArray = items;
        is24Time = DateUtils.INSTANCE.getTime_12_24(context);

    }

    public void setOnListener(OnListItemInteractionListener<HubTimerItem> listener) {
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        return null == mDataArray ? 0 : mDataArray.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recylerview_timer_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        HubTimerItem item = mDataArray.get(position);

        List<Integer> days = item.getRepeatDay();
        // A copy, so the weekday shift below changes only what is shown and never the item's own
        // repeat list.
        List<Integer> newdays = new ArrayList<>(days);

        HubTimerItem hubTimerItem = mDataArray.get(position);
        int utcTime = hubTimerItem.getUtcTime();
        // 这里嵌入的是定时器的时间(分解成时分)
        int hour = utcTime / 3600;
        int minute = (utcTime % 3600) / 60;
        // Seconds since local midnight. The zone offset is added, a full day is added so that a
        // negative sum stays positive, and the result wraps at 24 hours. Example: utcTime 82800
        // (23:00) with offset 7200 gives (82800 + 7200 + 86400) % 86400 = 3600.
        int mst = ((utcTime + WoUtils.getTimeZoneOffSecond() + 24 * 3600) % (24 * 3600));

        int hour1 = mst / 3600;
        // Splits the second of the day into hour and minute; 3600 gives hour1 1 and minute1 0,
        // shown as 01:00.
        int minute1 = (mst - hour1 * 3600) / 60;

        if (is24Time) {
            String format = String.format(Locale.getDefault(), "%02d:%02d", hour1, minute1);
            holder.timer_tv.setText(format);

        } else {
            SpannableString spannableString = ScheduleUtils.INSTANCE.timeFormat(hour1, minute1, 12, mContext);
            holder.timer_tv.setText(spannableString);
        }

       // The separate AM/PM view is hidden for every row, in both time formats.
       holder.tvAmPm.setVisibility(View.GONE);

        // 日期转换
        if (days.contains(0)) {
            // A repeat list containing 0 marks a one-time timer, and that check wins even if other
            // days are also present.
            holder.repeat_tv.setText(mContext.getString(R.string.text_only_onces));
        } else {

            int zoneOffSetHour = (WoUtils.getTimeZoneOffSecond() / 3600);
            Log.i(TAG, "zoneOffSetHour:" + zoneOffSetHour);
            // Shift the repeat days when the local time falls on the next or previous day
            int localSeconds = utcTime + WoUtils.getTimeZoneOffSecond();
            // When local time passes midnight, every day moves forward by one and 7 wraps to 1.
            // Example: utcTime 82800 with offset 7200 gives localSeconds 90000, so a day 7
            // (Sunday) timer shows as day 1 (Monday).
            if (localSeconds >= 24 * 3600) {
                for (int i = 0; i < days.size(); i++) {
                    newdays.set(i, newdays.get(i) + 1);
                    if (newdays.get(i) > 7) {
                        newdays.set(i, 1);
                    }
                }
            } else if (localSeconds < 0) {
                // When local time falls before the UTC day starts, every day moves back by one and
                // 1 wraps to 7. Example: utcTime 3600 with offset -18000 gives -14400, so day 1
                // shows as day 7.
                for (int i = 0; i < days.size(); i++) {
                    newdays.set(i, newdays.get(i) - 1);
                    if (newdays.get(i) < 1) {
                        newdays.set(i, 7);
                    }
                }
            }
            Collections.sort(newdays);

            // Seven or more entries show as every day. The check counts list entries, not distinct
            // days.
            if (newdays.size() >= 7) {
                holder.repeat_tv.setText(mContext.getString(R.string.every_day));
            } else {
                // Otherwise the text is cleared, and each present day is appended with a trailing
                // space in fixed order, 1 for Monday through 7 for Sunday, whatever the list
                // order.
                holder.repeat_tv.setText("");
                if (newdays.contains(1)) {
                    holder.repeat_tv.append(mContext.getString(R.string.text_week_monday_long) + " ");
                }
                if (newdays.contains(2)) {
                    holder.repeat_tv.append(mContext.getString(R.string.text_week_tuesday_long) + " ");
                }
                if (newdays.contains(3)) {
                    holder.repeat_tv.append(mContext.getString(R.string.text_week_wed_long) + " ");
                }
                if (newdays.contains(4)) {
                    holder.repeat_tv.append(mContext.getString(R.string.text_week_thu_long) + " ");
                }
                if (newdays.contains(5)) {
                    holder.repeat_tv.append(mContext.getString(R.string.text_week_fri_long) + " ");
                }
                if (newdays.contains(6)) {
                    holder.repeat_tv.append(mContext.getString(R.string.text_week_sat_long) + " ");
                }
                if (newdays.contains(7)) {
                    holder.repeat_tv.append(mContext.getString(R.string.text_week_sun_long) + " ");
                }
            }

        }

        // Collects the TimerDetail entries that differ by equals. ref counts the distinct entries,
        // while acc counts all of them.
        List<TimerDetail> mAllAccessoryList = new ArrayList<>();
        for (TimerDetail mAccessory : hubTimerItem.getTimerDetailList()) {
            if (!mAllAccessoryList.contains(mAccessory)) {
                mAllAccessoryList.add(mAccessory);
            }
        }
        int ref = mAllAccessoryList.size();
        int acc = hubTimerItem.getTimerDetailList().size();
        String alltext = "";

        // Picks the singular or plural resource word for each count separately. Example: three
        // details of which two are equal give ref 2 and acc 3, so the text is "2" + text_remotes +
        // "," + "3" + text_actions. Counts of 0 or 1 use the singular words.
        if (ref > 1 && acc > 1) {
            alltext = ref + mContext.getString(R.string.text_remotes) + "," + acc + mContext.getString(R.string.text_actions);
        } else if (ref <= 1 && acc > 1) {
            alltext = ref + mContext.getString(R.string.text_remote) + "," + acc + mContext.getString(R.string.text_actions);
        } else if (ref > 1 && acc <= 1) {
            alltext = ref + mContext.getString(R.string.text_remotes) + "," + acc + mContext.getString(R.string.text_action);
        } else if (ref <= 1 && acc <= 1) {
            alltext = ref + mContext.getString(R.string.text_remote) + "," + acc + mContext.getString(R.string.text_action);
        }
        holder.remote_number_tv.setText(alltext);


        // The checkbox is visible only while the item is in delete mode.
        if (item.isDeleteStatus) {
            holder.delete_checkbox.setVisibility(View.VISIBLE);
        } else {
            holder.delete_checkbox.setVisibility(View.GONE);
        }

        // The listener is detached before setChecked. Otherwise, restoring this item's state on a
        // recycled view would fire the previous item's listener and overwrite that item's
        // selection.
        holder.delete_checkbox.setOnCheckedChangeListener(null);
        holder.delete_checkbox.setChecked(item.isChoseDelete);

        // User toggles write directly into the item's selection flag.
        holder.delete_checkbox.setOnCheckedChangeListener((view, isChecked) -> item.isChoseDelete = isChecked);

        // In delete mode a tap flips the selection flag and rebinds all rows so the checkbox shows
        // the new value. Outside delete mode the tap goes to the listener with the entry at the
        // bind-time position.
        holder.item.setOnClickListener(v -> {
            if (item.isDeleteStatus) {
                item.isChoseDelete = !item.isChoseDelete;
                notifyDataSetChanged();
            } else {
                if (null != mListener) {
                    mListener.onListItemClick(mDataArray.get(position), position);

                }
            }
        });

        // Same detach-then-set order as the checkbox. Without it, setChecked on a recycled view
        // would run the old handler and send an update for the wrong item.
        holder.able_switch.setOnCheckedChangeListener(null);
        holder.able_switch.setChecked(item.able);

        // A user change updates the item's enabled flag first, then reports the item through
        // onListItemUpdate.
        holder.able_switch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            item.able = isChecked;
            if (mListener != null) {
                mListener.onListItemUpdate(mDataArray.get(position), position);
            }
        });


    }

    /**
     * Row views are looked up once per inflated row; item is the root_ll container that receives
     * row taps.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatCheckBox delete_checkbox;

        AppCompatTextView timer_tv;
        AppCompatTextView tvAmPm;
        AppCompatTextView repeat_tv;
        AppCompatTextView remote_number_tv;
        SwitchCompat able_switch;
        View item;

        ViewHolder(View view) {
            super(view);
            delete_checkbox = view.findViewById(R.id.delete_checkbox);
            timer_tv = view.findViewById(R.id.timer_tv);
            tvAmPm = view.findViewById(R.id.tvAmPm);

            repeat_tv = view.findViewById(R.id.repeat_tv);
            remote_number_tv = view.findViewById(R.id.remote_number_tv);
            able_switch = view.findViewById(R.id.able_switch);
            item = view.findViewById(R.id.root_ll);
        }

    }
}
