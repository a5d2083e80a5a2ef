/*
 * Shows a quick-control dialog for one vacuum card, with clean, pause and go-charge buttons and a
 * status line. A tap locks the buttons and starts a round animation on the tapped one. It then
 * calls initConfigOrSetToken, and on SUCCESS or ERROR sends the command through DeviceRepo on an
 * IO coroutine. The reply sets the status text or shows a failure toast, and then the buttons
 * unlock. While attached to a window the dialog listens for MQTT messages, and device-status
 * messages refresh the status text.
 */
package com.valvodor.milebex.index.ui.homepro.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import cn.valvodor.milebex.R
import com.amazonaws.mobileconnectors.iot.AWSIotMqttClientStatusCallback
import com.valvodor.common.CommonApp
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.ext.showToast
import com.valvodor.common.net.wrapper.Status
import com.valvodor.common.receiver.MqReceiver
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.widget.AnimatedButton
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.impl.vacuum.ui.VacuumUtil
import com.valvodor.device.protocol.mqtt.manager.MqttDeviceStatusManager
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.milebex.databinding.DialogQuickSettingBinding
import com.valvodor.milebex.databinding.DialogVacuumQuicksettingBinding
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewCardItem
import com.valvodor.milebex.index.ui.homepro.listener.cardcallback.VacuumCardImp
import com.valvodor.milebex.index.ui.homepro.utilis.HomeRoundAnim
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VacuumQuickSettingDialog(activity: Activity, var vacuumAction: VacuumCardImp) :
    BaseQuickSettingDialog(activity, vacuumAction), MqReceiver {
    private val contentBinding: DialogVacuumQuicksettingBinding
    /**
     * Action codes that controlVacuum matches: pause is 0, startClean is 1, goCharge is 2; nothing
     * in this class reassigns pause.
     */
    var pause = 0
        private set
    val startClean = 1
    val goCharge = 2
    val mVacuumUtil = VacuumUtil()
    /**
     * Read once at construction, whereas onButtomBtnClick reads vacuumAction.device again at click
     * time.
     */
    val device: IDevice = vacuumAction.device
    /**
     * The three buttons, in a fixed order; enableButtons and endProgress find a button here by
     * view id.
     */
    val mutexViews = ArrayList<AnimatedButton>()
    /**
     * Inflates the vacuum layout into the base dialog's container and attaches it there; init
     * casts mContentBinding back to this binding type.
     */
    override fun initContentLayout(): DialogVacuumQuicksettingBinding {
        return DialogVacuumQuicksettingBinding.inflate(
            layoutInflater, (binding as DialogQuickSettingBinding).container,
            true
        )
    }

    init {
        // The cast throws ClassCastException unless mContentBinding holds the binding made by
        // initContentLayout.
        contentBinding = mContentBinding as DialogVacuumQuicksettingBinding

        // Starts from the device's current working-status run value, before any MQTT update
        // arrives.
        contentBinding.tvStaus.text = mVacuumUtil.getDesText(
            device,
            device.getRunIntValue(RunDataType.WO_VACUUM_WORKING_STATUS)
        )
        contentBinding.btnClean.setOnClickListener {
            // Taps are ignored while the card is in EXECUTE_ING, the same check as for the other
            // two buttons.
            if (vacuumAction.cardItem.status == HomeViewCardItem.CardStatus.EXECUTE_ING)
                return@setOnClickListener
            controlDevice(contentBinding.btnClean, startClean)
        }
        contentBinding.btnPause.setOnClickListener {
            if (vacuumAction.cardItem.status == HomeViewCardItem.CardStatus.EXECUTE_ING)
                return@setOnClickListener
            controlDevice(contentBinding.btnPause, pause)
        }
        contentBinding.btnCharge.setOnClickListener {
            if (vacuumAction.cardItem.status == HomeViewCardItem.CardStatus.EXECUTE_ING)
                return@setOnClickListener
            controlDevice(contentBinding.btnCharge, goCharge)
        }
        mutexViews.clear()
        mutexViews.add(contentBinding.btnClean)
        mutexViews.add(contentBinding.btnPause)
        mutexViews.add(contentBinding.btnCharge)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registers for MQTT callbacks with an empty topic list; if mService is null the safe call
        // skips registration.
        CommonApp.mService?.register(this, listOf())
    }

    override fun onDetachedFromWindow() {
        // Unregisters before the base detach so no MQTT callback reaches a detached dialog.
        CommonApp.mService?.unRegister(this)
        super.onDetachedFromWindow()
    }

    /**
     * enableButtons(view.id) leaves only the tapped button enabled, and the next line disables it
     * too, so all three stay disabled until controlVacuum calls enableButtons(null). The command
     * is sent whether init returns SUCCESS or ERROR; the LOADING statuses do nothing.
     */
    private fun controlDevice(view: View, action: Int) {
        enableButtons(view.id)
        view.isEnabled = false
        animBtn(view.id, true)
        mVacuumUtil.initConfigOrSetToken {
            if (it.status == Status.SUCCESS) {
                it.data
                controlVacuum(view, action)
            }
            if (it.status == Status.ERROR) {
                controlVacuum(view, action)
            }
            if (it.status == Status.LOADING_START) {
            }
            if (it.status == Status.LOADING_END) {
            }
        }
    }

    private fun controlVacuum(view: View, action: Int) {
        // The id is captured before the coroutine so later steps refer to the button that was
        // tapped.
        val viewId = view.id
        // 启动协程
        CoroutineScope(Dispatchers.Main).launch {
            // Pause sends startVacuumClean with false; an unknown action yields null, which takes
            // the failure branch below.
            val resp = withContext(Dispatchers.IO) {
                when (action) {
                    startClean -> {
                        DeviceRepo.startVacuumClean(device, true)
                    }

                    pause -> {
                        DeviceRepo.startVacuumClean(device, false)
                    }

                    goCharge -> {
                        DeviceRepo.startVacuumGoCharge(device)
                    }
                    else -> null
                }
            }
            // On success the text shows the state implied by the command, not a value read back
            // from the device; for example, goCharge shows GoCharge. The three buttons only pass
            // codes 0 to 2, so the Paused fallback is reached only by other codes.
            if (resp != null && resp.isSuccessBiz()) {
                animBtn(viewId, false)
                endProgress(viewId, true)
                contentBinding.tvStaus.text =
                    mVacuumUtil.getDesText(
                        device, when (action) {
                            startClean -> {
                                VacuumUtil.DefaultClean
                            }
                            pause -> {
                                VacuumUtil.Paused
                            }

                            goCharge -> {
                                VacuumUtil.GoCharge
                            }

                            else -> {
                                VacuumUtil.Paused
                            }
                        }
                    )
            } else {
                // On failure the spinner is cancelled, the button plays its fail effect and a
                // toast appears.
                animBtn(viewId, false)
                endProgress(viewId, false)
                showToast(R.string.operation_failed.resIdToString())
            }
            // Runs after either outcome, so all three buttons become tappable again.
            enableButtons(null)
        }

    }

    /**
     * The device is read before the dialog closes, and the activity and context are used after
     * dismissal. The cast to BaseActivity throws if the hosting activity is of another type.
     */
    override fun onButtomBtnClick() {
        val tmpDevice = vacuumAction.device
        // 先关闭弹窗
        dismissNoAnim()
        (this@VacuumQuickSettingDialog.activity as BaseActivity<*>).showLoading(
            this@VacuumQuickSettingDialog.activity
        )
        mVacuumUtil.initConfigOrSetToken {
            if (it.status == Status.SUCCESS) {
                it.data
                (this@VacuumQuickSettingDialog.activity as BaseActivity<*>).hideLoading()
                // SUCCESS and ERROR both hide the loading view and open the control page, so a
                // failed init still navigates.
                goControlPage(context, tmpDevice)
            }
            if (it.status == Status.ERROR) {
                (this@VacuumQuickSettingDialog.activity as BaseActivity<*>).hideLoading()
                goControlPage(context, tmpDevice)
            }
            if (it.status == Status.LOADING_START) {
            }
            if (it.status == Status.LOADING_END) {
            }
        }

    }

    /**
     * The control page is chosen by the device type and identified by the device's unique id.
     */
    private fun goControlPage(context: Context, device: IDevice) {
        mVacuumUtil.goToControlPage(
            context, device.devType, device.uniqueId()
        )
    }

    /**
     * With null, all buttons are enabled; with an id, only the matching button is enabled. For
     * example, passing btnCharge's id gives clean false, pause false, charge true.
     */
    private fun enableButtons(id: Int?) {
        if (id == null) {
            mutexViews.onEach { it.isEnabled = true }
        } else {
            mutexViews.onEach { it.isEnabled = it.id == id }
        }
    }

    /**
     * An id that matches none of the three buttons plays nothing.
     */
    private fun endProgress(id: Int, succ: Boolean) {
        if (succ) {
            mutexViews.firstOrNull { it.id == id }?.playSuccess()
        } else {
            mutexViews.firstOrNull { it.id == id }?.playFail()
        }
    }

    /**
     * Being lazy, the button's x and y are read at the first tap, so the 64dp square sits where
     * the button was laid out at that moment and does not move with later layout changes.
     */
    private val cleanAnim by lazy {
        HomeRoundAnim(contentBinding.quickContainer)
            .apply {
                initWith(
                    contentBinding.btnClean.x, contentBinding.btnClean.y,
                    com.tuya.ota.R.dimen.dp_64.resIdToDimens().toInt(), com.tuya.ota.R.dimen.dp_64.resIdToDimens().toInt()
                )
            }
    }

    private val pauseAnim by lazy {
        HomeRoundAnim(contentBinding.quickContainer)
            .apply {
                initWith(
                    contentBinding.btnPause.x, contentBinding.btnPause.y,
                    com.tuya.ota.R.dimen.dp_64.resIdToDimens().toInt(), com.tuya.ota.R.dimen.dp_64.resIdToDimens().toInt()
                )
            }
    }

    private val chargeAnim by lazy {
        HomeRoundAnim(contentBinding.quickContainer)
            .apply {
                initWith(
                    contentBinding.btnCharge.x, contentBinding.btnCharge.y,
                    com.tuya.ota.R.dimen.dp_64.resIdToDimens().toInt(), com.tuya.ota.R.dimen.dp_64.resIdToDimens().toInt()
                )
            }
    }

    /**
     * An id that is not one of the three buttons leaves anim null, so neither start nor cancel
     * runs.
     */
    private fun animBtn(viewId: Int, isStart: Boolean) {
        var anim: HomeRoundAnim? = null
        if (viewId == contentBinding.btnClean.id) {
            anim = cleanAnim
        } else if (viewId == contentBinding.btnPause.id) {
            anim = pauseAnim
        } else if (viewId == contentBinding.btnCharge.id) {
            anim = chargeAnim
        }
        if (isStart) {
            anim?.startAnim()
        } else {
            anim?.cancelAnim()
        }

    }

    /**
     * Only topics ending in link_to_device_status are parsed, on IO. The text is updated on Main
     * only if the parsed list contains this device, by equals.
     */
    override fun onMqttMsg(topic: String, payload: ByteArray) {
        if (topic.endsWith("link_to_device_status")) {
            CoroutineScope(Dispatchers.IO).launch {
                // 更新设备状态信息
                val jsonStr = String(payload)
                val devices = MqttDeviceStatusManager.parseDeviceStatus(jsonStr)
                if (devices.contains(device)) {
                    launch(Dispatchers.Main) {
                        // 再次更新UI
                        contentBinding.tvStaus.text =
                            mVacuumUtil.getDesText(
                                device,
                                device.getRunIntValue(RunDataType.WO_VACUUM_WORKING_STATUS)
                            )
                    }
                }
            }
        }
        // For every topic, and before the parse above finishes, the text is also set at once from
        // the device's current run value.
        contentBinding.tvStaus.text =
            mVacuumUtil.getDesText(
                device,
                device.getRunIntValue(RunDataType.WO_VACUUM_WORKING_STATUS)
            )
    }

    /**
     * MQTT connection status changes do not affect this dialog.
     */
    override fun onMqttStatusChanged(status: AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus) {

    }
}
