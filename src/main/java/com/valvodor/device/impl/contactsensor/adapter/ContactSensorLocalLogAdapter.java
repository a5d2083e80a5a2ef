/*
 * Renders locally stored contact-sensor log entries as a timeline with load-more paging. Each row
 * shows its time as hours and minutes. The group header appears only on the first row of a run of
 * equal headTime values, and the connector lines are hidden at the edges of each run. This
 * grouping works only if getData keeps entries with equal headTime next to each other. Entries
 * with a payload show an action panel, opened or closed by the entry's isShowAction flag. Entries
 * without a payload get a title chosen from actionSource and the fields that go with each source.
 */
package com.valvodor.device.impl.contactsensor.adapter;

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

public class ContactSensorLocalLogAdapter extends BaseQuickAdapter<MotionSceneLocalLog, BaseViewHolder> implements LoadMoreModule {
    public ContactSensorLocalLogAdapter(int layoutResId, List<MotionSceneLocalLog> data) {
        super(layoutResId, data);
        // convert reads isShowAction to decide whether the action panel shows and how the arrow is
        // rotated. So whatever handles this child click must change that flag and rebind the row
        // for the panel to toggle.
        addChildClickViewIds(R.id.ivActionArrow);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MotionSceneLocalLog motionSceneServiceLog) {
        // The stored value is divided by 1000 before formatting, so the millisecond count becomes
        // whole seconds; for example, 90500 becomes "90".
        long localLogTime = motionSceneServiceLog.getUtcTimer() / 1000;
        String utcTimerStr = Long.toString(localLogTime);
        baseViewHolder.setText(R.id.tvLogTime, DateUtils.timeStampToHM(utcTimerStr, null));

        // Layout positions count header views, but getData does not, so the header count is
        // subtracted. With one header, layout position 3 maps to data index 2.
        int realPosition = baseViewHolder.getLayoutPosition() - getHeaderLayoutCount();
        // The header shows on the first data row or when headTime differs from the previous row's.
        // TextUtils.equals treats two null values as equal, so consecutive null headTimes form one
        // group.
        boolean tvHeadTimeFlag = realPosition == 0 || !TextUtils.equals(motionSceneServiceLog.headTime, getData().get(realPosition - 1).headTime);
        baseViewHolder.setText(R.id.headLayout, motionSceneServiceLog.headTime);
        baseViewHolder.setGone(R.id.headLayout, !tvHeadTimeFlag);

        // A row that starts a group hides its top connector, so the line does not run up into the
        // header.
        boolean topLineFlag = tvHeadTimeFlag;
        baseViewHolder.setVisible(R.id.top_line, !topLineFlag);
        // The size check short-circuits before get(realPosition + 1), so the last row never reads
        // past the end. That row, and any row followed by a new group, hides its bottom connector.
        boolean bottomLineFlag = realPosition >= getData().size() - 1 || !TextUtils.equals(motionSceneServiceLog.headTime, getData().get(realPosition + 1).headTime);
        baseViewHolder.setVisible(R.id.bottom_line, !bottomLineFlag);


        // Any non-zero hasPayload value counts as having a payload.
        if (motionSceneServiceLog.getHasPayload() != 0) {

            baseViewHolder.setGone(R.id.rlActionShow, !motionSceneServiceLog.isShowAction);
            baseViewHolder.setVisible(R.id.tvActionStatus, true);
            baseViewHolder.setVisible(R.id.ivActionArrow, true);
            // A rotation of 180 degrees flips the arrow while the panel is open; 0 restores it.
            baseViewHolder.getView(R.id.ivActionArrow).setRotation(motionSceneServiceLog.isShowAction ? 180 : 0);
            baseViewHolder.setImageResource(R.id.ivMotionIcon, R.mipmap.device_contact_icon);
            baseViewHolder.setText(R.id.tvLogTitle, motionSceneServiceLog.getContactActionLogTitle());
            baseViewHolder.setText(R.id.tvMotionName, motionSceneServiceLog.getMotionName());
            baseViewHolder.setText(R.id.tvMotionCondition, motionSceneServiceLog.getContactActionCondition());

            // The numeric device type is turned into a string because the icon lookup is keyed by
            // string.
            baseViewHolder.setImageResource(R.id.ivActionIcon, IconTypeBeanKt.getCommonIcon(String.valueOf(motionSceneServiceLog.getDevTpe())));
            baseViewHolder.setText(R.id.tvActionName, SensorUtils.getDeviceNameWithMacBytes(motionSceneServiceLog.getMacBytes(), motionSceneServiceLog.getDevTpe()));
            baseViewHolder.setText(R.id.tvActionContent, motionSceneServiceLog.getActionDes());


        } else {
            // Rows are recycled, so every view the payload branch shows has to be hidden here
            // again. GONE also removes the space these views take up.
            baseViewHolder.getView(R.id.rlActionShow).setVisibility(View.GONE);
            baseViewHolder.getView(R.id.tvActionStatus).setVisibility(View.GONE);
            baseViewHolder.setVisible(R.id.ivActionArrow, false);

            // actionSource 0 is ambient light, 1 is motion, 3 is door state and 4 is a settings
            // change. Other values leave the title empty.
            baseViewHolder.setText(R.id.tvLogTitle, "");
            // Light level 1 maps to the bright text, and every other level maps to the dark text.
            if (motionSceneServiceLog.getActionSource() == 0) {
                if (motionSceneServiceLog.getAfterLightLevel() == 1) {
                    baseViewHolder.setText(R.id.tvLogTitle, DeviceApp.instance.getString (R.string.ambient_brightness_bright));
                } else {
                    baseViewHolder.setText(R.id.tvLogTitle, DeviceApp.instance.getString(R.string.ambient_brightness_dark));
                }
            } else if (motionSceneServiceLog.getActionSource() == 1) {
                String strID = DeviceApp.instance.getString(R.string.detected_moving);
                String strOFF = DeviceApp.instance.getString(R.string.no_one_moving);

                // hasMove 0 maps to the detected-moving text and 1 to the no-one-moving text.
                // Other values keep the empty title set above.
                if (motionSceneServiceLog.getHasMove() == 0) {
                    baseViewHolder.setText(R.id.tvLogTitle, (strID));
                } else if (motionSceneServiceLog.getHasMove() == 1) {
                    baseViewHolder.setText(R.id.tvLogTitle, (strOFF));
                }
            } else if (motionSceneServiceLog.getActionSource() == 3) {
                // doorStatus 0 is closed, 1 is open and 2 is the not-closed timeout. Any other
                // value keeps the empty title.
                if (motionSceneServiceLog.getDoorStatus() == 0) {
                    baseViewHolder.setText(R.id.tvLogTitle, DeviceApp.instance.getString(R.string.door_close));
                } else if (motionSceneServiceLog.getDoorStatus() == 1) {
                    baseViewHolder.setText(R.id.tvLogTitle, DeviceApp.instance.getString(R.string.door_opend));
                } else if (motionSceneServiceLog.getDoorStatus() == 2) {
                    baseViewHolder.setText(R.id.tvLogTitle, DeviceApp.instance.getString(R.string.door_time_out));

                }
            } else if (motionSceneServiceLog.getActionSource() == 4) {
                // setValue selects which setting changed. Values outside 1 to 9 match no case and
                // keep the empty title.
                int setValue = motionSceneServiceLog.getSetValue();
                switch (setValue) {
                    case 1://Light
                        // Only 1 means enabled. Every other value shows the disabled text.
                        if (motionSceneServiceLog.getSetLightEnable() == 1)
                            baseViewHolder.setText(R.id.tvLogTitle, DeviceApp.instance.getString(R.string.enabled_indicator_light));
                        else
                            baseViewHolder.setText(R.id.tvLogTitle, DeviceApp.instance.getString(R.string.disabled_indicator_light));
                        break;
                    case 2://Distance Range
                        // Distance range 0, 1 and 2 map to short, middle and long. Any other value
                        // keeps the empty title.
                        if (motionSceneServiceLog.getSetDistanceRange() == 0) {
                            baseViewHolder.setText(R.id.tvLogTitle, DeviceApp.instance.getString(R.string.motion_sensitivity_short_meters));
                        } else if (motionSceneServiceLog.getSetDistanceRange() == 1) {
                            baseViewHolder.setText(R.id.tvLogTitle, DeviceApp.instance.getString(R.string.motion_sensitivity_middle_meters));
                        } else if (motionSceneServiceLog.getSetDistanceRange() == 2) {
                            baseViewHolder.setText(R.id.tvLogTitle, DeviceApp.instance.getString(R.string.motion_sensitivity_long_meters));
                        }

                        break;
                    case 3: // Cloud service
                        // Only 1 means the cloud service is enabled. Every other value shows the
                        // disabled text.
                        if (motionSceneServiceLog.getSetCloudEnable() == 1) {
                            baseViewHolder.setText(R.id.tvLogTitle, DeviceApp.instance.getString(R.string.enabled_cloud_service));
                        } else {
                            baseViewHolder.setText(R.id.tvLogTitle, DeviceApp.instance.getString(R.string.disabled_cloud_service));
                        }
                        break;
                    case 4: // Test Mode
                        // setMode 1 picks one fixed literal title and every other value picks the
                        // other one. These come straight from the code, not from string resources.
                        if (motionSceneServiceLog.getSetMode() == 1) {
                            baseViewHolder.setText(R.id.tvLogTitle, "切换为测试模式");
                        } else {
                            baseViewHolder.setText(R.id.tvLogTitle, "切换为正常模式");
                        }
                        break;
                    // Cases 5 to 9 only report that a setting changed, not its new value.
                    case 5: // set site
                        baseViewHolder.setText(R.id.tvLogTitle, DeviceApp.instance.getString(R.string.installation_site_changed));
                        break;
                    case 6: // set goOutMode
                        motionSceneServiceLog.getDoorGoOutMode();
                        baseViewHolder.setText(R.id.tvLogTitle, DeviceApp.instance.getString(R.string.go_out_mode_changed));
                        break;
                    case 7: // set timeOut
                        baseViewHolder.setText(R.id.tvLogTitle, DeviceApp.instance.getString(R.string.timeout_not_closed_setting_changed));
                        break;
                    case 8: // set active
                        baseViewHolder.setText(R.id.tvLogTitle, DeviceApp.instance.getString(R.string.magnet_position_changed));
                        break;

                    case 9: // set lightsensor
                        baseViewHolder.setText(R.id.tvLogTitle, DeviceApp.instance.getString(R.string.light_sensor_setting_changed));
                        break;
                }
            }
        }
    }
}
