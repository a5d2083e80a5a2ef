/*
 * Shows motion sensor scene actions as cards. Each card has a title built from the condition,
 * device type name and action, plus the device name, the action text, a repeat and time summary,
 * and an enable switch. Toggling the switch writes isUse 1 or 0 into the item and reports it
 * through onListItemUpdate. Tapping the card toggles selection in delete mode and redraws every
 * row; outside delete mode it reports a click. The owner sets the mode with setIsDeleteMode and
 * the listener with setOnListener, and the list is fixed at construction.
 */
package com.valvodor.device.impl.motionsensor.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cn.valvodor.milebex.R;

import com.valvodor.common.interfaces.OnListItemInteractionListener;
import com.valvodor.common.util.DateUtils;
import com.valvodor.device.DeviceApp;
import com.valvodor.device.impl.motionsensor.bean.MotionSceneItemData;
import com.valvodor.device.impl.motionsensor.utils.SensorUtils;

import java.util.List;

public class MotionSensorSceneListViewAdapter extends RecyclerView.Adapter<MotionSensorSceneListViewAdapter.ViewHolder> {
    /**
     * Read when a card is tapped, not when a row is bound, so a change applies to the next tap
     * without rebinding.
     */
    private boolean isDeleteMode = false;
    private OnListItemInteractionListener<MotionSceneItemData> mListener;
    /**
     * The switch and delete-mode taps change items in this list in place, so the caller sees the
     * isUse and select changes on its own objects.
     */
    private final List<MotionSceneItemData> mDataArray;

    public MotionSensorSceneListViewAdapter(List<MotionSceneItemData> d) {
        this.mDataArray = d;
    }

    public void setOnListener(OnListItemInteractionListener<MotionSceneItemData> mListener) {
        this.mListener = mListener;
    }


    public void setIsDeleteMode(boolean mIsDeleteMode) {
        isDeleteMode = mIsDeleteMode;
    }

    public int getRealPosition(RecyclerView.ViewHolder holder) {
        return holder.getLayoutPosition();
    }

    @Override
    public int getItemCount() {
        return (mDataArray == null) ? 0: mDataArray.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recylerview_motion_action_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The layout position, not the position argument, selects the item shown here.
        final int rawPos = getRealPosition(holder);
        MotionSceneItemData data = mDataArray.get(rawPos);

        // The title joins the condition text, an arrow sign, the device type name and the action
        // text; for example, condition C, type name X and action On give C→X:On.
        String titleStr = data.getListConditionStr()+"\u2192"+
                SensorUtils.getDeviceNameByType(data.getDevType())
                +":"+data.getActionDes();
        holder.tvMotionSceneTitle.setText(titleStr);

        holder.tvMotionActionName.setText(data.getDevName()+":");
        if(!TextUtils.isEmpty(data.getActionDes())){
            holder.tvMotionActionDes.setText(data.getActionDes());
        }else {
            // Falls back to the literal Empty, not a resource string, when there is no action
            // text.
            holder.tvMotionActionDes.setText("Empty");
        }
        String timeStr = setActionTimeStr(data);
        holder.tvMotionActionTime.setText(timeStr);
        // isUse 1 means enabled; any other value shows the switch off.
        holder.action_switch.setChecked(data.getIsUse()==1);
        // The switch has already toggled when the click fires, so its new checked state is written
        // into the item before the listener is told.
        holder.action_switch.setOnClickListener(v -> {
            if(holder.action_switch.isChecked()){
                mDataArray.get(position).setIsUse(1);
            }else {
                mDataArray.get(position).setIsUse(0);
            }
            if (mListener != null) {
                mListener.onListItemUpdate(mDataArray.get(position), position);
            }
        });

        holder.cvMotionActionItem.setOnClickListener(v -> {
            // Flips the item's select flag and the row's activated state, then redraws every row
            // so that each rebind sets activated from its select flag.
            if (isDeleteMode) {
                if (data.isSelect()) {
                    holder.rlMotionActionItem.setActivated(false);
                    mDataArray.get(position).setSelect(false);
                } else {
                    holder.rlMotionActionItem.setActivated(true);
                    mDataArray.get(position).setSelect(true);
                }
                notifyDataSetChanged();
            } else {
                if (mListener != null) {
                    mListener.onListItemClick(mDataArray.get(position), position);
                }

            }
        });

        // Set on every bind because holders are recycled, which keeps the selection highlight in
        // step with the data.
        holder.rlMotionActionItem.setActivated(data.isSelect());

    }

    /**
     * Builds the schedule text: the repeat days, remapped using the start time, then either the
     * all-day label or the time range.
     */
    private String setActionTimeStr(MotionSceneItemData curMotionItemData) {
        int[] repeatDate = curMotionItemData.getRepeatDate();
        boolean[] weeklyRepeat = new boolean[7];
        // repeatDate holds one flag per weekday, and only 1 marks a day. It must have at most
        // seven entries to fit weeklyRepeat.
        for (int i = 0; i < repeatDate.length; i++) {
            if (repeatDate[i] == 1) {
                weeklyRepeat[i] = true;
            }
        }
        // The start hour is converted to seconds (hour 7 gives 25,200) and passed with the flags
        // to getRepeatFromUtc0, whose result replaces them.
        int startTime = curMotionItemData.getStartHour()*60*60;
        weeklyRepeat = DateUtils.INSTANCE.getRepeatFromUtc0(weeklyRepeat, startTime);
        String repeatDes = "";
        // The schedule counts as every day only when all seven flags are set, and then the day
        // list built below is replaced by the every-day label.
        boolean isEveryday = true;
        for (boolean b : weeklyRepeat) {
            if (!b) {
                isEveryday = false;
                break;
            }
        }
        for (int i = 0; i < weeklyRepeat.length; i++) {
            if (weeklyRepeat[i]) {
                // Day labels are joined with commas and no leading comma; for example, flags on
                // days 0 and 2 give label0,label2.
                if (!TextUtils.isEmpty(repeatDes)) {
                    repeatDes = repeatDes + "," + DateUtils.getDayShowStr(i);
                } else {
                    repeatDes = repeatDes + DateUtils.getDayShowStr(i);
                }
            }
        }
        if (isEveryday) {
            repeatDes = DeviceApp.instance.getText(R.string.every_day).toString();
        }
        repeatDes = repeatDes + " ";
        // A space always follows the day part. repeatDay 1 adds the all-day label; otherwise the
        // start and end hours and minutes are formatted as a range.
        if (curMotionItemData.getRepeatDay() == 1) {
            repeatDes = repeatDes + DeviceApp.instance.getString(R.string.union_all_day);
        } else {
            repeatDes = repeatDes + DateUtils.showTimeSceneItem(curMotionItemData.getStartHour(), curMotionItemData.getStartMinute(),
                    curMotionItemData.getEndHour(), curMotionItemData.getEndMinute());
        }
        return repeatDes;
    }

    /**
     * Looks up the seven card views once per inflated item so that later binds reuse them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        CardView cvMotionActionItem;
        AppCompatTextView tvMotionSceneTitle;
        AppCompatTextView tvMotionActionName;
        AppCompatTextView tvMotionActionDes;
        SwitchCompat action_switch;
        AppCompatTextView tvMotionActionTime;
        RelativeLayout rlMotionActionItem;

        ViewHolder(View view) {
            super(view);
            cvMotionActionItem = view.findViewById(R.id.cvMotionActionItem);
            tvMotionSceneTitle = view.findViewById(R.id.tvMotionSceneTitle);
            tvMotionActionName = view.findViewById(R.id.tvMotionActionName);
            tvMotionActionDes = view.findViewById(R.id.tvMotionActionDes);
            action_switch = view.findViewById(R.id.action_switch);
            tvMotionActionTime = view.findViewById(R.id.tvMotionActionTime);
            rlMotionActionItem = view.findViewById(R.id.rlMotionActionItem);

        }
    }
}
