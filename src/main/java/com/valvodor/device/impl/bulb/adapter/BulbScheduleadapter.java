/*
 * Lists bulb timers in a RecyclerView, one card per BulbTimeBean, showing the local time, the
 * repeat days, an on/off action and an enable switch. onBindViewHolder converts the stored time
 * into a local time of day and reads the action from the first action's parameter. Taps and switch
 * changes go to an optional listener. getSelectNumber counts the beans marked as selected.
 */
package com.valvodor.device.impl.bulb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.valvodor.milebex.R;

import com.valvodor.device.impl.bulb.bean.BulbTimeBean;
import com.valvodor.device.impl.common.schedule.utils.ScheduleUtils;
import com.valvodor.device.impl.remote.tool.WoUtils;

import java.util.List;

public class BulbScheduleadapter extends RecyclerView.Adapter<BulbScheduleadapter.ViewHolder> {

    private List<BulbTimeBean> mDataArray;
    private static final String TAG = "TimerListRecyclerViewAd";
    private Context mContext;
    private OnListItemInteractionListener<BulbTimeBean> mListener;

    public BulbScheduleadapter(Context context, List<BulbTimeBean> dataset) {
        mContext = context;
        mDataArray = dataset;
    }

    public void setOnListener(OnListItemInteractionListener<BulbTimeBean> listener) {
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        if (mDataArray == null) {
            return 0;
        }
        return mDataArray.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bulb_schedule_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        BulbTimeBean bean = mDataArray.get(position);
        boolean[] array = BulbTimeBean.restoreUtcRepeat(bean);
        holder.repeatTv.setText(BulbTimeBean.getRepeatDayStr(mContext, bean.deviceType, array));
        // The stored value is shifted by the zone offset and wrapped into one day, and adding
        // 86400 first keeps the sum positive for negative offsets. For example, 3600 with an
        // offset of -7200 gives (3600 - 7200 + 86400) % 86400 = 82800, which is 23:00.
        long timeStamp = (bean.getTimeStamp() + WoUtils.getTimeZoneOffSecond() + 86400L) % 86400L;
        long hour = timeStamp / 3600L;
        // Minutes are what remains after the whole hours; for example, 84300 gives hour 23 and
        // (84300 - 82800) / 60 = 25 minutes.
        long minute = (timeStamp - hour * 3600L) / 60L;
        holder.timerTv.setText(ScheduleUtils.INSTANCE.timeFormat((int) hour, (int) minute, 13, mContext));
        holder.item.setActivated(mDataArray.get(position).isSelected);
        // bulb_schedule_action_text
        if (mDataArray.get(position).actions.get(0).getValue().parameter.split(";")[0].equals(ScheduleEditRecyclerViewAdapter.SWITCH_ON_STR)){
            holder.bulbActionTv.setText(mContext.getResources().getString(R.string.text_turn_on));
        }else {
            holder.bulbActionTv.setText(mContext.getResources().getString(R.string.text_turn_off));
        }
        holder.item.setOnClickListener(it -> {
            if (mListener != null) {
                mListener.onListItemClick(mDataArray.get(position), position);
            }
        });
        // The old listener is removed before setChecked, so restoring a recycled row's state does
        // not send an update for another bean.
        holder.enableSwitch.setOnCheckedChangeListener(null);
        holder.enableSwitch.setChecked(bean.enable);
        // The bean is changed in place before the listener is told, so the listener already sees
        // the new enable value.
        holder.enableSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            bean.enable = isChecked;
            if (mListener != null) {
                mListener.onListItemUpdate(mDataArray.get(position), position);
            }
        });
    }

    /**
     * Scans the whole list on each call; for example, three beans with two selected give 2.
     */
    public int getSelectNumber() {
        int count = 0;
        for (int i = 0; i < mDataArray.size(); i++) {
            if (mDataArray.get(i).isSelected) {
                count++;
            }
        }
        return count;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView timerTv;
        AppCompatTextView repeatTv;
        SwitchCompat enableSwitch;
        AppCompatTextView bulbActionTv;
        View item;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            timerTv = itemView.findViewById(R.id.bulb_schedule_time_text);
            repeatTv = itemView.findViewById(R.id.bulb_schedule_week_text);
            enableSwitch = itemView.findViewById(R.id.enable_switch);
            bulbActionTv = itemView.findViewById(R.id.bulb_schedule_action_text);
            item = itemView.findViewById(R.id.root_cv);
        }
    }

    /**
     * The type parameter named BulbTimeBean hides the bean class inside this interface, so it is a
     * free generic type; this adapter uses it with BulbTimeBean.
     */
    public interface OnListItemInteractionListener<BulbTimeBean> {
        void onListItemClick(BulbTimeBean item, int position);

        void onListItemUpdate(BulbTimeBean item, int position);
    }
}
