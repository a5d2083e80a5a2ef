/*
 * Settings screen for a lock's indicator light, sound and remote unlock tip. Setup builds a custom
 * top bar, then reads the lock's attribute byte over the BLE connector in a lifecycle coroutine
 * and copies it into the light and sound switches. Switch changes are refused until that read
 * succeeds. After that, each change sends one set command carrying all three flags through
 * setBasicAttr, which records the sent values on success and rolls both switches back to the last
 * confirmed values on failure. The remote tip switch only writes a local preference and is active
 * only while the device reports an IoT connection.
 */
package com.valvodor.device.impl.lock.ui.settings

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.route.RoutePath
import com.valvodor.device.R
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityLockBasicSettingsBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.lock.connect.LockBleConnector
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.isSuccess
import kotlin.experimental.and
import kotlin.experimental.inv

@Route(path = RoutePath.deviceLockBasicSettings)
class LockBasicSettingsActivity : DeviceOperateActivity<ActivityLockBasicSettingsBinding>() {

    /**
     * First argument to setLockBasicAttr. It stays 0 unless the device's isGroup meta is true, in
     * which case setup sets it to 3 before any toggle can send.
     */
    private var cmdDevFlag: Byte = 0
    private var lightEnable = true// 是否打开门锁指示灯
    private var soundEnable = true// 是否打开门锁音效
    private var lockGoEnable = true// 本地一键上锁(闭锁舌自动弹出)
    private var isLockGroup = false
    /**
     * False until the attribute read succeeds, and while false the light and sound listeners undo
     * the user's change. A failed read never sets it, so toggles stay refused for the life of this
     * screen.
     */
    private var attrLoaded = false
    /**
     * Last values the lock confirmed, from the read or from a successful write. setBasicAttr
     * restores lightEnable and soundEnable from these when a write fails.
     */
    private var savedLight = true
    private var savedSound = true


    override fun binding() = ActivityLockBasicSettingsBinding.inflate(layoutInflater)

    override fun setup() {
        super.setup()

        //初始化 topbar
        val topbar = binding.topbar
        val context: Context = this
        //center
        val titleView = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            text = getString(R.string.ipc_basic_feature_list)
            visibility = View.VISIBLE
            // Caps the title at 60% of the screen width, e.g. 648 px on a 1080 px screen, so a
            // long title is cut with an ellipsis on one line.
            maxWidth = (getScreenWidth(context) * 0.6).toInt()
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            setTextColor(ContextCompat.getColor(context, R.color.cc4))
        }
        topbar.setCenterView(titleView)
        //left
        val leftBackDimen = 40
        val borderDimen = 8
        val backButton = QMUIAlphaImageButton(context).apply {
            layoutParams = RelativeLayout.LayoutParams(dp2px(context, leftBackDimen), dp2px(context, leftBackDimen)).apply {
                addRule(RelativeLayout.CENTER_VERTICAL)
            }
            setImageResource(R.mipmap.common_back_black)
            setOnClickListener {
                this@LockBasicSettingsActivity.onBackPressed()
            }
            // 8 dp of padding on each side of the 40 dp button leaves a 24 dp area for the icon.
            val borderPx = dp2px(context, borderDimen)
            setPadding(borderPx, borderPx, borderPx, borderPx)
        }
        topbar.addLeftView(backButton, R.id.left_back_icon)
        //right
        val rightLayoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT).apply {
            addRule(RelativeLayout.CENTER_VERTICAL)
        }
        val rightTextView = QMUIAlphaTextView(context).apply {
            setTextColor(ContextCompat.getColor(context, R.color.cc4))
            text = ""
            visibility = View.GONE
            val rightTextPadding = 8
            setPadding(QMUIDisplayHelper.dp2px(context, rightTextPadding), 0, QMUIDisplayHelper.dp2px(context, rightTextPadding), 0)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f)
            gravity = Gravity.CENTER_VERTICAL
            setOnClickListener {
            }
        }
        topbar.addRightView(rightTextView, R.id.top_bar_right_text, rightLayoutParams)
        // If the background or translucent status bar setup throws, the error is printed and
        // ignored, so light status bar mode below is still applied.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)

        QMUITopBarWrapper(backButton, titleView, rightTextView, topbar)

        // Shadows the inherited device with a PhysicalDevice view, and the cast throws if the
        // device is of another type.
        val device = device as PhysicalDevice

        isLockGroup = device.getMeta<Boolean>("isGroup", false)!!
        if (isLockGroup) {
            cmdDevFlag = 3
        }

        // launchWhenCreated runs the read once the activity is at least CREATED, on the main
        // dispatcher, and cancels it with the lifecycle, so the switch updates below touch a live
        // binding.
        lifecycleScope.launchWhenCreated {
            try {
                val device1 = this@LockBasicSettingsActivity.device as PhysicalDevice
                val connector = LockBleConnector.getInstance(device1)
                val result = connector.write(CmdGenerator.readLockBasicAttr())
                if (result.isSuccess()) {
                    // 属性字节: bit7 指示灯, bit6 音效, bit5 一键上锁
                    val hexString = result.reply[1]
                    // Masking with inv(0x7f), which is 0x80, keeps only bit 7. Example: reply byte
                    // 0xA0 gives light on, sound off because bit 6 is clear, and one-key lock on
                    // because bit 5 is set.
                    lightEnable = hexString.and(0x7f.toByte().inv()) == 0x80.toByte()
                    hexString.and(0x40).also { soundEnable = it == 0x40.toByte() }
                    // lockGoEnable has no switch on this screen. It is kept so that later set
                    // commands resend the lock's own value.
                    hexString.and(0x20).also { lockGoEnable = it == 0x20.toByte() }
                    binding.sivSound.setRightSwitchCheckedNoEvent(soundEnable)
                    binding.sivLight.setRightSwitchCheckedNoEvent(lightEnable)
                    savedLight = lightEnable
                    savedSound = soundEnable
                    // Set last, after the switches and saved values are filled in, so toggles are
                    // accepted only once every field holds the lock's state.
                    attrLoaded = true
                } else {
                    TipUtil.showToast(this@LockBasicSettingsActivity, R.string.failed_connect_try_later)
                }
            } catch (e: Exception) {
                TipUtil.showToast(this@LockBasicSettingsActivity, R.string.failed_connect_try_later)
            }
        }

        binding.sivLight.setOnCheckedChangeListener { sivView, isChecked ->
            if (!attrLoaded) {
                // Puts the switch back where it was, because there is no confirmed state yet to
                // build a full three-flag command from.
                binding.sivLight.setRightSwitchCheckedNoEvent(!isChecked)
                TipUtil.showToast(this@LockBasicSettingsActivity, R.string.failed_connect_try_later)
                return@setOnCheckedChangeListener
            }
            lightEnable = isChecked
            // Each toggle sends all three flags together. Toggles are refused until the read has
            // succeeded, so the other flags hold the lock's values.
            setBasicAttr(CmdGenerator.setLockBasicAttr(cmdDevFlag, lightEnable, soundEnable, lockGoEnable, true))
        }

        binding.sivSound.setOnCheckedChangeListener { sivView, isChecked ->
            if (!attrLoaded) {
                binding.sivSound.setRightSwitchCheckedNoEvent(!isChecked)
                TipUtil.showToast(this@LockBasicSettingsActivity, R.string.failed_connect_try_later)
                return@setOnCheckedChangeListener
            }
            soundEnable = isChecked
            setBasicAttr(CmdGenerator.setLockBasicAttr(cmdDevFlag, lightEnable, soundEnable, lockGoEnable, true))
        }
        // Only stored locally, and nothing is sent to the lock.
        binding.sivRemoteTip.setOnCheckedChangeListener { sivView, isChecked ->
            SpAccessor.put("unlockRemoteTipEnable", isChecked)
        }

        val iotConnected = device.getRunBoolValue(RunDataType.WO_IOT_CONNECTED)

        if (iotConnected) {
            // Defaults to true, so with no stored choice the tip shows as on.
            binding.sivRemoteTip.setRightSwitchCheckedNoEvent(SpAccessor.getBool("unlockRemoteTipEnable", true))
            binding.sivRemoteTip.setActiveState(true)
            binding.tvRemoteDesc.setText(R.string.smart_lock_remote_access_desc)
        } else {
            // Without IoT the switch is shown off and inactive, but the stored preference is left
            // untouched, so a later connected visit shows the saved choice again.
            binding.sivRemoteTip.setActiveState(false)
            binding.sivRemoteTip.setRightSwitchCheckedNoEvent(false)
            binding.tvRemoteDesc.setText(R.string.smart_lock_remote_need_hub)
        }

    }

    /**
     * Sends a command the caller built from the current flags. light and sound are captured before
     * launch, so if the user toggles again before this reply, a success records the values this
     * command carried rather than later ones.
     */
    private fun setBasicAttr(data: ByteArray) {
        val light = lightEnable
        val sound = soundEnable
        lifecycleScope.launchWhenCreated {
            val device = device as PhysicalDevice
            val result = LockBleConnector.getInstance(device).write(data)
            if (result.isSuccess()) {
                savedLight = light
                savedSound = sound
            } else {
                // On failure both flags return to the last confirmed values and both switches are
                // reset, even the one not toggled, so fields and UI match what the lock last
                // confirmed. lockGoEnable is left as is, since no switch changes it.
                lightEnable = savedLight
                soundEnable = savedSound
                binding.sivLight.setRightSwitchCheckedNoEvent(lightEnable)
                binding.sivSound.setRightSwitchCheckedNoEvent(soundEnable)
                TipUtil.showToast(this@LockBasicSettingsActivity, R.string.failed_connect_try_later)
            }
        }
    }

}
