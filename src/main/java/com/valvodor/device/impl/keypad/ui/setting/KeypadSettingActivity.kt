/*
 * Runs the keypad settings screen: it shows the keypad's name, room and family, hides rows by
 * family role, opens the sub-setting pages, and drives hub linking and device deletion through
 * KeypadSettingViewModel. onInit wires the views, subscribes to the view model's page state and
 * then asks it to load data. Each state field (loading, error, hubList, linkHubResult,
 * deleteSuccess) has its own observer that updates the UI. Hub status is always derived from the
 * keypad's parentMac through getParentDevice, so the switch mirrors the device record and not the
 * user's tap. Deletion is refused while a lock is still bound.
 */
package com.valvodor.device.impl.keypad.ui.setting

import androidx.activity.viewModels
import androidx.core.view.isVisible
import cn.valvodor.milebex.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.common.app.MileBexConfig
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.manager.ActivityManager
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.AppUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.dialog.WoAlertDialog
import com.valvodor.connector.route.RoutePath
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityKeypadSettingBinding
import com.valvodor.device.impl.common.ext.setSettingClick
import com.valvodor.device.impl.common.ext.setSwitchSettingClick
import com.valvodor.device.impl.common.vm.DeviceViewModel
import com.valvodor.device.impl.keypad.dialog.KeypadHubListDialog
import com.valvodor.device.impl.keypad.ui.KeypadOperateActivity
import com.valvodor.device.impl.keypad.ui.detail.KeypadDetailActivity
import com.valvodor.device.impl.keypad.viewmodel.KeypadSettingViewModel
import com.valvodor.device.protocol.DeviceUtil
import java.text.SimpleDateFormat
import java.util.Date
import com.tuya.ota.R as OtaR
import com.tuya.sdk.log.R as LogR

@Route(path = RoutePath.Keypad.SettingPage)
class KeypadSettingActivity : KeypadOperateActivity<ActivityKeypadSettingBinding>() {

    /**
     * Used only to resolve family and room names for the header.
     */
    private val deviceViewModel by viewModels<DeviceViewModel>()
    private val viewModel by viewModels<KeypadSettingViewModel>()
    /**
     * One lazily created dialog is shared, so every show and dismiss from the loading observer
     * acts on the same instance.
     */
    private val loading by lazy {
        TipUtil.loadingDialog(this)
    }

    override fun onInit() {
        super.onInit()
        initView()
        // Observers are registered before loadData so the loading flag and hub list that loading
        // produces reach the UI.
        observeState()

        viewModel.loadData(woKeypad.device)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so a name or room changed on another page is shown when the user
        // returns.
        initTitleInfo()

        // Recomputed on each resume and overrides initView: the row needs both a non-empty lockMac
        // and at least ONWNER role.
        binding.linkLockItemView.isVisible =
            woKeypad.lockMac.isNotEmpty() && FamilyManager.isAtLeastRole(FamilyRole.ONWNER)
    }

    override fun pageTitle(): Int = OtaR.string.activity_title_setting

    private fun initView() {
        // Below MANAGER role, base info cannot be tapped, its arrow is hidden, and the settings
        // and cloud sections are removed.
        if (!FamilyManager.isAtLeastRole(FamilyRole.MANAGER)) {
            binding.baseInfoLayout.isEnabled = false
            binding.ivBaseInfoArrow.isVisible = false
            binding.settingLayout.isVisible = false
            binding.cloudItemView.isVisible = false
        }

        // Linking a lock and deleting the keypad are owner-only actions.
        if (!FamilyManager.isAtLeastRole(FamilyRole.ONWNER)) {
            binding.linkLockItemView.isVisible = false
            binding.btnDelete.isVisible = false
        }

        binding.baseInfoLayout.setSettingClick(2) { onBaseInfoClick() }
        binding.btnDelete.setSettingClick(2) { onDelete() }

        // The OTA and build-time buttons exist only in debug builds.
        binding.btnOTA.isVisible = MileBexConfig.instance.isDebug
        binding.btnOTA.onClick {
            viewModel.enterOTA(woKeypad.device)
        }

        binding.btnBuildTime.isVisible = MileBexConfig.instance.isDebug
        binding.btnBuildTime.onClick {
            viewModel.buildTime(woKeypad.device).observe(this) {
                // The value is treated as epoch milliseconds and formatted in the device's default
                // time zone and locale. The raw value is shown next to the formatted one.
                val fmt = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val dateString = fmt.format(Date(it))
                WoAlertDialog.Builder(this)
                    .title("构建时间").content("时间戳：$it\n\n本地格式化时间：$dateString")
                    .positiveText(R.string.ok_ok)
                    .show()
            }
        }

        binding.lockItemView.setSettingClick(0, woKeypad.device) { onLockButtonClick() }
        binding.keyboardItemView.setSettingClick(0, woKeypad.device) { onKeyboardClick() }
        binding.alarmItemView.setSettingClick(0, woKeypad.device) { onAlarmClick() }
        binding.lightSoundItemView.setSettingClick(0, woKeypad.device) { onLightAndSoundClick() }
        binding.helpItemView.setSettingClick(2) { onHelpClick() }
        binding.firmwareItemView.setSettingClick(1, woKeypad) { onFirmwareClick() }
        binding.deviceInfoItemView.onClick { onDeviceInfoClick() }
        binding.linkLockItemView.onClick { onLinkLockClick() }

        binding.ivHubHelp.onClick { onHubHelpClick() }

        binding.cloudItemView.setSwitchSettingClick(2) { button, isChecked ->
            if (!button.isPressed) {
                return@setSwitchSettingClick
            }
            // Undoes the user's toggle: the switch keeps showing the current link state until a
            // result from the view model runs initHubInfo. For example, tapping an unlinked switch
            // puts it back to false before the hub list opens.
            binding.hubSwitch.isChecked = getParentDevice() != null
            onHubSwitchClick()
        }
        // Keypads with fingerprint support get a different label for the keyboard row.
        binding.keyboardItemView.mainTextView.text =
            if (woKeypad.hasFingerprint()) getString(R.string.kpad_touch_setting_002)
            else getString(R.string.kpad_setting_002)
    }

    private fun initTitleInfo() {
        binding.tvName.text = woKeypad.devName
        binding.tvRoomName.text = getRoomName()
        binding.tvFamilyName.text = getFamilyName()
    }

    private fun observeState() {
        viewModel.observeState(this, KeypadSettingViewModel.PageState::loading) {
            if (it) {
                loading.show()
            } else {
                loading.dismiss()
            }
        }
        // Any non-null error gives the same generic retry toast; the error's content is not shown.
        viewModel.observeState(this, KeypadSettingViewModel.PageState::error) {
            it?.let {
                TipUtil.showToast(this, R.string.error_please_try_again)
            }
        }
        viewModel.observeState(this, KeypadSettingViewModel.PageState::hubList) {
            // With no hubs available the switch is hidden and placeholder text replaces the hub
            // name.
            if (it.isEmpty()) {
                binding.hubSwitch.isVisible = false
                binding.tvHubName.setText(R.string.kpad_setting_008)
            } else {
                binding.hubSwitch.isVisible = true
                initHubInfo()
            }
        }
        viewModel.observeState(this, KeypadSettingViewModel.PageState::linkHubResult) {
            // Only a true result refreshes the hub row and posts true on the shared
            // "KEYPAD_EVENT_LINK_HUB" bus key for other screens listening on it.
            if (it) {
                initHubInfo()

                LiveDataBus.get().with("KEYPAD_EVENT_LINK_HUB", Boolean::class.java)
                    .postValue(true)
            }
        }
        viewModel.observeState(this, KeypadSettingViewModel.PageState::deleteSuccess) {
            if (it) {
                onDeleteSuccess()
            }
        }
    }

    /**
     * Syncs the hub name and switch to the parent device. With no parent, the name is cleared and
     * the switch turned off.
     */
    private fun initHubInfo() {
        val deviceKG: PhysicalDevice? = getParentDevice()

        if (deviceKG != null) {
            binding.tvHubName.text = deviceKG.deviceName
            binding.hubSwitch.isChecked = true
        } else {
            binding.tvHubName.text = ""
            binding.hubSwitch.isChecked = false
        }
    }

    /**
     * Returns the linked hub only when cloud service is enabled, parentMac is non-empty, and
     * DeviceUtil resolves that MAC to a PhysicalDevice. Every other case returns null, which the
     * screen treats as "not linked".
     */
    private fun getParentDevice(): PhysicalDevice? {
        val device = woKeypad.device
        var deviceKG: PhysicalDevice? = null
        if (device.cloudServiceAble && device.parentMac.isNotEmpty()) {
            val platform = DeviceUtil.getDevice(woKeypad.device.parentMac)
            if (platform is PhysicalDevice) {
                deviceKG = platform
            }
        }
        return deviceKG
    }

    private fun onLinkLockClick() {
        nextPage("/device/keypad/boundLockInfo")
            .navigation()
    }

    private fun onBaseInfoClick() {
        // The keypad's uniqueId is passed under the "deviceMac" extra key expected by the edit
        // page.
        ARouterUtil.navigation(
            this,
            "/device/deviceEditBaseInfo",
            "deviceMac",
            woKeypad.uniqueId()
        )
    }

    private fun onLockButtonClick() {
        nextPage("/device/keypad/setting/lockButton")
            .navigation()
    }

    private fun onKeyboardClick() {
        nextPage("/device/keypad/setting/keyboard")
            .navigation()
    }

    private fun onAlarmClick() {
        nextPage("/device/keypad/setting/alarm")
            .navigation()
    }

    private fun onLightAndSoundClick() {
        nextPage("/device/keypad/setting/lightAndSound")
            .navigation()
    }

    private fun onHelpClick() {
        AppUtil.openUrl(this, getString(R.string.milebex_keypad_faq))
    }

    private fun onFirmwareClick() {
        nextPage("/device/keypad/setting/firmwareBattery")
            .navigation()
    }

    private fun onDeviceInfoClick() {
        // Passes uniqueId under "deviceMac", the same way as the base-info page.
        ARouterUtil.navigation(
            this,
            "/device/deviceMacInfo",
            "deviceMac",
            woKeypad.uniqueId()
        )
    }


    private fun onHubHelpClick() {
        WoAlertDialog.Builder(this)
            .title(R.string.kpad_setting_006)
            .content(R.string.kpad_setting_010)
            .positiveText(R.string.nfc_got_it)
            .build()
            .show()
    }

    /**
     * The switch acts as a toggle: if the keypad is linked it unlinks, otherwise it starts
     * linking.
     */
    private fun onHubSwitchClick() {
        val deviceKG: PhysicalDevice? = getParentDevice()
        if (deviceKG != null) {
            viewModel.unlinkHub(woKeypad.device)
        } else {
            showHubList()
        }
    }

    private fun showHubList() {
        // With exactly one hub the keypad is linked to it directly. Any other size, including
        // zero, opens the selection dialog.
        if (viewModel.state.hubList.size == 1) {
            val keypadHub = viewModel.state.hubList[0]
            viewModel.linkHub(woKeypad.device, keypadHub)
        } else {
            val deviceKG: PhysicalDevice? = getParentDevice()
            KeypadHubListDialog(this, deviceKG, viewModel.state.hubList).apply {
                // The dialog reports the chosen hub, which is linked through the view model. The
                // result comes back through linkHubResult.
                setOnClick { deviceKeypadHub: PhysicalDevice ->
                    viewModel.linkHub(woKeypad.device, deviceKeypadHub)
                }
            }.show()
        }
    }

    private fun onDelete() {
        // A device found under lockMac means a lock is still bound, so deletion is blocked and the
        // user is sent elsewhere.
        val key = DeviceUtil.getDevice(woKeypad.lockMac)
        if (key != null) {
            //没有解绑锁 先解绑
            val content =
                if (woKeypad.regLostState == 1) getString(R.string.kpad_setting_011) else getString(
                    R.string.kpad_setting_0110
                )
            val txt =
                if (woKeypad.regLostState == 1) getString(R.string.kpad_detail_004) else getString(
                    R.string.kpad_to_unpair
                )
            WoAlertDialog.Builder(this)
                .title(R.string.bulb_tip)
                .content(content)
                .positiveText(txt)
                .onPositive { _, _ ->
                    if (woKeypad.regLostState == 1) {
                        nextPage("/device/keypad/registerLostState").navigation()
                    } else {
                        nextPage("/device/keypad/boundLockInfo")
                            .navigation()
                    }
                }
                .build()
                .show()
            // Returning here keeps the delete confirmation from appearing while a lock is bound.
            return
        }
        // Deletion needs an explicit confirmation. Cancel does nothing.
        WoAlertDialog.Builder(this)
            .title(R.string.bulb_tip)
            .content(R.string.kpad_delete_alert)
            .positiveText(R.string.dialog_action_ok)
            .negativeText(LogR.string.cancel)
            .onPositive { _, _ ->
                deleteDevice()
            }
            .build()
            .show()
    }

    private fun deleteDevice() {
        viewModel.deleteDevice(woKeypad.device)
    }

    private fun onDeleteSuccess() {
        // The detail activity is closed too, so going back cannot land on a page for the deleted
        // keypad.
        ActivityManager.finishActivity(KeypadDetailActivity::class.java)
        finish()
    }

    private fun getFamilyName(): String {
        val familyId: String = woKeypad.device.groupID
        var familyName = deviceViewModel.getFamilyName(familyId)
        // If the device's own family ID has no name, the current family's name is used. If that is
        // also null, the result is an empty string.
        if (familyName.isNullOrEmpty()) {
            familyName = deviceViewModel.getFamilyName(FamilyManager.getCurFamilyId()) ?: ""
        }
        return familyName
    }

    private fun getRoomName(): String {
        val woDevice = woKeypad.device
        val familyId = woDevice.groupID
        val roomId = woDevice.roomID
        var roomName = deviceViewModel.getRoomName(familyId, roomId)
        // A null or empty room name falls back to the "all devices" label.
        if (roomName.isNullOrEmpty()) {
            roomName = getString(R.string.home_room_all_devices)
        }
        return roomName
    }

}
