/*
 * Shows a prompt that cannot be cancelled for a master and slave lock, and carries out the user's
 * choice to either dissolve their grouping or group them again. Ungrouping a WoLockPro goes
 * through a device-service request. Other locks use a server unlinkage when serverGrouped is true,
 * or a BLE command to the master otherwise. Regrouping first clears the current grouping without
 * checking the result, then opens the group-pairing tip page; WoLockPro opens its own guide
 * instead. The methods share loadingDialog, and each path reassigns it before starting work and
 * dismisses it when the work finishes.
 */
package com.valvodor.device.impl.lock.ui.dialog

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import cn.valvodor.milebex.R
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.livedata.LiveDataConst
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.common.widget.dialog.IosTipDialog
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.service.IAppService
import com.valvodor.connector.service.ISpaceDataService
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.dto.DeviceLinkageInfo
import com.valvodor.device.impl.common.vm.DeviceViewModel
import com.valvodor.device.impl.lock.connect.LockBleConnector
import com.valvodor.device.impl.lock.pro.WoLockProDevice
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.devicemodel.WoDeviceServiceCenter
import com.valvodor.devicemodel.core.callback.WoResultCallback
import com.valvodor.devicemodel.core.request.WoDeviceServiceError
import com.valvodor.devicemodel.core.request.WoDeviceServiceRequest

/**
 * serverGrouped decides whether the grouping is cleared on the server or over BLE. deviceType
 * defaults to WoLock, and only WoLockPro switches to the device-service routes.
 */
class GroupConflictDialog(
    val context: AppCompatActivity,
    val masterMac: String,
    val slaveMac: String,
    val serverGrouped: Boolean,
    val deviceType: DeviceType = DeviceType.WoLock
) {
    /**
     * The ViewModel is scoped to the host activity, and it is used here only for sortRoomDevice.
     */
    private val deviceViewModel by context.viewModels<DeviceViewModel>()
    /**
     * The dialog is built once, on the first show(), and reused afterwards.
     */
    private var dialog: IosTipDialog? = null
    var loadingDialog: LoadingWindow? = null
    fun show() {
        // Building the dialog only when it is null keeps repeated show() calls from creating new
        // dialogs and listeners.
        if (dialog == null) {
            // Outside taps are disabled, so the user must press a button: the cancel button
            // ungroups and the ensure button regroups.
            dialog = IosTipDialog.Builder(context).setCanCancelOutside(false)
                .setTitle(context.getString(R.string.lock_group_conflict_title))
                .setCancelText(context.getString(R.string.common_device_ungroup))
                .setEnsureText(context.getString(R.string.common_device_group_reactive))
                .setEnsureClickListener {
                    it.dismiss()
                    reactive()
                }
                .setCancelCickListener {
                    it.dismiss()
                    unGroup()
                }.build()
        }
        if (dialog?.isShowing != true) {
            dialog?.show()
        }
    }

    private fun unGroup() {
        // The WoLockPro path returns before the loading window here because lockProUngroup shows
        // its own.
        if (deviceType == DeviceType.WoLockPro) {
            lockProUngroup()
            return
        }
        loadingDialog =
            TipUtil.showLoading(context, R.string.net_requesting)
        // When the cache has no device for the MAC, a bare PhysicalDevice holding only that MAC is
        // used, so the setMeta calls below still have a target.
        val masterDevice =
            (DeviceUtil.getDevice(masterMac) ?: PhysicalDevice(deviceMac = masterMac)) as PhysicalDevice
        val slaveDevice =
            (DeviceUtil.getDevice(slaveMac) ?: PhysicalDevice(deviceMac = slaveMac)) as PhysicalDevice
        if (serverGrouped) {
            // launchWhenCreated runs the block from the activity's lifecycleScope, so the work is
            // tied to the activity's lifecycle.
            context.lifecycleScope.launchWhenCreated {
                val deviceLinkage = listOf(
                    DeviceController.simplifyMac(masterMac),
                    DeviceController.simplifyMac(slaveMac)
                )
                val info = DeviceLinkageInfo(
                    deviceLinkage,
                    "",
                    DeviceController.simplifyMac(masterMac),
                    FamilyManager.getCurFamilyId()
                )
                // The unlinkage request carries both simplified MACs, the simplified master MAC
                // and the current family id, and its Boolean result picks success or the retry
                // toast.
                val ret = DeviceRepo.deviceUnlinkage(info)
                if (ret) {
                    loadingDialog?.dismiss()
                    // The room lookup tries the master's room first, then the family's default
                    // room, and roomId follows whichever was looked up so sortRoomDevice gets a
                    // matching pair.
                    var roomSortInfo =
                        ISpaceDataService.getInstance()?.getRoomSortInfo(masterDevice.roomID)
                    var roomId = masterDevice.roomID
                    if (roomSortInfo == null) {
                        roomSortInfo =
                            ISpaceDataService.getInstance()?.getRoomSortInfo(FamilyManager.getCurDefaultRoomId())
                        roomId = FamilyManager.getCurDefaultRoomId()
                    }
                    // Both locks are marked as not grouped and each as a master, so they are
                    // treated as two standalone devices.
                    masterDevice.setMeta("isGroup", false)
                    slaveDevice.setMeta("isGroup", false)
                    masterDevice.setMeta("isMaster", true)
                    slaveDevice.setMeta("isMaster", true)

                    if (roomSortInfo != null) {
                        // The simplified slave MAC is placed first in both sort lists: an existing
                        // [A, B] becomes [slave, A, B], and a null list becomes just [slave].
                        val sortDefault = mutableListOf(
                            DeviceController.simplifyMac(slaveMac),
                            *(roomSortInfo.sortAllDevice?.defaultRoom?.sortArray?.toTypedArray()
                                ?: emptyArray())
                        )

                        val sortDefault2 = mutableListOf(
                            DeviceController.simplifyMac(slaveMac),
                            *(roomSortInfo.sortRoomDevice?.roomInfo?.sortArray?.toTypedArray()
                                ?: emptyArray())
                        )

                        roomSortInfo.sortAllDevice?.defaultRoom?.sortArray = sortDefault
                        roomSortInfo.sortRoomDevice?.roomInfo?.sortArray = sortDefault2
                        val result =
                            deviceViewModel.sortRoomDevice(roomSortInfo, roomId)
                        // Navigation waits until the LiveData returned by sortRoomDevice emits,
                        // after the home config is flagged for upload and DB reload.
                        result.observe(context) {
                            IAppService.getInstance()
                                ?.notifyHomeConfigChange(needUpload = true, needReLoadDb = true)
                            ARouterUtil.navigation("/app/mainIndex")
                        }
                    } else {
                        // With no room sort info found, there is no ordering to update, so the app
                        // goes straight home.
                        ARouterUtil.navigation("/app/mainIndex")
                    }
                } else {
                    loadingDialog?.dismiss()
                    TipUtil.showToast(context, R.string.error_please_try_again)
                }
            }
        } else {
            context.lifecycleScope.launchWhenCreated {
                val connector = LockBleConnector.getInstance(masterDevice)
                // The ungroup command is sent only to the master. The metadata is reset only if
                // the write reports success.
                val ret = connector.write(CmdGenerator.lockUngroupPair())
                if (ret.isSuccess()) {
                    masterDevice.setMeta("isGroup", false)
                    slaveDevice.setMeta("isGroup", false)
                    masterDevice.setMeta("isMaster", true)
                    slaveDevice.setMeta("isMaster", true)
                    loadingDialog?.dismiss()
                    ARouterUtil.navigation("/app/mainIndex")
                } else {
                    loadingDialog?.dismiss()
                    TipUtil.showToast(context, R.string.error_please_try_again)
                }
            }
        }
    }

    private fun reactive() {
        if (deviceType == DeviceType.WoLockPro) {
            lockProRegroup()
            return
        }
        loadingDialog =
            TipUtil.showLoading(context, R.string.connecting_device)
        val masterDevice =
            (DeviceUtil.getDevice(masterMac) ?: PhysicalDevice(deviceMac = masterMac)) as PhysicalDevice
        val slaveDevice =
            (DeviceUtil.getDevice(slaveMac) ?: PhysicalDevice(deviceMac = slaveMac)) as PhysicalDevice
        val deviceLinks =
            listOf(DeviceController.simplifyMac(masterMac), DeviceController.simplifyMac(slaveMac))
        // Regrouping clears the current grouping first, using the same route that ungrouping would
        // take.
        context.lifecycleScope.launchWhenCreated {
            if (!serverGrouped) {
                val connector = LockBleConnector.getInstance(masterDevice)
                // The write result is not checked, and the flow continues to the pairing page
                // either way.
                connector.write(CmdGenerator.lockUngroupPair())
            } else {
                val info = DeviceLinkageInfo(
                    deviceLinks,
                    "",
                    DeviceController.simplifyMac(masterMac),
                    FamilyManager.getCurFamilyId()
                )
                // The unlinkage result is ignored here, unlike in unGroup.
                DeviceRepo.deviceUnlinkage(info)
                var roomSortInfo =
                    ISpaceDataService.getInstance()?.getRoomSortInfo(masterDevice.roomID)
                var roomId = masterDevice.roomID
                if (roomSortInfo == null) {
                    roomSortInfo =
                        ISpaceDataService.getInstance()?.getRoomSortInfo(FamilyManager.getCurDefaultRoomId())
                    roomId = FamilyManager.getCurDefaultRoomId()
                }
                if (roomSortInfo != null) {
                    val sortDefault = mutableListOf(
                        DeviceController.simplifyMac(slaveMac),
                        *(roomSortInfo.sortAllDevice?.defaultRoom?.sortArray?.toTypedArray()
                            ?: emptyArray())
                    )

                    val sortDefault2 = mutableListOf(
                        DeviceController.simplifyMac(slaveMac),
                        *(roomSortInfo.sortRoomDevice?.roomInfo?.sortArray?.toTypedArray()
                            ?: emptyArray())
                    )
                    roomSortInfo.sortAllDevice?.defaultRoom?.sortArray = sortDefault
                    roomSortInfo.sortRoomDevice?.roomInfo?.sortArray = sortDefault2
                    // The sort result is not observed here, so the home config change is notified
                    // right away.
                    deviceViewModel.sortRoomDevice(roomSortInfo, roomId)
                    IAppService.getInstance()
                        ?.notifyHomeConfigChange(needUpload = true, needReLoadDb = true)
                }
            }
            // This runs after either branch, so both locks end up standalone before pairing starts
            // again.
            masterDevice.setMeta("isGroup", false)
            slaveDevice.setMeta("isGroup", false)
            masterDevice.setMeta("isMaster", true)
            slaveDevice.setMeta("isMaster", true)
            loadingDialog?.dismiss()
            dialog?.dismiss()
            // The pairing tip page receives masterMac under the key "deviceMac".
            ARouterUtil.navigation(
                context,
                "/device/deviceLockGroupPairTip",
                arrayOf("deviceMac", masterMac)
            )
        }
    }


    // 重新配对
    private fun lockProRegroup() {
        // No loading window is shown on this path. Regrouping is left to the WoLockProDevice guide
        // page, which is built from the master device.
        val masterDevice =
            (DeviceUtil.getDevice(masterMac) ?: PhysicalDevice(deviceMac = masterMac)) as PhysicalDevice
        val lockProDevice = WoLockProDevice(masterDevice)
        lockProDevice.toGroupGuidePage(context)
    }

    // 解除组队
    private fun lockProUngroup() {
        // The request targets the master lock and uses the service identifier "1606".
        val request = WoDeviceServiceRequest(masterMac, "1606")
        request.setCallback(object : WoResultCallback<Any?> {
            override fun onSuccess(data: Any?) {
                loadingDialog?.dismiss()
                // On success, the loading window closes and a home-data reload is posted on
                // LiveDataBus. This path does not navigate or change device metadata.
                LiveDataBus.get().with(LiveDataConst.reloadHomeData).value = true
            }

            // Errors close the loading window and show a retry message.
            override fun onError(error: WoDeviceServiceError, msg: String?) {
                loadingDialog?.dismiss()
                TipUtil.showToast(context, R.string.error_please_try_again)
            }
        })
        // The loading window is assigned before callDeviceService, so the callbacks find it in
        // place to dismiss.
        loadingDialog =
            TipUtil.showLoading(context, R.string.net_requesting)
        WoDeviceServiceCenter.callDeviceService(request)
    }
}
