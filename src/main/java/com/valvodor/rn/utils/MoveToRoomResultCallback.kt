/*
 * Handles the status code from a request that moves a device between rooms. It follows the same
 * steps as the home move but works on room membership. On success it takes the device out of the
 * old group's room, adds it to the new one, stores the new group and room in DeviceRepo, notifies
 * listeners and resolves the promise with true. Otherwise it shows a retry dialog and resolves
 * false.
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

class MoveToRoomResultCallback(
	private val loading: LoadingWindow,
	private val deviceViewModel: DeviceViewModel,
	private val deviceMac: Ref.ObjectRef<String>,
	private val moveOutInfo: Ref.ObjectRef<moveInfo>,
	private val moveInInfo: Ref.ObjectRef<moveInfo>,
	private val deviceType: String,
	private val promise: Promise,
	private val activity: AppCompatActivity
) : Function1<Int?, Unit> {
	override fun invoke(p1: Int?) {
		loading.dismiss()
		if (p1 == BizStatus.success.code) {
			// Both holders are read when the callback runs, so their current group and room ids
			// decide what is removed and added.
			deviceViewModel.deleteDeviceForRoom(deviceMac.element, moveOutInfo.element.groupID, moveOutInfo.element.roomID)
			deviceViewModel.addDeviceForRoom(deviceMac.element, moveInInfo.element.groupID, moveInInfo.element.roomID)
			DeviceRepo.updateDeviceGroupInfo(
				deviceMac.element, deviceType, moveInInfo.element.groupID,
				moveInInfo.element.roomID,
			)
			IAppService.getInstance()?.notifyHomeConfigChange(true, true)
			LiveDataBus.get().with("updateDeviceBasicInfo").value = true
			promise.resolve(true)
		} else {
			TipUtil.showDialog(activity, R.string.operation_failed_please_retry, 3)
			promise.resolve(false)
		}
	}
}
