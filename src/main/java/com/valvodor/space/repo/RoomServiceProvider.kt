/*
 * A no-argument function object whose every call asks NetWorkingManager.create for a RoomService.
 */
package com.valvodor.space.repo

import com.valvodor.common.net.NetWorkingManager

internal object RoomServiceProvider : () -> RoomService {

    override fun invoke(): RoomService = NetWorkingManager.create(RoomService::class.java)
}
