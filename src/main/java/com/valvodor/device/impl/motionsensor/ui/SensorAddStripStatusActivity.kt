/*
 * Lets the user choose what a strip light does in a motion sensor scene: turn on, turn off with an
 * optional fade, or toggle. Setup reads the chosen device from in-memory route data and finishes
 * at once if none is there. Otherwise initData fills the shared curMotionSceneData with MAC bytes,
 * name and device type. Toggle and turn-off then add a command, its length and a description to
 * that same object, post it under "updateSensorActionInfo", close "SensorAddActionActivity" and
 * finish. Turn-on instead opens StripSensorTriggerActivity with the device MAC.
 */
package com.valvodor.device.impl.motionsensor.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

import android.content.Intent
import android.view.View
import cn.valvodor.milebex.R
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.manager.ActivityListManager
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.sp2px
import com.valvodor.common.widget.wheeldialog.ColumnWheelDialog
import com.valvodor.common.widget.wheeldialog.WheelItem
import com.valvodor.device.DeviceApp
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityStripSceneActionBinding
import com.valvodor.device.impl.bulb.utlis.BulbCommonUtils
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.motionsensor.bean.MotionSceneItemData
import com.valvodor.device.impl.motionsensor.utils.SensorUtils
import com.valvodor.device.impl.striplight.ui.StripSensorTriggerActivity
import com.valvodor.device.impl.striplight.utils.LightStripTool

/**
 * 灯带状态选择 - 动作
 */


@Route(path = RoutePath.deviceSensorAddStripStatus)
class SensorAddStripStatusActivity : DeviceOperateActivity<ActivityStripSceneActionBinding>() {
    private var TAG = SensorAddStripStatusActivity::class.simpleName
    private var curActionItem: PhysicalDevice? = null
    private lateinit var wheelDialog: ColumnWheelDialog<WheelItem, WheelItem, WheelItem, WheelItem, WheelItem>
    /**
     * Built once per activity and filled step by step: initData sets the device fields, then an
     * action handler adds the command before posting.
     */
    private val curMotionSceneData = MotionSceneItemData()
    private val stripToggleCmd = intArrayOf(0x57, 0x0f, 0x49, 0x01, 0x03)
    /**
     * Indices 5 to 7 are overwritten in place by the fade handler, so this array holds the last
     * fade chosen.
     */
    private val stripTurnOffCmd = intArrayOf(0x57, 0x0f, 0x49, 0x01, 0x42, 0x01, 0x00, 0x00)
    override fun setup() {
        super.setup()
        // Both initView and initData dereference curActionItem with !!, so a missing item must end
        // setup here.
        curActionItem = ARouterUtil.retrieveMemData("curActionItem") as PhysicalDevice?
        if (curActionItem == null) {
            finish()
            return
        }
        initView()
        initData()
        // Registered under the class simple name so another screen can close it by name.
        ActivityListManager.addDestoryActivity(this, TAG!!)
    }

    fun initView() {
        binding.ivStripBack.setOnClickListener {
            finish()
        }
        binding.tvStripActionTitle.setText(R.string.StripLight)
        binding.tvTurnOn.setOnSettingItemListener {
            val intent =
                Intent(this@SensorAddStripStatusActivity, StripSensorTriggerActivity::class.java)
            // Turn-on is configured on another screen, which gets only the MAC, not
            // curMotionSceneData.
            intent.putExtra("deviceMac", curActionItem!!.deviceMac)
            startActivity(intent)
        }
        binding.tvTurnOff.setOnSettingItemListener {
            showPopFadeRate()
        }
        binding.tvToggleOnOff.setOnSettingItemListener {
            curMotionSceneData.cmd = stripToggleCmd
            // cmdLen matches the five entries of stripToggleCmd.
            curMotionSceneData.cmdLen = 5
            curMotionSceneData.setActionDes(
                DeviceApp.getInstance().getString(R.string.bulb_toggle_on_off)
            )
            LiveDataBus.get().with<MotionSceneItemData>("updateSensorActionInfo")
                .setValue(curMotionSceneData)
            // Closes the action-list screen as well, so the result lands on the screen that
            // listens on the bus.
            ActivityListManager.destoryActivity("SensorAddActionActivity", false)
            finish()
        }

    }

    private fun initData() {
        // uniqueId is turned back into a MAC string, and SensorUtils converts it to the byte form
        // stored on the scene item.
        val mac = DeviceController.revivificationMac(curActionItem!!.uniqueId())
        val b12 = SensorUtils.macTo16(mac)
        curMotionSceneData.macBytes = b12
        curMotionSceneData.devName = curActionItem!!.deviceName
        curMotionSceneData.setDevType(0x72)
    }

    private fun showPopFadeRate() {
        // A new dialog is built on each turn-off tap, so the lateinit field always refers to the
        // latest one.
        wheelDialog = ColumnWheelDialog(this)
        wheelDialog.setTextSize(sp2px(this, 24))
        wheelDialog.setItemVerticalSpace(15)
        wheelDialog.show()
        wheelDialog.setTitle("")
        wheelDialog.setContent(resources.getString(R.string.bulb_off_fade_tip))
        wheelDialog.setCancelButton(resources.getString(R.string.dialog_cancel), null)
        wheelDialog.setOKButton(
            resources.getString(R.string.str_ok),
            object :
                ColumnWheelDialog.OnClickCallBack<WheelItem?, WheelItem?, WheelItem?, WheelItem?, WheelItem?> {
                override fun callBack(
                    v: View,
                    item1: WheelItem?,
                    item2: WheelItem?,
                    item3: WheelItem?,
                    item4: WheelItem?,
                    item5: WheelItem?
                ): Boolean {

                    if (item1 != null) {
                        // Concatenating with an empty string turns showText into a String, giving
                        // "null" when it is null.
                        val fadeMin = LightStripTool.getFadeTime("" + item1.showText)
                        // A non-positive fade leaves bytes 5 to 7 as they are, so the plain off
                        // command is sent unless an earlier fade changed it.
                        if (fadeMin > 0) {
                            stripTurnOffCmd[5] = 0x01
                            // fadeMin is split big-endian into two bytes: 300 gives 300 shr 8 = 1
                            // and 300 and 0xff = 44.
                            stripTurnOffCmd[6] = ((fadeMin shr 8) and 0xff)
                            stripTurnOffCmd[7] = (fadeMin and 0xff)
                        }
                        curMotionSceneData.cmd = stripTurnOffCmd
                        curMotionSceneData.cmdLen = 8
                        val des =
                            getString(
                                R.string.text_turn_off
                            ) + "+" + BulbCommonUtils.getSpeedString(this@SensorAddStripStatusActivity, fadeMin)
                        curMotionSceneData.setActionDes(des)
                        LiveDataBus.get().with<MotionSceneItemData>("updateSensorActionInfo")
                            .setValue(curMotionSceneData)
                        ActivityListManager.destoryActivity("SensorAddActionActivity", false)
                        finish()
                    }
                    // The callback returns false on every path; when item1 is present, the
                    // activity has already posted the result and called finish.
                    return false
                }
            })
        val showTexts = initTimeList()
        // Only the first wheel column gets options; the other four are null.
        wheelDialog.setItems(showTexts, null, null, null, null)
    }

    /**
     * 渐灭时间的可选项
     */
    private fun initTimeList(): Array<WheelItem> {
        val temp: MutableList<String> = ArrayList()
        // The first option is a localized label for zero fade, and the rest run from 5s to 60min.
        temp.add(DeviceApp.getInstance().getString(R.string.bulb_zero_show)) // 立即开关
        temp.add("5s")
        temp.add("15s")
        temp.add("30s")
        temp.add("1min")
        temp.add("5min")
        temp.add("10min")
        temp.add("15min")
        temp.add("30min")
        temp.add("45min")
        temp.add("60min")
        val items: MutableList<WheelItem> = ArrayList()
        for (each in temp) {
            items.add(WheelItem(each))
        }
        return items.toTypedArray()
    }
}
