/*
 * Lets the user choose what one button action slot (the `index` extra) will trigger: either a
 * scene or a device picked from a list. The view model loads the list on create and on restart,
 * and each UI state field drives the visibility of views or updates the adapter. A device click
 * passes through gates before it routes to a per-type action page with `index` and the target MAC.
 * The gates cover an existing lock pairing, the button's `bleVersion` thresholds and lock
 * validity. Scene selection uses a similar gate and can start a firmware upgrade, and any
 * `SET_ACTION_EVENT` on the bus closes the screen.
 */
package com.valvodor.device.impl.button.ui.control

import com.valvodor.connector.route.RoutePath
import com.alibaba.android.arouter.facade.annotation.Route
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.valvodor.common.ext.showToast
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.net.wrapper.Status
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.dialog.WoAlertDialog
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.deviceIcon
import com.valvodor.device.abs.getDisplayName
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityWobuttonDeviceListBinding
import com.valvodor.device.impl.button.adapter.DeviceListAdapter
import com.valvodor.device.impl.button.device.ButtonBindDeviceAction
import com.valvodor.device.impl.button.dialog.WoButtonUpgradeDialog
import com.valvodor.device.impl.button.ui.WoButtonOperateActivity
import com.valvodor.device.impl.button.uistate.WoButtonDeviceListUIState
import com.valvodor.device.impl.button.usecase.WoButtonGetHardwareVersionCase
import com.valvodor.device.impl.button.utils.WoButtonDataUtils.INDEX_KEY
import com.valvodor.device.impl.button.viewmodel.WoButtonDeviceListViewModel
import com.valvodor.device.impl.hand.controller.BotController
import com.valvodor.device.impl.lock.dto.WoLockDevice
import com.valvodor.device.impl.lock.pro.WoLockProDevice
import com.valvodor.device.impl.vacuum.ui.VacuumViewModel
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.ota.OTAManager
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.devicemodel.core.DeviceCacheManager
import com.valvodor.scenepro.utlis.SceneProTools
import kotlinx.coroutines.launch

/**
 * Registered under `RoutePath.buttonDeviceList` so ARouter can open this screen by path.
 */
@Route(path = RoutePath.buttonDeviceList)
class WoButtonDeviceListActivity :
    WoButtonOperateActivity<ActivityWobuttonDeviceListBinding>() {

    /**
     * Created on first use in `initView`, and fed whole lists from the `deviceList` state.
     */
    private val mDeviceListAdapter by lazy {
        DeviceListAdapter()
    }

    /**
     * Only a default, since `onInit` replaces the title with one chosen by `index`.
     */
    override fun pageTitle(): Int = R.string.wobutton_choose_device

    /**
     * One loading dialog shared by the `loading` state observer, while `toUpgrade` builds its own
     * separate dialog.
     */
    private val loading by lazy {  TipUtil.loadingDialog(this) }

    /**
     * Action slot read from the intent, defaulting to 0. It is forwarded to `loadList` and as
     * `INDEX_KEY` to every action page opened here.
     */
    private var index: Int = 0

    private val viewModel: WoButtonDeviceListViewModel by viewModels()

    /**
     * Used only for the firmware check in `onK10pClick`, and its loading status is wired up in
     * `observeState`.
     */
    private val mVacuumViewModel: VacuumViewModel by viewModels()

    override fun onInit() {
        super.onInit()
        // Must be read before the title is set and before `loadList`, because both depend on it.
        index = intent.getIntExtra(INDEX_KEY, 0)
        setPageTitle(if (index == 0) R.string.wobutton_set_action_0_title else R.string.wobutton_set_action_1_title)
        // The adapter is attached and the observers are registered before `loadList`, so the first
        // state emissions already have views to render into.
        initView()
        observeState()
        observeEvent()

        viewModel.loadList(woButton, index)

    }

    /**
     * Reloads when the user comes back from a pushed page, so the list and the current action
     * reflect any change made there.
     */
    override fun onRestart() {
        super.onRestart()
        viewModel.loadList(woButton, index)
    }

    private fun observeEvent() {
        // Any value posted under this key finishes the screen, and the payload is ignored.
        LiveDataBus.get().with("SET_ACTION_EVENT").observe(this) {
            finish()
        }
    }

    private fun observeState() {
        viewModel.observeState(
            this,
            WoButtonDeviceListUIState::loading
        ) {
            if (it)
                loading.show()
            else
                loading.dismiss()
        }

        viewModel.observeState(
            this,
            WoButtonDeviceListUIState::error
        ) {
            // The toast text is the same generic message whatever the error holds.
            it?.let {
                TipUtil.toast(R.string.error_please_try_again)
            }
        }

        viewModel.observeState(
            this,
            WoButtonDeviceListUIState::setAction
        ) {
            // A null action means nothing is set yet, so only the scene picker stays visible.
            it?.let { initSetAction(it) } ?: run {
                binding.tvSetTitle.visibility = View.GONE
                binding.setAction.visibility = View.GONE
                binding.selectScene.visibility = View.VISIBLE
            }
        }

        viewModel.observeState(
            this,
            WoButtonDeviceListUIState::deviceList
        ) {
            mDeviceListAdapter.submitList(it)
        }

        viewModel.observeState(
            this,
            WoButtonDeviceListUIState::deviceEmpty
        ) {
            binding.deviceEmpty.visibility = if (it) View.VISIBLE else View.GONE
        }

        // Hands the vacuum view model to the base class's `observerLoadingStatus`, so the firmware
        // check in `onK10pClick` has loading feedback.
        observerLoadingStatus(this, mVacuumViewModel)
    }

    /**
     * Three cases. An undeleted scene of the user's own shows that scene as the current action. An
     * undeleted scene that is not theirs shows only the picker. Anything else, including a deleted
     * scene, treats `action.id` as a device id in the family.
     */
    private fun initSetAction(action: ButtonBindDeviceAction) {
        if (!action.isSceneDeleted && action.isMyScene) {
            binding.run {
                tvSetTitle.visibility = View.VISIBLE
                setAction.visibility = View.VISIBLE
                selectScene.visibility = View.GONE

                tvDeviceName.text = action.sceneName
                ivDeviceIcon.setImageResource(action.sceneIcon)
                setAction.onClick {
                    onSceneClick()
                }
            }
        } else if (!action.isSceneDeleted && action.isScene) {
            binding.run {
                tvSetTitle.visibility = View.GONE
                setAction.visibility = View.GONE
                selectScene.visibility = View.VISIBLE
            }
        } else {
            binding.selectScene.visibility = View.VISIBLE

            // If no device matches the id, the current-action row is hidden, but the scene picker
            // shown above stays visible.
            val device: PhysicalDevice? =
                DeviceRepo.loadOnePDInFamily(action.id)
            device?.let {
                binding.run {
                    tvSetTitle.visibility = View.VISIBLE
                    setAction.visibility = View.VISIBLE

                    tvDeviceName.text = it.getDisplayName()
                    ivDeviceIcon.setImageResource(it.deviceIcon)
                    setAction.onClick {
                        // Passes `checkAll` false, so the pairing and version gates are skipped
                        // for the device already bound to this slot.
                        onDeviceClick(device, false)
                    }
                }
            } ?: run {
                binding.run {
                    tvSetTitle.visibility = View.GONE
                    setAction.visibility = View.GONE
                }
            }
        }
    }

    private fun onSceneClick() {
        // A non-empty `lockMac` means the button is paired to a lock. The user is offered the
        // unpair page, and the return stops scene selection.
        if (woButton.lockMac.isNotEmpty()) {
            val lockDevice = DeviceUtil.getPhysicalDevice(woButton.lockMac)
            val content =
                getString(R.string.wobutton_paired_alert_for_action, lockDevice.getDisplayName())
            WoAlertDialog.Builder(this)
                .content(content)
                .positiveText(R.string.kpad_to_unpair)
                .onPositive { _, _ ->
                    toBoundLockPage()
                }
                .negativeText(com.tuya.sdk.log.R.string.cancel)
                .show()
            return
        }
        // A button whose `bleVersion` is below 45 gets an upgrade prompt instead of navigation.
        // For example, 44 prompts and 45 proceeds.
        if (woButton.device.bleVersion < 45) {
            WoAlertDialog.Builder(this)
                .title(R.string.kpad_enhance_fprint_upgrade)
                .negativeText(com.tuya.sdk.log.R.string.cancel)
                .positiveText(R.string.wobutton_upgrade_now)
                .onPositive { _, _ ->
                    toUpgrade()
                }
                .show()
        } else {
            // `isScenePro` chooses between two scene routes. Both pass the slot and the button's
            // own `uniqueId` as `TARGET_MAC`.
            if (SceneProTools.isScenePro()) {
                nextPage("/device/button/setSceneActionV2")
                    .withInt(INDEX_KEY, index)
                    .withString("TARGET_MAC", woButton.uniqueId())
                    .navigation()
            } else {
                nextPage("/device/button/setSceneAction")
                    .withInt(INDEX_KEY, index)
                    .withString("TARGET_MAC", woButton.uniqueId())
                    .navigation()
            }
        }
    }

    /**
     * Fetches the hardware version first, then asks `OTAManager` for a target at 45 and picks a
     * firmware URL by chip set. It stores the OTA info in ARouter memory and opens the common OTA
     * page for this button. Any throwable dismisses the dialog and shows a retry toast.
     */
    private fun toUpgrade() {
        val loadingWindow = TipUtil.loadingDialog(this)
        lifecycleScope.launch {
            try {
                loadingWindow.show()
                // 获取硬件版本号
                WoButtonGetHardwareVersionCase().execute(woButton)

                // Dismissed before the OTA lookup, so the catch branch may dismiss an already
                // dismissed dialog.
                loadingWindow.dismiss()

                val otaInfo = OTAManager.targetOTA(woButton.device, 45)
                // Chip set 3 selects one firmware file, and every other value selects the other.
                if (otaInfo.chipSet == 3) {
                    otaInfo.bleOTAUrl =
                        "https://downloads.example/firmware/WoButton/WoButton_rtl_app_LATEST.bin"
                } else {
                    otaInfo.bleOTAUrl =
                        "https://downloads.example/firmware/WoButton/WoButton_app_LATEST.zip"
                }
                // Must be stored under `otaInfoKey` before navigating, because the OTA page
                // receives only the MAC and the flag as extras.
                ARouterUtil.putMemData("otaInfoKey", otaInfo)
                ARouterUtil.navigation(
                    this@WoButtonDeviceListActivity,
                    "/device/ota/deviceCommonFirmwareOta",
                    "deviceMac", woButton.uniqueId(), "backToMain", true,
                )
            } catch (th: Throwable) {
                loadingWindow.dismiss()
                TipUtil.showToast(this@WoButtonDeviceListActivity, R.string.error_please_try_again)
            }
        }
    }

    private fun initView() {
        binding.run {
            rvDeviceList.adapter = mDeviceListAdapter

            // The position is unused. List clicks pass `checkAll` true, so every gate in
            // `onDeviceClick` applies.
            mDeviceListAdapter.setListener { pos, item ->
                onDeviceClick(item, true)
            }

            selectScene.onClick {
                onSceneClick()
            }
        }
    }

    /**
     * The gates run only when `checkAll` is true and compare `deviceType`, while the routing below
     * compares `devType`. Every gate that fails shows a dialog and returns before any routing.
     */
    private fun onDeviceClick(item: PhysicalDevice, checkAll: Boolean) {
        if (checkAll) {
            // Same pairing gate as in `onSceneClick`.
            if (woButton.lockMac.isNotEmpty()) {
                val lockDevice = DeviceUtil.getPhysicalDevice(woButton.lockMac)
                val content =
                    getString(R.string.wobutton_paired_alert_for_action, lockDevice.getDisplayName())
                WoAlertDialog.Builder(this)
                    .content(content)
                    .positiveText(R.string.kpad_to_unpair)
                    .onPositive { _, _ ->
                        toBoundLockPage()
                    }
                    .negativeText(com.tuya.sdk.log.R.string.cancel)
                    .show()
                return
            }

            // Example: a button at `bleVersion` 42 with a `WoBulb` item gets the low-version
            // alert, while at 43 the item passes this gate.
            if (woButton.device.bleVersion < 43
                && listOf(
                    DeviceType.WoPlugJP.code,
                    DeviceType.WoPlugUS.code,
                    DeviceType.WoBulb.code,
                    DeviceType.WoStrip.code,
                    DeviceType.WoFan2.code,
                    DeviceType.WoCeilingPro.code,
                    DeviceType.WoCeiling.code,
                )
                    .contains(item.deviceType)
            ) {
                WoAlertDialog.Builder(this)
                    .content(R.string.wobutton_low_version_alert)
                    .positiveText(R.string.nfc_got_it)
                    .show()
                return
            } else if (item.deviceType == DeviceType.WoLock.code
                || item.deviceType == DeviceType.WoLockPro.code
            ) {
                // The pair holds a validity flag and a string resource. When the flag is false,
                // that resource is shown as the dialog content.
                val isValid = isLockValid(item)
                if (!isValid.first) {
                    WoAlertDialog.Builder(this)
                        .content(isValid.second)
                        .positiveText(R.string.nfc_got_it)
                        .show()
                    return
                }
                if (woButton.device.bleVersion < 44) {
                    WoButtonUpgradeDialog(this, woButton).show()
                } else {
                    WoAlertDialog.Builder(this)
                        .content(R.string.wobutton_pair_lock_alert)
                        .positiveText(R.string.wobutton_pair)
                        .onPositive { _, _ ->
                            toBindLockPage(item.deviceMac)
                        }
                        .negativeText(com.tuya.sdk.log.R.string.cancel)
                        .show()
                }
                return
            } else if (item.deviceType == DeviceType.WoHumi2.code
                && woButton.device.bleVersion < 44
            ) {
                // `WoHumi2` needs a button at `bleVersion` 44 or higher. A button at 43 sees this
                // alert.
                WoAlertDialog.Builder(this)
                    .content(R.string.wobutton_low_version_alert)
                    .positiveText(R.string.nfc_got_it)
                    .show()
                return
            }
        }

        // Checked in order: curtain, hand, lock, blind tilt, ceiling types, `WoHumi2` and
        // `WoVacuumS1Mini`. Every other type falls through to the switch action page.
        if (item.devType == DeviceType.WoCurtain.code || item.devType == DeviceType.WoCurtain3.code) {
            nextPage("/device/button/setCurtainAction")
                .withInt(INDEX_KEY, index)
                .withString("TARGET_MAC", item.uniqueId())
                .navigation()
        } else if (item.devType == DeviceType.WoHand.code) {
            // Navigation runs only inside the callback passed to `BotController.checkPassword`.
            BotController.checkPassword(this, item) {
                nextPage("/device/button/setBotAction")
                    .withInt(INDEX_KEY, index)
                    .withString("TARGET_MAC", item.uniqueId())
                    .navigation()
            }
        } else if (item.devType == DeviceType.WoLockPro.code || item.devType == DeviceType.WoLock.code) {
            nextPage("/device/button/setLockAction")
                .withInt(INDEX_KEY, index)
                .withString("TARGET_MAC", item.uniqueId())
                .navigation()
        } else if (item.devType == DeviceType.WoBlindTilt.code) {
            nextPage("/device/button/setBlindTiltAction")
                .withInt(INDEX_KEY, index)
                .withString("TARGET_MAC", item.uniqueId())
                .navigation()
        } else if (DeviceType.ceilingTypes.contains(item.devType)) {
            nextPage("/device/button/setCellingLightAction")
                .withInt(INDEX_KEY, index)
                .withString("TARGET_MAC", item.uniqueId())
                .navigation()
        } else if (item.devType == DeviceType.WoHumi2.code) {
            nextPage("/device/button/buttonSetHumi2Action")
                .withInt(INDEX_KEY, index)
                .withString("TARGET_MAC", item.uniqueId())
                .navigation()
        } else if (item.devType == DeviceType.WoVacuumS1Mini.code) {
            // This vacuum type needs a firmware check before it can use the switch action page.
            onK10pClick(item)
        } else {
            nextPage("/device/button/setSwitchAction")
                .withInt(INDEX_KEY, index)
                .withString("TARGET_MAC", item.uniqueId())
                .navigation()
        }
    }

    /**
     * Observes the LiveData returned for this device's firmware version. Each emission is handled
     * separately, so a success can navigate every time one arrives.
     */
    private fun onK10pClick(item: PhysicalDevice) {

        mVacuumViewModel.getFirmwareVersion(item.deviceType, item.uniqueId(), true)
            .observe(this) {
                when (it.status) {
                    Status.SUCCESS -> {
                        val versionInfo = it.data
                        val message = it.message
                        val current = versionInfo?.current_version ?: ""
                        val split = current.split(".")
                        // The current version must have four dot-separated parts with a last part
                        // above 3089. Example: "1.0.0.3090" proceeds, while "1.0.0.3089" or a
                        // missing version, which splits into one empty part, shows the upgrade
                        // toast.
                        if (split.size == 4 && split[3].toInt() > 3089) {
                            nextPage("/device/button/setSwitchAction")
                                .withInt(INDEX_KEY, index)
                                .withString("TARGET_MAC", item.uniqueId())
                                .navigation()
                        } else {
                            showToast(this, R.string.device_function_need_upgrade)
                        }
                    }

                    // Every error shows the same retry toast, and the code, message and data read
                    // here are not used. Any other status is ignored.
                    Status.ERROR -> {
                        val errorMessage = it.message
                        val errorCode = it.code
                        val errorData = it.data
                        showToast(this, R.string.operation_failed_please_retry)
                    }

                    else -> {}
                }
            }
    }

    /**
     * Returns a validity flag and the string resource to show. The resource stays 0 when the lock
     * is valid. Checks run in order, and the first failure decides the tip.
     */
    private fun isLockValid(lock: PhysicalDevice): Pair<Boolean, Int> {
        var result = true
        var tips = 0
        
        if (lock.deviceType == DeviceType.WoLock.code) {
            // reuse the cached device proxy, creating and caching one when absent
            val woLock = lock.getRunAnyValue(RunDataType.WO_DEVICE_PROXY) as? WoLockDevice
                ?: WoLockDevice(lock).also { lock.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, it) }
            // The lock's own `bleVersion` is checked before calibration, so a lock below 56
            // reports low version even if it is also uncalibrated.
            if (lock.bleVersion < 56) {
                result = false
                tips = R.string.wobutton_device_low_version
            } else if (!woLock.isCalibration) {
                result = false
                tips = R.string.wobutton_lock_un_calibration
            } else if (woLock.remoteMacList.size >= 3) {
                result = false
                tips = R.string.wobutton_pair_remote_limit
            }
        } else if (lock.deviceType == DeviceType.WoLockPro.code) {
            // reuse the cached device proxy, creating and caching one when absent
            val woLockPro = lock.getRunAnyValue(RunDataType.WO_DEVICE_PROXY) as? WoLockProDevice
                ?: WoLockProDevice(lock).also { lock.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, it) }
            // property 843: calibration state, property 129: bound remote list
            val isCalibration = DeviceCacheManager.getProperty(woLockPro.uniqueId(), "843")?.value as? Boolean?: false
            // A missing property or one of another type falls back to false or an empty list.
            // Absent data therefore counts as uncalibrated and as having no remotes.
            val remoteMacList = DeviceCacheManager.getProperty(woLockPro.uniqueId(), "129")?.value as? ArrayList<*> ?: arrayListOf<Any>()
            if (!isCalibration) {
                result = false
                tips = R.string.wobutton_lock_un_calibration
            } else if (remoteMacList.size >= 3) {
                result = false
                tips = R.string.wobutton_pair_remote_limit
            }
        }
        return Pair(result, tips)
    }

    /**
     * Passes the lock's MAC, not the button's, as `TARGET_MAC`.
     */
    private fun toBindLockPage(lockMac: String) {
        nextPage("/device/button/bindLock")
            .withString("TARGET_MAC", lockMac)
            .navigation()
    }

    /**
     * Opens the bound-device page without extras, as the way to unpair from a lock.
     */
    private fun toBoundLockPage() {
        nextPage("/device/button/boundDevice")
            .navigation()
    }
}
