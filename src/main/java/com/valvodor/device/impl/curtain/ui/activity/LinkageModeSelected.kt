/*
 * Handles a choice from the linkage-mode picker, where index 0 turns linkage on and any other
 * index turns it off. The flag goes out for this curtain and for the MAC stored under
 * WO_CURTAIN_NEXT_MAC in one updateDeviceV3 request, behind a loading dialog. Only when the
 * observed result is true is the flag written to the device meta and DeviceRepo, the chosen label
 * shown, and setMultiProgress and initUI called.
 */
package com.valvodor.device.impl.curtain.ui.activity

import cn.valvodor.milebex.R
import com.valvodor.common.util.TipUtil
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.repo.DeviceRepo

// 选择联动模式
internal class LinkageModeSelected(private val activity: CurtainControlActivity, private val dataList: List<String>) :
    (Int) -> Unit {
    override fun invoke(selectIndex: Int) {
        val isLinkage = selectIndex == 0
        val windowIsLinkage = listOf(
            DeviceInfo(
                deviceMac = DeviceController.simplifyMac(activity.device!!.uniqueId()),
                isLinkage = isLinkage
            ),
            DeviceInfo(
                deviceMac = DeviceController.simplifyMac(activity.device!!.getRunStringValue(RunDataType.WO_CURTAIN_NEXT_MAC)),
                isLinkage = isLinkage
            )
        )
        val window = TipUtil.showLoading(activity, R.string.net_requesting)
        val liveData = activity.deviceViewModel.updateDeviceV3(windowIsLinkage)
        liveData.observe(activity) { aBoolean ->
            window.dismiss()
            if (aBoolean) {
                (activity.device as PhysicalDevice).setMeta("isLinkage", isLinkage)
                DeviceRepo.updateLinkage(activity.device!!.uniqueId(), isLinkage)
                // dataList must hold an entry for every index the picker can pass, or this lookup
                // throws.
                activity.binding.sivControlMode.value = dataList[selectIndex]
                activity.setMultiProgress()
                activity.initUI()
            } else TipUtil.showToast(activity, R.string.error_please_try_again)
        }
    }
}
