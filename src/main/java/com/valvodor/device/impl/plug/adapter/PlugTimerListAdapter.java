/*
 * Binds a list of plug timer records to RecyclerView rows. Each row shows the timer's hour and
 * minute shifted by the device's time zone offset, with AM/PM added when the 24-hour setting is
 * off. When that shift crosses midnight, the repeat-day flags are rotated by one day. A row also
 * shows an on/off action label, a delete checkbox that is visible only in delete mode, and an
 * enable switch. Row taps and switch changes write back into the bound PlugTimerItem objects and
 * are reported to the listener set through setOnListener.
 */
package com.valvodor.device.impl.plug.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.valvodor.milebex.R;

import com.valvodor.common.interfaces.OnListItemInteractionListener;
import com.valvodor.common.util.DateUtils;
import com.valvodor.device.impl.plug.data.PlugTimerItem;

import java.util.List;
import java.util.Locale;

public class PlugTimerListAdapter extends RecyclerView.Adapter<PlugTimerListAdapter.ViewHolder> {

    private static final String TAG = "TimerListRecyclerViewAd";
    private final Context mContext;
    private List<PlugTimerItem> mDataArray;
    private OnListItemInteractionListener<PlugTimerItem> mListener;

    /**
     * 是否是24小时制
     */
    private boolean is24Time = true;

    public PlugTimerListAdapter(Context context, List<PlugTimerItem> dataset) {
        mContext = context;
        mDataArray = dataset;
        // Read only once, at construction; a later change to the system 12/24-hour setting needs a
        // new adapter to take effect.
        is24Time = DateUtils.INSTANCE.getTime_12_24(mContext);
    }

    public void setOnListener(OnListItemInteractionListener<PlugTimerItem> listener) {
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null dataset is shown as an empty list instead of failing.
        return mDataArray == null ? 0 : mDataArray.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View root = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recylerview_timer_list_item, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final PlugTimerItem item = mDataArray.get(position);

        final int[] repeatDayArray = item.getRepeatDayArray();
        int hour = item.getHour();
        // The offset's part-hour is taken with Java's signed remainder, so a negative offset
        // yields a negative addend. For example, 01:10 at -12600 s (-3:30) gives 10 + (-210 % 60)
        // = -20.
        int minute = item.getMinute() + DateUtils.INSTANCE.getTimeZoneOffSecond() / 60 % 60;

        // The offset's whole hours go to the hour and its part-hour to the minute, carried into the
        // hour when it leaves 0..59. For example, 02:00 at +19800 s (+5:30) gives 07:30.
        hour = hour + (DateUtils.INSTANCE.getTimeZoneOffSecond() / 3600) + (minute + 60) / 60 - 1;
        // The sum lies in -59..118, and adding 60 before the remainder keeps it non-negative.
        // Continuing the example, the hour becomes 1 - 3 + 0 - 1 = -3 and the minute becomes 40 %
        // 60 = 40.
        minute = (minute + 60) % 60;

        // The shifted time falls on the next day, so each flag moves one slot lower and slot 6
        // takes the old slot 0. This matches the display order, where index 6 is Monday and index
        // 5 is Tuesday, so a Monday flag becomes a Tuesday flag. The loop assumes exactly seven
        // entries and rotates the returned array in place.
        if (hour > 23) {
            hour -= 24;
            int last = repeatDayArray[0];
            for (int i = 0; i < repeatDayArray.length; i++) {
                if (i == 6) {
                    repeatDayArray[6] = last;
                    continue;
                }
                repeatDayArray[i] = repeatDayArray[i + 1];
            }
        } else if (hour < 0) {
            hour += 24;
            int lastTop = repeatDayArray[6];
            for (int i = repeatDayArray.length - 1; i >= 0; i--) {
                if (i == 0) {
                    repeatDayArray[0] = lastTop;
                } else {
                    repeatDayArray[i] = repeatDayArray[i - 1];
                }
            }
        }

        // In 12-hour mode, the AM/PM label is chosen from the shifted hour before that hour is
        // reduced.
        if (!is24Time) {
            holder.tvAmPm.setVisibility(View.VISIBLE);
            if (hour >= 12) {
                holder.tvAmPm.setText(com.tuya.ota.R.string.timer_pm);
            } else {
                holder.tvAmPm.setText(com.tuya.ota.R.string.timer_am);
            }
            // Hour 12 is kept as noon, and hour 0 is left unchanged, so it prints as 00 with AM.
            if (hour == 12) {
                //中午 12 点
            } else if (hour > 12) {
                // Hours 13..23 map to 1..11; for example, 19 prints as 07 with PM.
                hour = hour % 12;
            }
        } else {
            holder.tvAmPm.setVisibility(View.GONE);
        }
        holder.timer_tv.setText(String.format(Locale.getDefault(), "%02d:%02d", hour, minute));

        // Repeat mode 1 shows a one-time label; every other mode describes the day flags.
        if (item.getRepeatMode() == 1) {
            holder.repeat_tv.setText(R.string.text_only_onces);
        } else {
            if (checkIsAll(repeatDayArray)) {
                holder.repeat_tv.setText(mContext.getString(R.string.every_day));
            } else {
                // The text is cleared first because recycled rows keep the previous item's text.
                // Day names are then appended from index 6 (Monday) down to index 0 (Sunday), each
                // followed by a space.
                holder.repeat_tv.setText("");
                if (repeatDayArray[6] == 1) {
                    holder.repeat_tv.append(mContext.getString(R.string.text_week_monday_long) + " ");
                }
                if (repeatDayArray[5] == 1) {
                    holder.repeat_tv.append(mContext.getString(R.string.text_week_tuesday_long) + " ");
                }
                if (repeatDayArray[4] == 1) {
                    holder.repeat_tv.append(mContext.getString(R.string.text_week_wed_long) + " ");
                }
                if (repeatDayArray[3] == 1) {
                    holder.repeat_tv.append(mContext.getString(R.string.text_week_thu_long) + " ");
                }
                if (repeatDayArray[2] == 1) {
                    holder.repeat_tv.append(mContext.getString(R.string.text_week_fri_long) + " ");
                }
                if (repeatDayArray[1] == 1) {
                    holder.repeat_tv.append(mContext.getString(R.string.text_week_sat_long) + " ");
                }
                if (repeatDayArray[0] == 1) {
                    holder.repeat_tv.append(mContext.getString(R.string.text_week_sun_long) + " ");
                }
            }
        }

        // Action 1 shows the on label; any other value shows off.
        holder.remote_number_tv.setText(item.getAction() == 1 ? R.string.text_on : R.string.Off);

        if (item.isDeleteStatus()) {
            // delete status
            holder.delete_checkbox.setVisibility(View.VISIBLE);
        }else {
            holder.delete_checkbox.setVisibility(View.GONE);
        }
        // The old listener is removed before the checkbox state is restored. Otherwise setChecked
        // on a recycled row would fire the previous item's listener and overwrite that item's
        // choice.
        holder.delete_checkbox.setOnCheckedChangeListener(null);
        holder.delete_checkbox.setChecked(item.isChoseDelete());

        holder.delete_checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> item.setChoseDelete(isChecked));

        // The position is captured at bind time. In delete mode a tap toggles the choice and
        // rebinds just this row; otherwise the item is reported as a click. Nothing happens while
        // no listener is set, even in delete mode.
        holder.item.setOnClickListener(view -> {
            if (mListener != null) {
                if (item.isDeleteStatus()) {
                    item.setChoseDelete(!item.isChoseDelete());
                    notifyItemChanged(position);
                } else {
                    mListener.onListItemClick(mDataArray.get(position), position);
                }
            }
        });
        // Cleared for the same reason as the checkbox, so restoring a recycled row's state does
        // not report a change for the wrong item.
        holder.able_switch.setOnCheckedChangeListener(null);
        holder.able_switch.setChecked(item.getAble());
        holder.able_switch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            item.setAble(isChecked);
            if (mListener != null) {
                mListener.onListItemUpdate(mDataArray.get(position), position);
            }
        });
    }

    /**
     * True only when no flag is 0, which also holds for an empty array.
     */
    private boolean checkIsAll(int[] repeatDayArray) {
        for (int i : repeatDayArray) {
            if (i == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Caches the row's child views, so binding does no view lookups; item is the container that
     * receives row taps.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final View item;
        final AppCompatCheckBox delete_checkbox;
        final AppCompatTextView timer_tv;
        final AppCompatTextView tvAmPm;
        final AppCompatTextView repeat_tv;
        final AppCompatTextView remote_number_tv;
        final SwitchCompat able_switch;

        ViewHolder(View itemView) {
            super(itemView);

            delete_checkbox = itemView.findViewById(R.id.delete_checkbox);
            timer_tv = itemView.findViewById(R.id.timer_tv);
            tvAmPm = itemView.findViewById(R.id.tvAmPm);
            repeat_tv = itemView.findViewById(R.id.repeat_tv);
            remote_number_tv = itemView.findViewById(R.id.remote_number_tv);
            able_switch = itemView.findViewById(R.id.able_switch);

            item = itemView.findViewById(R.id.root_ll);
        }
    }

}
