/*
 * Binds a list of motion-sensor log entries to RecyclerView rows. It turns each entry's type and
 * value into a localized title and its time into hour-minute text. Rows that share a headTime form
 * one visual group: only the first row of a run shows the header, and the connecting lines above
 * and below each row are hidden at the run's edges. The list given to the constructor is held by
 * reference, so the caller's later changes show up once the adapter is notified.
 */
package com.valvodor.device.impl.motionsensor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.valvodor.milebex.R;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.valvodor.common.interfaces.OnListItemInteractionListener;
import com.valvodor.common.util.DateUtils;
import com.valvodor.device.DeviceApp;
import com.valvodor.device.impl.motionsensor.bean.MotionSceneServiceLog;

import java.util.List;

public class MotionSensorServiceLogAdapter extends RecyclerView.Adapter<MotionSensorServiceLogAdapter.ViewHolder> implements LoadMoreModule {

    private final Context mContext;
    private final List<MotionSceneServiceLog> mDataArray;
    private OnListItemInteractionListener<MotionSceneServiceLog> mListener;

    public MotionSensorServiceLogAdapter(Context context, List<MotionSceneServiceLog> itemList) {
        this.mContext = context;
        this.mDataArray = itemList;
    }

    public void setOnListener(OnListItemInteractionListener<MotionSceneServiceLog> listener) {
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        return mDataArray.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recylerview_motion_log_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // The bound position indexes mDataArray and the neighbouring entries.
        int p = position;
        MotionSceneServiceLog motionSensorLog = mDataArray.get(p);
        // The header shows when the row is first or its headTime differs from the previous row's.
        // For example, headTimes [A, A, B] give headers on rows 0 and 2 only, and the top line is
        // hidden on those same rows.
        boolean b = p == 0 || !TextUtils.equals(motionSensorLog.headTime, mDataArray.get(p - 1).headTime);
        holder.tvHeadTime.setText(motionSensorLog.headTime);
        holder.tvHeadTime.setVisibility(b ? View.VISIBLE : View.GONE);
        holder.topLine.setVisibility(b ? View.INVISIBLE : View.VISIBLE);
        // The bottom line is hidden on the last row or when the next row starts a new headTime.
        // With [A, A, B] it is hidden on rows 1 and 2 and shown on row 0. The bounds test comes
        // first, so p + 1 is never read past the end.
        b = p >= getItemCount() - 1 || !TextUtils.equals(motionSensorLog.headTime, mDataArray.get(p + 1).headTime);
        holder.bottomLine.setVisibility(b ? View.INVISIBLE : View.VISIBLE);
        // The stored time is divided by 1000 with integer truncation and passed on as a decimal
        // string, so 123456789 becomes "123456". The formatter's second argument is null.
        long timeStamp = motionSensorLog.getTime() / 1000;
        holder.tvLogTime.setText(DateUtils.timeStampToHM(Long.toString(timeStamp), null));
        // The title is picked first by log type, then by value. For "trigger", an isMove of 1
        // means motion was seen. Otherwise the brightness value picks the text, and any brightness
        // other than "dark" or "bright" gives an empty title.
        if (motionSensorLog.getLogType().equals("trigger")) {
            if (motionSensorLog.getIsMove() == 1) {
                holder.tvLogTitle.setText(DeviceApp.instance.getString(R.string.detected_moving));
            } else {
                String s;
                if (motionSensorLog.getBrightness().equals("dark"))
                    s = DeviceApp.instance.getString(R.string.ambient_brightness_dark);
                else if (motionSensorLog.getBrightness().equals("bright"))
                    s = DeviceApp.instance.getString(R.string.ambient_brightness_bright);
                else
                    s = "";
                holder.tvLogTitle.setText(s);
            }
        } else if (motionSensorLog.getLogType().equals("lightEnable")) {
            // For the setting-change types, only the listed string values set a title; any other
            // value leaves tvLogTitle untouched.
            if (motionSensorLog.getLogValue().equals("false")) {
                holder.tvLogTitle.setText(DeviceApp.instance.getString(R.string.disabled_indicator_light));
            } else if (motionSensorLog.getLogValue().equals("true")) {
                holder.tvLogTitle.setText(DeviceApp.instance.getString(R.string.enabled_indicator_light));
            }
        } else if (motionSensorLog.getLogType().equals("distanceRange")) {
            if (motionSensorLog.getLogValue().equals("short")) {
                holder.tvLogTitle.setText(DeviceApp.instance.getString(R.string.motion_sensitivity_short_meters));
            } else if (motionSensorLog.getLogValue().equals("middle")) {
                holder.tvLogTitle.setText(DeviceApp.instance.getString(R.string.motion_sensitivity_middle_meters));
            } else if (motionSensorLog.getLogValue().equals("long")) {
                holder.tvLogTitle.setText(DeviceApp.instance.getString(R.string.motion_sensitivity_long_meters));
            }
        } else if (motionSensorLog.getLogType().equals("cloudEnable")) {
            if (motionSensorLog.getLogValue().equals("true")) {
                holder.tvLogTitle.setText(DeviceApp.instance.getString(R.string.enabled_cloud_service));
            } else if (motionSensorLog.getLogValue().equals("false")) {
                holder.tvLogTitle.setText(DeviceApp.instance.getString(R.string.disabled_cloud_service));
            }
        }
    }

    /**
     * Looks up each row's views once, when the row is inflated, so binding does no repeated
     * searches. The header text view is the one with id headLayout.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvLogTitle;
        TextView tvLogTime;
        TextView tvHeadTime;
        View topLine;
        View bottomLine;

        ViewHolder(View itemView) {
            super(itemView);
            tvLogTitle = itemView.findViewById(R.id.tvLogTitle);
            tvLogTime = itemView.findViewById(R.id.tvLogTime);
            tvHeadTime = itemView.findViewById(R.id.headLayout);
            topLine = itemView.findViewById(R.id.top_line);
            bottomLine = itemView.findViewById(R.id.bottom_line);
        }
    }
}
