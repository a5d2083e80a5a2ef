/*
 * Renames physical devices, device groups and remote devices from a device screen. setup works out
 * mIsNearByBot once, and updatePhysicalDevice uses it to choose a local-only rename instead of a
 * server call. Remote devices go through HttpUtils callbacks, and physical devices go through
 * DeviceViewModel.editDeviceV3. Every outcome dismisses the loading cover and the name dialog and
 * reports true or false to updateListener. Each server-backed success saves the device to the DB,
 * and every success posts updateDeviceBasicInfo on LiveDataBus so other screens refresh.
 */
package com.valvodor.device.impl.common.setting

import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import cn.valvodor.milebex.R
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.net.BizStatus
import com.valvodor.common.util.TipUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.DeviceApp
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.abs.type.RemoteDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.impl.common.view.NameEditDialog
import com.valvodor.device.impl.common.vm.DeviceViewModel
import com.valvodor.device.impl.remote.data.legacy.HttpUtils
import com.valvodor.device.impl.remote.fragment.BaseRemoteFragment
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.util.BotDataStore
import kotlin.NoWhenBranchMatchedException

open class DeviceInfoEditBaseActivity<T: ViewBinding>: DeviceOperateActivity<T>() {
    /**
     * Written in setup, so it must be set before updatePhysicalDevice runs; while true, renames
     * never reach the server.
     */
    var mIsNearByBot = false

    val deviceViewModel by viewModels<DeviceViewModel>()

    override fun setup() {
        super.setup()
        mIsNearByBot = isNearByBot(device)
    }

    /**
     * Returns true only when the argument is a PhysicalDevice, the activity's own device is a
     * WoHand, and DeviceRepo finds no family record for its simplified MAC. Every other case
     * returns false, including a null argument.
     */
    fun isNearByBot(deviceInfo: IDevice?) : Boolean {
        if(deviceInfo == null) return false
        if (deviceInfo is PhysicalDevice) {
            if(device!!.devType == DeviceType.WoHand.code) {
                //nearBy bot 要检测下 deviceCloud 有没有这台bot
                val listDevices = com.valvodor.device.control.DeviceController.simplifyMac(
                    device!!.uniqueId()
                )
                val loadOnePDInFamily = DeviceRepo.loadOnePDInFamily(listDevices)
                if (loadOnePDInFamily == null) {
                    return true
                }
            }
        }

        return false
    }

    fun updateRemoteDevice(device: RemoteDevice, name: String?, nameEditDialog: NameEditDialog, updateListener: (flag: Boolean) -> Unit) {
        val loadingWindow = initLoadingWindow()
        // The loading cover is attached to the edit dialog's window, so it appears only when that
        // dialog exists.
        nameEditDialog.dialog?.let { loadingWindow.showLoadingCoverDialog(it) }
        HttpUtils.updateRemote(
            device.remoteID,
            name,
            object : BaseRemoteFragment.OnSendRemoteListener {
                override fun onSuccess(code: ByteArray?) {
                    // The new name is applied and saved to the DB before the UI work is posted
                    // with runOnUiThread.
                    device.deviceName = name!!
                    DeviceRepo.saveDeviceToDb(device)
                    runOnUiThread {
                        updateListener(true)
                        loadingWindow.dismiss()
                        nameEditDialog.dismiss()
                        // 通知刷新设备基础信息
                        LiveDataBus.get().with("updateDeviceBasicInfo").value = true
                    }
                }

                override fun fail(statusCode: Int, message: String?) {
                    runOnUiThread {
                        loadingWindow.dismiss()
                        nameEditDialog.dismiss()
                        // Status 120 gets the name-existed message and any other code gets the
                        // generic retry text. The listener hears false only after both dialogs are
                        // closed.
                        if (statusCode == 120) {
                            showMessage(DeviceApp.instance.getString(R.string.text_name_existed))
                        } else {
                            showMessage(DeviceApp.instance.getString(R.string.error_please_try_again))
                        }
                        updateListener(false)
                    }
                }
            })
    }

    fun updatePhysicalDevice(device: PhysicalDevice, isGroup: Boolean = false, name: String, nameEditDialog: NameEditDialog, updateListener: (flag: Boolean) -> Unit) {
        val deviceInfo: DeviceInfo
        // A group rename sends only groupName and a single rename sends only deviceName. In both
        // cases the MAC is simplified with the flag false for tuya cameras and true for everything
        // else.
        if (isGroup) {
            deviceInfo = DeviceInfo(
                    deviceMac = DeviceController.simplifyMac(device.uniqueId(), !DeviceType.tuyaCameras.contains(device.devType)),
                    groupName = name
            )
        } else {
            deviceInfo = if (!isGroup) {
                DeviceInfo(
                        deviceName = name,
                        deviceMac = DeviceController.simplifyMac(device.uniqueId(), !DeviceType.tuyaCameras.contains(device.devType)))
            } else {
                throw NoWhenBranchMatchedException()
            }
        }
        val loadingWindow = initLoadingWindow()
        nameEditDialog.dialog?.let { loadingWindow.showLoadingCoverDialog(it) }
        // Near-by bots skip the server. The name is kept on the device object and as a
        // BotDataStore alias but not saved to the DB, and deviceName is set even when isGroup is
        // true.
        if (mIsNearByBot) {
            loadingWindow.dismiss()
            nameEditDialog.dismiss()
            updateListener(true)
            device.deviceName = name
            BotDataStore.saveAlias(device.uniqueId(), name)
            LiveDataBus.get().with("updateDeviceBasicInfo").value = true
        } else {
            deviceViewModel.editDeviceV3(listOf(deviceInfo)).observe(this) {
                loadingWindow.dismiss()
                nameEditDialog.dismiss()
                // On success the name goes to deviceName, or to the groupName meta for groups. The
                // device is then saved, and the local alias is reset by passing null.
                if (it == BizStatus.success.code) {
                    updateListener(true)
                    if (!isGroup) {
                        device.deviceName = name
                    } else {
                        device.setMeta("groupName", name)
                    }
                    DeviceRepo.saveDeviceToDb(device)
                    BotDataStore.saveAlias(device.uniqueId(), null)
                    // 通知刷新设备基础信息
                    LiveDataBus.get().with("updateDeviceBasicInfo").value = true
                } else if (it == 120) {
                    // Code 120 maps to the name-existed dialog, any other failure to a retry
                    // toast, and both report false to the listener.
                    updateListener(false)
                    TipUtil.showDialog(
                        this,
                        R.string.text_name_existed,
                        3
                    )
                } else {
                    updateListener(false)
                    TipUtil.showToast(this, R.string.error_please_try_again)
                }
            }
        }
    }
}
