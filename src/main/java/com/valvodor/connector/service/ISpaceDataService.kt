/*
 * Declares the ARouter provider contract for family and room data, looked up at /space/data
 * through getInstance. Reads whose names end in FromDb return directly, while network fetches,
 * refetches, invitation acceptance and room creation suspend. It also maintains per-family and
 * per-room device sort arrays and device-to-room membership, keyed by device MAC.
 */
package com.valvodor.connector.service

import androidx.lifecycle.LiveData
import com.alibaba.android.arouter.facade.template.IProvider
import com.valvodor.common.util.ARouterUtil
import com.valvodor.connector.abs.IRoom
import com.valvodor.connector.dto.HomePickerData
import com.valvodor.connector.dto.RoomPickerData
import com.valvodor.connector.dto.RoomSortInfo

interface ISpaceDataService : IProvider {

    companion object {
        fun getInstance(): ISpaceDataService {
            // The cast throws if navigation yields null or another type.
            return ARouterUtil.navigation("/space/data") as ISpaceDataService
        }
    }

    suspend fun fetchAllFamilyListFromNet()
    fun getRoomSortInfo(roomId: String): RoomSortInfo?
    fun getRoom(familyId: String, roomId: String): IRoom?

    fun getFamilyNameFromDb(familyId: String): String

    /**
     * The home id comes back as a Long, while the family id that keys the lookup is a String.
     */
    fun getFamilyHomeIdFromDb(familyId: String): Long
    fun getRoomNameFromDb(familyId: String, roomId: String): String
    fun getFamilyListFromDb(): List<HomePickerData>
    /**
     * A Set is returned, so the ids carry no duplicates.
     */
    fun getDeviceIdList(): Set<String>
    fun updateRoomSortArray(familyId: String, roomId: String, sortArray: List<String>)
    fun updateRoomSort(roomID: String, sortArray: List<String>)
    suspend fun reFetchAllDeviceAndConfig()
    suspend fun reFetchDeviceInFamily()
    /**
     * Both MAC lookups return nullable ids, so callers must handle null.
     */
    fun getRoomIdForMac(deviceMac: String, groupID: String): String?
    fun getFamilyIdForMac(deviceMac: String): String?
    fun getAllMyOwnFamilyIds(): List<String>
    fun getCurRoomsForFamily(familyId: String): MutableList<RoomPickerData>
    fun addDeviceForRoom(deviceMac: String, familyId: String, roomId: String)
    /**
     * isNotify defaults to true here and in deleteDeviceSortArray.
     */
    fun deleteDeviceForRoom(deviceMac: String, familyId: String, roomId: String, isNotify: Boolean = true)
    suspend fun getFamilyListSimpleInfo(): List<HomePickerData>?
    fun getCurrentRooms(includeAll: Boolean = true, includeNearBy: Boolean = false): List<RoomPickerData>
    suspend fun acceptInvitation(invitationCode: String)

    /**
     * createRoom suspends and then returns a LiveData<Int> for callers to observe.
     */
    suspend fun createRoom(familyId: String, roomName: String): LiveData<Int>
    fun addDeviceSortArray(deviceMac: String, familyId: String)
    fun addToAllDevice(deviceMac: String, familyId: String)
    fun deleteDeviceSortArray(deviceMac: String, familyId: String, isNotify: Boolean = true)
}
