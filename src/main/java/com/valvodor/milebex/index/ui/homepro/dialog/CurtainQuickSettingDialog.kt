/*
 * Shows a quick-control dialog for a curtain or a two-curtain group, with open, pause and close
 * buttons and a position slider, or an error panel when the curtain cannot be controlled. The init
 * block wires things in a fixed order: handler, curtain wrapper, binding, a first status read,
 * choice of panel, then listeners. Button and slider input goes through doAction, which invokes a
 * curtain action. Its callback animates the button, uploads a log entry and refreshes the status
 * text and slider. The isGroup, devicePos1 and devicePos2 fields are shared state:
 * getCurtainStatus rewrites them, and slider sync and group updates read them.
 */
package com.valvodor.milebex.index.ui.homepro.dialog

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.valvodor.common.ext.resIdToColor
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.ext.showToast
import com.valvodor.common.logger.Logger
import com.valvodor.common.ui.RCTSlider
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.AppUtil
import com.valvodor.common.util.HexUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.getCmdType
import com.valvodor.device.abs.isGroup
import com.valvodor.device.abs.service.IAction
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.Curtain3.WoCurtain3Device
import com.valvodor.device.impl.common.log.DeviceLogManager
import com.valvodor.device.impl.curtain.CurtainActionEnum
import com.valvodor.device.impl.curtain.device.PercentageAction
import com.valvodor.device.impl.curtain.device.StopAction
import com.valvodor.device.impl.curtain.device.WoCurtainDevice
import com.valvodor.device.impl.curtain.util.CurtainUtil
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.util.navigateToRN
import com.valvodor.milebex.databinding.DialogCurtainQuicksettingBinding
import com.valvodor.milebex.databinding.DialogQuickSettingBinding
import com.valvodor.milebex.index.ui.homepro.listener.cardcallback.CurtainCardImp
import com.valvodor.milebex.index.ui.homepro.utilis.HomeRoundAnim

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CurtainQuickSettingDialog(
    activity: Activity,
    var curtainAction: CurtainCardImp
) : BaseQuickSettingDialog(activity,curtainAction) {

    /**
     * Bound to the looper of the thread that built the dialog, or null if that thread has none.
     * While it is null, checkCurtainPosition posts nothing. onDetachedFromWindow clears it.
     */
    private var mHandler: Handler? = null
    private val curtainDevice: WoCurtainDevice
    /**
     * Stays false until initNormalView runs. Until then doAction returns at once, so the error
     * panels can never send a curtain command.
     */
    private var controlEnabled = false
    /**
     * Position percent of the main curtain, refreshed by getCurtainStatus. devicePos2 holds the
     * slave curtain's percent, or -1 when the device is not a group or the slave cannot be read.
     */
    var devicePos1: Int = 0
    var devicePos2: Int = 0
    /**
     * Starts false and is refreshed from the "isGroup" meta on each getCurtainStatus call.
     * notifyStatusChange(position) and the log name use whatever value the last read left here.
     */
    var isGroup: Boolean = false
    var device: IDevice = curtainAction.device
    /**
     * Holds the open, pause and close buttons once initNormalView has filled it. enableButtons
     * uses it to let only one of them be pressed while a command is pending.
     */
    val mutexViews = ArrayList<View>()
    internal var contentBinding: DialogCurtainQuicksettingBinding ;

    ////-----------------------------view---------------------------
    private val openAnim: HomeRoundAnim by lazy {
        HomeRoundAnim(contentBinding.layoutNormal.quickContainer).apply {
            initWith(
                contentBinding.layoutNormal.abOpen.x,
                contentBinding.layoutNormal.abOpen.y,
                resIdToDimens(com.tuya.ota.R.dimen.dp_64).toInt(),
                resIdToDimens(com.tuya.ota.R.dimen.dp_64).toInt()
            )
        }
    }
    private val pauseAnim: HomeRoundAnim by lazy {
        HomeRoundAnim(contentBinding.layoutNormal.quickContainer).apply {
            initWith(
                contentBinding.layoutNormal.abPause.x,
                contentBinding.layoutNormal.abPause.y,
                resIdToDimens(com.tuya.ota.R.dimen.dp_64).toInt(),
                resIdToDimens(com.tuya.ota.R.dimen.dp_64).toInt()
            )
        }
    }
    private val closeAnim: HomeRoundAnim by lazy {
        HomeRoundAnim(contentBinding.layoutNormal.quickContainer).apply {
            initWith(
                contentBinding.layoutNormal.abClose.x,
                contentBinding.layoutNormal.abClose.y,
                resIdToDimens(com.tuya.ota.R.dimen.dp_64).toInt(),
                resIdToDimens(com.tuya.ota.R.dimen.dp_64).toInt()
            )
        }
    }

    /**
     * Only the release of the slider sends a command. Intermediate drag values are ignored, so a
     * drag sends one PERCENTAGE action with the final progress.
     */
    private val onProgressChangeListener = object : RCTSlider.OnProgressChangeListener {
        override fun onProgressChanging(slider: RCTSlider, progress: Int) {}
        override fun onProgressChanged(slider: RCTSlider, progress: Int) {
            doAction(CurtainActionEnum.PERCENTAGE, progress)
        }
    }

    /**
     * The order matters. notifyStatusChange fills devicePos1 through getCurtainStatus before
     * initContainerView and initNormalView place the slider at that value. The listeners are
     * attached last.
     */
    init {
        mHandler = if (Looper.myLooper() != null) {
            Handler(Looper.myLooper()!!);
        } else {
            null
        };
        // The device must be a PhysicalDevice, or the cast throws.
        curtainDevice = WoCurtainDevice(device as PhysicalDevice);
        // Casts the base class's content binding to the curtain layout type that initContentLayout
        // inflates.
        contentBinding = mContentBinding as DialogCurtainQuicksettingBinding
        notifyStatusChange();
        initContainerView()
        initListener();
    }

    /**
     * Inflates the curtain layout into the container of the base dialog binding and attaches it
     * right away.
     */
    override fun initContentLayout(): DialogCurtainQuicksettingBinding {
        return DialogCurtainQuicksettingBinding.inflate(layoutInflater, (binding as DialogQuickSettingBinding).container, true)
    }

    /**
     * Checks in a fixed priority: offline first, then changed settings, then missing calibration,
     * and only then the normal controls. Only the first matching panel is shown, so an offline
     * curtain never reports a calibration problem.
     */
    private fun initContainerView() {
        if (!curtainDevice.getRunBoolValue(RunDataType.WO_BLE_SCANNED) && !curtainDevice.getRunBoolValue(
                RunDataType.WO_IOT_CONNECTED)) {
            // 1. disconnected
            contentBinding.layoutNormal.root.visibility = View.GONE
            contentBinding.layoutError.root.visibility = View.VISIBLE
            // The offline panel offers a FAQ button that opens a URL taken from a string resource.
            contentBinding.layoutError.tvStatus.setText(cn.valvodor.milebex.R.string.home_pro_qs_dialog_error_faq)
            contentBinding.layoutError.btnOk.setText(cn.valvodor.milebex.R.string.view_faqs)
            contentBinding.layoutError.btnOk.setOnClickListener {
                AppUtil.openUrl(activity,
                    resIdToString(cn.valvodor.milebex.R.string.milebex_curtain_faq)
                )
            }
        } else if (WoCurtainDevice.isSettingChanged(
                device as PhysicalDevice
            )) {
            // 2. device config changed
            contentBinding.layoutNormal.root.visibility = View.GONE
            contentBinding.layoutError.root.visibility = View.VISIBLE
            // first is an already resolved message string, and second is a resource id for the
            // button label. A single device is offered deletion, and a group is offered unpairing.
            val resId = if (!device.isGroup()) Pair(
                resIdToString(
                    cn.valvodor.milebex.R.string.home_pro_qs_dialog_error_delete
                ),
                cn.valvodor.milebex.R.string.home_pro_edit_delete_device
            ) else Pair(
                resIdToString(
                    cn.valvodor.milebex.R.string.home_pro_qs_dialog_error_dismiss
                ),
                cn.valvodor.milebex.R.string.curtain_group_unpair
            )
            contentBinding.layoutError.tvStatus.setText(resId.first)
            contentBinding.layoutError.btnOk.setText(resId.second)
            contentBinding.layoutError.btnOk.setOnClickListener {
                // Curtain3 devices open the React Native settings page with properties from the
                // cached proxy. Other curtains open the native settings route keyed by the
                // device's unique id.
                if (device.devType == DeviceType.WoCurtain3.code) {
                    ARouterUtil.navigateToRN(
                        context,
                        "Curtain3",
                        "Curtain3SettingPage",
                        getCurtain3Device().generateReactProperty()
                    )
                } else {
                    ARouterUtil.navigation(
                        context, "/device/deviceCurtainSettings",
                        "deviceMac", curtainDevice.uniqueId()
                    )
                }
                // The dialog closes after any navigation from the error panel.
                dismiss()
            }
        } else if (!device.getRunBoolValue(
                RunDataType.WO_CURTAIN_CALIBRATION
            )) {
            // 3. curtain not calibrated
            contentBinding.layoutNormal.root.visibility = View.GONE
            contentBinding.layoutError.root.visibility = View.VISIBLE
            contentBinding.layoutError.tvStatus.setText(resIdToString(cn.valvodor.milebex.R.string.home_pro_qs_dialog_error_calibration))
            contentBinding.layoutError.btnOk.setText(cn.valvodor.milebex.R.string.curtain_calibration)
            contentBinding.layoutError.btnOk.setOnClickListener {
                if (device.devType == DeviceType.WoCurtain3.code) {
                    ARouterUtil.navigateToRN(
                        context,
                        "Curtain3",
                        "DistanceCalibratePage",
                        getCurtain3Device().generateReactProperty()
                    )
                } else {
                    // The extra "curtainEnterCalibration" flag asks the native settings page to
                    // start in calibration.
                    ARouterUtil.navigation(
                        context, "/device/deviceCurtainSettings",
                        "deviceMac", device.uniqueId(), "curtainEnterCalibration",
                        true
                    )
                }
                dismiss()
            }
        } else {
            contentBinding.layoutNormal.root.visibility = View.VISIBLE
            contentBinding.layoutError.root.visibility = View.GONE
            initNormalView()
        }
    }

    /**
     * Buttons and slider are marked activated only while the device reports IoT or BLE
     * reachability. This changes their activated state, not their enabled state.
     */
    private fun initNormalView() {
        if (!device.getRunBoolValue(RunDataType.WO_IOT_CONNECTED) && !device.getRunBoolValue(
                RunDataType.WO_BLE_SCANNED)) {
            contentBinding.layoutNormal.abOpen.isActivated = false
            contentBinding.layoutNormal.abPause.isActivated = false
            contentBinding.layoutNormal.abClose.isActivated = false
            contentBinding.layoutNormal.rctSlider.isActivated = false
        } else {
            contentBinding.layoutNormal.abOpen.isActivated = true
            contentBinding.layoutNormal.abPause.isActivated = true
            contentBinding.layoutNormal.abClose.isActivated = true
            contentBinding.layoutNormal.rctSlider.isActivated = true
        }
        // Uses devicePos1 as left by the earlier getCurtainStatus call in notifyStatusChange. It
        // is set without calling the listener, so opening the dialog does not move the curtain.
        setOnProgressOnEffect(devicePos1)
        mutexViews.clear()
        mutexViews.add(contentBinding.layoutNormal.abOpen)
        mutexViews.add(contentBinding.layoutNormal.abPause)
        mutexViews.add(contentBinding.layoutNormal.abClose)
        // Set last, so doAction accepts input only after the views and mutexViews are in place.
        controlEnabled = true
    }

    /**
     * Open sends position 0 and close sends 100, both through PercentageAction. So in this code 0
     * means fully open and 100 fully closed, which matches isFullOpenCompat and isFullCloseCompat.
     * Each click disables the other two buttons until the action callback re-enables all three.
     */
    private fun initListener() {
        contentBinding.layoutNormal.abOpen.setOnClickListener {
            enableButtons(contentBinding.layoutNormal.abOpen.id.toString())
            doAction(CurtainActionEnum.TURN_ON, 0)
        }
        contentBinding.layoutNormal.abPause.setOnClickListener {
            enableButtons(contentBinding.layoutNormal.abPause.id.toString())
            doAction(CurtainActionEnum.PAUSE)
        }
        contentBinding.layoutNormal.abClose.setOnClickListener {
            enableButtons(contentBinding.layoutNormal.abClose.id.toString())
            doAction(CurtainActionEnum.TURN_OFF, 100)
        }
        contentBinding.layoutNormal.rctSlider.setOnProgressListener(onProgressChangeListener)
    }

    /**
     * Detaches the listener around setProgress. A progress update made in code, such as a status
     * refresh, then cannot reach onProgressChanged and send a PERCENTAGE command.
     */
    fun setOnProgressOnEffect(progress:Int) {
        contentBinding.layoutNormal.rctSlider.setOnProgressListener(null)
        contentBinding.layoutNormal.rctSlider.setProgress(progress)
        contentBinding.layoutNormal.rctSlider.setOnProgressListener(onProgressChangeListener)
    }

    /**
     * Opens the full control page, the React Native HomePage for Curtain3 or the native control
     * route otherwise. The dialog then closes.
     */
    override fun onButtomBtnClick() {
        if (device.devType == DeviceType.WoCurtain3.code) {
            ARouterUtil.navigateToRN(
                context,
                "Curtain3",
                "HomePage",
                getCurtain3Device().generateReactProperty()
            );
        } else {
            ARouterUtil.navigation(
                context,
                "/device/deviceCurtainControl",
                "deviceMac",
                DeviceController.revivificationMac(curtainAction.device.uniqueId())
            );
        }
        dismiss();
    }

    // Reuses the WoCurtain3Device proxy cached on the physical device, or creates and caches a new one
    private fun getCurtain3Device(): WoCurtain3Device {
        val physicalDevice = DeviceUtil.getPhysicalDevice(device.uniqueId())
        val proxy: Any? = physicalDevice.getRunAnyValue(RunDataType.WO_DEVICE_PROXY)
        try {
            // isInstance is false for a null proxy, so a device with no stored proxy falls through
            // to creation.
            if (WoCurtain3Device::class.java.isInstance(proxy)) {
                return proxy as WoCurtain3Device
            }
        } catch (e: Throwable) {
        }
        // Builds the proxy through its PhysicalDevice constructor and stores it under
        // WO_DEVICE_PROXY, so later calls return the same instance.
        val created = WoCurtain3Device::class.java.getConstructor(PhysicalDevice::class.java)
            .newInstance(physicalDevice)
        physicalDevice.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, created)
        return created
    }


    /**
     * Maps the action to an optional button animation and a device action, then invokes it. The
     * callback decides feedback, logging and status refresh. position defaults to 0, which is what
     * PAUSE passes.
     */
    private fun doAction(act: CurtainActionEnum, position: Int = 0) {
        if (!controlEnabled) {
            return;
        }

        // PERCENTAGE comes from the slider and has no button, so it gets no animation.
        val anim: HomeRoundAnim?
        val action: IAction?
        when (act) {
            CurtainActionEnum.TURN_OFF -> {
                anim = closeAnim
                action = curtainDevice.getAction(PercentageAction::class.java)
            }
            CurtainActionEnum.TURN_ON -> {
                anim = openAnim
                action = curtainDevice.getAction(PercentageAction::class.java)
            }
            CurtainActionEnum.PAUSE -> {
                anim = pauseAnim
                action = curtainDevice.getAction(StopAction::class.java)
            }
            CurtainActionEnum.PERCENTAGE -> {
                anim = null
                action = curtainDevice.getAction(PercentageAction::class.java)
            }
        }
        val cmdType = device.getCmdType()

        anim?.startAnim()

        // position goes in as intValue. All later UI work happens in the callback, which receives
        // the success flag.
        action!!.invoke(cmdType, intValue = position) { success, status ->
            val cmd = when (act) {
                CurtainActionEnum.TURN_OFF -> {
                    getDeviceCommand(position)
                }
                CurtainActionEnum.TURN_ON -> {
                    getDeviceCommand(position)
                }
                CurtainActionEnum.PAUSE -> {
                    val stopCmd = getStopCommand()
                    checkCurtainPosition(1500)
                    stopCmd
                }
                CurtainActionEnum.PERCENTAGE -> {
                    getDeviceCommand(position)
                }
            }
            // On success the matching button plays its success effect. For every action except
            // PAUSE, a log entry is uploaded and, 200 ms later, position is recorded as the
            // curtain's new position.
            if (success) {
                when (act) {
                    CurtainActionEnum.TURN_OFF -> {
                        contentBinding.layoutNormal.abClose.playSuccess()
                    }
                    CurtainActionEnum.TURN_ON -> {
                        contentBinding.layoutNormal.abOpen.playSuccess()
                    }
                    CurtainActionEnum.PAUSE -> {
                        contentBinding.layoutNormal.abPause.playSuccess()
                    }
                    CurtainActionEnum.PERCENTAGE -> {}
                }
                if (act != CurtainActionEnum.PAUSE) {
                    if (!TextUtils.isEmpty(cmd)) {
                        // The log is tagged with the simplified parent MAC as well as the device's
                        // own simplified id.
                        val deviceMac = DeviceController.simplifyMac(
                            (device as PhysicalDevice).parentMac
                        )
                        val uploadLogName =
                            CurtainUtil.getUploadLogName(cmd, isGroup)
                        (activity as AppCompatActivity).lifecycleScope.launchWhenCreated {
                            DeviceLogManager.uploadDeviceLog(
                                DeviceController.simplifyMac(
                                    device.uniqueId()
                                ),
                                device.devName,
                                device.devType,
                                uploadLogName.first,
                                uploadLogName.second, deviceMac
                            )
                        }
                    }
                    // After 200 ms, notifyStatusChange(position) writes the target into the run
                    // values and redraws. Example: close succeeds with 100, the stored position
                    // becomes 100, and the text shows fully closed.
                    val scope = MainScope()
                    scope.launch {
                        delay(200)
                        notifyStatusChange(position)
                    }
                }
            } else {
                // Buttons play a fail effect. A slider failure has no button to animate, so a
                // toast is shown instead.
                when (act) {
                    CurtainActionEnum.TURN_OFF -> {
                        contentBinding.layoutNormal.abClose.playFail()
                    }
                    CurtainActionEnum.TURN_ON -> {
                        contentBinding.layoutNormal.abOpen.playFail()
                    }
                    CurtainActionEnum.PAUSE -> {
                        contentBinding.layoutNormal.abPause.playFail()
                    }
                    CurtainActionEnum.PERCENTAGE -> {
                        showToast(cn.valvodor.milebex.R.string.failed_connect_try_later)
                    }
                }
            }
            // Runs after success and after failure alike. It stops any animation and re-enables
            // all three buttons.
            anim?.cancelAnim()
            enableButtons(null)
        }
    }
    /**
     * Offline: neither BLE scanned nor IoT connected, so the text turns the offline colour and
     * shows a no-response string. Online: it reads the status, which also refreshes devicePos1,
     * and shows it.
     */
    private fun notifyStatusChange() {
        if (!curtainDevice.getRunBoolValue(RunDataType.WO_BLE_SCANNED) && !curtainDevice.getRunBoolValue(
                RunDataType.WO_IOT_CONNECTED)) {
            setCurStateTvColor(resIdToColor(cn.valvodor.milebex.R.color.home_card_offline))
            notifyCurStateTv(
                resIdToString(
                    cn.valvodor.milebex.R.string.text_no_respond
                )
            )
        } else {
            setCurStateTvColor(resIdToColor(cn.valvodor.milebex.R.color.c5))
            val curStatus = getCurtainStatus()
            // only sync the slider position while the normal layout is shown
            if (contentBinding.layoutNormal.root.visibility == View.VISIBLE) {
                setOnProgressOnEffect(devicePos1)
            }
            notifyCurStateTv(curStatus)
        }
    }

    /**
     * Stores position as the main curtain's position and, for a group, as the slave's too. It then
     * reads everything back through getCurtainStatus. Example: group with position 30 stores 30 on
     * both, and the text becomes "30%".
     */
    internal fun notifyStatusChange(position: Int) {
        device.setRunIntValue(RunDataType.WO_CURTAIN_0_POSITION,position)
        if (isGroup) {
            val slaveMac = CurtainUtil.getSlaveMac(device)
            val slave = DeviceUtil.getDevice(slaveMac)
            if (slave != null) {
                slave.setRunIntValue(RunDataType.WO_CURTAIN_0_POSITION,position)
            }
        }
        val curStatus = getCurtainStatus()
        setOnProgressOnEffect(devicePos1)
        notifyCurStateTv(curStatus)
    }

    /**
     * Builds the status text. Below 2 reads as fully open, above 98 as fully closed, and anything
     * else as "N%". Example: 0 gives the open-fully string and 50 gives "50%".
     */
    fun getCurtainStatus(): String {
        // A missing or null "isGroup" meta counts as not a group.
        isGroup = (device as PhysicalDevice).getMeta("isGroup", false) as Boolean? ?: false
        devicePos1 = device.getRunIntValue(RunDataType.WO_CURTAIN_0_POSITION)
        if (!isGroup) {
            devicePos2 = -1
        } else {
            // deviceLinks is only used in the error log below.
            val deviceLinks = (device as PhysicalDevice).getMeta<String>("deviceLinks")
            // A failed slave lookup sets devicePos2 to -1. Since -1 is below 2, a missing slave
            // then reads as fully open.
            devicePos2 = try {
                val mac = CurtainUtil.getSlaveMac(device)
                val slaveDevice = DeviceUtil.getDevice(mac)
                if (slaveDevice != null) slaveDevice.getRunIntValue(RunDataType.WO_CURTAIN_0_POSITION) else -1
            } catch (e: Exception) {
                Log.e("DeviceLinks", "$deviceLinks")
                e.printStackTrace()
                -1
            }
        }
        var state1 = if (isFullOpenCompat(devicePos1)) {
            resIdToString(cn.valvodor.milebex.R.string.string_open_fully)
        } else if (isFullCloseCompat(devicePos1)) {
            resIdToString(cn.valvodor.milebex.R.string.string_close_fully)
        } else {
            "$devicePos1%"
        }
        if (isGroup) {
            val state2 =
                if (isFullOpenCompat(devicePos2)) {
                    resIdToString(cn.valvodor.milebex.R.string.string_open_fully)
                } else if (isFullCloseCompat(devicePos2)) {
                    resIdToString(cn.valvodor.milebex.R.string.string_close_fully)
                } else {
                    "$devicePos2%"
                }
            // If both halves give the same text, it is shown once, for example 0 and 1 both give
            // fully open. Two differing full states are joined by a bare comma. Otherwise both
            // percents are shown, for example "40%, 60%".
            state1 =
                if (state1 == state2) {
                    state1
                } else if ((isFullOpenCompat(devicePos1) || isFullCloseCompat(devicePos1)) && (isFullOpenCompat(
                        devicePos2
                    ) || isFullCloseCompat(devicePos2))
                ) {
                    "$state1,$state2"
                } else {
                    "$devicePos1%, $devicePos2%"
                }
        }
        return state1
    }

    /**
     * A single curtain gets one position byte on channel 1. A group gets the same byte twice on
     * channel 3. toByte keeps the low 8 bits, so 0 to 100 fit. The result is the generated command
     * as a hex string.
     */
    internal fun getDeviceCommand(position: Int): String {
        val isGroup = (device as PhysicalDevice).getMeta("isGroup", false)
        var commandArgs: ByteArray
        var channel = 1
        if (isGroup!!) {
            commandArgs = ByteArray(2)
            commandArgs[0] = position.toByte()
            commandArgs[1] = commandArgs[0]
            channel = 3
        } else {
            commandArgs = ByteArray(1)
            commandArgs[0] = position.toByte()
        }
        return HexUtil.bytesToHex(CmdGenerator.curtainPercentage(commandArgs, channel))
    }

    /**
     * Same channel rule as getDeviceCommand: 3 for a group, 1 otherwise.
     */
    internal fun getStopCommand(): String {
        val isGroup = (device as PhysicalDevice).getMeta("isGroup", false)
        val channel = if (isGroup!!) 3 else 1
        return HexUtil.bytesToHex(CmdGenerator.curtainStop(channel))
    }

    /**
     * Re-reads the status after duration ms on the dialog's handler. With no handler it does
     * nothing. Exceptions are caught and logged so a late refresh cannot crash the app.
     */
    internal fun checkCurtainPosition(duration: Long) {
        if (mHandler != null) {
            mHandler!!.postDelayed({
                try {
                    val curStateStr = getCurtainStatus()
                    setOnProgressOnEffect(devicePos1)
                    notifyCurStateTv(curStateStr)
                } catch (e:Exception) {
                    Logger.e("Curtain 快捷弹窗， 崩溃")
                }
            }, duration)
        }
    }

    /**
     * null enables all buttons. An id enables only the button whose view id, compared as a string,
     * matches it, and disables the rest. Example: the pause id leaves only pause enabled.
     */
    internal fun enableButtons(id: String?) {
        if (id == null) {
            for (v in mutexViews) {
                v.isEnabled = true
            }
        } else {
            for (v in mutexViews) {
                v.isEnabled = id == v.id.toString()
            }
        }
    }

    /**
     * Drops pending delayed refreshes so none runs against a detached dialog. It then nulls the
     * handler so later checkCurtainPosition calls post nothing.
     */
    override fun onDetachedFromWindow() {
        if (mHandler != null) {
            mHandler!!.removeCallbacksAndMessages(null)
        }
        mHandler = null
        super.onDetachedFromWindow()
    }

    /**
     * True for 0, 1 and any negative value such as the -1 placeholder.
     */
    private fun isFullOpenCompat(percent: Int): Boolean {
        return percent < 2
    }

    /**
     * True for 99 and 100 and anything higher.
     */
    private fun isFullCloseCompat(percent: Int): Boolean {
        return percent > 98
    }
}
