/*
 * Maps a room creation response onto a React Native promise: success refreshes the home
 * configuration and resolves with the requested room name, a duplicate name rejects with the raw
 * status code, and anything else (including a null response) rejects with a localized retry
 * message.
 */
package com.valvodor.rn.nativeModule

import cn.valvodor.milebex.R
import com.facebook.react.bridge.Promise
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.net.BizStatus
import com.valvodor.common.net.dto.NetResponse
import com.valvodor.connector.service.IAppService
import com.valvodor.space.dto.GroupRoomListInfo

internal class CreateRoomForHomeObserver(
    private val promise: Promise,
    private val roomName: String
) : (NetResponse<GroupRoomListInfo>?) -> Unit {
    override fun invoke(roomInfo: NetResponse<GroupRoomListInfo>?) {
        if (roomInfo != null && roomInfo.statusCode == BizStatus.success.code) {
            // If no app service instance exists, the notification is skipped but the promise still
            // resolves.
            IAppService.getInstance()?.notifyHomeConfigChange(true, true)
            promise.resolve(roomName)
        } else {
            if (roomInfo != null && roomInfo.statusCode == BizStatus.nameExistError.code) {
                promise.reject("error", roomInfo.statusCode.toString())
            } else {
                promise.reject("error", R.string.operation_failed_please_retry.resIdToString())
            }
        }
    }
}
