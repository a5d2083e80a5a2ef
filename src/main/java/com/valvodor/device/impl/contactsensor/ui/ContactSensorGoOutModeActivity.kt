/*
 * Lets the user choose one of two go-out modes for a contact sensor and a delay from 5 seconds to
 * 10 minutes, then saves them to the device. setup builds the top bar, reads the connection flags
 * and wraps the device, then calls initView to wire the mode rows and number pickers and initData
 * to load the stored value into them. The mode and delay live in one packed integer in the
 * device's run data. On save the new value is written there first and then sent, so the BLE action
 * can read it. onResume shows a tip dialog while a per-device preference flag is unset.
 */
package com.valvodor.device.impl.contactsensor.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

import android.graphics.Typeface
import android.os.Handler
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
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.databinding.ActivityContactGoOutModeBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.contactsensor.device.SensorSetContactStatusAction
import com.valvodor.device.impl.contactsensor.ui.fragment.GoOutModeTipFragment
import com.valvodor.device.impl.motionsensor.device.WoSensorDevice

/**
 * Registered as an ARouter destination, so other modules open this screen through the route path
 * rather than the class.
 */
@Route(path = RoutePath.deviceContactSensorGoOutMode)
class ContactSensorGoOutModeActivity : DeviceOperateActivity<ActivityContactGoOutModeBinding>() {
    /**
     * 0 selects the press-button row and 1 the auto-detection row; it becomes bit 7 of the stored
     * value.
     */
    private var curGoOutMode:Int = 0
    private var goOutModeMinute = 0
    /**
     * Holds the seconds picker index (0 to 11), not seconds; multiply by 5 to get seconds.
     */
    private var goOutModeSecond = 0
    /**
     * Set from run data in setup; when true, saving always goes over BLE even if cloud service is
     * available.
     */
    private var mIsBleScanned = false
    private var isIotConnect = false
    private var cloudServiceAble = false
    private lateinit var physicalDevice: PhysicalDevice
    private lateinit var sensorDevice: WoSensorDevice
    private var TAG = ContactSensorGoOutModeActivity::class.simpleName

    override fun binding(): ActivityContactGoOutModeBinding
            = ActivityContactGoOutModeBinding.inflate(layoutInflater)



    /**
     * Must run super.setup first, because the device used below comes from the base class.
     */
    override fun setup() {
        super.setup()
        val title = getString(R.string.go_out_mode_settings)
        val topbar = getBinding().topbar

        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(R.dimen.sp_16))
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = title
        // Caps the centred title at 60% of the screen width so a long translation ends in an
        // ellipsis instead of overlapping the side buttons.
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

        val rightTextView = QMUIAlphaTextView(this)
        rightTextView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        // Starts hidden and empty; the wrapper below turns it into the save button.
        rightTextView.text = ""
        rightTextView.visibility = View.GONE
        rightTextView.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightTextView.gravity = Gravity.CENTER_VERTICAL
        rightTextView.setOnClickListener { }
        topbar.addRightView(rightTextView, R.id.top_bar_right_text, rightParams)

        // Status bar tinting can throw on some devices, so a failure is only logged and the screen
        // still opens.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)

        val toolView = QMUITopBarWrapper(backButton, titleView, rightTextView, topbar)

        // Save handler: writes the packed value into the run data, then chooses the cloud or the
        // BLE path.
        toolView.replaceRightImage2Text(this, R.string.save_text) {
            // bit 7: mode, bits 0-6: duration in 5-second steps
            if (curGoOutMode == 0) {
                // Example: minute 2 and seconds index 3 (15 s) give (120 + 15) / 5 = 27 steps.
                // Mode 1 then packs to 128 | 27 = 155. The largest possible value, 10:00, is 120
                // steps, so the 0x7F mask never cuts off a picker value.
                val value: Int = ((goOutModeMinute * 60) + goOutModeSecond * 5) / 5
                val goOutModeValue = (curGoOutMode shl 7) or (value and 0x7F)
                device?.setRunIntValue(RunDataType.WO_CONTACT_SENSOR_GO_OUT_MODE, goOutModeValue)
            } else if (curGoOutMode == 1) {
                val value: Int = ((goOutModeMinute * 60) + goOutModeSecond * 5) / 5
                val goOutModeValue = (curGoOutMode shl 7) or (value and 0x7F)
                device?.setRunIntValue(RunDataType.WO_CONTACT_SENSOR_GO_OUT_MODE, goOutModeValue)
            }
            // Only a cloud-capable device that was not seen in a BLE scan goes to the cloud path.
            if (cloudServiceAble && !mIsBleScanned) {
                setIotGoOutMode()
            } else {
                setContactSensorGoOutMode()
            }
        }

        // These flags decide the save path above; they are read once here, so later connection
        // changes are not reflected until the screen reopens.
        mIsBleScanned = device!!.getRunBoolValue(RunDataType.WO_BLE_SCANNED, false)
        isIotConnect = device!!.getRunBoolValue(RunDataType.WO_IOT_CONNECTED, false)
        physicalDevice = device as PhysicalDevice
        cloudServiceAble = physicalDevice.cloudServiceAble
        sensorDevice = WoSensorDevice(physicalDevice)

        initView()
        initData()
        // TAG is never reassigned after construction, so the non-null assertion holds.
        ActivityListManager.addDestoryActivity(this, TAG!!)
    }

    /**
     * Posted 500 ms later so the dialog is added after the activity has resumed; the key includes
     * the device's unique id, so each sensor has its own flag.
     */
    override fun onResume() {
        super.onResume()
        if (!SpAccessor.getBool("CONTACT_GO_OUT_TIP_KEY" + device?.uniqueId(), false)) {
            Handler().postDelayed(Runnable {
                val transaction = this@ContactSensorGoOutModeActivity.supportFragmentManager.beginTransaction()
                val value = GoOutModeTipFragment.newInstance(device?.uniqueId())
                value.show(transaction, "")
            }, 500
            )
        }
    }

    /**
     * Pickers must be set up here, before initData, because initData sets their values within
     * these ranges.
     */
    private fun initView() {
        if (device == null) {
            return
        }
        getBinding().rlPressButton.setOnClickListener {
            updateModeStatus(0)
        }
        getBinding().rlAutoDetection.setOnClickListener {
            updateModeStatus(1)
        }
        getBinding().npButtonMinute.clearFocus()
        getBinding().npButtonSecond.clearFocus()
        // Minutes range 0 to 10; 10:00 is the maximum, which the listeners enforce by forcing
        // seconds to 0.
        getBinding().npButtonMinute.setMaxValue(10)
        getBinding().npButtonMinute.setMinValue(0)
        getBinding().npButtonMinute.setOnLongPressUpdateInterval(100)
        getBinding().npButtonMinute.setOnValueChangedListener { _, _, newVal ->
            goOutModeMinute = newVal
            // A delay of 0:00 is not allowed: the seconds picker moves to index 1, giving a
            // minimum of 5 seconds.
            if (goOutModeMinute == 0 && getBinding().npButtonSecond.getValue() == 0) {
                getBinding().npButtonSecond.setValue(1)
                goOutModeSecond = 1
            }
            if (goOutModeMinute == 10) {
                getBinding().npButtonSecond.setValue(0)
                goOutModeSecond = 0
            }
        }

        getBinding().npButtonSecond.setMaxValue(11)
        getBinding().npButtonSecond.setMinValue(0)
        // Twelve labels for indices 0 to 11; the picker value stays the index, so the encoding
        // multiplies it by 5.
        val seconds = arrayOf("0", "5", "10", "15", "20", "25", "30", "35", "40", "45", "50", "55")
        getBinding().npButtonSecond.setDisplayedValues(seconds)

        getBinding().npButtonSecond.setOnLongPressUpdateInterval(100)
        getBinding().npButtonSecond.setOnValueChangedListener { _, _, newVal ->
            goOutModeSecond = newVal
            // The same minimum rule as above, applied when seconds are scrolled to 0 while minutes
            // are 0.
            if (goOutModeSecond == 0 && getBinding().npButtonMinute.getValue() == 0) {
                getBinding().npButtonSecond.setValue(1)
                goOutModeSecond = 1
            }
            // With minutes at 10, every seconds change is pushed back to 0, so the delay cannot go
            // past 10:00.
            if (getBinding().npButtonMinute.getValue() == 10) {
                getBinding().npButtonSecond.setValue(0)
                goOutModeSecond = 0
            }
        }
    }

    /**
     * Updates both checkboxes and dims the row that is not selected to 0.4 alpha, so exactly one
     * mode looks active.
     */
    private fun updateModeStatus(mode: Int) {
        curGoOutMode = mode
        when (curGoOutMode) {
            0 -> {
                getBinding().cbPressButton.isChecked = true
                getBinding().cbAutoDetection.isChecked = false
                getBinding().rlPressButton.alpha = 1.0f
                getBinding().rlAutoDetection.alpha = 0.4f
                // Ensures that switching modes never leaves a 0:00 delay, because a saved 0 would
                // mean no delay.
                if (getBinding().npButtonMinute.getValue() == 0 && getBinding().npButtonSecond.getValue() == 0) {
                    getBinding().npButtonSecond.setValue(1)
                    goOutModeSecond = 1
                }
            }

            1 -> {
                getBinding().cbPressButton.isChecked = false
                getBinding().cbAutoDetection.isChecked = true
                getBinding().rlPressButton.alpha = 0.4f
                getBinding().rlAutoDetection.alpha = 1.0f
                if (getBinding().npButtonMinute.getValue() == 0 && getBinding().npButtonSecond.getValue() == 0) {
                    getBinding().npButtonSecond.setValue(1)
                    goOutModeSecond = 1
                }
            }
        }
    }

    /**
     * Decodes the stored run data into the mode and picker positions, then lets updateModeStatus
     * refresh the rows.
     */
    private fun initData() {
        if (device == null) {
            return
        }
        val wholeData: Int = device!!.getRunIntValue(RunDataType.WO_CONTACT_SENSOR_GO_OUT_MODE, 0)
        // Bit 7 is the mode; the low 7 bits are the delay in 5-second steps.
        val mode: Int = (wholeData and 0x80) shr 7
        val value: Int = wholeData and 0x7F
        curGoOutMode = mode
        when (curGoOutMode) {
            0 -> {
                // Example: stored 0x8C (140) gives mode 1 and 12 steps, so 60 s, minute 1, seconds
                // index 0.
                val totalSeconds = value * 5
                val minutes = totalSeconds / 60
                val seconds = totalSeconds % 60
                getBinding().npButtonMinute.setValue(minutes)
                getBinding().npButtonSecond.setValue(seconds / 5)
                goOutModeMinute = minutes
                goOutModeSecond = seconds / 5
                // Also applies the 0:00 guard when the device had no saved value (default 0),
                // which shows 0:05 in mode 0.
                updateModeStatus(0)
            }

            1 -> {
                val totalSeconds = value * 5
                val minutes = totalSeconds / 60
                val seconds = totalSeconds % 60
                getBinding().npButtonMinute.setValue(minutes)
                getBinding().npButtonSecond.setValue(seconds / 5)
                goOutModeMinute = minutes
                goOutModeSecond = seconds / 5
                updateModeStatus(1)
            }
        }
    }

    private fun setIotGoOutMode() {
    }

    /**
     * Shows a loading dialog until the BLE command reports back; the dialog is dismissed on both
     * success and failure.
     */
    private fun setContactSensorGoOutMode() {
        val dialog = TipUtil.showLoading(this);
        // The action is taken from the WoSensorDevice wrapper built in setup, so sensorDevice must
        // already be initialised when save is pressed.
        sensorDevice.getAction(SensorSetContactStatusAction::class.java)!!.invoke(CmdConnectType.CMD_BLE) { isSuccess, _ ->
            dialog.dismiss()

            // On success, RESULT_OK lets the calling screen know that the setting changed; on
            // failure the screen stays open for another try.
            if (isSuccess) {
                this.setResult(RESULT_OK)
                finish()
            } else
                TipUtil.showToast(this, R.string.error_try_again)
        }
    }
}
