/*
 * Lets the user pick a contact sensor's not-closed timeout between 1 and 30 and save it to the
 * device, either over BLE or through the cloud. setup builds the top bar, wraps the device, and
 * reads two run-state flags that decide which save path the Save button takes. initView sets up
 * the picker, which writes each new value into the device's run data under
 * WO_CONTACT_SENSOR_TIMEOUT_TIME before any save is sent. Both save methods show a loading dialog
 * and invoke a set action. On success they return RESULT_OK tagged "ContactNotCloseTime" and
 * close; on failure they show a retry toast.
 */
package com.valvodor.device.impl.contactsensor.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.manager.ActivityListManager
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.databinding.ActivityContactNoCloseTimeBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.contactsensor.device.SensorSetContactStatusAction
import com.valvodor.device.impl.contactsensor.device.SensorSetIotContactStatusAction
import com.valvodor.device.impl.motionsensor.device.WoSensorDevice

@Route(path = RoutePath.deviceContactSensorNotCloseTime)
class ContactSensorNotCloseTimeActivity : DeviceOperateActivity<ActivityContactNoCloseTimeBinding>() {

    /**
     * Wraps physicalDevice in setup and is the source of both set actions used by the save
     * methods.
     */
    private lateinit var sensorDevice: WoSensorDevice
    private val TAG = ContactSensorNotCloseTimeActivity::class.simpleName

    private lateinit var physicalDevice: PhysicalDevice

    /**
     * Copied from the physical device in setup; only when this is true and mIsBleScanned is false
     * does saving go through the cloud.
     */
    private var cloudServiceAble = false

    // 是否已通过BLE扫描到设备；true 通过BLE设置间隔时间，false 且云服务可用时通过云服务设置间隔时间
    private var mIsBleScanned = false

    override fun binding(): ActivityContactNoCloseTimeBinding {
        return ActivityContactNoCloseTimeBinding.inflate(layoutInflater)
    }

    @SuppressLint("CheckResult")
    override fun setup() {
        super.setup()
        val title = getString(R.string.timeout_not_closed_settings)
        val topbar = binding.topbar
        // 标题
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(com.tuya.ota.R.dimen.sp_16))
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = title
        // The title is capped at 60% of the screen width, for example 648 px on a 1080 px screen,
        // and is ellipsized at the end on one line.
        titleView.setMaxWidth((getScreenWidth(this) * 0.6).toInt())
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.setMaxLines(1)
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topbar.setCenterView(titleView)
        // 返回按钮
        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topbar.addLeftView(backButton, R.id.left_back_icon)
        // 右侧文字按钮，默认隐藏
        val rightTextView = QMUIAlphaTextView(this)
        rightTextView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightTextView.text = ""
        rightTextView.visibility = View.GONE
        rightTextView.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightTextView.gravity = Gravity.CENTER_VERTICAL
        rightTextView.setOnClickListener { }
        topbar.addRightView(rightTextView, R.id.top_bar_right_text, rightParams)
        // The colour comes from another module's resources; if it can't be resolved, the error is
        // printed and setup carries on with the default colours.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        // The save handler reads cloudServiceAble and mIsBleScanned when it is clicked, not when
        // it is created, so it sees the values assigned a few lines below. sensorDevice is also
        // assigned before any click can happen.
        QMUITopBarWrapper(backButton, titleView, rightTextView, topbar).replaceRightImage2Text(this, R.string.save_text) {
            if (cloudServiceAble && !mIsBleScanned) {
                setIotNotCloseTime()
            } else {
                setContactSensorNotCloseTime()
            }
        }
        physicalDevice = device as PhysicalDevice
        sensorDevice = WoSensorDevice(physicalDevice)

        // Defaults to false when no scan flag is stored, which sends saving over BLE unless the
        // cloud is available.
        mIsBleScanned = device!!.getRunBoolValue(RunDataType.WO_BLE_SCANNED, false)
        cloudServiceAble = (device as PhysicalDevice).cloudServiceAble

        initView()
        // Registers this screen with ActivityListManager under its class simple name.
        ActivityListManager.addDestoryActivity(this, TAG!!)
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // Without a device, the picker is left unconfigured and keeps its layout defaults.
        device ?: return
        binding.apply {
            npNoCloseTime.clearFocus()
            // The picker range is 1 to 30; 126 makes a held press step the value every 100 ms.
            npNoCloseTime.maxValue = 30
            npNoCloseTime.minValue = 1
            npNoCloseTime.setOnLongPressUpdateInterval(100)
            // Each change is stored straight into the device's run data and echoed in the label,
            // so the value the user last picked is what the run data holds when Save is pressed.
            npNoCloseTime.setOnValueChangedListener { picker, oldVal, newVal ->
                device?.setRunIntValue(RunDataType.WO_CONTACT_SENSOR_TIMEOUT_TIME, newVal)
                tvCurDurationTime.text = "$newVal"
            }
            // A stored 0, or no stored value, means nothing has been set yet, so the picker keeps
            // its initial value. For example, a stored 5 sets the picker to 5 and the label to
            // "5".
            var notCloseTime = device?.getRunIntValue(RunDataType.WO_CONTACT_SENSOR_TIMEOUT_TIME, 0)
            if (notCloseTime != 0) {
                npNoCloseTime.value = notCloseTime!!
                tvCurDurationTime.text = "$notCloseTime"
            }
        }
    }


    private fun setContactSensorNotCloseTime() {
        val dialog = TipUtil.showLoading(this)
        // The BLE path: this is used when the device was seen in a BLE scan or the cloud is
        // unavailable.
        val action = sensorDevice.getAction(SensorSetContactStatusAction::class.java)!!
        action.invoke(CmdConnectType.CMD_BLE) { success, error ->
            dialog.dismiss()
            if (success) {
                val intent = Intent()
                // 返回给上一页的更新类型
                intent.putExtra("curUpdateType","ContactNotCloseTime")
                // The previous screen gets RESULT_OK plus the update type, so it can tell which
                // setting changed.
                setResult(Activity.RESULT_OK,intent)
                finish()
            } else {
                TipUtil.showToast(this, R.string.error_try_again)
            }
        }
    }

    private fun setIotNotCloseTime() {
        val dialog = TipUtil.showLoading(this)
        val action = sensorDevice.getAction(SensorSetIotContactStatusAction::class.java)!!
        // The cloud path sends the MQTT variant of the set action, and handles the result the same
        // way as the BLE path.
        action.invoke(CmdConnectType.CMD_MQTT) { success, error ->
            dialog.dismiss()
            if (success) {
                val intent = Intent()
                intent.putExtra("curUpdateType","ContactNotCloseTime")
                setResult(Activity.RESULT_OK,intent)
                finish()
            } else {
                TipUtil.showToast(this, R.string.error_try_again)
            }
        }
    }
}
