/*
 * Starts moving a device from one home to another and passes the result to MoveInResultCallback.
 * When invoked, it builds a ChangeRoomInfo holding only group ids, logs it as JSON, shows a
 * loading window and asks DeviceViewModel for the move. It then observes the returned LiveData.
 */
package com.valvodor.rn.utils

import androidx.appcompat.app.AppCompatActivity
import com.facebook.react.bridge.Promise
import com.google.gson.Gson
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.TipUtil
import com.valvodor.device.dto.ChangeRoomInfo
import com.valvodor.device.dto.moveInfo
import com.valvodor.device.impl.common.vm.DeviceViewModel
import cn.valvodor.milebex.R
import kotlin.jvm.internal.Ref

class MoveToHomeAction constructor(
	private val moveInGroupId: String,
	private val moveOutGroupId: String,
	private val deviceMac: Ref.ObjectRef<String>,
	private val activity: AppCompatActivity,
	private val deviceViewModel: DeviceViewModel,
	private val deviceType: String,
	private val promise: Promise
) : Function1<Boolean, Unit> {

	/**
	 * The Boolean argument is never read, so the move runs whatever its value.
	 */
	override fun invoke(p1: Boolean) {
		val moveIn = moveInfo().apply { groupID = moveInGroupId }
		// The source home is wrapped in a holder so the callback reads the same object it was
		// built from.
		val moveOutInfo = Ref.ObjectRef<moveInfo>().apply { element = moveInfo().apply { groupID = moveOutGroupId } }
		val data = ChangeRoomInfo(deviceMac.element, moveIn, moveOutInfo.element)
		Logger.d(RnOperateUtils.TAG, "moveDeviceForRoom:Data=" + Gson().toJson(data))
		val loading = TipUtil.showLoading(activity, R.string.net_requesting)
		// 执行变更设备所属房间
		val liveData = deviceViewModel.moveDeviceForRoom(data)
		val callback = MoveInResultCallback(
			loading,
			deviceViewModel,
			deviceMac,
			moveOutInfo,
			moveInGroupId,
			deviceType,
			promise,
			activity
		)
		// Observation is bound to the activity's lifecycle, and each status the LiveData emits
		// goes to the callback.
		liveData.observe(activity) { callback(it) }
	}
}
