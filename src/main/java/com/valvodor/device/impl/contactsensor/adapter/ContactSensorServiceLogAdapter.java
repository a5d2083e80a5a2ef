/*
 * Shows MotionSceneServiceLog entries in a plain RecyclerView.Adapter with a hand-written
 * ViewHolder. It uses the same row layout and the same header and connector-line grouping as the
 * local log adapter. onBindViewHolder formats the time and decides header and line visibility from
 * the neighbouring headTime values. It then picks a title from the entry's logType and, depending
 * on that type, its logValue, brightness, isMove or openState. Log types it does not recognise get
 * a literal fallback title. The adapter keeps the list object the caller passed in, so any change
 * to that list needs a notify call before the rows update.
 */
package com.valvodor.device.impl.contactsensor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.valvodor.milebex.R;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.valvodor.common.util.DateUtils;
import com.valvodor.device.DeviceApp;
import com.valvodor.device.impl.motionsensor.bean.MotionSceneServiceLog;

import java.util.List;

public class ContactSensorServiceLogAdapter extends RecyclerView.Adapter<ContactSensorServiceLogAdapter.ViewHolder> implements LoadMoreModule {
    /**
     * This is the caller's own list object, assigned as is, so the caller and the adapter share
     * it.
     */
    private final List<MotionSceneServiceLog> mDataArray;
    private final Context mContext;

    public ContactSensorServiceLogAdapter(Context context, List<MotionSceneServiceLog> dataset) {
        this.mContext = context;
        this.mDataArray = dataset;
    }

    /**
     * Returns the layout position unchanged, because this adapter adds no header rows that would
     * need an offset.
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        return position;
    }

    @Override
    public int getItemCount() {
        // The count equals the list size, so every adapter position is a valid index into
        // mDataArray.
        return mDataArray.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Passing parent still
        // lets the root's XML layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recylerview_motion_log_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Every list lookup below uses the bound position.
        final int realPosition = position;
        MotionSceneServiceLog motionSceneServiceLog = mDataArray.get(realPosition);

        long localLogTime = motionSceneServiceLog.getTime();
        // Milliseconds become whole seconds before formatting, the same conversion the local log
        // adapter uses.
        localLogTime = localLogTime / 1000;
        String utcTimerStr = Long.toString(localLogTime);
        holder.tvLogTime.setText(DateUtils.timeStampToHM(utcTimerStr, null));

        // The header shows on the first row or when headTime differs from the previous row's. Two
        // null headTimes count as equal.
        boolean tvHeadTimeFlag = realPosition == 0 || !TextUtils.equals(motionSceneServiceLog.headTime, ((MotionSceneServiceLog) mDataArray.get(realPosition - 1)).headTime);
        holder.tvHeadTime.setText(motionSceneServiceLog.headTime);
        holder.tvHeadTime.setVisibility(tvHeadTimeFlag ? View.VISIBLE : View.GONE);

        boolean topLineFlag = tvHeadTimeFlag;
        // INVISIBLE keeps the line's space, unlike the header, which is GONE, so row height stays
        // steady whether or not the line is drawn.
        holder.topLine.setVisibility(topLineFlag ? View.INVISIBLE : View.VISIBLE);
        // The bounds check short-circuits before get(realPosition + 1) runs, so the last row never
        // reads past the list.
        boolean bottomLineFlag = realPosition >= getItemCount() - 1 || !TextUtils.equals(motionSceneServiceLog.headTime, mDataArray.get(realPosition + 1).headTime);
        holder.bottomLine.setVisibility(bottomLineFlag ? View.INVISIBLE : View.VISIBLE);

        // logType must be non-null, because equals is called on it for every branch.
        if (motionSceneServiceLog.getLogType().equals("trigger")) {
            // isMove 1 gives the detected-moving text, plus a brightness suffix when brightness is
            // set. For example, "dark" gives the moving text, a comma, then the dark text. A
            // brightness other than "dark" or "bright" leaves result empty, so the title ends with
            // a bare comma.
            if (motionSceneServiceLog.getIsMove() == 1) {
                String result = "";
                String strID = DeviceApp.instance.getString(R.string.detected_moving);
                if (motionSceneServiceLog.getBrightness() != null) {
                    if (motionSceneServiceLog.getBrightness().equals("dark"))
                        result = DeviceApp.instance.getString(R.string.motion_light_dark);
                    else if (motionSceneServiceLog.getBrightness().equals("bright"))
                        result = DeviceApp.instance.getString(R.string.motion_light_bright);
                    holder.tvLogTitle.setText(strID + "," + result);
                } else {
                    holder.tvLogTitle.setText(strID);
                }
            } else {
                // A non-moving trigger shows only the ambient brightness text. It uses the ambient
                // strings, not the motion_light ones used in the moving branch above.
                if (motionSceneServiceLog.getBrightness() != null) {
                    String result = "";

                    if (motionSceneServiceLog.getBrightness().equals("dark"))
                        result = DeviceApp.instance.getString(R.string.ambient_brightness_dark);
                    else if (motionSceneServiceLog.getBrightness().equals("bright"))
                        result = DeviceApp.instance.getString(R.string.ambient_brightness_bright);

                    holder.tvLogTitle.setText(result);
                } else {
                    holder.tvLogTitle.setText("");
                }
            }
        } else if (motionSceneServiceLog.getLogType().equals("door")) {
            // The title is cleared first, so a recycled row does not keep its old text when
            // openState is empty or not recognised.
            holder.tvLogTitle.setText("");
            if (!TextUtils.isEmpty(motionSceneServiceLog.getOpenState())) {
                if (motionSceneServiceLog.getOpenState().equals("close")) {
                    holder.tvLogTitle.setText(DeviceApp.instance.getString(R.string.door_close));
                } else if (motionSceneServiceLog.getOpenState().equals("open")) {
                    holder.tvLogTitle.setText(DeviceApp.instance.getString(R.string.door_opend));
                } else if (motionSceneServiceLog.getOpenState().equals("timeOutNotClose")) {
                    holder.tvLogTitle.setText(DeviceApp.instance.getString(R.string.door_time_out));
                }
            }
        } else if (motionSceneServiceLog.getLogType().equals("lightEnable")) {//lightEnable
            // logValue is compared as the strings "true" and "false", not parsed as a boolean.
            if (motionSceneServiceLog.getLogValue().equals("false")) {
                holder.tvLogTitle.setText(DeviceApp.instance.getString(R.string.disabled_indicator_light));
            } else if (motionSceneServiceLog.getLogValue().equals("true")) {
                holder.tvLogTitle.setText(DeviceApp.instance.getString(R.string.enabled_indicator_light));
            }
        } else if (motionSceneServiceLog.getLogType().equals("distanceRange")) {//distance range
            if (motionSceneServiceLog.getLogValue().equals("short")) {
                holder.tvLogTitle.setText(DeviceApp.instance.getString(R.string.motion_sensitivity_short_meters));
            } else if (motionSceneServiceLog.getLogValue().equals("middle")) {
                holder.tvLogTitle.setText(DeviceApp.instance.getString(R.string.motion_sensitivity_middle_meters));
            } else if (motionSceneServiceLog.getLogValue().equals("long")) {
                holder.tvLogTitle.setText(DeviceApp.instance.getString(R.string.motion_sensitivity_long_meters));
            }
        } else if (motionSceneServiceLog.getLogType().equals("cloudEnable")) {//Cloud service
            if (motionSceneServiceLog.getLogValue().equals("true")) {
                holder.tvLogTitle.setText(DeviceApp.instance.getString(R.string.enabled_cloud_service));
            } else if (motionSceneServiceLog.getLogValue().equals("false")) {
                holder.tvLogTitle.setText(DeviceApp.instance.getString(R.string.disabled_cloud_service));
            }
        } else if (motionSceneServiceLog.getLogType().equals("setTimeOut")) {
            holder.tvLogTitle.setText(DeviceApp.instance.getString(R.string.timeout_not_closed_setting_changed));
        } else if (motionSceneServiceLog.getLogType().equals("setGoOutMode")) {
            holder.tvLogTitle.setText(DeviceApp.instance.getString(R.string.go_out_mode_changed));
        } else if (motionSceneServiceLog.getLogType().equals("setSite")) {
            holder.tvLogTitle.setText(DeviceApp.instance.getString(R.string.installation_site_changed));
        } else if (motionSceneServiceLog.getLogType().equals("setActive")) {
            holder.tvLogTitle.setText(DeviceApp.instance.getString(R.string.magnet_position_changed));
        } else if (motionSceneServiceLog.getLogType().equals("setLightSensor")) {
            holder.tvLogTitle.setText(DeviceApp.instance.getString(R.string.light_sensor_setting_changed));
        } else {
            // Any logType not matched above shows this literal text.
            holder.tvLogTitle.setText("default");
        }

    }


    /**
     * Looks up the row's views once per holder, so binding only reads the cached fields.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvLogTitle;
        TextView tvLogTime;
        TextView tvHeadTime;
        View topLine;
        View bottomLine;


        ViewHolder(View view) {
            super(view);
            tvLogTitle = (TextView) view.findViewById(R.id.tvLogTitle);
            tvLogTime = (TextView) view.findViewById(R.id.tvLogTime);
            // The view with id headLayout is cast to TextView, so in this layout that id must
            // belong to a TextView.
            tvHeadTime = (TextView) view.findViewById(R.id.headLayout);
            topLine = view.findViewById(R.id.top_line);
            bottomLine = view.findViewById(R.id.bottom_line);
        }
    }
}
