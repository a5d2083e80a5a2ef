/*
 * Shows and edits a humidifier's delayed action: a countdown in hours and minutes, plus one of
 * five mist modes to apply when it ends. setup gets a cached WoHumidifierDevice proxy and builds
 * the top bar. It then reads the current delay with command 7, or sends command 6 first when the
 * device's time-sync flag is set. The reply is parsed into the proxy, initData turns it into
 * picker values and a mode, and initView binds them. Confirm sends command 8 and cancel sends
 * command 9; on success each returns the proxy as a parcelable result under "humidifierDelay" and
 * closes.
 */
package com.valvodor.device.impl.humidifier.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.StatusBarUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.util.putParcelable
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdResult
import com.valvodor.device.databinding.ActivityHumidifierDelayBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.humidifier.ui.device.HumidifierDelayCmd
import com.valvodor.device.impl.humidifier.ui.device.HumidifierDelayObject
import com.valvodor.device.impl.humidifier.ui.device.WoHumidifierDevice
import com.valvodor.device.impl.humidifier.util.WoHumidifierUtil

import java.util.Locale

@Route(path = RoutePath.deviceHumidifierDelay)
class HumidifierDelayActivity :
    DeviceOperateActivity<ActivityHumidifierDelayBinding>(), View.OnClickListener {
    /**
     * 0 表示直接读写延时（命令 7/8/9）
     * >0 代表需要先同步设备时间（命令 6）
     */
    var needsyncutf = 0
    /**
     * Hours left before the delay fires, computed by initData and copied into the hour picker by
     * initView.
     */
    var hour: Int = 0
    var minute: Int = 0
    /**
     * Delay object last read from the proxy in initData, or an empty one when the proxy has none.
     */
    var `object`: HumidifierDelayObject? = null
    /**
     * Assigned in setup before any coroutine or click handler reads it.
     */
    lateinit var woHumidifierDevice: WoHumidifierDevice
    /**
     * Mode code sent with command 8: 0x01 to 0x05 select low, mid, high, auto and power-off mist,
     * and the default is auto.
     */
    var action = 0x04//湿度自动模式
    override fun binding(): ActivityHumidifierDelayBinding =
        ActivityHumidifierDelayBinding.inflate(layoutInflater)

    override fun setup() {
        super.setup()
        // The cast throws ClassCastException if device is not a PhysicalDevice.
        val physical = device as PhysicalDevice
        // The proxy is kept in the device's run data, so it is built by reflection only the first
        // time. Later reads of WO_DEVICE_PROXY get the same instance with its parsed delay state.
        woHumidifierDevice = physical.getRunAnyValue(RunDataType.WO_DEVICE_PROXY) as? WoHumidifierDevice
            ?: WoHumidifierDevice::class.java.getConstructor(PhysicalDevice::class.java).newInstance(
                physical
            ).also {
                physical.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, it)
            }
        // Links the proxy to the current device object on every open, even when a cached proxy is
        // reused.
        woHumidifierDevice.iDevice = device as IDevice
        // Read once into the field. Later branches test this copy, which is set to 0 once
        // command 6 succeeds so the screen switches to the direct path.
        needsyncutf = woHumidifierDevice.getRunIntValue(RunDataType.WO_HUMIDIFIER_STATUS_NEEDSYNC_UTF, 0)

        // 标题栏：居中标题、左侧返回按钮、右侧隐藏的文字按钮
        val topbar: QMUITopBarLayout = binding.topbar
        val title = getString(R.string.text_delay)
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = title
        // Caps the title at 60% of screen width, so a long string ends in an ellipsis instead of
        // pushing into the side buttons.
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topbar.setCenterView(titleView)
        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topbar.addLeftView(backButton, R.id.left_back_icon)
        val rightText = QMUIAlphaTextView(this)
        rightText.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightText.text = ""
        // The text button stays hidden; the wrapper below swaps it for the confirm icon that
        // triggers saveDelay.
        rightText.visibility = View.GONE
        rightText.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightText.gravity = Gravity.CENTER_VERTICAL
        rightText.setOnClickListener { }
        topbar.addRightView(rightText, R.id.top_bar_right_text, rightParams)
        // Failures while tinting the bar or making the status bar translucent are only printed, so
        // setup continues.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)

        val qmuiTopBar = QMUITopBarWrapper(backButton, titleView, rightText, topbar)
        qmuiTopBar.replaceRightText2Image(this, R.mipmap.menu_confirm_icon) {
            saveDelay()
        }
        StatusBarUtil.setStatusBarColor(this, resources.getColor(R.color.white))
        StatusBarUtil.changeStatusBarTextImgColor(this, true)

        // The loading dialog is kept in the shared dialog field so each branch below can dismiss
        // it once its command returns.
        dialog = TipUtil.showLoading(this@HumidifierDelayActivity)
        lifecycleScope.launchWhenCreated {
            // Direct path: command 7 reads the stored delay. On success the reply fills the proxy
            // before initData turns it into picker values; on failure the screen closes.
            if (needsyncutf <= 0) {
                val result: CmdResult = HumidifierDelayCmd.setDelayCmd(7, woHumidifierDevice)
                if (result.success) {
                    dialog?.dismiss()
                    woHumidifierDevice.parseDelayStatus(result.reply)
                    initData()
                } else {
                    dialog?.dismiss()
                    initData()
                    finish()
                }
            } else {
                // The stored flag is cleared before command 6 is sent, whatever its result. On
                // success only the time is synced: initData is not called, so the pickers keep
                // 0:00 and the mode stays auto.
                woHumidifierDevice.setRunIntValue(RunDataType.WO_HUMIDIFIER_STATUS_NEEDSYNC_UTF, 0)
                val result = HumidifierDelayCmd.setDelayCmd(6, woHumidifierDevice)
                if (result.success) {
                    needsyncutf = 0
                    dialog?.dismiss()
                    Log.e("systime ", "well, set timestamp ready")
                } else {
                    dialog?.dismiss()
                    onBackPressed()
                    Toast.makeText(this@HumidifierDelayActivity, "update delay failed", Toast.LENGTH_SHORT).show()
                }
            }
        }
        // Binds the pickers with the current field values; initData calls this again after a
        // successful read.
        initView()
    }

    /**
     * Builds the delay from the pickers and the chosen mode and sends it, rejecting a zero
     * duration with a toast before anything is stored. Example: 1 h and 30 min give 5400 seconds,
     * which are added to the current Unix time in seconds, and that absolute time goes into
     * delayUtc. The mode's command and payload are stored on the proxy as its delayObject, and
     * command 8 carries the mode code as decimal text, such as "4" for auto.
     */
    private fun saveDelay() {
        if (binding.pickerTimerHour.value + binding.pickerTimerMinute.value < 1) {
            Toast.makeText(this, getString(R.string.not_allow_humi_delay_0), Toast.LENGTH_SHORT).show()
            return
        }

        val time: Long = binding.pickerTimerHour.value * 3600L + binding.pickerTimerMinute.value * 60 + System.currentTimeMillis() / 1000
        woHumidifierDevice.delayUtc = time
        val cmd = WoHumidifierUtil.getCmdFromTimerAction(action)
        val payLoad = woHumidifierDevice.action2Payload(action)
        woHumidifierDevice.delayObject = HumidifierDelayObject(cmd, payLoad)
        dialog = TipUtil.showLoading(this@HumidifierDelayActivity)
        lifecycleScope.launchWhenCreated {
            if (needsyncutf <= 0) {
                val modelData = "" + action
                val result = HumidifierDelayCmd.setDelayCmd(8, woHumidifierDevice, modelData)
                if (result.success) {
                    dialog?.dismiss()
                    woHumidifierDevice.parseDelayStatus(result.reply)
                    // On success the proxy, now holding the parsed reply, goes back to the caller
                    // as a parcelable result.
                    val intent = Intent()
                    intent.putParcelable("humidifierDelay", woHumidifierDevice)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                } else {
                    dialog?.dismiss()
                    Toast.makeText(this@HumidifierDelayActivity, "update delay failed", Toast.LENGTH_SHORT).show()
                }
            } else {
                // While the time-sync flag is set, command 6 is sent instead of command 8, so the
                // delay is not saved in this pass. The screen stays open on success and closes on
                // failure.
                woHumidifierDevice.setRunIntValue(RunDataType.WO_HUMIDIFIER_STATUS_NEEDSYNC_UTF, 0)
                val result = HumidifierDelayCmd.setDelayCmd(6, woHumidifierDevice)
                if (result.success) {
                    dialog?.dismiss()
                    Log.e("systime ", "well, set timestamp ready")
                } else {
                    dialog?.dismiss()
                    Toast.makeText(this@HumidifierDelayActivity, "update delay failed", Toast.LENGTH_SHORT).show()
                    finish()
                }
            }
        }
    }

    /**
     * Converts the proxy's absolute delayUtc into the hours and minutes left. Example: 5430
     * seconds remaining give 1 hour and (5430 - 3600) / 60 = 30 minutes. Division truncates toward
     * zero; the clamps then keep a negative hour at 0 and set a negative minute to 1. The mode is
     * derived from the stored delay object, which falls back to an empty one.
     */
    private fun initData() {
        val delayObject1 = woHumidifierDevice.delayObject ?: HumidifierDelayObject()
        this.`object` = delayObject1
        val delayStampUtc = woHumidifierDevice.delayUtc
        val systemTimeStamp = System.currentTimeMillis() / 1000
        val timeStamp = delayStampUtc - systemTimeStamp
        hour = timeStamp.toInt() / 3600
        minute = (timeStamp - hour * 3600).toInt() / 60
        if (hour < 0) hour = 0
        if (minute < 0) minute = 1
        action = WoHumidifierUtil.getTimerAction(delayObject1)
        initView()
    }

    /**
     * Click listeners are assigned again each time this runs, replacing the earlier ones rather
     * than stacking.
     */
    private fun initView() {
        binding.midMist.setOnClickListener(this)
        binding.lowMist.setOnClickListener(this)
        binding.highMist.setOnClickListener(this)
        binding.autoMode.setOnClickListener(this)
        binding.powerOffMist.setOnClickListener(this)

        // These picker ranges cap a delay at 23 h 59 min.
        binding.pickerTimerHour.maxValue = 23
        binding.pickerTimerHour.minValue = 0

        binding.pickerTimerMinute.maxValue = 59
        binding.pickerTimerMinute.minValue = 0

        // Cancel first zeroes the proxy's delay timestamp locally, then command 9 clears the delay
        // on the device. It uses the same sync-first branch as saveDelay.
        binding.cancelIv.setOnClickListener {
            woHumidifierDevice.mDelayTimeStamp = 0L
            dialog = TipUtil.showLoading(this@HumidifierDelayActivity)
            lifecycleScope.launchWhenCreated {
                if (needsyncutf <= 0) {
                    val result = HumidifierDelayCmd.setDelayCmd(9, woHumidifierDevice, "")
                    if (result.success) {
                        woHumidifierDevice.parseDelayStatus(result.reply)
                        val intent = Intent()
                        dialog?.dismiss()
                        intent.putParcelable("humidifierDelay", woHumidifierDevice)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    } else {
                        dialog?.dismiss()
                        Toast.makeText(this@HumidifierDelayActivity, "update delay failed", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    woHumidifierDevice.setRunIntValue(RunDataType.WO_HUMIDIFIER_STATUS_NEEDSYNC_UTF, 0)
                    val result = HumidifierDelayCmd.setDelayCmd(6, woHumidifierDevice)
                    if (result.success) {
                        dialog?.dismiss()
                        Log.e("systime ", "well, set timestamp ready")
                    } else {
                        dialog?.dismiss()
                        Toast.makeText(this@HumidifierDelayActivity, "update delay failed", Toast.LENGTH_SHORT).show()
                        finish()
                    }
                }
            }
        }
        // Two-digit formatting shows 5 as "05".
        binding.pickerTimerMinute.setFormatter { value ->
            String.format(Locale.getDefault(), "%02d", value)
        }
        binding.pickerTimerHour.setFormatter { value ->
            String.format(Locale.getDefault(), "%02d", value)
        }
        // Blocking descendant focus stops the picker's inner edit field from taking focus and
        // raising the keyboard.
        binding.pickerTimerHour.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        binding.pickerTimerMinute.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        binding.pickerTimerHour.value = hour
        binding.pickerTimerMinute.value = minute
        updateActionViewActivate()
    }

    /**
     * Clears all five mode views and highlights only the one matching action; an unknown code
     * leaves none highlighted.
     */
    private fun updateActionViewActivate() {
        binding.midMist.isActivated = false
        binding.lowMist.isActivated = false
        binding.highMist.isActivated = false
        binding.autoMode.isActivated = false
        binding.powerOffMist.isActivated = false

        when (action) {
            0x01 -> binding.lowMist.isActivated = true
            0x02 -> binding.midMist.isActivated = true
            0x03 -> binding.highMist.isActivated = true
            0x04 -> binding.autoMode.isActivated = true
            0x05 -> binding.powerOffMist.isActivated = true
        }
    }


    /**
     * Only the five mode views are registered with this listener. A tap clears all highlights,
     * marks the tapped view and stores its code in action, which saveDelay sends.
     */
    override fun onClick(v: View?) {
        binding.midMist.isActivated = false
        binding.lowMist.isActivated = false
        binding.highMist.isActivated = false
        binding.autoMode.isActivated = false
        binding.powerOffMist.isActivated = false
        when (v?.id) {
            R.id.low_mist -> {
                binding.lowMist.isActivated = true
                action = 0x01
            }

            R.id.mid_mist -> {
                binding.midMist.isActivated = true
                action = 0x02
            }

            R.id.high_mist -> {
                binding.highMist.isActivated = true
                action = 0x03
            }

            R.id.auto_mode -> {
                binding.autoMode.isActivated = true
                action = 0x04
            }

            R.id.power_off_mist -> {
                binding.powerOffMist.isActivated = true
                action = 0x05
            }

            else -> {}
        }
    }
}
