/*
 * Decides what to do with a curtain device found while adding curtains. A WoCurtain3 device either
 * opens the React Native connect page or, when a slave is being added, shows a wrong-type dialog
 * and disconnects. Any other device already added resets scanning. Otherwise its info is parsed
 * and it goes to the pre-group flow or the common flow.
 */
package com.valvodor.device.impl.curtain.ui.activity

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.milebex.ui.dialog.Button
import com.milebex.ui.dialog.SBAlertDialog
import com.valvodor.common.ext.resIdToColor
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.ARouterUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.Curtain3.WoCurtain3Device
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.util.navigateToRN
import kotlinx.coroutines.launch

suspend fun AddCurtainActivity.addCurtainOnDeviceFounded(device: IDevice) {
    // WoCurtain3 is matched by its type code and always returns at the end of this branch, so it
    // never reaches the added-check or pre-group logic below.
    if (device.devType == DeviceType.WoCurtain3.code) {
        if (!isAddSlave) {
            // 回归扫描，参数都设置回默认配置
            scaned = false
            nextEnable(true)

            // 本地逻辑
            val wocurtain3Device = device as PhysicalDevice
            val wocurtain3DeviceInfo = WoCurtain3Device(wocurtain3Device)
            // The stored record is looked up by simplified MAC; when none exists, the properties
            // of the scanned device are passed to the page instead.
            val nativeDevice = DeviceRepo.loadOnePhysicalDevice(DeviceController.simplifyMac((device as PhysicalDevice).deviceMac))

            // 跳转RN
            ARouterUtil.navigateToRN(
                this,
                "Curtain3",
                "ConnectPage",
                (nativeDevice?.let { it1 ->
                    WoCurtain3Device(it1).generateReactProperty()
                } ?: wocurtain3DeviceInfo.generateReactProperty())
            )
        } else {
            val builder = SBAlertDialog.Builder(this)
                .setCancelable(false)
                .setStyle(SBAlertDialog.Style.MULTI_BUTTONS)
                .setContent(resIdToString(R.string.ctp_add_detect_diff_type))
            val button = Button()
            button.text = getString(R.string.ok_i_know)
            button.textColor = resIdToColor(R.color.sb_blue)
            button.onClickListener = DialogInterface.OnClickListener { dialog, _ ->
                run {
                    // The dialog closes at once while the disconnect runs in the activity's
                    // lifecycle scope, so it is cancelled if the activity is destroyed first.
                    lifecycleScope.launch {
                        DeviceController.disconnect(device)
                    }
                    dialog.dismiss()
                }
            }
            builder.addButton(button).show()
        }
        return
    }

    // A device already added only brings scanning back to its default state; its info is never
    // parsed.
    if (DeviceUtil.checkDeviceAdded(this, device.uniqueId())) {

        // 回归扫描，参数都设置回默认配置
        scaned = false
        nextEnable(true)
        return
    }
    parseDeviceInfo(device)
    // All four conditions must hold; such a device becomes the first of the pair and is kept in
    // mFoundCurtain1 for the second device's step.
    if (device.getRunBoolValue(RunDataType.WO_CURTAIN_IS_PRE_GROUP) &&
        !isSelectDevice &&
        !isCurtainGroup &&
        !isAddSlave
    ) { // 如果是预装轨设备，进入  预成组设备添加
        mFoundCurtain1 = device
        Logger.d("蓝牙添加curtain: 发现第一个预成组设备的mac: " + device.uniqueId())
        onDeviceFoundedPreCurtain1(device)
    } else { // 非预成组设备
        onDeviceFoundedCommon(device)
    }
}
