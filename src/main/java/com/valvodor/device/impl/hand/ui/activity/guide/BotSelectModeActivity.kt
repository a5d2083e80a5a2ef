/*
 * Walks the user through choosing between two operating modes for a Bot device during
 * installation, then writes that mode to the device. The two mode cards and the Next button all go
 * through switchMode, which records the choice in the cards' isSelected flags. Next reads those
 * flags and asks for confirmation before setDeviceMode runs. setDeviceMode gets or creates the
 * WoHandDevice proxy cached on the physical device, clears its schedules and sends the mode
 * command. It then either opens the install-method page or shows a failure dialog. Press mode is
 * the value 0 and switch mode is 0x10 throughout.
 */
package com.valvodor.device.impl.hand.ui.activity.guide

import com.valvodor.connector.route.RoutePath
import com.alibaba.android.arouter.facade.annotation.Route
import android.animation.ValueAnimator
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.milebex.ui.dialog.Button
import com.milebex.ui.dialog.SBAlertDialog
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToColor
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.logger.Logger
import com.valvodor.common.manager.ActivityManager
import com.valvodor.common.util.LocaleUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.common.widget.dialog.WoAlertDialog
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.R
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityBotSelectModeBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.hand.controller.BotController
import com.valvodor.device.impl.hand.device.WoHandDevice
import com.valvodor.device.impl.hand.event.BotEventTracker
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.statusCode
import com.valvodor.device.usecase.BleError
import com.valvodor.device.util.BotDataStore

@Route(path = RoutePath.deviceBotSelectMode)
class BotSelectModeActivity : DeviceOperateActivity<ActivityBotSelectModeBinding>() {

    override fun setup() {
        // The top bar is built in code here: a title in the center, a back button on the left and
        // a hidden text view on the right.
        super.setup()
        val topbar: QMUITopBarLayout = binding.topbar

        // Centered, bold, single-line title
        val title: String? = getString(R.string.bot_install_guide)
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(R.dimen.sp_16))
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        // If the title is null, the view is hidden so it takes no space in the bar.
        if (title != null) {
            titleView.text = title
        } else {
            titleView.text = ""
            titleView.visibility = View.GONE
        }
        // The title is capped at 60% of the screen width, so a 1080px screen allows 648px, and
        // longer text is cut to one line ending in an ellipsis.
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topbar.setCenterView(titleView)

        // Back button on the left
        val backButton = QMUIAlphaImageButton(this)
        // The button is a 40dp square with 8dp padding on every side, which leaves 24dp for the
        // icon.
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener {
            onBackPressed()
        }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topbar.addLeftView(backButton, R.id.left_back_icon)

        // Hidden right text view
        val rightTextView = QMUIAlphaTextView(this)
        rightTextView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightTextView.text = ""
        // The right view starts hidden, with empty text and a click handler that does nothing; it
        // is still added and passed to QMUITopBarWrapper below.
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

        // If setting the white bar or status bar color throws, the error is printed and setup
        // carries on, so the mode listeners below still get wired.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        // The wrapper is created for its effect on these views; the instance is not kept.
        QMUITopBarWrapper(backButton, titleView, rightTextView, topbar)

        // Tapping a card only highlights it here; nothing is sent to the device until Next is
        // confirmed.
        binding.clModePress.clickWithTrigger {
            switchMode(0)
            BotEventTracker.clickEvent("bot_install_select_press_mode_click")
        }
        binding.clModeSwitch.clickWithTrigger {
            switchMode(0x10)
            BotEventTracker.clickEvent("bot_install_select_switch_mode_click")
        }
        // In Japanese the jp animations are used, and every other locale gets the us ones; each
        // animation is paired with the assets folder of the same name.
        if (LocaleUtil.isJaLang()) {
            binding.ivModePress.imageAssetsFolder = "bot_jp_press"
            binding.ivModeSwitch.imageAssetsFolder = "bot_jp_switch"
            binding.ivModePress.setAnimation(R.raw.bot_jp_press)
            binding.ivModeSwitch.setAnimation(R.raw.bot_jp_switch)
        } else {
            binding.ivModePress.imageAssetsFolder = "bot_us_press"
            binding.ivModeSwitch.imageAssetsFolder = "bot_us_switch"
            binding.ivModePress.setAnimation(R.raw.bot_us_press)
            binding.ivModeSwitch.setAnimation(R.raw.bot_us_switch)
        }

        // Both previews loop forever side by side.
        binding.ivModePress.repeatCount = ValueAnimator.INFINITE
        binding.ivModeSwitch.repeatCount = ValueAnimator.INFINITE
        binding.ivModePress.playAnimation()
        binding.ivModeSwitch.playAnimation()

        // switchMode is what enables this button, so Next becomes usable once a mode has been
        // picked.
        binding.btnNext.clickWithTrigger {
            onNext()
            BotEventTracker.clickEvent("bot_install_mode_select_soure_but_click")
        }
        BotEventTracker.exposeEvent("bot_install_mode_select_page_show")
    }

    private fun onNext() {
        // The mode comes from the press card's selection alone, so any state where that card is
        // not selected yields 0x10.
        val mode = if (binding.clModePress.isSelected) 0 else 0x10
        // The dialog cannot be dismissed from outside. Cancel only closes it, while confirming
        // starts setDeviceMode with the mode read above.
        SBAlertDialog.Builder(this)
            .setCancelable(false)
            .setTitle(R.string.bot_attention)
            .setContent(R.string.bot_switch_mode_prompt)
            .setNegativeButton(Button().apply {
                text = resIdToString(R.string.dialog_action_cacnel)
                setOnClickListener { di, _ ->
                    BotEventTracker.clickEvent("bot_install_mode_alert_cancel_click")
                    di.dismiss()
                }
            })
            .setPositiveButton(Button().apply {
                text = resIdToString(R.string.nfc_ok)
                textStyle = Typeface.BOLD
                textColor = resIdToColor(R.color.blue)
                setOnClickListener { _, _ ->
                    BotEventTracker.clickEvent("bot_install_mode_alert_soure_click")
                    setDeviceMode(mode)
                }
            }).show()
    }

    /**
     * The failure dialog's cancel closes the add-success and guide-index pages by route path and
     * then this page, ending the flow. The positive button goes on to the same install-method page
     * as success.
     */
    private fun showBleError() {
        WoAlertDialog.Builder(this)
            .cancelable(false)
            .title(R.string.bot_install_error)
            .negativeText(R.string.cancel)
            .onNegative { _, _ ->
                ActivityManager.finishActivity("/device/deviceAddSuccess")
                ActivityManager.finishActivity("/device/deviceBotGuideIndex")
                finish()
                BotEventTracker.clickEvent("bot_install_alert_fail_cancle_but_click")
            }
            .positiveText(R.string.bot_still_install)
            .onPositive { _, _ ->
                toOperatePage("/device/addBot/installGuideMethod")
                BotEventTracker.clickEvent("bot_install_alert_fail_still_but_click")
            }
            .show()
    }

    /**
     * Runs as a coroutine tied to this activity's lifecycle, so it needs no caller thread; it
     * requires the inherited device to be set.
     */
    private fun setDeviceMode(mode: Int) = lifecycleScope.launchWhenCreated {
        val physicalDevice = DeviceUtil.getPhysicalDevice(device!!.uniqueId())
        val deviceProxy = run {
            // An existing WoHandDevice proxy on the physical device is reused, so its state
            // carries over between pages.
            var deviceProxy = physicalDevice.getRunAnyValue(RunDataType.WO_DEVICE_PROXY)
            if (deviceProxy is WoHandDevice) {
                deviceProxy
            } else {
                // Otherwise a proxy is built through its PhysicalDevice constructor and stored
                // back, so later lookups return this same instance.
                deviceProxy = WoHandDevice::class.java.getConstructor(PhysicalDevice::class.java).newInstance(physicalDevice)
                physicalDevice.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, deviceProxy)
                deviceProxy
            }
        }
        // The chosen mode and card highlight are set before any write, so they reflect the user's
        // choice even when the write fails.
        deviceProxy.installMode = mode
        switchMode(mode)

        val loadingWindow = TipUtil.showLoading(this@BotSelectModeActivity)
        try {
            val password = BotDataStore.getPassword(deviceProxy.uniqueId())
            // Schedules are cleared first. A false result is turned into a BleError with code 0,
            // which goes straight to the failure handling below.
            val schedulesCleared = BotController.clearSchedules(deviceProxy.device, password)
            if (!schedulesCleared) throw BleError(0, "setDeviceMode error")
            val setModeCmd = CmdGenerator.setModeCmd(mode, false, password)
            val status = BotController.write(deviceProxy.device, setModeCmd)
            // Only on a successful write are the inverse and error flags reset and the new mode
            // recorded on the proxy.
            if (status.isSuccess()) {
                deviceProxy.isInverse = false
                deviceProxy.isConnectError = false
                deviceProxy.mode = mode
                // Dual mode holds exactly when the mode is switch mode, 0x10; press mode 0 sets it
                // false.
                deviceProxy.isDualMode = mode == 0x10
                toOperatePage("/device/addBot/installGuideMethod")
            } else {
                // A failed status carries its status code into the error before it reaches the
                // catch below.
                throw BleError(status.statusCode(), "setDeviceMode error")
            }
        } catch (e: Throwable) {
            // Any failure, whether from clearing, writing or the status check, is logged and marks
            // the proxy as having a connection error before the dialog appears.
            Logger.error("Bot", e)
            deviceProxy.isConnectError = true
            showBleError()
        }
        // This runs after both the success path and the catch, because the catch does not rethrow.
        loadingWindow.dismiss()
    }

    /**
     * Selection is exclusive: 0 highlights the press card, and every other value highlights the
     * switch card.
     */
    private fun switchMode(mode: Int) {
        binding.btnNext.isEnabled = true
        val isPressMode = mode == 0
        binding.clModePress.isSelected = isPressMode
        binding.clModeSwitch.isSelected = !isPressMode
    }

}
