/*
 * Sends a formatSdCard order, tagged with the selected camera's KVS client ID, to the device, then
 * shows an SD progress view whose duration comes from the device status.
 */
package com.valvodor.device.impl.camshare.utils

import com.valvodor.common.logger.Logger
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.impl.camshare.activity.CamCommonShowActivity
import com.valvodor.device.impl.camshare.manager.TyCamManager
import com.valvodor.device.impl.kvs.dto.order.CommonOrder
import com.valvodor.device.impl.kvs.dto.order.DeviceStatuRep
import com.valvodor.switchbotwebrtc.repo.ChannelChatRepo

private class FormatSdCardAction(
    private val activity: CamCommonShowActivity,
    private val curDevice: IDevice,
    private val deviceStatus: DeviceStatuRep
) : () -> Unit {
    override fun invoke() {
        activity.pushCommand(
            curDevice,
            CommonOrder("formatSdCard", ChannelChatRepo.getKvsClientId(TyCamManager.getCurSelectCamId()))
        )
        // A format time that is not positive falls back to 20, so 0 gives 20 and 45 stays 45.
        var time = if (deviceStatus.sdcardFormateTime > 0) deviceStatus.sdcardFormateTime else 20
        Logger.d(CamViewUtils.TAG, "SD卡测试--showSdProgress=$time")
        CamViewUtils.showSdProgress(activity, time.toLong())
    }
}
