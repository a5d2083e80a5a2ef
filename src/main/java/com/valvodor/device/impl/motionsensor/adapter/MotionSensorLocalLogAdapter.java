/*
 * Renders motion sensor log entries as a timeline grouped under date headers, in a quick adapter
 * with load-more support. Each row shows a time taken from the entry's timestamp. A header appears
 * only on the first entry of a headTime run, and the connecting lines are hidden at the edges of
 * each run. Entries with a payload show an expandable action section whose arrow is registered as
 * a child click for the host to handle. Entries without a payload get a title built from their
 * source and setting codes.
 */
package com.valvodor.device.impl.motionsensor.adapter;

import android.text.TextUtils;
import android.view.View;

import cn.valvodor.milebex.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valvodor.common.util.DateUtils;
import com.valvodor.device.DeviceApp;
import com.valvodor.device.impl.motionsensor.bean.MotionSceneLocalLog;
import com.valvodor.device.impl.motionsensor.utils.SensorUtils;
import com.valvodor.device.scene.data.IconTypeBeanKt;

import java.util.List;

public class MotionSensorLocalLogAdapter extends BaseQuickAdapter<MotionSceneLocalLog, BaseViewHolder> implements LoadMoreModule {

    public MotionSensorLocalLogAdapter(int layoutResId, List<MotionSceneLocalLog> data) {
        super(layoutResId, data);
        // The arrow click goes to the adapter's child-click listener, which can toggle
        // isShowAction and redraw the row.
        addChildClickViewIds(R.id.ivActionArrow);
    }

    @Override
    protected void convert(BaseViewHolder holder, MotionSceneLocalLog item) {
        // getUtcTimer is divided by 1000 before formatting, so it holds milliseconds; for example,
        // 1,700,000,000,000 becomes the string 1700000000 seconds.
        holder.setText(R.id.tvLogTime, DateUtils.timeStampToHM(Long.toString(item.getUtcTimer() / 1000), null));
        // Subtracting the header count turns the layout position into an index into getData(), and
        // the neighbour lookups below depend on that index.
        final int pos = holder.getLayoutPosition() - getHeaderLayoutCount();
        boolean isUpdatedHeader;
        // A header starts each run of equal headTime values: always at pos 0, and otherwise only
        // where the previous entry's headTime differs. For example, headTimes A, A, B put headers
        // at 0 and 2.
        isUpdatedHeader = pos == 0 || !TextUtils.equals(item.headTime, getData().get(pos - 1).headTime);
        holder.setText(R.id.headLayout, item.headTime);
        holder.setGone(R.id.headLayout, !isUpdatedHeader);
        // The top line joins this row to the one above, so it is hidden on a row that carries a
        // header.
        holder.setVisible(R.id.top_line, !isUpdatedHeader);
        // The bottom line is hidden on the last entry and on the last entry of each headTime run;
        // with A, A, B it shows only at index 0.
        holder.setVisible(R.id.bottom_line, !(pos >= getData().size() - 1 || !TextUtils.equals(item.headTime, getData().get(pos + 1).headTime)));
        // A nonzero hasPayload shows the action details. The section under the row expands when
        // isShowAction is set, and the arrow turns 180 degrees to match.
        if (item.getHasPayload() != 0) {
            holder.setGone(R.id.rlActionShow, !item.isShowAction);
            holder.setVisible(R.id.tvActionStatus, true);
            holder.setVisible(R.id.ivActionArrow, true);
            View imageView = holder.getView(R.id.ivActionArrow);
            imageView.setRotation(item.isShowAction ? 180 : 0);
            holder.setText(R.id.tvLogTitle, item.getActionLogTitle());
            holder.setText(R.id.tvMotionName, item.getMotionName());
            holder.setText(R.id.tvMotionCondition, item.getMotionActionCondition());
            // The device type is numeric here and is turned into a string code for the icon
            // lookup.
            holder.setImageResource(R.id.ivActionIcon, IconTypeBeanKt.getCommonIcon(item.getDevTpe() + ""));
            holder.setText(R.id.tvActionName, SensorUtils.getDeviceNameWithMacBytes(item.getMacBytes(), item.getDevTpe()));
            holder.setText(R.id.tvActionContent, item.getActionDes());
        } else {
            // Payload-free rows explicitly hide the action section, status and arrow, because
            // recycled holders may carry them visible from a payload row.
            View items = holder.getView(R.id.rlActionShow);
            items.setVisibility(View.GONE);
            View tvStatus = holder.getView(R.id.tvActionStatus);
            tvStatus.setVisibility(View.GONE);
            holder.setVisible(R.id.ivActionArrow, false);
            // Source 0 shows "bright" for level 2 and "dark" for any other level. Source, hasMove
            // or setValue values not matched below leave the title empty.
            holder.setText(R.id.tvLogTitle, "");
            if (item.getActionSource() == 0) {
                holder.setText(R.id.tvLogTitle, item.getAfterLightLevel() == 2 ?
                        DeviceApp.instance.getString(R.string.ambient_brightness_bright) : DeviceApp.instance.getString(R.string.ambient_brightness_dark));
            } else if (item.getActionSource() == 1) {
                String motionDetected = DeviceApp.instance.getString(R.string.detected_moving);
                String noMotion = DeviceApp.instance.getString(R.string.no_one_moving);
                if (item.getHasMove() == 0) {
                    holder.setText(R.id.tvLogTitle, motionDetected);
                } else if (item.getHasMove() == 1) {
                    holder.setText(R.id.tvLogTitle, noMotion);
                }
            } else if (item.getActionSource() == 3) {
                // Source 3 is a setting change, and setValue picks the setting: 1 is the indicator
                // light, 2 the detection distance (0 long, 1 middle, 2 short), 3 the cloud service
                // and 5 the light sensor. Any other value, including 4, keeps the empty title.
                switch (item.getSetValue()) {
                    case 1:
                        // Only enable value 1 counts as enabled; any other value shows the
                        // disabled text.
                        if (item.getSetLightEnable() == 1) {
                            holder.setText(R.id.tvLogTitle, DeviceApp.instance.getString(R.string.enabled_indicator_light));
                        } else {
                            holder.setText(R.id.tvLogTitle, DeviceApp.instance.getString(R.string.disabled_indicator_light));
                        }
                        break;
                    case 2:
                        if (item.getSetDistanceRange() == 0) {
                            holder.setText(R.id.tvLogTitle, DeviceApp.instance.getString(R.string.motion_sensitivity_long_meters));
                        } else if (item.getSetDistanceRange() == 1) {
                            holder.setText(R.id.tvLogTitle, DeviceApp.instance.getString(R.string.motion_sensitivity_middle_meters));
                        } else if (item.getSetDistanceRange() == 2) {
                            holder.setText(R.id.tvLogTitle, DeviceApp.instance.getString(R.string.motion_sensitivity_short_meters));
                        }
                        break;
                    case 3:
                        if (item.getSetCloudEnable() == 1) {
                            holder.setText(R.id.tvLogTitle, DeviceApp.instance.getString(R.string.enabled_cloud_service));
                        } else {
                            holder.setText(R.id.tvLogTitle, DeviceApp.instance.getString(R.string.disabled_cloud_service));
                        }
                        break;
                    case 5:
                        holder.setText(R.id.tvLogTitle, DeviceApp.instance.getString(R.string.light_sensor_setting_changed));
                        break;
                }
            }
        }
    }
}
