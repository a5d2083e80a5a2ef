/*
 * Shows and edits the settings of a WoButton device: its name, family and room, links to
 * sub-pages, and deletion. onInit builds the views first and then subscribes to three fields of
 * WoButtonSettingUIState: loading, error and deleteSuccess. Those fields drive a shared loading
 * dialog, toasts and the closing of the screen. A delete request goes through onDeleteClick, which
 * either sends a paired button to unpairing or asks WoButtonSettingViewModel to delete it.
 * FamilyManager roles and the firmware version decide which rows are shown or enabled.
 */
package com.valvodor.device.impl.button.ui.setting

import com.valvodor.connector.route.RoutePath
import com.alibaba.android.arouter.facade.annotation.Route
import android.view.View
import androidx.activity.viewModels
import cn.valvodor.milebex.R
import com.valvodor.common.manager.ActivityManager
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.onClick
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.connector.util.enableWithRole
import com.valvodor.connector.util.visibleWithRole
import com.valvodor.common.widget.dialog.WoAlertDialog
import com.valvodor.device.databinding.ActivityButtonSettingsBinding
import com.valvodor.device.impl.button.ui.WoButtonOperateActivity
import com.valvodor.device.impl.button.ui.control.WoButtonControlActivity
import com.valvodor.device.impl.button.uistate.WoButtonSettingUIState
import com.valvodor.device.impl.button.viewmodel.WoButtonSettingViewModel
import com.valvodor.device.impl.common.ext.setSettingClick
import com.valvodor.device.impl.common.vm.DeviceViewModel

/**
 * WoButton settings
 */
@Route(path = RoutePath.buttonSetting)
class WoButtonSettingsActivity :
    WoButtonOperateActivity<ActivityButtonSettingsBinding>() {

    private val deviceViewModel by viewModels<DeviceViewModel>()
    private val viewModel by viewModels<WoButtonSettingViewModel>()

    /**
     * Built on first use, so the dialog is only created once the loading state first turns true;
     * the same instance is shown and dismissed after that.
     */
    private val loading by lazy {
        TipUtil.loadingDialog(this)
    }

    override fun onInit() {
        super.onInit()
        initView()
        observeState()
    }

    private fun observeState() {
        viewModel.observeState(this, WoButtonSettingUIState::loading) {
            if (it) {
                loading.show()
            } else {
                loading.dismiss()
            }
        }
        // A null error means there is nothing to report; otherwise isApiError picks the
        // load-failed message over the connect-failed one.
        viewModel.observeState(this, WoButtonSettingUIState::error) {
            if (it == null) return@observeState
            if (it.isApiError)
                TipUtil.showToast(this, R.string.failed_load_try_later)
            else
                TipUtil.showToast(this, R.string.failed_connect_try_later)
        }
        // Only a true value acts, so a false emission leaves the screen open.
        viewModel.observeState(this, WoButtonSettingUIState::deleteSuccess) {
            if (it) onDeleteSuccess()
        }
    }

    private fun initView() {
        // Bound device entry needs firmware 44+ and at least manager role
        binding.sivBoundDevice.visibility =
            if (woButton.device.bleVersion >= 44 && FamilyManager.isAtLeastRole(FamilyRole.MANAGER)) {
                View.VISIBLE
            } else {
                View.GONE
            }
        initBaseInfo()
        initClickListener()
    }

    override fun onRestart() {
        super.onRestart()
        // Repeats the version and role check from initView and refreshes the base info each time
        // the screen returns from the background, so both are re-read rather than kept from the
        // first setup.
        binding.sivBoundDevice.visibility =
            if (woButton.device.bleVersion >= 44 && FamilyManager.isAtLeastRole(FamilyRole.MANAGER)) {
                View.VISIBLE
            } else {
                View.GONE
            }
        initBaseInfo()
    }

    private fun initBaseInfo() {
        binding.layoutBaseInfo.tvDeviceName.text = woButton.devName
        binding.layoutBaseInfo.familyName.text = getFamilyName()
        // getRoomName already replaces null or empty names, so this catches names made only of
        // whitespace, e.g. "  " is blank and becomes the all-devices label.
        var roomName = getRoomName()
        if (roomName.isBlank()) {
            roomName = getString(R.string.home_room_all_devices)
        }
        binding.layoutBaseInfo.roomName.text = roomName
    }

    private fun initClickListener() {
        binding.layoutBaseInfo.deviceInfo.setSettingClick(2) {
            nextPage("/device/deviceEditBaseInfo").navigation()
        }
        binding.sivAdvance.setSettingClick(0, woButton) {
            nextPage("/device/buttonAdvanceSetting").navigation()
        }
        binding.sivVersion.setSettingClick(1, woButton) {
            nextPage("/device/button/firmware").navigation()
        }

        binding.sivFaq.setSettingClick(2) {
            nextPage("/device/button/help").navigation()
        }
        binding.sivInfo.onClick {
            nextPage("/device/deviceMacInfo").navigation()
        }
        binding.sivBoundDevice.setSettingClick(2) {
            toBoundDevicePage()
        }
        binding.sivDelete.setSettingClick(2) {
            onDeleteClick()
        }
    }

    private fun toBoundDevicePage() {
        nextPage("/device/button/boundDevice").navigation()
    }

    private fun onDeleteClick() {
        // A paired button must be unpaired before it can be deleted
        if (woButton.lockMac.isNotEmpty()) {
            WoAlertDialog.Builder(this)
                .content(R.string.wobutton_paired_alert_for_delete)
                .positiveText(R.string.kpad_to_unpair)
                .onPositive { _, _ -> toBoundDevicePage() }
                .negativeText(com.tuya.sdk.log.R.string.cancel)
                .show()
        } else {
            WoAlertDialog.Builder(this)
                .title(R.string.bulb_tip)
                .content(R.string.dialog_msg_confirm_delete)
                .positiveText(R.string.dialog_action_ok)
                .negativeText(com.tuya.sdk.log.R.string.cancel)
                .onPositive { _, _ -> viewModel.deleteDevice(woButton) }
                .build()
                .show()
        }
    }

    override fun onResume() {
        super.onResume()
        // Only the name is refreshed here, so a rename made on the edit page shows as soon as this
        // screen is visible again.
        binding.layoutBaseInfo.tvDeviceName.text = woButton.devName
    }

    private fun getFamilyName(): String {
        val familyId = woButton.device.groupID

        // Looks up the device's own group ID first and falls back to the current family when that
        // gives null or empty; if both fail the result is an empty string.
        var name = deviceViewModel.getFamilyName(familyId)
        if (name.isNullOrEmpty()) {
            name = deviceViewModel.getFamilyName(FamilyManager.getCurFamilyId())
                ?: ""
        }
        return name
    }

    private fun getRoomName(): String {
        val familyId = woButton.device.groupID
        val roomId = woButton.device.roomID
        val roomName = deviceViewModel.getRoomName(
            familyId,
            roomId
        )

        // Both a null and an empty room name end up as the all-devices label.
        return roomName?.ifEmpty {
            getString(R.string.home_room_all_devices)
        } ?: getString(R.string.home_room_all_devices)
    }

    private fun onDeleteSuccess() {
        // Closes the control screen as well as this one, so neither stays open for the deleted
        // device.
        ActivityManager.finishActivity(WoButtonControlActivity::class.java)
        finish()
    }


    override fun currentFamilyRole() {
        super.currentFamilyRole()

        // Manager or higher sees the advanced row and the extra info row, and only the owner sees
        // delete. The base-info row stays visible but is enabled only for a manager or higher.
        val manageViewList = arrayListOf<View>(
            binding.sivAdvance,
            binding.layoutBaseInfo.deviceInfoMore
        )
        val ownerViewList = arrayListOf<View>(
            binding.sivDelete
        )
        val editViewList = arrayListOf<View>(
            binding.layoutBaseInfo.deviceInfo
        )

        manageViewList.visibleWithRole(FamilyRole.MANAGER)
        ownerViewList.visibleWithRole(FamilyRole.ONWNER)
        editViewList.enableWithRole(FamilyRole.MANAGER)
    }

    override fun pageTitle(): Int = R.string.text_setting
}
