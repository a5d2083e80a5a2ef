/*
 * Fetches the family list from RoomService as a cold Flow and emits it once as a list of Family
 * objects, with a loading state shown during the network call.
 */
package com.valvodor.space.vm

import com.valvodor.common.net.NetWorkingManager
import com.valvodor.common.viewmodel.BaseViewModel
import com.valvodor.connector.util.FamilyManager
import com.valvodor.space.dto.Family
import com.valvodor.space.dto.response.v3.FamilySimpleInfo
import com.valvodor.space.repo.RoomService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class FamilyListViewModel : BaseViewModel() {

    /**
     * Created on first use, when a flow from getFamilySimpleInfo is first collected.
     */
    private val service by lazy { NetWorkingManager.create(RoomService::class.java) }

    fun getFamilySimpleInfo(): Flow<List<Family>> = flow {
        showLoadingState()
        // The finally hides the loading state even when the call throws.
        val response = try { service.getFamilyListSimpleInfo() } finally { hideLoadingState() }
        // A failed response, or a null or empty group list, falls through to the elvis below and
        // throws RuntimeException with the response message, so nothing is emitted.
        response.takeIf { it.isSuccessBiz() }?.run {
            (body as FamilySimpleInfo).groupsInfo?.takeIf { it.isNotEmpty() }?.run {
                map {
                    Family().apply {
                        groupID = it.groupID
                        // An empty alias falls back to groupName before FamilyManager builds the
                        // shown name.
                        groupName = FamilyManager.getShowFamilyName(it.groupID, it.alias.ifEmpty { it.groupName })
                        deviceCount = it.groupDeviceCount
                        roomCount = it.groupRoomCount
                        alias = it.alias
                        isShared = it.isShared
                    }
                }.also {
                    emit(it)
                }
            }
        } ?: throw RuntimeException(response.message)
    }
}
