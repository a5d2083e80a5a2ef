/*
 * Sends a room creation request and lets CreateRoomForHomeObserver settle the JS promise with its
 * result.
 */
package com.valvodor.rn.nativeModule

import androidx.appcompat.app.AppCompatActivity
import com.facebook.react.bridge.Promise
import com.valvodor.space.dto.RoomNameInfo
import com.valvodor.space.vm.RoomViewModel

internal fun createRoomForHomeTask(
    roomViewModel: RoomViewModel,
    roomNameInfo: RoomNameInfo,
    activity: AppCompatActivity,
    promise: Promise,
    roomName: String
) {
    // The activity is passed as the lifecycle owner of the observation; roomName is only echoed
    // back to JS on success.
    roomViewModel.createRoom(roomNameInfo).observe(activity, CreateRoomForHomeObserver(promise, roomName))
}
