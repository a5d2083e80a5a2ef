/*
 * One activity class serves all four steps of a light-sensor setup flow, and the "sensorLightType"
 * extra picks the step. Each step inflates its own layout and moves on by opening a fresh instance
 * of the same route with the next step number. Step 24 leads to 25. Step 25 writes a run value,
 * sends it over BLE, and opens 26 when the device reports 0. Step 26 polls the motion status each
 * second and enables confirm once byte 6 reads 2. Confirm closes the registered 24–26 instances
 * and opens 27. Every instance registers under TAG plus its step so later steps can close earlier
 * ones.
 */
package com.valvodor.device.impl.motionsensor.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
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
import com.valvodor.device.impl.motionsensor.device.SensorSetMotionStatusAction
import com.valvodor.device.impl.motionsensor.device.WoSensorDevice
import com.valvodor.device.protocol.CmdGenerator

import kotlinx.coroutines.delay

@Route(path = RoutePath.deviceMotionSensorLightSensor)
class MotionSensorLightSensorActivity : DeviceOperateActivity<ViewBinding>() {

    private lateinit var physicalDevice: PhysicalDevice

    internal lateinit var sensorDevice: WoSensorDevice//传感器设备

    /**
     * Prefix of the ActivityListManager key, such as "MotionSensorLightSensorActivity26";
     * simpleName is nullable, hence the !! in onCreate.
     */
    private var TAG = MotionSensorLightSensorActivity::class.simpleName

    //页面类型: 24-初始设置, 25-选择暗, 26-等待亮暗, 27-显示亮
    private var curSensorLightType = 24

    /**
     * Marks the first onResume, so the delayed first poll is scheduled only once.
     */
    private var isFirstResume = true
    /**
     * True while a poll chain is running; getMotionSensorStatusInfo clears it when it stops, which
     * lets onResume restart polling.
     */
    private var isPolling = false

    /**
     * Returns null because the layout depends on the step, which is only known after initData
     * reads the intent in onCreate.
     */
    override fun binding(): ViewBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the when below, since it sets curSensorLightType.
        initData()
        when (curSensorLightType) {
            24 -> {
                binding = ActivityLightSensor1Binding.inflate(layoutInflater)
            }
            25 -> {
                binding = ActivityLightSensor2Binding.inflate(layoutInflater)
            }
            26 -> {
                binding = ActivityLightSensor3Binding.inflate(layoutInflater)
            }
            27 -> {
                binding = ActivityLightSensor4Binding.inflate(layoutInflater)
            }
        }
        // The binding inflated for the step becomes the content view, and initView later casts
        // binding back to that same type.
        setContentView(binding.root)
        initView()
        // Registers this instance under TAG plus step (for example "...25") so
        // goToLightSensorConfirmView can close it by that key.
        ActivityListManager.addDestoryActivity(this, TAG!! + curSensorLightType)
    }

    private fun initData() {
        // A missing extra falls back to 24, the first setup step.
        curSensorLightType = intent.getIntExtra("sensorLightType", 24)
        // The base class's device is cast to PhysicalDevice and wrapped in a WoSensorDevice, which
        // supplies the set action and holds its result.
        physicalDevice = device as PhysicalDevice
        sensorDevice = WoSensorDevice(physicalDevice)
    }

    //标题栏：标题、返回按钮、隐藏的右侧文字按钮，白色背景和亮色状态栏
    private fun initTopBar(topBar: QMUITopBarLayout): QMUITopBarWrapper {
        val context: Context = this
        val titleView = TextView(context)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.light_sensor_settings_title)
        titleView.visibility = View.VISIBLE
        // Limits the title to 60% of the screen width, so 648 px on a 1080 px screen, and cuts
        // longer text with an ellipsis on one line.
        titleView.maxWidth = (getScreenWidth(context) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(context, R.color.cc4))
        topBar.setCenterView(titleView)

        val backButton = QMUIAlphaImageButton(context)
        val backParams = RelativeLayout.LayoutParams(dp2px(context, 40), dp2px(context, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(context, 8), dp2px(context, 8), dp2px(context, 8), dp2px(context, 8))
        topBar.addLeftView(backButton, R.id.left_back_icon)

        // Starts hidden and empty; only step 27 replaces it, through replaceRightImage2Text on the
        // returned wrapper.
        val rightText = QMUIAlphaTextView(context)
        rightText.setTextColor(ContextCompat.getColor(context, R.color.cc4))
        rightText.text = ""
        rightText.visibility = View.GONE
        rightText.setPadding(QMUIDisplayHelper.dp2px(context, 8), 0, QMUIDisplayHelper.dp2px(context, 8), 0)
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightText.gravity = Gravity.CENTER_VERTICAL
        rightText.setOnClickListener {
        }
        topBar.addRightView(rightText, R.id.top_bar_right_text, rightParams)

        // A failure to look up or apply the white color is printed and skipped, so the light
        // status bar mode below is still set.
        try {
            topBar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        return QMUITopBarWrapper(backButton, titleView, rightText, topBar)
    }

    private fun initView() {
        // Each branch casts binding to the type that onCreate inflated for the same step, so both
        // when blocks must cover the same step numbers.
        when (curSensorLightType) {
            24 -> {
                initTopBar((binding as ActivityLightSensor1Binding).topBar)
                (binding as ActivityLightSensor1Binding).tvLightSensorSetting.setOnClickListener {
                    goToChooseDarkView()
                }
            }
            25 -> {//选择暗的界面
                initTopBar((binding as ActivityLightSensor2Binding).topBar)
                (binding as ActivityLightSensor2Binding).ivLightSensor2Show.setImageResource( R.mipmap.light_sensor_motion_dark)
                (binding as ActivityLightSensor2Binding).tvLightSensorDark.setOnClickListener {
                    setMotionLightSensor(1)
                }
            }
            26 -> {//动态等待亮暗和亮的界面
                initTopBar((binding as ActivityLightSensor3Binding).topBar)
                (binding as ActivityLightSensor3Binding).ivLightSensorShow.setImageResource( R.mipmap.light_sensor_motion_dark)
                (binding as ActivityLightSensor3Binding).tvLightSensorSettingConfirm.setOnClickListener {
                    goToLightSensorConfirmView()
                }
                (binding as ActivityLightSensor3Binding).tvLightSensorSettingConfirm.isEnabled = false
            }
            27 -> {//显示亮的页面，点击保存关闭当前页面
                // On the final step the hidden right text becomes a retry button that restarts the
                // flow at step 24.
                initTopBar((binding as ActivityLightSensor4Binding).topBar).replaceRightImage2Text(
                    this@MotionSensorLightSensorActivity,
                    R.string.light_sensor_status_retry
                ){
                    goToLightSensorReTryView()
                }
                (binding as ActivityLightSensor4Binding).tvLightSensorSave.setOnClickListener {
                    // Saving only closes this page; the earlier steps were closed before step 27
                    // was opened.
                    finish()
                }
            }
        }
    }

    /**
     * setType 0 写入光线传感器运行值 1，setType 1（暗）写入运行值 2，然后通过蓝牙下发设置
     */
    private fun setMotionLightSensor(
        setType: Int
    ) {
        // setType 0 stores run value 1 and setType 1 stores 2; any other setType leaves the run
        // value unchanged before the command is sent.
        when (setType) {
            0 -> {
                device!!.setRunIntValue(RunDataType.WO_SENSOR_LIGHT_SENSOR, 1)
            }
            1 -> {
                device!!.setRunIntValue(RunDataType.WO_SENSOR_LIGHT_SENSOR, 2)
            }
        }
        // The result is reset to -1 before sending, so a value from an earlier attempt can't be
        // read as this one's outcome.
        sensorDevice.sensorLightSensorResult = -1
        val action = sensorDevice.getAction(SensorSetMotionStatusAction::class.java)
        val showLoading = TipUtil.showLoading(this)
        // The loading dialog is closed in every callback; after a successful send, a result still
        // at -1 (neither 0 nor 1) leads to no navigation and no message.
        action!!.invoke(CmdConnectType.CMD_BLE) { success, errorCode ->
            showLoading.dismiss()
            if (success) {//0-成功，1-失败
                if (sensorDevice.sensorLightSensorResult == 0) {
                    goToDarkLightView()
                } else if (sensorDevice.sensorLightSensorResult == 1) {
                    showSetFailDialog()
                }
            } else {
                TipUtil.showToast(this@MotionSensorLightSensorActivity, R.string.error_try_again)
            }
        }
    }

    internal fun showSetFailDialog() {
        TipUtil.showConfirmDialog(
            this@MotionSensorLightSensorActivity,
            getString(R.string.light_sensor_fail_tip),
            getString(R.string.attention_text)
        )
    }

    override fun onResume() {
        super.onResume()
        // The status poll is scheduled on the first resume, only on step 26, and its first read
        // waits 5000 ms. Later resumes restart it if it stopped while the page was hidden.
        if (isFirstResume) {
            isFirstResume = false
            if (curSensorLightType == 26) {
                isPolling = true
                // Handler() is bound to the current (main) thread's looper, so the first read runs
                // 5000 ms later on the UI thread.
                Handler().postDelayed({
                    getMotionSensorStatusInfo()
                }, 5000)
            }
        } else if (!isPolling && curSensorLightType == 26) {
            isPolling = true
            getMotionSensorStatusInfo()
        }
    }

    private fun getMotionSensorStatusInfo() {
        // A hidden or destroyed page ends the chain and clears isPolling, so the next onResume can
        // start it again.
        if (isActivityVisible() && !isDestroyed()) {
            // Each poll runs in a new lifecycle coroutine, and the recursive call after the delay
            // starts the next coroutine instead of looping.
            lifecycleScope.launchWhenCreated {
                val bleCmdData = CmdGenerator.getMotionStatus()
                val bleStatusInfo =
                    readDeviceData(bleCmdData, false)
                // An empty reply shows a disconnect toast and retries after 1000 ms; this branch
                // does not check visibility before retrying.
                if (bleStatusInfo.isEmpty()) {
                    TipUtil.showToast(
                        this@MotionSensorLightSensorActivity,
                        getString(R.string.bot_advance_setting_disconnect)
                    )
                    delay(1000)
                    getMotionSensorStatusInfo()
                } else {
                    if (isActivityVisible() && !isDestroyed()) {
                        // The UI update is posted to the main thread, while polling keeps going
                        // once per second, even after the bright state was shown.
                        runOnUiThread {
                            //解析数据
                            updateBleStatusInfo(bleStatusInfo)
                        }
                        delay(1000)
                        getMotionSensorStatusInfo()
                    } else {
                        isPolling = false
                    }
                }
            }
        } else {
            isPolling = false
        }
    }


    private fun updateBleStatusInfo(
        bleStatusInfo: ByteArray
    ) {
        // Byte 6 equal to 2 is treated as bright: the bright image and texts are shown, the extra
        // hint is hidden and confirm is enabled; any other value shows the dark image and status.
        if (bleStatusInfo[6].toInt() == 2) {
            (binding as ActivityLightSensor3Binding).ivLightSensorShow.setImageResource(R.mipmap.light_sensor_motion_light)
            (binding as ActivityLightSensor3Binding).tvLightSensorStatus.setText(R.string.light_sensor_status_light)
            (binding as ActivityLightSensor3Binding).tvLightSensorContent2.setText(R.string.light_sensor_turn_off)
            (binding as ActivityLightSensor3Binding).tvLightSensorSettingConfirm.isEnabled = true
            (binding as ActivityLightSensor3Binding).tvLightSensorContent3.visibility = View.GONE
        } else {
            (binding as ActivityLightSensor3Binding).ivLightSensorShow
                .setImageResource( R.mipmap.light_sensor_motion_dark)
            (binding as ActivityLightSensor3Binding).tvLightSensorStatus.setText(R.string.light_sensor_status_dark)
        }
    }

    /**
     * Opens step 25 for the same device, passing its uniqueId as "deviceMac"; this page stays on
     * the back stack.
     */
    private fun goToChooseDarkView() {
        ARouterUtil.navigation(
            this@MotionSensorLightSensorActivity,
            "/device/deviceMotionSensorLightSensor"
        ) {
            it.extras.putString("deviceMac", device!!.uniqueId())
            it.extras.putInt("sensorLightType", 25)
        }
    }

    /**
     * Called after a successful set with result 0 and opens step 26, where the poll begins.
     */
    internal fun goToDarkLightView() {
        ARouterUtil.navigation(
            this@MotionSensorLightSensorActivity,
            "/device/deviceMotionSensorLightSensor"
        ) {
            it.extras.putString("deviceMac", device!!.uniqueId())
            it.extras.putInt("sensorLightType", 26)
        }
    }

    private fun goToLightSensorConfirmView() {
        // Closes the earlier steps, including this step-26 instance, by the keys built in onCreate
        // before opening the final step.
        ActivityListManager.destoryActivity(TAG + "24", false)
        ActivityListManager.destoryActivity(TAG + "25", false)
        ActivityListManager.destoryActivity(TAG + "26", false)
        ARouterUtil.navigation(
            this@MotionSensorLightSensorActivity,
            "/device/deviceMotionSensorLightSensor"
        ) {
            it.extras.putString("deviceMac", device!!.uniqueId())
            it.extras.putInt("sensorLightType", 27)
        }
    }

    /**
     * Starts a new step 24 and closes step 27, so the flow begins again from the intro page.
     */
    private fun goToLightSensorReTryView() {
        ARouterUtil.navigation(
            this@MotionSensorLightSensorActivity,
            "/device/deviceMotionSensorLightSensor"
        ) {
            it.extras.putString("deviceMac", device!!.uniqueId())
            it.extras.putInt("sensorLightType", 24)
        }
        finish()
    }
}
