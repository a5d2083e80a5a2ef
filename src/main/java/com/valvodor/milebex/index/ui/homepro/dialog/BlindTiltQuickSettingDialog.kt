/*
 * Shows a quick-setting dialog for a tilting blind device, built on BaseQuickSettingDialog with
 * the content binding supplied by initContentLayout. The constructor gets a WoBlindTiltDevice
 * proxy from the physical device's run data, creating and storing one when none is cached. It then
 * fills in the status text, two action buttons and an error panel. Pressing a button starts a ring
 * animation and calls execute with 1 for the left button or 2 for the right on the card callback.
 * updateStatus and finishExecute, called from outside, later stop the animations and play success
 * or failure on the matching button, while oldPercentText carries the shown status between setup
 * and polling.
 */
package com.valvodor.milebex.index.ui.homepro.dialog

import android.app.Activity
import android.view.View
import androidx.annotation.DrawableRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import cn.valvodor.milebex.R
import com.valvodor.common.constant.RemoveDataConst
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.enableWithAlpha
import com.valvodor.common.util.onClick
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.controllable
import com.valvodor.device.abs.isGroup
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.blindtilt.dto.WoBlindTiltDevice
import com.valvodor.device.util.navigateToRN
import com.valvodor.milebex.databinding.DialogBlindTiltQuickSettingBinding
import com.valvodor.milebex.index.ui.homepro.listener.cardcallback.BlindTiltCardImp
import com.valvodor.milebex.index.ui.homepro.utilis.HomeRoundAnim
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BlindTiltQuickSettingDialog(
    activity: Activity,
    val blindTiltAction: BlindTiltCardImp
) : BaseQuickSettingDialog(activity, blindTiltAction) {

    /**
     * Every read of percent, direction, online state, calibration and custom button values goes
     * through this proxy, which is set once in init.
     */
    private val woBlindTiltDevice: WoBlindTiltDevice
    /**
     * Holds the running poll from updateStatus so that a new call cancels the previous one.
     */
    private var job: Job? = null
    /**
     * The last status text shown; each poll compares against it to detect a change.
     */
    private var oldPercentText: String? = null
    private val contentBinding: DialogBlindTiltQuickSettingBinding

    /**
     * Lazy, so the left button's x and y are read when first needed (a click or a stop) rather
     * than at construction.
     */
    private val openAnim by lazy {
        HomeRoundAnim(contentBinding.quickContainer).apply {
            initWith(
                x = contentBinding.abLeft.x, y = contentBinding.abLeft.y,
                width = resIdToDimens(com.tuya.ota.R.dimen.dp_96).toInt(), height = resIdToDimens(com.tuya.ota.R.dimen.dp_96).toInt()
            )
        }
    }
    /**
     * Same as openAnim, but anchored at the right button's position.
     */
    private val closeAnim by lazy {
        HomeRoundAnim(contentBinding.quickContainer).apply {
            initWith(
                x = contentBinding.abRight.x, y = contentBinding.abRight.y,
                width = resIdToDimens(com.tuya.ota.R.dimen.dp_96).toInt(), height = resIdToDimens(com.tuya.ota.R.dimen.dp_96).toInt()
            )
        }
    }

    init {
        // The callback's device must be a PhysicalDevice, or this cast throws ClassCastException.
        val physicalDevice = blindTiltAction.device as PhysicalDevice
        val runAnyValue = physicalDevice.getRunAnyValue(RunDataType.WO_DEVICE_PROXY)
        woBlindTiltDevice = if (runAnyValue is WoBlindTiltDevice) {
            runAnyValue
        } else {
            //没有缓存的代理对象时新建并缓存
            val proxy = WoBlindTiltDevice::class.java.getConstructor(PhysicalDevice::class.java).newInstance(physicalDevice)
            physicalDevice.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, proxy)
            proxy
        }
        // mContentBinding comes from the base class and is assumed to be what initContentLayout
        // inflated; it must be set before initView, which uses contentBinding.
        contentBinding = mContentBinding as DialogBlindTiltQuickSettingBinding
        initView()
    }

    private fun initView() {
        initNormalLayout()
        initErrorLayout()
    }

    private fun initNormalLayout() {
        binding.curStatus.visibility = View.VISIBLE
        // Uses the same getDescText call with false as updateStatus, so later comparisons match
        // like with like.
        oldPercentText = WoBlindTiltDevice.getDescText(woBlindTiltDevice.percent, woBlindTiltDevice.direction, false)
        binding.curStatus.text = oldPercentText

        //按钮显示
        val len = woBlindTiltDevice.homeCustomList[0]
        contentBinding.abLeft.setImageResource(woBlindTiltDevice.getQuickRes(len, woBlindTiltDevice.getQuickDefaultResWithIndex(0)))
        contentBinding.abLeft.setTitle(WoBlindTiltDevice.getDescText(len, woBlindTiltDevice.direction) ?: "")
        contentBinding.abLeft.clickWithTrigger {
            // Taps are ignored while either animation runs, so only one action at a time is
            // started from this dialog.
            if (isAnimRunning()) return@clickWithTrigger
            openAnim.startAnim()
            blindTiltAction.execute(1)
        }

        val left = woBlindTiltDevice.homeCustomList[1]
        contentBinding.abRight.setImageResource(woBlindTiltDevice.getQuickRes(left, woBlindTiltDevice.getQuickDefaultResWithIndex(1)))
        contentBinding.abRight.setTitle(WoBlindTiltDevice.getDescText(left, woBlindTiltDevice.direction) ?: "")
        contentBinding.abRight.clickWithTrigger {
            if (isAnimRunning()) return@clickWithTrigger
            closeAnim.startAnim()
            blindTiltAction.execute(2)
        }
        //按键是否可点取决于设备是否可控
        contentBinding.abLeft.enableWithAlpha(woBlindTiltDevice.controllable())
        contentBinding.abRight.enableWithAlpha(woBlindTiltDevice.controllable())
    }

    private fun initErrorLayout() {
        // An offline device leaves the error panel exactly as inflated.
        if (!woBlindTiltDevice.isOnline()) {
            return
        }
        // Three outcomes: no link error and calibrated hides the panel; no link error but
        // uncalibrated shows a calibration prompt that opens the RN page and dismisses the dialog;
        // a link error shows a group or device message whose button calls toRNPage(true) without
        // dismissing.
        if (!woBlindTiltDevice.isLinkError) {
            if (woBlindTiltDevice.calibrated) {
                //默认样式
                contentBinding.layoutError.root.visibility = View.GONE
                return
            }
            contentBinding.layoutError.root.visibility = View.VISIBLE
            contentBinding.layoutError.tvStatus.text = resIdToString(R.string.home_pro_qs_dialog_error_calibration)
            contentBinding.layoutError.btnOk.setText(R.string.curtain_calibration)
            contentBinding.layoutError.btnOk.setOnClickListener {
                blindTiltAction.toRNPage()
                dismiss()
            }
            return
        }
        contentBinding.layoutError.root.visibility = View.VISIBLE
        contentBinding.layoutError.ivBg.setImageResource(R.mipmap.bg_blind_quick_dialog)
        //显示错误样式
        val deviceInfo = if (woBlindTiltDevice.isGroup) {
            Pair(resIdToString(R.string.blind_tilt_group_wrong), R.string.blind_tilt_to_ungroup)
        } else {
            Pair(resIdToString(R.string.blind_tilt_device_wrong), R.string.home_pro_edit_delete_device)
        }
        val nameToast = deviceInfo.first
        val textId = deviceInfo.second
        contentBinding.layoutError.tvStatus.text = nameToast
        contentBinding.layoutError.btnOk.text = resIdToString(textId)
        contentBinding.layoutError.btnOk.onClick {
            blindTiltAction.toRNPage(true)
        }
    }

    override fun initContentLayout(): DialogBlindTiltQuickSettingBinding {
        return DialogBlindTiltQuickSettingBinding.inflate(layoutInflater, binding.container, true)
    }

    override fun onButtomBtnClick() {
        // Devices listed in removeDeviceList get a toast instead of navigation.
        if (RemoveDataConst.removeDeviceList.contains(woBlindTiltDevice.uniqueId())) {
            TipUtil.showToast(context, R.string.device_not_exists)
            return
        }
        dismiss()
        // Navigation is posted to the bottom button's message queue, so it runs after dismiss has
        // returned.
        binding.bottomBtn.post {
            ARouterUtil.navigateToRN(
                context,
                "BlindTilt",
                "Home",
                woBlindTiltDevice.generateReactProperty()
            )
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun show() {
        super.show()
    }

    /**
     * Waits 1 s, then polls once per second and updates the text on each change, stopping after 4
     * unchanged reads in a row. Example: if the text changes at polls one and two and then holds,
     * times goes 1, 2, 3, 4 and the loop ends at about 6 s. Action 1 or 2 then stops the
     * animations and plays success on that button; any other value only updates the text. Each
     * call makes a new MainScope, which only the next call cancels.
     */
    fun updateStatus(action: Int) {
        job?.cancel()
        job = MainScope().launch {
            delay(1000L)
            var times = 0
            while (true) {
                val newTxt = WoBlindTiltDevice.getDescText(woBlindTiltDevice.percent, woBlindTiltDevice.direction, false)
                if (oldPercentText != newTxt) {
                    times = 0
                    oldPercentText = newTxt
                    binding.curStatus.text = oldPercentText
                } else {
                    times++
                }
                //连续4次未变化则结束
                if (times >= 4) {
                    break
                }
                delay(1000L)
            }
            if (action == 1) {
                stopAnim()
                contentBinding.abLeft.playSuccess()
            } else if (action == 2) {
                stopAnim()
                contentBinding.abRight.playSuccess()
            }
        }
    }

    /**
     * Acts only when endWithErr is true, stopping both animations and playing failure on button 1
     * or 2; success is shown by updateStatus instead.
     */
    fun finishExecute(action: Int, endWithErr: Boolean = false) {
        if (action == 1) {
            if (endWithErr) {
                stopAnim()
                contentBinding.abLeft.playFail()
            }
        } else if (action == 2) {
            if (endWithErr) {
                stopAnim()
                contentBinding.abRight.playFail()
            }
        }
    }

    /**
     * Cancels both animations, whichever one was started.
     */
    private fun stopAnim() {
        openAnim.cancelAnim()
        closeAnim.cancelAnim()
    }

    private fun isAnimRunning(): Boolean {
        return openAnim.isRunning() || closeAnim.isRunning()
    }

    @DrawableRes
    private fun getIconRes(percent: Int): Int {
        return if (percent in 1 until 100) {
            R.mipmap.icon_96pt_blind_on_default
        } else {
            R.mipmap.icon_96pt_blind_off_default
        }
    }
}
