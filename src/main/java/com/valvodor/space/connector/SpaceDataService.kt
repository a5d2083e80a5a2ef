/*
 * Implements the space-data service as a thin adapter over RoomRepo, FamilyManager and
 * IDeviceService. Read methods turn repository room and family records into picker or sort DTOs.
 * Write methods for sort arrays and device membership pass straight through to RoomRepo. Several
 * room lookups use FamilyManager's current family id, so their results follow whichever family is
 * current. Suspend methods refresh data from the network, and createRoom reports its outcome
 * through a LiveData.
 */
package com.valvodor.space.connector

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.valvodor.common.logger.Logger
import com.valvodor.connector.abs.IRoom
import com.valvodor.connector.dto.HomePickerData
import com.valvodor.connector.dto.RoomInfo
import com.valvodor.connector.dto.RoomPickerData
import com.valvodor.connector.dto.RoomSortInfo
import com.valvodor.connector.dto.SortAllDevice
import com.valvodor.connector.dto.SortRoomDevice
import com.valvodor.connector.enums.RoomType
import com.valvodor.connector.service.IDeviceService
import com.valvodor.connector.service.ISpaceDataService
import com.valvodor.connector.util.FamilyManager
import com.valvodor.space.dto.GroupRoomListInfo
import com.valvodor.space.dto.JoinFamilyInfo
import com.valvodor.space.dto.Room
import com.valvodor.space.dto.RoomNameInfo
import com.valvodor.space.repo.RoomRepo

/**
 * Registers the class with ARouter under this path, so callers can obtain the service by path
 * lookup instead of a direct reference.
 */
@Route(path = "/space/data")
class SpaceDataService : ISpaceDataService {
    /**
     * Empty, so no other method here relies on init having run first.
     */
    override fun init(context: Context?) {

    }
    override fun getDeviceIdList(): Set<String> {
        return RoomRepo.getUserDeviceIds()
    }

    override fun getCurrentRooms(
        includeAll: Boolean,
        includeNearBy: Boolean
    ): List<RoomPickerData> {
        // Only rooms of the current family are loaded, and each stored room type code is turned
        // into a RoomType before filtering.
        val rooms = RoomRepo.loadFamilyRooms(FamilyManager.getCurFamilyId()).map {
            RoomPickerData(
                it.roomName,
                it.roomID,
                RoomType.getRoomType(it.roomType),
                it.sortArray
            )
        }.toList()

        // DEFAULT rooms are dropped unless includeAll is set, and NEARBY rooms are dropped unless
        // includeNearBy is set. For example, rooms [DEFAULT, NEARBY, NORMAL] with includeAll false
        // and includeNearBy true give [NEARBY, NORMAL].
        var filtered = if (includeAll) rooms else rooms.filter { it.roomType != RoomType.DEFAULT }.toList()
        if (!includeNearBy) {
            filtered = filtered.filter { it.roomType != RoomType.NEARBY }.toList()
        }

        return filtered
    }

    override fun getRoomSortInfo(roomId: String): RoomSortInfo? {
        val familyId = FamilyManager.getCurFamilyId()
        val room = RoomRepo.loadRoomFromDb(familyId, roomId)
        // Returns null when the room is not found for the current family.
        return room?.let {
            // The DEFAULT room produces a SortAllDevice with the room-device slot left null, and
            // any other room produces a SortRoomDevice keyed by roomId. Both carry the current
            // time rather than a stored timestamp, plus a new ArrayList copy of the room's sort
            // array.
            if (it.roomType == RoomType.DEFAULT.code) {
                RoomSortInfo(
                    familyId, null,
                    SortAllDevice(RoomInfo(System.currentTimeMillis(), ArrayList(it.sortArray)))
                )
            } else {
                RoomSortInfo(
                    familyId,
                    SortRoomDevice(
                        roomId,
                        RoomInfo(System.currentTimeMillis(), ArrayList(it.sortArray))
                    )
                )
            }
        }
    }

    override fun updateRoomSortArray(familyId: String, roomId: String, sortArray: List<String>) {
        RoomRepo.updateRoomSort(roomId, sortArray)
    }

    override fun getFamilyIdForMac(deviceMac: String): String {
        return RoomRepo.getFamilyIdForMac(deviceMac)
    }

    override fun getRoomIdForMac(deviceMac: String, groupID: String): String {
        return RoomRepo.getRoomIdForMac(deviceMac, groupID)
    }

    override fun getFamilyNameFromDb(familyId: String): String {
        return RoomRepo.getFamilyNameFromDb(familyId)
    }

    override fun getFamilyHomeIdFromDb(familyId: String): Long {
        // Returns 0 when no family record matches the id.
        return RoomRepo.loadFamilyById(familyId)?.homeID ?: 0L
    }

    override fun getRoomNameFromDb(familyId: String, roomId: String): String {
        return RoomRepo.getRoomNameFromDb(familyId, roomId)
    }

    override fun getFamilyListFromDb(): MutableList<HomePickerData> {
        // Uses the real room and device counts from each stored family record.
        return RoomRepo.loadFamilyList().map {
            HomePickerData(
                it.groupID,
                it.groupName,
                it.userID,
                it.roomCountReal,
                it.deviceCountReal,
                it.isShared
            )
        }.toMutableList()
    }

    override suspend fun getFamilyListSimpleInfo(): List<HomePickerData>? {
        return RoomRepo.fetchFamilyListSimpleInfo()
    }

    override fun deleteDeviceSortArray(deviceMac: String, familyId: String, isNotify: Boolean) {
        RoomRepo.deleteDeviceSortArray(deviceMac, familyId, isNotify)
    }

    override fun addDeviceSortArray(deviceMac: String, familyId: String) {
        RoomRepo.addDeviceSortArray(deviceMac, familyId)
    }

    override fun deleteDeviceForRoom(
        deviceMac: String,
        familyId: String,
        roomId: String,
        isNotify: Boolean
    ) {
        RoomRepo.deleteDeviceForRoom(deviceMac, familyId, roomId, isNotify)
    }

    override fun addDeviceForRoom(deviceMac: String, familyId: String, roomId: String) {
        RoomRepo.addDeviceForRoom(deviceMac, familyId, roomId)
    }

    override fun updateRoomSort(roomID: String, sortArray: List<String>) {
        RoomRepo.updateRoomSort(roomID, sortArray)
    }

    override fun getRoom(familyId: String, roomId: String): IRoom? {
        return RoomRepo.loadRoomFromDb(familyId, roomId)
    }

    override fun addToAllDevice(deviceMac: String, familyId: String) {
        RoomRepo.addToAllDevice(deviceMac, familyId)
    }

    override fun getCurRoomsForFamily(familyId: String): MutableList<RoomPickerData> {
        return RoomRepo.loadFamilyRooms(familyId).map {
            RoomPickerData(
                it.roomName,
                it.roomID,
                RoomType.getRoomType(it.roomType),
                it.sortArray
            )
        }.toMutableList()
    }

    /**
     * Device data for the current family is fetched before the home profile. If
     * IDeviceService.getInstance() returns null, the device fetch is skipped but the profile is
     * still loaded.
     */
    override suspend fun reFetchDeviceInFamily() {
        IDeviceService.getInstance()?.fetchDeviceInCurFamily()
        RoomRepo.getHomeProfile()
    }

    /**
     * Devices for all families are fetched first, then those of the current family, then the home
     * profile.
     */
    override suspend fun reFetchAllDeviceAndConfig() {
        IDeviceService.getInstance()?.fetchAllFamilyDevices()
        IDeviceService.getInstance()?.fetchDeviceInCurFamily()
        RoomRepo.getHomeProfile()
    }

    override suspend fun fetchAllFamilyListFromNet() {
        RoomRepo.fetchAllFamilyV3()
    }

    override suspend fun acceptInvitation(invitationCode: String) {
        val resp = RoomRepo.joinFamily(JoinFamilyInfo(invitationCode))
        resp.statusCode
    }

    override fun getAllMyOwnFamilyIds(): List<String> {
       // Families whose records are marked shared are excluded, so only families owned by the user
       // remain; this reads the DAO directly instead of going through a RoomRepo method.
       return RoomRepo.spaceDatabase.familyDao().getAll().filter {
            !it.isShared
        }.map { it.groupID }
    }

    override suspend fun createRoom(familyId: String, roomName: String): LiveData<Int> {
        // The LiveData receives the response status code on success or -1 on any exception.
        // postValue lets the value be set from a coroutine that is not on the main thread.
        val liveData = MutableLiveData<Int>()
        try {
            val info = RoomNameInfo(familyId, roomName)
            val resp = RoomRepo.createRoomFormNet(info)
            // If the body is not a GroupRoomListInfo, the cast throws, and the catch below reports
            // -1.
            val groupRoom = resp.body as GroupRoomListInfo
            val room = Room()
            room.apply {
                this.groupId = info.groupID
                this.roomID = groupRoom.roomID
                this.roomName = groupRoom.roomName
                this.roomType = RoomType.NORMAL.code
                this.timeStamp = groupRoom.roomIds.timeStamp
                // orderVal is the new room's position in the server's sort array, for example [a,
                // b, newId] gives 2. If the id is absent, orderVal keeps Room's default.
                if (groupRoom.roomIds.sortArray.contains(this.roomID)) {
                    this.orderVal = groupRoom.roomIds.sortArray.indexOf(this.roomID)
                }
            }
            // The room and the full sort array are stored before the status is posted, so an
            // observer reacting to success finds the room already saved.
            RoomRepo.addRoomForFamily(info.groupID, groupRoom.roomIds.sortArray,room)
            liveData.postValue(resp.statusCode)
        } catch (ex: Exception) {
            ex.printStackTrace()
            Logger.e("某个家庭下创建房间出错,${ex.message}")
            liveData.postValue(-1)
        }
        return liveData
    }

}
