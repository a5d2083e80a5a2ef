/*
 * Lets the user choose where a contact sensor is mounted (door, window or other) and sends that
 * choice to the device. `setup` builds the top bar, reads the BLE-scanned and IoT-connected flags,
 * wraps the device in a `WoSensorDevice` and then calls `initView`. `initView` wires the three
 * site rows and the save button. The site is shared through the device's `WO_CONTACT_SENSOR_SITE`
 * run value: row clicks write it, while `updateContactSiteView` and the course mapping read it.
 * When `contactCourseType` is 11, the first resume reads basic info over BLE and refreshes the
 * selection; a successful save then opens `ContactSensorCourseActivity` instead of returning a
 * result.
 */
package com.valvodor.device.impl.contactsensor.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.logger.Logger
import com.valvodor.common.manager.ActivityListManager
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.databinding.ActivityContactDoorSiteBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.contactsensor.device.SensorSetContactStatusAction
import com.valvodor.device.impl.contactsensor.device.SensorSetIotContactStatusAction
import com.valvodor.device.impl.motionsensor.device.WoSensorDevice
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.ble.BleMsgParser

/**
 * Registers this screen under the route path so it can be opened through ARouter as well as by an
 * explicit intent.
 */
@Route(path = RoutePath.deviceContactSensorDoorSite)
class ContactSensorDoorSiteActivity :DeviceOperateActivity<ActivityContactDoorSiteBinding>(){
    private val TAG = ContactSensorDoorSiteActivity::class.simpleName
    /**
     * Together with `cloudServiceAble`, this flag decides in `initView` whether the save goes over
     * MQTT or BLE; both are filled once in `setup` and default to false.
     */
    private var mIsBleScanned: Boolean = false
    private var isIotConnect: Boolean = false
    private var cloudServiceAble:Boolean = false
    /**
     * Limits the BLE status read in `onResume` to the first resume only, so returning from the
     * course page does not read again.
     */
    private var isFirstResume = true
    private lateinit var physicalDevice: PhysicalDevice
    private lateinit var sensorDevice: WoSensorDevice

    /**
     * Filled from the intent in `initView`. It must hold 11 by the first `onResume` for the status
     * read to run, and 11 also switches the save button to the course flow.
     */
    internal var curSensorDataType: Int = 0

    override fun binding(): ActivityContactDoorSiteBinding {
        return ActivityContactDoorSiteBinding.inflate(layoutInflater)
    }

    override fun setup() {
        super.setup()
        val pageTitle = getString(R.string.installation_site_setting)
        val activity: Activity = this
        val topbar: QMUITopBarLayout = binding.topbar

        // centered title
        val titleView = TextView(activity)
        // The size comes from a dimension resource converted to pixels, so the unit is
        // `COMPLEX_UNIT_PX` rather than SP.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = pageTitle
        // Caps the title at 60% of the screen width, e.g. 1080 px gives 648 px; a longer title is
        // cut with an ellipsis on one line.
        titleView.maxWidth = (activity.getScreenWidth() * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(activity, R.color.cc4))
        topbar.setCenterView(titleView)

        // back button on the left
        val backButton = QMUIAlphaImageButton(activity)
        val backParams = RelativeLayout.LayoutParams(activity.dp2px(40), activity.dp2px(40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { activity.onBackPressed() }
        backButton.setPadding(activity.dp2px(8), activity.dp2px(8), activity.dp2px(8), activity.dp2px(8))
        topbar.addLeftView(backButton, R.id.left_back_icon)

        // hidden text action on the right
        val rightText = QMUIAlphaTextView(activity)
        rightText.setTextColor(ContextCompat.getColor(activity, R.color.cc4))
        rightText.text = ""
        rightText.visibility = View.GONE
        rightText.setPadding(QMUIDisplayHelper.dp2px(activity, 8), 0, QMUIDisplayHelper.dp2px(activity, 8), 0)
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightText.gravity = Gravity.CENTER_VERTICAL
        rightText.setOnClickListener { }
        topbar.addRightView(rightText, R.id.top_bar_right_text, rightParams)

        try {
            // Both colours come from another library's resources. Any exception is printed and
            // skipped, and light status-bar mode below is applied either way.
            topbar.setBackgroundColor(ContextCompat.getColor(activity, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(activity, ContextCompat.getColor(activity, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(activity)
        QMUITopBarWrapper(backButton, titleView, rightText, topbar)

        // Missing run values default to false, which sends saves over BLE unless the cloud path
        // applies.
        mIsBleScanned = device!!.getRunBoolValue(RunDataType.WO_BLE_SCANNED, false)
        isIotConnect = device!!.getRunBoolValue(RunDataType.WO_IOT_CONNECTED, false)

        // The cast throws `ClassCastException` for any device that is not a `PhysicalDevice`.
        // `sensorDevice` must be set before a save, because both save methods call actions on it.
        physicalDevice = device as PhysicalDevice
        sensorDevice = WoSensorDevice(physicalDevice)
        cloudServiceAble = physicalDevice.cloudServiceAble

        initView()

        // Registers this activity with the list manager under its simple class name.
        ActivityListManager.addDestoryActivity(activity, TAG!!)
    }

    private fun initView() {
        if (device == null) return

        // Defaults to 1 when the extra is absent, which selects the normal save-and-return flow.
        curSensorDataType = intent.getIntExtra("contactCourseType", 1)
        // type 11 saves over BLE and continues to the course page
        if (curSensorDataType == 11) {
            binding.tvContactDoorSiteSave.setText(R.string.text_next)
            binding.tvContactDoorSiteSave.setOnClickListener {
                setBleContactSensorSite()
            }
        } else {
            binding.tvContactDoorSiteSave.setOnClickListener {
                // MQTT is used only when cloud service is available and the device was not seen in
                // a BLE scan. For example, cloud true and scanned false uses IoT; cloud true and
                // scanned true uses BLE.
                if (cloudServiceAble && !mIsBleScanned) {
                    setIotContactSensorSite()
                } else {
                    setBleContactSensorSite()
                }
            }
        }
        // site values: 0 door, 2 window, 3 other
        binding.rlDoorPart.setOnClickListener {
            binding.rlDoorPart.isActivated = true
            binding.rlWindowPart.isActivated = false
            binding.rlOtherPart.isActivated = false
            device?.setRunIntValue(RunDataType.WO_CONTACT_SENSOR_SITE, 0)
        }
        binding.rlWindowPart.setOnClickListener {
            binding.rlDoorPart.isActivated = false
            binding.rlWindowPart.isActivated = true
            binding.rlOtherPart.isActivated = false
            device?.setRunIntValue(RunDataType.WO_CONTACT_SENSOR_SITE, 2)
        }
        binding.rlOtherPart.setOnClickListener {
            binding.rlDoorPart.isActivated = false
            binding.rlWindowPart.isActivated = false
            binding.rlOtherPart.isActivated = true
            device?.setRunIntValue(RunDataType.WO_CONTACT_SENSOR_SITE, 3)
        }
        updateContactSiteView()
    }

    private fun updateContactSiteView() {
        if (device == null) return

        // A missing value reads as 0, so the door row shows as chosen. Any code other than 0, 2 or
        // 3 leaves the rows' activated states as they were.
        val contactSensorSite: Int? = device?.getRunIntValue(RunDataType.WO_CONTACT_SENSOR_SITE, 0)
        when (contactSensorSite) {
            0 -> {
                binding.rlDoorPart.isActivated = true
                binding.rlWindowPart.isActivated = false
                binding.rlOtherPart.isActivated = false
            }
            2 -> {
                binding.rlDoorPart.isActivated = false
                binding.rlWindowPart.isActivated = true
                binding.rlOtherPart.isActivated = false
            }
            3 -> {
                binding.rlDoorPart.isActivated = false
                binding.rlWindowPart.isActivated = false
                binding.rlOtherPart.isActivated = true
            }
            else -> {}
        }
    }

    private fun setBleContactSensorSite() {
        val dialog = TipUtil.showLoading(this)
        sensorDevice.sensorLightSensorResult = -1
        // `!!` throws if no `SensorSetContactStatusAction` is registered on the sensor device. The
        // callback closes the loading dialog before handling either outcome.
        sensorDevice.getAction(SensorSetContactStatusAction::class.java)!!.invoke(CmdConnectType.CMD_BLE) { success, _ ->
            dialog.dismiss()
            if (success) {
                if (curSensorDataType == 11) {
                    val site: Int? = device?.getRunIntValue(RunDataType.WO_CONTACT_SENSOR_SITE, 0)
                    // course type for the chosen site
                    val courseType = when (site) {
                        0 -> {
                            24
                        }
                        2 -> {
                            13
                        }
                        3 -> {
                            14
                        }
                        else -> {
                            0
                        }
                    }

                    val intent = Intent(this@ContactSensorDoorSiteActivity, ContactSensorCourseActivity::class.java)
                    intent.putExtra("deviceMac", device!!.uniqueId())
                    intent.putExtra("contactCourseType", courseType)
                    // This activity is not finished here, so going back from the course page
                    // returns to the site screen.
                    startActivity(intent)
                } else {
                    val intent = Intent()
                    intent.putExtra("curUpdateType", "ContactSensorSite")
                    // -1 equals `Activity.RESULT_OK`; the caller can tell which setting changed
                    // from the `curUpdateType` extra.
                    setResult(-1, intent)
                    finish()
                }
            } else {
                TipUtil.showToast(this, R.string.error_try_again)
            }
        }
    }

    private fun setIotContactSensorSite() {
        val dialog = TipUtil.showLoading(this)
        sensorDevice.sensorLightSensorResult = -1
        // Reached only when `curSensorDataType` is not 11, so a successful MQTT save always
        // returns a result and finishes rather than opening the course page.
        sensorDevice.getAction(SensorSetIotContactStatusAction::class.java)!!.invoke(CmdConnectType.CMD_MQTT) { success, _ ->
            dialog.dismiss()
            if (success) {
                val intent = Intent()
                intent.putExtra("curUpdateType", "ContactSensorSite")
                setResult(-1, intent)
                finish()
            } else {
                TipUtil.showToast(this, R.string.error_try_again)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        if (isFirstResume) {
            isFirstResume = false
            if (curSensorDataType == 11) {
                getContactSensorStatus()
            }
        }
    }

    private fun getContactSensorStatus() {
        if (device == null) return

        // `launchWhenCreated` runs the block once the lifecycle is at least CREATED. The device's
        // reply to the version command is parsed into its basic info: a non-empty result refreshes
        // the row highlight from the device's stored site value, and an empty one logs the failure
        // and shows the disconnect toast.
        lifecycleScope.launchWhenCreated {
            if (BleMsgParser.parseGetContactSensorBasicInfo(device!!, readDeviceData(CmdGenerator.versionCmd()))
                    .isNotEmpty()
            ) {
                updateContactSiteView()
            } else {
                Logger.d(TAG, "getContactSensorStatus-fail")
                TipUtil.showToast(this@ContactSensorDoorSiteActivity, R.string.bot_advance_setting_disconnect)
            }
        }
    }
}
