/*
 * Runs a four-step light-sensor setup wizard for a contact sensor, where each step is one instance
 * of this activity and the int extra "sensorLightType" (24 to 27) picks its layout and behavior.
 * Step 24 leads to step 25. Step 25 sends a setting over BLE and, on a success result, opens step
 * 26. Step 26 polls the device status about once a second and enables its confirm button when the
 * light level byte reads 1. Confirm closes the earlier registered steps and opens step 27, which
 * can finish or restart at 24.
 */
package com.valvodor.device.impl.contactsensor.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.manager.ActivityListManager
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.databinding.ActivityLightSensor1Binding
import com.valvodor.device.databinding.ActivityLightSensor2Binding
import com.valvodor.device.databinding.ActivityLightSensor3Binding
import com.valvodor.device.databinding.ActivityLightSensor4Binding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.contactsensor.device.SensorSetContactStatusAction
import com.valvodor.device.impl.motionsensor.device.WoSensorDevice
import com.valvodor.device.protocol.CmdGenerator

import kotlinx.coroutines.delay

@Route(path = RoutePath.deviceContactSensorLightSensor)
class ContactSensorLightSensorActivity: DeviceOperateActivity<ViewBinding>() {

    private var TAG = ContactSensorLightSensorActivity::class.simpleName
    /**
     * Read from the intent before any view exists, this value decides the layout, the click
     * wiring, whether polling runs, and the key this instance registers under with
     * ActivityListManager.
     */
    private var curSensorLightType: Int = 24  //传感器光强度设置 0x18光强未低  0x19环境光很暗  0x1A环境光明亮 0x1B设置成功
    /**
     * Wraps physicalDevice; its sensorLightSensorResult field carries the outcome of the last set
     * action back to setContactLightSensor.
     */
    lateinit var sensorDevice: WoSensorDevice
    private lateinit var physicalDevice: PhysicalDevice
    /**
     * Separates the delayed first polling start in onResume from the immediate restarts on later
     * resumes.
     */
    private var isFirstResume = true
    /**
     * Set while a polling chain is running so onResume does not start a second one; the chain
     * clears it when it stops because the screen is hidden or destroyed.
     */
    private var isPolling = false

    /**
     * Returns null; onCreate inflates and assigns the real binding itself once the step value is
     * known.
     */
    override fun binding(): ViewBinding? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before inflation, since curSensorLightType is still the default 24 until the
        // intent extra is read.
        initData()
        if (curSensorLightType == 24) {
            binding = ActivityLightSensor1Binding.inflate(layoutInflater)
        }else if (curSensorLightType == 25) {
            binding = ActivityLightSensor2Binding.inflate(layoutInflater)
        }else if (curSensorLightType == 26) {
            binding = ActivityLightSensor3Binding.inflate(layoutInflater)
        }else if (curSensorLightType == 27) {
            binding = ActivityLightSensor4Binding.inflate(layoutInflater)
        }

        // Only steps 24 to 27 assign a binding above, so any other value leaves binding unassigned
        // here.
        setContentView(binding.root)
        initView()
        //destroy页面管理
        ActivityListManager.addDestoryActivity(this, TAG!! + curSensorLightType)
    }

    private fun initData(){
        curSensorLightType = intent.getIntExtra("sensorLightType", 24) //默认设置光强未低设备
        // Assumes the base class already holds a device; the cast fails if it is null or not a
        // PhysicalDevice.
        physicalDevice = device as PhysicalDevice
        sensorDevice = WoSensorDevice(physicalDevice)
    }

    /**
     * 标题栏：居中标题、返回按钮和隐藏的右侧文字按钮
     */
    private fun initTitleBar(topBar: QMUITopBarLayout): QMUITopBarWrapper {
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.light_sensor_settings_title)
        titleView.visibility = View.VISIBLE
        // Caps the title at 60 percent of the screen width, e.g. a 1080 px wide screen gives 648
        // px, and longer text is cut with an ellipsis.
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topBar.setCenterView(titleView)

        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener {
            onBackPressed()
        }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topBar.addLeftView(backButton, R.id.left_back_icon)

        val rightTextView = QMUIAlphaTextView(this)
        rightTextView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightTextView.text = ""
        // Hidden with empty text and a no-op click so each step has the right slot; step 27 fills
        // it through the returned wrapper.
        rightTextView.visibility = View.GONE
        rightTextView.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightTextView.gravity = Gravity.CENTER_VERTICAL
        rightTextView.setOnClickListener {
        }
        topBar.addRightView(rightTextView, R.id.top_bar_right_text, rightParams)
        // Any exception from coloring the bar or making the status bar translucent is only
        // printed, so setup continues and light mode is still applied.
        try {
            topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        return QMUITopBarWrapper(backButton, titleView, rightTextView, topBar)
    }

    private fun initView(){
        // With no device none of the click handlers are wired, since each of them dereferences
        // device.
        if (device == null){
            return
        }
        if (curSensorLightType == 24) {
            initTitleBar((binding as ActivityLightSensor1Binding).topBar)
            (binding as ActivityLightSensor1Binding).tvLightSensorSetting.setOnClickListener {
                goToChooseDarkView()
            }
        } else if (curSensorLightType == 25) {
            initTitleBar((binding as ActivityLightSensor2Binding).topBar)
            (binding as ActivityLightSensor2Binding).ivLightSensor2Show.setImageResource(R.mipmap.light_sensor_contact_dark)
            (binding as ActivityLightSensor2Binding).tvLightSensorDark.setOnClickListener {
                setContactLightSensor(1)
            }

        } else if (curSensorLightType == 26) {
            initTitleBar((binding as ActivityLightSensor3Binding).topBar)
            //设备显示暗
            (binding as ActivityLightSensor3Binding).ivLightSensorShow.setImageResource(R.mipmap.light_sensor_contact_dark)
            //去确认，显示设置失败和设置成功
            (binding as ActivityLightSensor3Binding).tvLightSensorSettingConfirm.setOnClickListener {
                goToLightSensorConfirmView()
            }
            (binding as ActivityLightSensor3Binding).tvLightSensorSettingConfirm.isEnabled = false
        } else if (curSensorLightType == 27) {
            initTitleBar((binding as ActivityLightSensor4Binding).topBar)
                .replaceRightImage2Text(this, R.string.light_sensor_status_retry){
                    goToLightSensorReTryView()
                }

            (binding as ActivityLightSensor4Binding).tvLightSensorSave.setOnClickListener {
                finish()
            }
        }
    }

    /**
     * 设置传感器灵敏度结果
     * @param setType int 0x00:无效，0x01:暗（环境光根暗）
     */
    private fun setContactLightSensor(setType: Int) {
        // Stores 1 for setType 0 and 2 for setType 1 under WO_SENSOR_LIGHT_SENSOR before the
        // action is invoked; any other setType stores nothing.
        when (setType){
            0 -> { //无效
                device!!.setRunIntValue(RunDataType.WO_SENSOR_LIGHT_SENSOR, 1)
            }
            1 -> { //暗
                device!!.setRunIntValue(RunDataType.WO_SENSOR_LIGHT_SENSOR, 2)
            }
        }
        val dialog = TipUtil.showLoading(this)
        // Reset before sending so the branches below act only on a result written during this
        // call; if it is still -1, or any value but 0 or 1, after a successful send, only the
        // loading dialog is closed.
        sensorDevice.sensorLightSensorResult = -1
        val action = sensorDevice.getAction(SensorSetContactStatusAction::class.java)!!
        // A failed send shows a retry toast, while a successful send branches on
        // sensorLightSensorResult: 0 moves on to step 26 and 1 shows the failure dialog.
        action.invoke(CmdConnectType.CMD_BLE) { isSuccess: Boolean, _: Int ->
            dialog.dismiss()
            if (isSuccess){
                if (sensorDevice.sensorLightSensorResult == 0) {
                    //设置成功，跳转到光强照暗页面
                    goToDarkLightView()
                }else if (sensorDevice.sensorLightSensorResult == 1) {
                    showSetFailDialog()
                }
            }else{
                TipUtil.showToast(this, R.string.error_try_again)
            }

        }
    }

    fun showSetFailDialog(){
        TipUtil.showConfirmDialog(
            this,
            getString(R.string.light_sensor_fail_tip),
            getString(R.string.attention_text),
        )
    }

    override fun onResume() {
        super.onResume()
        // Polling starts 5 s after the first resume and only on step 26. Later resumes restart it
        // if it stopped while the screen was hidden.
        if (isFirstResume) {
            isFirstResume = false
            if (device != null) {
                if (curSensorLightType == 26) {
                    //开始循环读状态值
                    isPolling = true
                    // The no-argument Handler posts to the looper of the calling thread, here the
                    // main thread, so the first poll runs 5000 ms after the first resume.
                    Handler().postDelayed({
                        getContactSensorStatusInfo()
                    }, 5000)
                }
            }
        } else if (!isPolling && device != null && curSensorLightType == 26) {
            isPolling = true
            getContactSensorStatusInfo()
        }
    }

    /**
     * Each call reads the status once and then schedules the next call after 1000 ms, so the loop
     * runs one read at a time until the screen is hidden or destroyed.
     */
    private fun getContactSensorStatusInfo(){
        if (device == null) {
            return
        }
        // Clearing isPolling here lets the next onResume restart the loop immediately instead of
        // waiting again.
        if (!isActivityVisible() || isDestroyed) {
            isPolling = false
            return
        }

        // A new coroutine is launched per poll; since the recursive call comes last, the previous
        // coroutine ends right after starting the next one.
        lifecycleScope.launchWhenCreated {
            val cmd = CmdGenerator.getMotionStatus()
            var blueResult = readDeviceData(cmd, false)
            // An empty reply is treated as a lost connection: a toast is shown on every failed
            // read and the read is retried after 1000 ms.
            if (blueResult.isEmpty()){
                TipUtil.showToast(
                    this@ContactSensorLightSensorActivity,
                    getString(R.string.bot_advance_setting_disconnect)
                )
                //延迟重新请求结果
                delay(1000)
                getContactSensorStatusInfo()
                return@launchWhenCreated
            }
            // Checked again because the read suspends, and the screen may have been hidden or
            // destroyed while it waited.
            if (!isActivityVisible() || isDestroyed) {
                isPolling = false
                return@launchWhenCreated
            }
            runOnUiThread {
                //刷新当前页面
                updateBleStatusInfo(blueResult)
            }
            //延迟重新请求结果
            delay(1000)
            getContactSensorStatusInfo()
        }
    }

    private fun updateBleStatusInfo(data: ByteArray){
        // 第 8 个字节为光强等级
        val dataType = data[7]
        device?.setRunIntValue(RunDataType.WO_CONTACT_SENSOR_LIGHT_LEVEL, dataType.toInt())

        // Every value other than 1 shows the dark image and status but leaves the confirm button
        // as it was, so a button enabled once stays enabled.
        if (dataType == 0x01.toByte()){
            //设置光强明亮成功
            (binding as ActivityLightSensor3Binding).ivLightSensorShow.setImageResource(R.mipmap.light_sensor_contact_light)
            (binding as ActivityLightSensor3Binding).tvLightSensorStatus.setText(R.string.light_sensor_status_light)
            (binding as ActivityLightSensor3Binding).tvLightSensorContent2.setText(R.string.light_sensor_turn_off)
            (binding as ActivityLightSensor3Binding).tvLightSensorSettingConfirm.setEnabled(true) //按钮可以点击
            (binding as ActivityLightSensor3Binding).tvLightSensorContent3.setVisibility(View.GONE)
        }else{
            //设备如果是暗则显示暗,其他情况显示设置暗
            (binding as ActivityLightSensor3Binding).ivLightSensorShow.setImageResource(R.mipmap.light_sensor_contact_dark)
            (binding as ActivityLightSensor3Binding).tvLightSensorStatus.setText(R.string.light_sensor_status_dark)
        }
    }

    private fun goToChooseDarkView(){
        // Opens step 25 by passing sensorLightType 25, the value initData reads to pick that
        // layout, along with the device's unique id.
        ARouterUtil.navigation(this, "/device/deviceContactSensorLightSensor",
        ){
            it.extras.putString("deviceMac", device!!.uniqueId())
            it.extras.putInt("sensorLightType", 25)
        }
    }

    fun goToDarkLightView() {
        ARouterUtil.navigation(this, "/device/deviceContactSensorLightSensor",
        ){
            it.extras.putString("deviceMac", device!!.uniqueId())
            it.extras.putInt("sensorLightType", 26)
        }
    }

    private fun goToLightSensorConfirmView(){
        //点击去确认，显示设置成功和失败页面
        ActivityListManager.destoryActivity(TAG + "24", false)
        ActivityListManager.destoryActivity(TAG + "25", false)
        ActivityListManager.destoryActivity(TAG + "26", false)
        ARouterUtil.navigation(this, "/device/deviceContactSensorLightSensor",
        ){
            it.extras.putString("deviceMac", device!!.uniqueId())
            it.extras.putInt("sensorLightType", 27)
        }
    }

    private fun goToLightSensorReTryView(){
        //从头开始
        ARouterUtil.navigation(this, "/device/deviceContactSensorLightSensor",
        ){
            it.extras.putString("deviceMac", device!!.uniqueId())
            it.extras.putInt("sensorLightType", 24)
        }
        // Closes step 27 after opening the new step 24, which starts the wizard over with fresh
        // state.
        finish()
    }
}
