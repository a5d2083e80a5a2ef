/*
 * Uploads a room's device sort order through the view model and settles the promise from the
 * observed status. The success code opens the success page through the module in a main-scope
 * coroutine. Any other code rejects with a retry message. Observation is tied to the activity as
 * lifecycle owner.
 */
package com.valvodor.rn.nativeModule

import androidx.appcompat.app.AppCompatActivity
import com.facebook.react.bridge.Promise
import com.valvodor.common.net.BizStatus
import com.valvodor.connector.dto.RoomSortInfo
import com.valvodor.device.impl.common.vm.DeviceViewModel
import com.valvodor.space.dto.Room
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

internal fun sortRoomDevices(
    vm: DeviceViewModel,
    roomSortInfo: RoomSortInfo,
    room: Room,
    activity: AppCompatActivity,
    promise: Promise,
    woCurtain3Module: WoCurtain3Module
) {
    val it = vm.sortRoomDevice(roomSortInfo, room.roomID)
    it.observe(activity) { result ->
        if (result == BizStatus.success.code) MainScope().launch {
            woCurtain3Module.toSuccessPage(promise)
        } else promise.reject("error", "Failed to upload, Please try again.")
    }
}
