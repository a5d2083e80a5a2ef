/*
 * Implements a quick-settings dialog for a humidifier card that turns the device on or off, picks
 * a level or one of three special modes, and sets a target humidity with a slider. Every tap
 * passes through a guard, then calls cardAction.execute with code 1 for power or code 2 plus a
 * mode/humi map for modes. The actionExecIng flag blocks new actions until switchExecFinish or
 * modeExecFinish reports the result, and only then does the view redraw. Target humidity, last
 * level and related flags are kept in per-device preferences and read back from the device
 * property cache.
 */
package com.valvodor.milebex.index.ui.homepro.dialog

import android.app.Activity
import android.view.View
import android.widget.ImageView

import androidx.viewbinding.ViewBinding

import cn.valvodor.milebex.R
import com.valvodor.common.ext.click
import com.valvodor.common.ext.resIdToColor
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.ui.Humi2RCTSlider
import com.valvodor.common.util.TipUtil
import com.valvodor.common.widget.AnimatedButton
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.humi2.WoHumi2Device
import com.valvodor.device.impl.remote.tool.SPUtils
import com.valvodor.devicemodel.WoDeviceServiceCenter
import com.valvodor.devicemodel.core.DeviceCacheManager
import com.valvodor.devicemodel.core.callback.WoResultCallback
import com.valvodor.devicemodel.core.request.WoDevicePropertyRequest
import com.valvodor.devicemodel.core.request.WoDeviceServiceError
import com.valvodor.milebex.databinding.DialogHumi2QuicksettingBinding
import com.valvodor.milebex.databinding.DialogQuickSettingBinding
import com.valvodor.milebex.index.ui.homepro.listener.cardcallback.Humi2CardImp
import com.valvodor.milebex.index.ui.homepro.utilis.HomeRoundAnim
import com.valvodor.milebex.index.ui.homepro.utilis.HomeTools

/**
 * Button codes used by the clicks are 1 to 4 for levels, 5 for humi, 6 for sleep and 7 for auto,
 * all mapped through Humi2Mode.fromModeValue.
 */
class Humi2QuickSettingDialog(activity: Activity, val cardAction: Humi2CardImp) :
    BaseQuickSettingDialog(activity, cardAction) {


    /**
     * Device proxy that supplies power, alarm and status text, and the MAC used for property-cache
     * lookups.
     */
    private val humiDevice: WoHumi2Device
    /**
     * Button and animation of the mode action in progress, kept so modeExecFinish can stop the
     * right spinner and play success or failure on the right button.
     */
    private var modeBto: AnimatedButton? = null
    private var modeExecAnim: HomeRoundAnim? = null
    /**
     * Busy flag: true from the start of a switch or mode action until a finish method clears it;
     * while true, mode taps and slider changes are ignored.
     */
    var actionExecIng = false
    private val contentBinding: DialogHumi2QuicksettingBinding


    /**目标湿度值**/
    private var targetHumi: Int


    init {
        //初始化设备的操作数据
        humiDevice = (cardAction.device as PhysicalDevice).run {
            // Reuses a proxy already stored on the device, or builds one by reflection and stores
            // it, so later dialogs for the same device share one instance.
            getRunAnyValue(RunDataType.WO_DEVICE_PROXY) as? WoHumi2Device
                ?: WoHumi2Device::class.java.getConstructor(PhysicalDevice::class.java)
                    .newInstance(this)
                    .also { setRunAnyValue(RunDataType.WO_DEVICE_PROXY, it) }
        }
        // The cast only holds because initContentLayout inflates a DialogHumi2QuicksettingBinding.
        contentBinding = mContentBinding as DialogHumi2QuicksettingBinding
        // Zero means no target has been cached yet; getTargetHumi then asks the device and the
        // slider falls back to 60.
        targetHumi = SPUtils.get(activity, getSpKey(Constant.HUMI2_TARGET_HUMI), 0) as Int
        contentBinding.switchBtn.powerStatus(showSwitch(), false)
        contentBinding.levelBto.getImgBtnView().scaleType = ImageView.ScaleType.CENTER_INSIDE
        contentBinding.sleepBto.getImgBtnView().scaleType = ImageView.ScaleType.CENTER_INSIDE
        contentBinding.autoBto.getImgBtnView().scaleType = ImageView.ScaleType.CENTER_INSIDE
        contentBinding.humiBto.getImgBtnView().scaleType = ImageView.ScaleType.CENTER_INSIDE
        contentBinding.level1Bto.getImgBtnView().scaleType = ImageView.ScaleType.CENTER_INSIDE
        contentBinding.level2Bto.getImgBtnView().scaleType = ImageView.ScaleType.CENTER_INSIDE
        contentBinding.level3Bto.getImgBtnView().scaleType = ImageView.ScaleType.CENTER_INSIDE
        contentBinding.level4Bto.getImgBtnView().scaleType = ImageView.ScaleType.CENTER_INSIDE
        // Draws the initial selection, visibility and alpha from the cached properties before any
        // listener can fire.
        setModeView()
        //实时温度滑块
        instantTemperatureSlider()
        //开关
        contentBinding.switchBtn.click {
            // Alarm is checked before the busy flag, so a toast appears even while another action
            // is running.
            if (humiDevice.switchClickAlarm()) {
                TipUtil.toast(humiDevice.isAlarmTip())
                return@click
            } else if (!actionExecIng) {
                actionExecIng = true
                switchAnim.startAnim()
                cardAction.execute(1)
            }
        }
        //level
        contentBinding.levelBto.click {
            // Level button re-applies the last manual level, defaulting to 4 when none has been
            // stored.
            SPUtils.get(activity, getSpKey(Constant.HUMI2_LEVEL_CACHE), 4)
                    .let {
                        setModeClick(it as Int, levelAnim, contentBinding.levelBto)
                    }
        }
        //湿度
        contentBinding.humiBto.click {
            setModeClick(5, humiAnim, contentBinding.humiBto)
        }
        //睡眠
        contentBinding.sleepBto.click {
            setModeClick(6, sleepAnim, contentBinding.sleepBto)
        }
        //自动
        contentBinding.autoBto.click {
            setModeClick(7, autoAnim, contentBinding.autoBto)
        }
        contentBinding.level1Bto.click {
            setModeClick(1, level1Anim, contentBinding.level1Bto)
        }
        contentBinding.level2Bto.click {
            setModeClick(2, level2Anim, contentBinding.level2Bto)
        }
        contentBinding.level3Bto.click {
            setModeClick(3, level3Anim, contentBinding.level3Bto)
        }
        contentBinding.level4Bto.click {
            setModeClick(4, level4Anim, contentBinding.level4Bto)
        }
    }

    /**
     * Inflates straight into the base dialog's container with attachToRoot true, so no separate
     * addView is needed.
     */
    override fun initContentLayout(): ViewBinding {
        return DialogHumi2QuicksettingBinding.inflate(
            layoutInflater,
            (binding as DialogQuickSettingBinding).container, true
        )
    }

    /**
     * 实时温度滑块
     */
    private fun instantTemperatureSlider() {
        contentBinding.seekbarLayout.humiSlider.apply {
            // Posted so the slider is configured after it has been laid out.
            post {
                setMaxSliderNum(30)
                setStartPoint(40)
                // An unset target (0) shows 60; otherwise the cached value, e.g. 55, is shown.
                setProgress(if (targetHumi == 0) 60 else targetHumi)
                setOnProgressListener(object :
                    Humi2RCTSlider.OnProgressChangeListener {

                    override fun onProgressChanged(slider: Humi2RCTSlider, progress: Int) {
                        if (actionExecIng) {
                            TipUtil.toast(R.string.home_pro_device_executeing)
                            return
                        }
                        // Values outside 40..70 are replaced with 60, e.g. 35 becomes 60 and 55
                        // stays 55.
                        targetHumi = if (progress < 40 || progress > 70) 60 else progress
                        SPUtils.put(activity, getSpKey(Constant.HUMI2_TARGET_HUMI), targetHumi)
                        // Re-sends the current mode (property "4404", default 1) without button or
                        // animation, so only the state redraw shows the result; if that mode needs
                        // a target, getTargetHumi returns the value just saved, since it is always
                        // above 0.
                        setModeClick(
                            DeviceCacheManager.getProperty(humiDevice.device.deviceMac, "4404")?.value as? Int ?: 1
                        )
                    }

                    override fun onProgressChanging(slider: Humi2RCTSlider, progress: Int) {}

                })
            }
        }
    }


    /**
     * mode点击事件
     */
    private fun setModeClick(
        mode: Int,
        anim:HomeRoundAnim? = null,
        bto: AnimatedButton? = null
    ) {
        // Validate first; a rejected click changes no cache, flag or animation.
        val humi2Mode = WoHumi2Device.Humi2Mode.fromModeValue(mode)
        if (!handlerModelClick(humi2Mode))
            return
        // Mode cache is always written as 1 here, not as the mode value.
        SPUtils.put(activity, getSpKey(Constant.HUMI2_MODE_CACHE), 1)
        // Only levels 1 to 4 update the level cache, so the level button later restores e.g. 3
        // rather than sleep or auto.
        if (humi2Mode.mode <= 4) {
            SPUtils.put(activity, getSpKey(Constant.HUMI2_LEVEL_CACHE), mode)
        }
        modeExecAnim = anim
        modeBto = bto
        anim?.startAnim()
        // Set before the target lookup, so a failed lookup must clear it through
        // modeExecFinish(false).
        actionExecIng = true
        // Meter flags from properties "4411" and "4431", both treated as true when absent; they
        // decide whether this mode sends a target humidity.
        val isVisibleHumi = DeviceCacheManager.getProperty(humiDevice.device.deviceMac, "4411")?.value as? Boolean ?: true
        val isAddMeter = DeviceCacheManager.getProperty(humiDevice.device.deviceMac, "4431")?.value as? Boolean ?: true
        //需要设置目标湿度
        if (WoHumi2Device.Humi2Mode.showTargetHumi(isVisibleHumi, isAddMeter).contains(humi2Mode)) {
            // With a cached target this calls back at once; otherwise it waits on a device request
            // before executing.
            getTargetHumi { isSuccess, targetHumi ->
                if (isSuccess) cardAction.execute(
                    2,
                    mapOf("mode" to humi2Mode.mode, "humi" to targetHumi)
                )
                else modeExecFinish(false)
            }
        }
        //不需要设置目标湿度
        else cardAction.execute(
            2,
            mapOf("mode" to humi2Mode.mode, "humi" to 0)
        )
    }

    /**
     * 验证模式点击的合法性
     */
    private fun handlerModelClick(mode: WoHumi2Device.Humi2Mode): Boolean {
        // Checks run in a fixed order (busy, alarm, power off, meter not paired, meter
        // disconnected), and only the first failing check shows its toast.
        val showSwitch = showSwitch()
        if (actionExecIng) {
            return false
        }
        if (humiDevice.isAlarm()) {
            TipUtil.toast(humiDevice.isAlarmTip())
            return false
        }
        if (!showSwitch) {
            TipUtil.toast(R.string.humidifier2_toast_off)
            return false
        }
        val isVisibleHumi = DeviceCacheManager.getProperty(humiDevice.device.deviceMac, "4411")?.value as? Boolean ?: true
        val isAddMeter = DeviceCacheManager.getProperty(humiDevice.device.deviceMac, "4431")?.value as? Boolean ?: true
        // A meter-dependent mode with "4411" false asks the user to pair; with "4411" true but
        // "4431" false it reports the meter as disconnected.
        if (!isVisibleHumi && WoHumi2Device.Humi2Mode.getMeterEnableTypes().contains(mode)) {
            TipUtil.toast(R.string.humidifier2_meter_pair_toast)
            return false
        }
        if (isVisibleHumi && WoHumi2Device.Humi2Mode.getMeterEnableTypes().contains(mode) && !isAddMeter) {
            TipUtil.toast(R.string.humidifier2_meter_disconnected_toast)
            return false
        }
        return true
    }

    /**
     * 获取目标湿度值
     */
    fun getTargetHumi(forceLoad: Boolean = false, callback: (Boolean, Int) -> Unit) {
        // The cache wins unless forceLoad is set; e.g. targetHumi 50 returns (true, 50) with no
        // request.
        if (targetHumi > 0 && !forceLoad) {
            callback(true, targetHumi)
            return
        }
        // Reads property "4407" by device unique id; the result arrives asynchronously through the
        // callback below.
        val humiValueReq = WoDevicePropertyRequest(
            cardAction.device.uniqueId(),
            "4407"
        )
        humiValueReq.setCallback(object :
            WoResultCallback<Any> {
            override fun onSuccess(data: Any?) {
                // A null result still caches and shows 70, but the callback gets (false, 0), so a
                // mode action waiting on it ends as failed.
                targetHumi = data as Int? ?: 70
                SPUtils.put(activity, getSpKey(Constant.HUMI2_TARGET_HUMI), targetHumi)
                contentBinding.seekbarLayout.humiSlider.setProgress(targetHumi)
                callback(data != null, data as Int? ?: 0)
            }

            override fun onError(error: WoDeviceServiceError, msg: String?) {
                // Errors leave the cached target and slider as they were.
                callback(false, 0)
            }

        })

        WoDeviceServiceCenter.callDeviceProperty(humiValueReq)
    }


    /**
     * 处理开关动画
     */
    fun switchExecFinish(isSuccess: Boolean) {
        // Clears the busy flag whatever the outcome; the power icon and mode view are redrawn only
        // on success.
        actionExecIng = false
        switchAnim.cancelAnim()
        if (isSuccess) {
            contentBinding.switchBtn.powerStatus(humiDevice.showSwitch(), true, false)
            setModeView()
        }
    }

    /**
     * Prefixes keys with the device unique id so each device keeps its own preferences.
     */
    private fun getSpKey(key: String): String {
        return cardAction.device.uniqueId() + key
    }

    fun showSwitch(): Boolean = humiDevice.showSwitch()

    /**
     * Lazy because view coordinates are read on first use, after layout; the positions are
     * captured once and not refreshed. Delegates declared after init are still uninitialized while
     * init runs, so they must only be referenced inside click lambdas.
     */
    private val switchAnim: HomeRoundAnim by lazy {
        contentBinding.run {
            HomeRoundAnim(root).apply {
                initWith(switchBtn)
            }
        }
    }
    /**
     * Main mode buttons are framed in root with a 64dp square starting at the button's x and y.
     */
    private val levelAnim: HomeRoundAnim by lazy {
        contentBinding.run {
            HomeRoundAnim(root).apply {
                initWith(
                    levelBto.x,
                    levelBto.y,
                    resIdToDimens(com.tuya.ota.R.dimen.dp_64).toInt(),
                    resIdToDimens(com.tuya.ota.R.dimen.dp_64).toInt()
                )
            }
        }
    }
    private val sleepAnim: HomeRoundAnim by lazy {
        contentBinding.run {
            HomeRoundAnim(root).apply {
                initWith(
                    sleepBto.x,
                    sleepBto.y,
                    resIdToDimens(com.tuya.ota.R.dimen.dp_64).toInt(),
                    resIdToDimens(com.tuya.ota.R.dimen.dp_64).toInt()
                )
            }
        }
    }
    private val humiAnim: HomeRoundAnim by lazy {
        contentBinding.run {
            HomeRoundAnim(root).apply {
                initWith(
                    humiBto.x,
                    humiBto.y,
                    resIdToDimens(com.tuya.ota.R.dimen.dp_64).toInt(),
                    resIdToDimens(com.tuya.ota.R.dimen.dp_64).toInt()
                )
            }
        }
    }
    private val autoAnim: HomeRoundAnim by lazy {
        contentBinding.run {
            HomeRoundAnim(root).apply {
                initWith(
                    autoBto.x,
                    autoBto.y,
                    resIdToDimens(com.tuya.ota.R.dimen.dp_64).toInt(),
                    resIdToDimens(com.tuya.ota.R.dimen.dp_64).toInt()
                )
            }
        }
    }

    /**
     * Manual level buttons are positioned inside levelLayout, so their coordinates are relative to
     * that layout and use 48dp.
     */
    private val level1Anim: HomeRoundAnim by lazy {
        contentBinding.run {
            HomeRoundAnim(levelLayout).apply {
                initWith(
                    level1Bto.x,
                    level1Bto.y,
                    resIdToDimens(com.tuya.ota.R.dimen.dp_48).toInt(),
                    resIdToDimens(com.tuya.ota.R.dimen.dp_48).toInt()
                )
            }
        }
    }
    private val level2Anim: HomeRoundAnim by lazy {
        contentBinding.run {
            HomeRoundAnim(levelLayout).apply {
                initWith(
                    level2Bto.x,
                    level2Bto.y,
                    resIdToDimens(com.tuya.ota.R.dimen.dp_48).toInt(),
                    resIdToDimens(com.tuya.ota.R.dimen.dp_48).toInt()
                )
            }
        }
    }
    private val level3Anim: HomeRoundAnim by lazy {
        contentBinding.run {
            HomeRoundAnim(levelLayout).apply {
                initWith(
                    level3Bto.x,
                    level3Bto.y,
                    resIdToDimens(com.tuya.ota.R.dimen.dp_48).toInt(),
                    resIdToDimens(com.tuya.ota.R.dimen.dp_48).toInt()
                )
            }
        }
    }
    private val level4Anim: HomeRoundAnim by lazy {
        contentBinding.run {
            HomeRoundAnim(levelLayout).apply {
                initWith(
                    level4Bto.x,
                    level4Bto.y,
                    resIdToDimens(com.tuya.ota.R.dimen.dp_48).toInt(),
                    resIdToDimens(com.tuya.ota.R.dimen.dp_48).toInt()
                )
            }
        }
    }

    /**
     * 处理档位设置动画
     */
    fun modeExecFinish(isSuccess: Boolean,needAnim:Boolean = true) {
        // Public so the result of a cardAction.execute(2, ...) call can be reported back; needAnim
        // false clears the flag without touching the button.
        actionExecIng = false
        if (isSuccess) {
            setModeView()
        }
        if (needAnim) {
            // Both refs may be null after a slider-started action, so nothing animates in that
            // case.
            modeExecAnim?.cancelAnim()
            if (isSuccess) modeBto?.playSuccess() else modeBto?.playFail()
        }
    }


    private fun setModeView() {
        // Buttons are active only when the device is on and not in alarm.
        val enable = showSwitch() && !humiDevice.isAlarm()
        val mode =  WoHumi2Device.Humi2Mode.fromModeValue(
            DeviceCacheManager.getProperty(humiDevice.device.deviceMac, "4404")?.value as? Int ?: 1
        )
        val isVisibleHumi = DeviceCacheManager.getProperty(humiDevice.device.deviceMac, "4411")?.value as? Boolean ?: true
        val isAddMeter = DeviceCacheManager.getProperty(humiDevice.device.deviceMac, "4431")?.value as? Boolean ?: true
        contentBinding.apply {
            // Enum comparison: the level button counts as selected for any mode ordered at or
            // before FOUR.
            setModeViewColor(levelBto, mode <= WoHumi2Device.Humi2Mode.FOUR)
            setModeViewColor(humiBto, mode == WoHumi2Device.Humi2Mode.FIVE)
            setModeViewColor(sleepBto, mode == WoHumi2Device.Humi2Mode.SIX)
            setModeViewColor(autoBto, mode == WoHumi2Device.Humi2Mode.SEVEN)
            //手动档
            setModeViewColor(level1Bto, mode == WoHumi2Device.Humi2Mode.ONE, true)
            setModeViewColor(level2Bto, mode == WoHumi2Device.Humi2Mode.TWO, true)
            setModeViewColor(level3Bto, mode == WoHumi2Device.Humi2Mode.THREE, true)
            setModeViewColor(level4Bto, mode == WoHumi2Device.Humi2Mode.FOUR, true)

            // INVISIBLE rather than GONE keeps the slider's space in the layout when hidden.
            seekbarLayout.root.visibility =
                if (WoHumi2Device.Humi2Mode.showTargetHumi(isVisibleHumi, isAddMeter).contains(mode) && humiDevice.showSwitch()) View.VISIBLE else View.INVISIBLE
                //如果是已开启状态则需要判断当前模式
            levelLayout.visibility = if (
                !humiDevice.showSwitch() || mode.mode > 4 || humiDevice.isAlarm()
            ) View.GONE else View.VISIBLE
            // Disabled buttons stay clickable; only alpha changes, and handlerModelClick does the
            // real blocking.
            levelBto.alpha = if (enable) 1f else 0.3f
            sleepBto.alpha = if (enable) 1f else 0.3f
            // Auto and humi are also dimmed when the meter is unpaired or disconnected, matching
            // the meter checks on click.
            autoBto.alpha = if (enable && isVisibleHumi && isAddMeter) 1f else 0.3f
            humiBto.alpha = if (enable && isVisibleHumi && isAddMeter) 1f else 0.3f
            level1Bto.alpha = if (enable) 1f else 0.3f
            level2Bto.alpha = if (enable) 1f else 0.3f
            level3Bto.alpha = if (enable) 1f else 0.3f
            level4Bto.alpha = if (enable) 1f else 0.3f
            //仅仅让改变view的状态
            HomeTools.enableChange(seekbarLayout.humiSlider, enable)
        }
        refreshStatusText()
    }

    /**
     * isLevel picks the unselected background of manual level buttons, which differs from the main
     * mode buttons.
     */
    private fun setModeViewColor(
        btnMode: AnimatedButton,
        select: Boolean,
        isLevel: Boolean = false
    ) {
        // Selection is shown only when the device is on and not alarming, even if the cached mode
        // matches.
        val isModeSelect = select && !humiDevice.isAlarm() && showSwitch()
        btnMode.isSelected = isModeSelect
        if (isModeSelect) {
            btnMode.getImgBtnView().setBackgroundResource(R.drawable.bg_oval_blue2)
            btnMode.setTitleColor(resIdToColor(R.color.blue2))
        } else {
            btnMode.getImgBtnView().setBackgroundResource(if (isLevel) R.drawable.white_circle_bg else R.drawable.background_round_bg)
            btnMode.setTitleColor(resIdToColor(R.color.c5))
        }
    }

    private fun refreshStatusText() {
        // Color is reset every time so the alarm color does not persist after the alarm clears.
        setCurStateTvColor(resIdToColor(R.color.cc4))
        // Alarm takes priority over power state; an alarming device shows its alarm text even when
        // off.
        when {
            humiDevice.isAlarm() -> {
                notifyStateImage(humiDevice.stateIcon())
                notifyCurStateTv(humiDevice.desText())
                setCurStateTvColor(resIdToColor(R.color.home_card_offline))
                notifyDesTv("")
            }
            !humiDevice.isPower() -> {
                notifyStateImage(0)
                notifyCurStateTv(resIdToString(R.string.Off))
                notifyDesTv("")

            }
            else -> {
                notifyStateImage(humiDevice.stateIcon())
                notifyCurStateTv(humiDevice.desText())
                notifyDesTv("")
            }
        }
    }

    /**
     * The flag is stored under a global key without the device prefix, unlike the other
     * preferences here.
     */
    override fun onButtomBtnClick() {
        SPUtils.put(activity, Constant.HUMI2_BLE_DISCONNECT, false)
        DeviceController.openDeviceDetail(activity, cardAction.device.uniqueId())
        dismiss()
    }







    /**
     * Suffixes combined with the device id in getSpKey, except HUMI2_BLE_DISCONNECT, which is used
     * as a key on its own.
     */
    object Constant {
        const val HUMI2_MODE_CACHE = "humi2_mode_cache"
        const val HUMI2_LEVEL_CACHE = "humi2_level_cache"
        const val HUMI2_TARGET_HUMI = "HUMI2_TARGET_HUMI"
        const val HUMI2_BLE_DISCONNECT = "HUMI2_BLE_DISCONNECT"
    }



}
