/*
 * Handles the status code that comes back after a request to move a device into another home. On
 * success it moves the device between the homes' sort lists, stores the new group in DeviceRepo,
 * tells home-config and device-info listeners, then resolves the React Native promise with true.
 * Any other code shows a retry dialog and resolves false.
 */
package com.valvodor.rn.utils

import androidx.appcompat.app.AppCompatActivity
import com.facebook.react.bridge.Promise
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.net.BizStatus
import com.valvodor.common.util.TipUtil
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.connector.service.IAppService
import com.valvodor.device.dto.moveInfo
import com.valvodor.device.impl.common.vm.DeviceViewModel
import com.valvodor.device.repo.DeviceRepo
import cn.valvodor.milebex.R
import kotlin.jvm.internal.Ref

class MoveInResultCallback(
	private val loading: LoadingWindow,
	private val deviceViewModel: DeviceViewModel,
	private val deviceMac: Ref.ObjectRef<String>,
	private val moveOutInfo: Ref.ObjectRef<moveInfo>,
	private val moveInGroupId: String,
	private val deviceType: String,
	private val promise: Promise,
	private val activity: AppCompatActivity
) : Function1<Int?, Unit> {
	override fun invoke(p1: Int?) {
		// The window is dismissed before branching so it closes on both success and failure.
		loading.dismiss()
		// A null status never equals the success code, so it takes the failure branch.
		if (p1 == BizStatus.success.code) {
			// The device leaves the old home's sort list and joins the new home's.
			deviceViewModel.deleteDeviceSortArray(deviceMac.element, moveOutInfo.element.groupID)
			deviceViewModel.addDeviceSortArray(deviceMac.element, moveInGroupId)
			DeviceRepo.updateDeviceGroupInfo(
				deviceMac.element, deviceType,
				moveInGroupId, ""
			)
			// The safe call skips this notification when no app service instance is available.
			IAppService.getInstance()?.notifyHomeConfigChange(true, true)
			LiveDataBus.get().with("updateDeviceBasicInfo").value = true
			promise.resolve(true)
		} else {
			TipUtil.showDialog(activity, R.string.operation_failed_please_retry, 3)
			promise.resolve(false)
		}
	}

}
