/*
 * Shows a quick-setting panel for one sweeper device, with three buttons that start, stop or
 * resume cleaning, toggle the cleaning mode, or send the device to charge. A click is refused
 * while the shared card item is marked EXECUTE_ING. Otherwise the panel disables the other
 * buttons, starts a ring animation over the clicked one and runs the matching DeviceRepo call on
 * the IO dispatcher. The result decides between a success and a fail animation, and the card
 * status and all buttons are then reset. While the panel is attached to a window, property updates
 * from WoDeviceServiceCenter keep the status text and button faces current.
 */
package com.valvodor.milebex.index.ui.homepro.dialog

import android.app.Activity
import android.content.Context
import android.view.View

import androidx.viewbinding.ViewBinding

import cn.valvodor.milebex.R
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.ext.showToast
import com.valvodor.common.logger.Logger
import com.valvodor.common.widget.AnimatedButton
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.impl.sweeper.utils.SweeperUtil
import com.valvodor.devicemodel.WoDeviceServiceCenter
import com.valvodor.devicemodel.core.DeviceCacheManager
import com.valvodor.devicemodel.core.bean.DeviceProperty
import com.valvodor.devicemodel.core.callback.WoDevicePropertyUpdateListener
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.milebex.databinding.DialogQuickSettingBinding
import com.valvodor.milebex.databinding.DialogSweeperQuicksettingBinding
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewCardItem
import com.valvodor.milebex.index.ui.homepro.listener.cardcallback.SweeperOriginCardImpl
import com.valvodor.milebex.index.ui.homepro.utilis.HomeRoundAnim

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SweeperOriginQuickSettingDialog(
    activity: Activity,
    var sweeperOriginAction: SweeperOriginCardImpl
) : BaseQuickSettingDialog(activity, sweeperOriginAction), WoDevicePropertyUpdateListener {

    /**
     * Taken from the card action when the dialog is built. The ID at deviceId and every repository
     * call use this same device.
     */
    val device: IDevice = sweeperOriginAction.device
    val sweeperUtil = SweeperUtil()

    /**
     * Action codes passed from the click listeners to controlVacuum, where a when block matches
     * them to repository calls.
     */
    val stop = 0
    val startClean = 1
    val goCharge = 2
    val changeMode = 3
    /**
     * Holds the three buttons that exclude one another while a command runs. enableButtons and
     * endProgress search this list by view id.
     */
    val mutexViews: ArrayList<AnimatedButton> = arrayListOf()
    /**
     * Lazy, so the button position and width are read on the first click rather than at
     * construction. The ring is 64 dp square and centred horizontally on the button. For example,
     * with a button 200 px wide and dp_64 resolving to 128 px, the ring starts 36 px to the right
     * of the button's x.
     */
    private val cleanAnim: HomeRoundAnim by lazy {
        HomeRoundAnim(contentBinding.quickContainer).apply {
            initWith(
                contentBinding.btnClean.x + (contentBinding.btnClean.width - com.tuya.ota.R.dimen.dp_64.resIdToDimens()
                    .toInt()).div(2),
                contentBinding.btnClean.y,
                com.tuya.ota.R.dimen.dp_64.resIdToDimens().toInt(),
                com.tuya.ota.R.dimen.dp_64.resIdToDimens().toInt()
            )
        }
    }
    /**
     * Built the same way as cleanAnim, but placed over btnChangeMode. animBtn selects it for that
     * button.
     */
    private val pauseAnim: HomeRoundAnim by lazy {
        HomeRoundAnim(contentBinding.quickContainer).apply {
            initWith(
                contentBinding.btnChangeMode.x + (contentBinding.btnChangeMode.width - com.tuya.ota.R.dimen.dp_64.resIdToDimens()
                    .toInt()).div(2),
                contentBinding.btnChangeMode.y,
                com.tuya.ota.R.dimen.dp_64.resIdToDimens().toInt(),
                com.tuya.ota.R.dimen.dp_64.resIdToDimens().toInt()
            )
        }
    }
    private val chargeAnim: HomeRoundAnim by lazy {
        HomeRoundAnim(contentBinding.quickContainer).apply {
            initWith(
                contentBinding.btnCharge.x + (contentBinding.btnCharge.width - com.tuya.ota.R.dimen.dp_64.resIdToDimens()
                    .toInt()).div(2),
                contentBinding.btnCharge.y,
                com.tuya.ota.R.dimen.dp_64.resIdToDimens().toInt(),
                com.tuya.ota.R.dimen.dp_64.resIdToDimens().toInt()
            )
        }
    }
    val deviceId = device.uniqueId()
    /**
     * Read once from the property cache at construction and replaced on each "1010" update. If the
     * cache has no value, it stays null and the status text and clean button are left unset in
     * init.
     */
    var status = DeviceCacheManager.getProperty(deviceId, "1010")?.value as Int?
    private var contentBinding: DialogSweeperQuicksettingBinding

    init {
        // Must run before any of the refresh calls below, which use contentBinding.
        contentBinding = mContentBinding as DialogSweeperQuicksettingBinding
        // 初始化界面
        contentBinding.tvStaus.text = status?.let { sweeperUtil.getDesText(device, it) }
        status?.let { refreshBtnClean(it) }
        // The mode button starts from the cached clean parameter type, not from a property update.
        refreshBtnChange(SweeperUtil.getCleanParam(deviceId).type)

        // 设置点击事件
        contentBinding.btnClean.setOnClickListener {
            Logger.d(TAG, "on click btnClean: ${sweeperOriginAction.cardItem.status.name}")
            if (sweeperOriginAction.cardItem.status != HomeViewCardItem.CardStatus.EXECUTE_ING) {
                // Chooses between stop and start from SweeperUtil's view of the device, not from
                // the local status field.
                if (sweeperUtil.isCleaning(deviceId)) {
                    controlDevice(contentBinding.btnClean, stop)
                } else {
                    controlDevice(contentBinding.btnClean, startClean)
                }
            } else {
                showToast(R.string.home_pro_device_executeing.resIdToString())
            }
        }
        contentBinding.btnChangeMode.setOnClickListener {
            Logger.d(TAG, "on click btnChangeMode: ${sweeperOriginAction.cardItem.status.name}")
            if (sweeperOriginAction.cardItem.status != HomeViewCardItem.CardStatus.EXECUTE_ING) {
                controlDevice(contentBinding.btnChangeMode, changeMode)
            } else {
                showToast(R.string.home_pro_device_executeing.resIdToString())
            }
        }
        contentBinding.btnCharge.setOnClickListener {
            Logger.d(TAG, "on click btnCharge: ${sweeperOriginAction.cardItem.status.name}")
            if (sweeperOriginAction.cardItem.status != HomeViewCardItem.CardStatus.EXECUTE_ING) {
                controlDevice(contentBinding.btnCharge, goCharge)
            } else {
                showToast(R.string.home_pro_device_executeing.resIdToString())
            }
        }

        // Cleared first, so the list holds exactly these three buttons.
        mutexViews.clear()
        mutexViews.add(contentBinding.btnClean)
        mutexViews.add(contentBinding.btnChangeMode)
        mutexViews.add(contentBinding.btnCharge)
    }

    /**
     * Sets one of three faces for the clean button. A cleaning code shows stop. Otherwise it shows
     * the sweep icon, titled resume when the code means paused and clean in every other case.
     */
    private fun refreshBtnClean(status: Int) {
        if (sweeperUtil.isCleaningByCode(status)) {
            contentBinding.btnClean.setImageResource(R.mipmap.icon_64pt_stop_default)
            contentBinding.btnClean.setTitle(R.string.home_pro_S10_stop)
        } else {
            contentBinding.btnClean.setImageResource(R.mipmap.icon_64pt_sweep_default)
            if (sweeperUtil.isPauseByCode(status)) {
                contentBinding.btnClean.setTitle(R.string.home_pro_S10_resume)
            } else {
                contentBinding.btnClean.setTitle(R.string.home_pro_S10_clean)
            }
        }
    }

    /**
     * Any mode other than "sweep_mop", including the "sweep" fallback from onPropertyUpdate, shows
     * the plain sweep face.
     */
    private fun refreshBtnChange(modeId: String) {
        val info = if (modeId == "sweep_mop") {
            R.string.sweep_mop_mode to R.mipmap.icon_64pt_mode_sweep_mop
        } else {
            R.string.s10_sweep_mode to R.mipmap.icon_64pt_mode_sweep
        }
        contentBinding.btnChangeMode.setTitle(info.first)
        contentBinding.btnChangeMode.setImageResource(info.second)
    }

    /**
     * The order matters: the other buttons are locked and the ring starts before the request is
     * sent.
     */
    private fun controlDevice(view: View, action: Int) {
        enableButtons(view.id)
        animBtn(view.id, true)
        controlVacuum(view, action)
    }

    private fun controlVacuum(view: View, action: Int) {
        val id = view.id
        // Set before the coroutine starts, so any further click is turned away with a toast until
        // the reset at the end.
        sweeperOriginAction.cardItem.status = HomeViewCardItem.CardStatus.EXECUTE_ING
        CoroutineScope(Dispatchers.Main).launch {
            val rt = withContext(Dispatchers.IO) {
                when (action) {
                    startClean -> {
                        // The start action resumes a paused task instead of starting a new clean.
                        if (sweeperUtil.isPause(deviceId)) {
                            DeviceRepo.resumeSweeper(device)
                        } else {
                            DeviceRepo.startSweeperClean(device, true)
                        }
                    }
                    stop -> {
                        // The stop action pauses a running task; otherwise it calls
                        // startSweeperClean with false.
                        if (sweeperUtil.isTaskWorking(deviceId)) {
                            DeviceRepo.pauseSweeper(device)
                        } else {
                            DeviceRepo.startSweeperClean(device, false)
                        }
                    }
                    goCharge -> {
                        DeviceRepo.startSweeperGoCharge(device)
                    }
                    changeMode -> {
                        // Toggles between the two types: "sweep_mop" becomes "sweep", and any
                        // other value becomes "sweep_mop". The changed parameter object is then
                        // sent to the device.
                        val cleanParam = SweeperUtil.getCleanParam(deviceId)
                        cleanParam.type = if (cleanParam.type == "sweep_mop") {
                            "sweep"
                        } else {
                            "sweep_mop"
                        }
                        DeviceRepo.changeCleanMode(device, cleanParam)
                    }
                    else -> {
                        // An unknown action code gives null, which the check below treats as a
                        // failure.
                        null
                    }
                }
            }
            // A null result or a non-success business result both take the failure path: fail
            // animation plus a toast.
            if (rt != null && rt.isSuccessBiz()) {
                animBtn(id, false)
                endProgress(id, true)
            } else {
                animBtn(id, false)
                endProgress(id, false)
                showToast(R.string.operation_failed.resIdToString())
            }

            // Runs after either outcome, so the card and all buttons become usable again.
            sweeperOriginAction.cardItem.status = HomeViewCardItem.CardStatus.DEFAULT
            enableButtons(null)
        }
    }

    /**
     * With null, every button is enabled. With an id, only the matching button stays enabled, so
     * two commands cannot run at once.
     */
    private fun enableButtons(id: Int?) {
        if (id == null) {
            mutexViews.forEach {
                it.isEnabled = true
            }
        } else {
            mutexViews.forEach {
                it.isEnabled = id == it.id
            }
        }
    }

    /**
     * Plays the result animation on the first button in mutexViews with this id. If no button
     * matches, nothing is played.
     */
    private fun endProgress(id: Int, isSuccess: Boolean) {
        if (isSuccess) {
            mutexViews.find {
                it.id == id
            }.apply {
                this?.playSuccess()
            }
        } else {
            mutexViews.find {
                it.id == id
            }.apply {
                this?.playFail()
            }
        }
    }

    /**
     * Maps a button id to its lazy ring animation and starts or cancels it. An id outside the
     * three buttons maps to null and does nothing.
     */
    private fun animBtn(viewId: Int, isStart: Boolean) {
        val anim = when (viewId) {
            contentBinding.btnClean.id -> {
                cleanAnim
            }
            contentBinding.btnChangeMode.id -> {
                pauseAnim
            }
            contentBinding.btnCharge.id -> {
                chargeAnim
            }
            else -> {
                null
            }
        }
        anim.apply {
            if (isStart) {
                this?.startAnim()
            } else {
                this?.cancelAnim()
            }
        }
    }

    companion object {
        const val TAG = "S10QuickSettingDialog"
    }

    /**
     * Inflates the sweeper layout straight into the base dialog's container. The base binding must
     * therefore be a DialogQuickSettingBinding.
     */
    override fun initContentLayout(): ViewBinding {
        return DialogSweeperQuicksettingBinding.inflate(
            layoutInflater,
            (binding as DialogQuickSettingBinding).container,
            true
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Updates are received only while the dialog is attached to a window.
        WoDeviceServiceCenter.addPropertyUpdateListener(deviceId, this)
    }

    override fun onDetachedFromWindow() {
        // Unregisters before the superclass detaches, so no update reaches the views after this
        // point.
        WoDeviceServiceCenter.removePropertyUpdateListener(this)
        super.onDetachedFromWindow()
    }

    override fun onButtomBtnClick() {
        // Closes without the exit animation before opening the full control page.
        dismissNoAnim()
        goControlPage(context, device)
    }

    private fun goControlPage(context: Context, deviceSrc: IDevice) {
        sweeperUtil.goToControlPage(context, deviceSrc)
    }

    /**
     * Handles each property in the batch by its ID, and ignores IDs other than these two. "1010"
     * sets the status text, the clean button and the cached status. "1053" is read as a map whose
     * "type" entry sets the mode button; if the value is not a map, it is skipped.
     */
    override fun onPropertyUpdate(deviceId: String, properties: List<DeviceProperty>) {
        properties.forEach { property ->
            val propertyId = property.propertyId
            val newValue = property.value
            when (propertyId) {
                "1010" -> {
                    contentBinding.tvStaus.text =
                        sweeperUtil.getDesText(device, newValue as Int)
                    refreshBtnClean(newValue)
                    status = newValue
                }
                "1053" -> {
                    (newValue as? Map<*, *>)?.let {
                        // A missing or non-string "type" falls back to "sweep", which shows the
                        // plain sweep face.
                        refreshBtnChange(it["type"] as? String ?: "sweep")
                    }
                }
            }
        }
    }

}
