/*
 * Keeps a per-user local store of families, rooms, members and device placement, and keeps it in
 * step with the server and with the app's home configuration. Local reads and edits go straight
 * through the Room database DAOs on the calling thread. The suspend methods call the remote
 * service and, when the call succeeds, write the returned data into the same tables. Edits that
 * move devices or change rooms are also passed to IAppService so the home configuration follows.
 * switchUser must run whenever the logged-in user changes, because each user's tables live in a
 * file named after the user id.
 */
package com.valvodor.space.repo

import android.text.TextUtils
import cn.valvodor.milebex.R
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.net.BizStatus
import com.valvodor.common.net.dto.NetResponse
import com.valvodor.common.util.UserUtil
import com.valvodor.connector.dto.Entity
import com.valvodor.connector.dto.HomeConfig
import com.valvodor.connector.dto.HomePickerData
import com.valvodor.connector.dto.UpdateProfileReq
import com.valvodor.connector.dto.UpdateProfileResp
import com.valvodor.connector.enums.RoomType
import com.valvodor.connector.service.IAppService
import com.valvodor.connector.service.IDeviceService
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.space.SpaceApp
import com.valvodor.space.dto.CreateFamilyInfo
import com.valvodor.space.dto.DeleteFamilyResp
import com.valvodor.space.dto.DeleteRoomInfo
import com.valvodor.space.dto.Family
import com.valvodor.space.dto.FamilyGroupNameInfo
import com.valvodor.space.dto.FamilyInvateMemberInfo
import com.valvodor.space.dto.FamilyMember
import com.valvodor.space.dto.FamilyMemberReMarkInfo
import com.valvodor.space.dto.FamilyOwnerReMarkInfo
import com.valvodor.space.dto.FamilyReMarkInfo
import com.valvodor.space.dto.GetFamilyGroupReq
import com.valvodor.space.dto.GroupIdInfo
import com.valvodor.space.dto.GroupRoomListInfo
import com.valvodor.space.dto.JoinFamilyInfo
import com.valvodor.space.dto.MoveDeviceToRoomInfo
import com.valvodor.space.dto.MoveOutMemberInfo
import com.valvodor.space.dto.RevokeShareInfo
import com.valvodor.space.dto.Room
import com.valvodor.space.dto.RoomNameInfo
import com.valvodor.space.dto.RoomSortArrayInfo
import com.valvodor.space.dto.response.FamilyGroup
import com.valvodor.space.dto.response.FamilyInvateResultInfo
import com.valvodor.space.dto.response.FamilyResetFamilyTimeResultInfo
import com.valvodor.space.dto.response.v3.AllFamilyResp
import com.valvodor.space.dto.response.v3.FamilySimpleInfo
import com.valvodor.space.repo.db.SpaceDatabase
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

/**
 * Being an object, all callers share one database handle and one service instance; the init block
 * opens the database on first access.
 */
object RoomRepo {

    /**
     * Replaced by switchUser, so each method reads whichever user's database is open at call time;
     * holding on to an old reference after a user switch points at a closed database.
     */
    lateinit var spaceDatabase: SpaceDatabase
        private set

    /**
     * Created on the first network call through RoomServiceProvider, so purely local methods never
     * build the service.
     */
    private val service: RoomService by lazy(RoomServiceProvider)

    init {
        switchUser()
    }

    /**
     * Closes the previous user's database before opening the next, so at most one database file is
     * open at a time.
     */
    fun switchUser() {
        // On the very first call from init the property is not yet set, so there is nothing to
        // close.
        if (::spaceDatabase.isInitialized) spaceDatabase.close()
        // The file name includes the user id, so two users on one device never share rows.
        // allowMainThreadQueries lets the non-suspend methods query on the caller's thread. A
        // version jump with no migration other than 2→3 recreates the database empty.
        spaceDatabase = androidx.room.Room
            .databaseBuilder(SpaceApp.application, SpaceDatabase::class.java, "space_db_${UserUtil.getUserId()}.db")
            .addMigrations(SpaceDatabase.MIGRATION_2_3)
            .allowMainThreadQueries()
            .fallbackToDestructiveMigration()
            .build()
    }

    /**
     * Result of diffSortArray: device ids to add to an entity and device ids to remove from it.
     */
    private data class ArrayDiff(
        var addItems: List<String>,
        var deleteItems: List<String>
    )

    /**
     * Room rows are stored separately from the family row, so this joins them by group id. It
     * returns null when the family row is missing, and the rooms come back in DAO order, not
     * sorted.
     */
    fun loadFamilyById(familyId: String): Family? {
        val family = spaceDatabase.familyDao().getById(familyId)
        family?.rooms = spaceDatabase.roomDao().getByGroupId(familyId).toMutableList()
        return family
    }

    /**
     * Returns null when either the family or the room id is missing; the search is a linear scan
     * over the family's rooms.
     */
    fun loadRoomFromDb(familyId: String, roomID: String): Room? {
        val curFamily = loadFamilyById(familyId)
        Logger.d("查询指定房间 ${curFamily}, familyId:${familyId}   roomId:$roomID  家庭名：${curFamily?.groupName}  房间数：${curFamily?.rooms?.size}")

        curFamily?.rooms?.forEach {
            if (it.roomID == roomID) {
                Logger.d("查询指定房间 $familyId 当前房间设备数 ${it.sortArray.size}")
                return it
            }
        }

        return null
    }

    /**
     * The default room built by getHomeProfile has orderVal Int.MIN_VALUE, so it always sorts
     * first here. A missing family yields an empty list.
     */
    fun loadFamilyRooms(familyId: String): List<Room> {
        val rooms = loadFamilyById(familyId)?.rooms ?: emptyList()
        return rooms.sortedBy { it.orderVal }

    }

    /**
     * Unlike loadAllFamilyFromDb, this sorts families by createTime, oldest first, before
     * attaching their rooms.
     */
    fun loadFamilyList(): List<Family> {

        val familys = spaceDatabase.familyDao().getAll().sortedBy { it.createTime }.toMutableList()
        familys.forEach {
            it.rooms = spaceDatabase.roomDao().getByGroupId(it.groupID).toMutableList()
        }
        return familys
    }

    /**
     * Same as the three-argument version with notifications on, so entity membership in the home
     * configuration follows the new list.
     */
    fun updateRoomSort(roomId: String, sortArray: List<String>) {
        updateRoomSort(roomId, sortArray, true)
    }

    /**
     * An unknown roomId changes nothing and sends no notification.
     */
    fun updateRoomSort(roomId: String, sortArray: List<String>, notifyChange: Boolean) {
        val room = spaceDatabase.roomDao().getById(roomId)
        // Copy taken before the room's list is cleared, so the diff below still sees the old
        // contents.
        val oldSortArray = ArrayList<String>().apply { addAll(room?.sortArray ?: ArrayList<String>()) }
        room?.let {
            it.sortArray.clear()
            // Duplicates are dropped before storing. For example, [a, b, a] is stored as [a, b].
            it.sortArray.addAll(sortArray.distinct())
        }
        room?.let {
            spaceDatabase.roomDao().insert(it)
        }

        // The diff uses the caller's list, not the stored one. For example, old [a, b] and new [b,
        // c] removes a from the room entity and adds c.
        if (notifyChange && room != null) {
            changeDeviceRoomConfig(room!!, sortArray, oldSortArray)
        }
    }

    /**
     * Renames the stored room and pushes an UPDATE to the home configuration. An unknown roomId
     * does nothing.
     */
    fun updateRoomName(roomId: String, roomName: String) {
        val room = spaceDatabase.roomDao().getById(roomId)
        room?.let {
            it.roomName = roomName
        }
        room?.let {
            spaceDatabase.roomDao().insert(it)
        }

        room?.let {
            changeHomeConfigRoomInfo(Entity.OperationType.UPDATE, it)
        }
    }


    /**
     * roomSort replaces the family's room order entirely and is not merged with the old order; the
     * new room is appended and every room row is written back.
     */
    fun addRoomForFamily(familyId: String, roomSort: List<String>, curRoomItem: Room) {
        val family = loadFamilyById(familyId)
        // These calls are null-safe, so when the family does not exist no data is written. The
        // current-family check below still runs.
        family?.roomSortIds?.clear()
        family?.roomSortIds?.addAll(roomSort)
        family?.rooms?.add(curRoomItem)

        family?.let {
            spaceDatabase.familyDao().insert(it)
            spaceDatabase.roomDao().insert(*it.rooms.toTypedArray())
            it.rooms = spaceDatabase.roomDao().getByGroupId(familyId).toMutableList()
        }

        // Only the family currently selected in FamilyManager drives the home configuration, so
        // rooms added to other families are only stored locally.
        if (familyId == FamilyManager.getCurFamilyId()) {
            changeHomeConfigRoomInfo(Entity.OperationType.ADD, curRoomItem)
        }
    }

    /**
     * The family must already be in the database; otherwise the non-null assertion below throws.
     */
    fun deleteRoomForFamily(familyId: String, roomId: String) {
        val family = loadFamilyById(familyId)
        family!!.roomSortIds?.remove(roomId)
        var curRoom: Room? = null
        // The loop breaks right after removing from the list it is iterating. Continuing to
        // iterate after that removal would fail, and only the first room with a matching id is
        // deleted.
        for (it in family.rooms) {
            if (it.roomID.equals(roomId)) {
                family.rooms.remove(it)
                spaceDatabase.roomDao().deleteRoom(it)
                curRoom = it
                break
            }
        }

        spaceDatabase.familyDao().insert(family)
        // A DELETE is sent only when the room was found and the family is the current one.
        if (curRoom != null && family.groupID == FamilyManager.getCurFamilyId()) {
            changeHomeConfigRoomInfo(Entity.OperationType.DELETE, curRoom!!)
        }
    }


    fun deleteFamilyMember(member: FamilyMember) {
        spaceDatabase.familyMemberDao().deleteFamilyMember(member)
    }

    fun getFamilyMemberListById(familyId: String): List<FamilyMember> {
        return spaceDatabase.familyMemberDao().getFamilyMemberListById(familyId)
    }

    /**
     * Removes the family row, its rooms and its members from the local tables, then asks the
     * device service to drop the family's devices.
     */
    suspend fun deleteFamily(familyId: String) {
        spaceDatabase.familyDao().deleteById(familyId)
        spaceDatabase.roomDao().deleteByGroupId(familyId)
        spaceDatabase.familyMemberDao().deleteFamilyMemberListById(familyId)
        spaceDatabase.familyMemberDao().deleteFamilyMemberListById(familyId)
        IDeviceService.instance?.deleteDeviceInFamily(familyId)
    }

    /**
     * Only each family's default sort list is checked, not the per-room lists. It returns the
     * first matching group id, or an empty string when no family holds the device.
     */
    fun getFamilyIdForMac(deviceMac: String): String {
        spaceDatabase.familyDao().getAll().forEach {
            it.rooms = spaceDatabase.roomDao().getByGroupId(it.groupID).toMutableList()
            if (it.defaultSortArray.contains(deviceMac)) {
                return it.groupID
            }
        }
        return ""
    }

    /**
     * 根据设备mac和家庭id，获取房间id
     * 1. 先从默认房间查找
     * 2. 再从普通房间查找
     */
    fun getRoomIdForMac(deviceMac: String, groupID: String): String {
        val family = loadFamilyById(groupID)
        family?.rooms?.forEach {
            if (it.roomType == RoomType.DEFAULT.code) {
                if (it.sortArray.contains(deviceMac)) {
                    return it.roomID
                }
            }
        }

        family?.rooms?.forEach {
            if (it.roomType == RoomType.NORMAL.code) {
                if (it.sortArray.contains(deviceMac)) {
                    return it.roomID
                }
            }
        }

        return ""
    }

    /**
     * Gathers every device id from each family's default list and from all of its rooms. The
     * result is a set, so a device listed in several places counts once.
     */
    fun getUserDeviceIds(): Set<String> {
        val result = HashSet<String>()
        val homeList = loadAllFamilyFromDb()
        homeList.forEach {
            result.addAll(it.defaultSortArray)
            it.rooms.forEach { room ->
                result.addAll(room.sortArray)
            }
        }
        return result
    }

    /**
     * Families come back in DAO order with their rooms attached; use loadFamilyList when creation
     * order matters.
     */
    fun loadAllFamilyFromDb(): List<Family> {
        val list = spaceDatabase.familyDao().getAll()
        list.forEach { family ->
            family.rooms = spaceDatabase.roomDao().getByGroupId(family.groupID).toMutableList()
        }
        return list
    }

    /**
     * Stores the role into FamilyManager; a user with no member row ends up as owner because of
     * the fallback below.
     */
    fun resetUserFamilyRole(familyId: String, userId: String) {
        FamilyManager.setFamilyRole(getUserFamilyRole(familyId, userId))
    }

    /**
     * The stored identity value is compared with each FamilyRole identity. Anything that matches
     * neither manager nor member, including a missing row, maps to owner.
     */
    fun getUserFamilyRole(familyId: String, userId: String): FamilyRole {
        val identify = spaceDatabase.familyMemberDao().getUserIdentifyInFamily(familyId, userId)
        return when (identify) {
            FamilyRole.MANAGER.identity -> { //家庭管理员
                FamilyRole.MANAGER
            }
            FamilyRole.MEMBER.identity -> {//家庭成员
                FamilyRole.MEMBER
            }
            else -> { //拥有者（defaultValue）被移除的
                FamilyRole.ONWNER
            }
        }
    }


    /**
     * Returns an empty string when the family is not stored.
     */
    fun getFamilyNameFromDb(familyId: String): String {
        val family = loadFamilyById(familyId)
        return family?.let {
            return@let it.groupName
        } ?: ""
    }

    /**
     * An empty roomId means the device sits in no room, so a localized label is returned instead
     * of a lookup.
     */
    fun getRoomNameFromDb(familyId: String, roomId: String): String {
        if (roomId.isEmpty()) {
            return resIdToString(R.string.home_pro_section_not_in_any_room)
        }
        val family = loadFamilyById(familyId)
        family?.rooms?.forEach {
            if (it.roomID == roomId) {
                return it.roomName
            }
        }

        // A family or room that is not found gives an empty string, which callers cannot tell
        // apart from a room with an empty name.
        return ""
    }


    /**
     * Takes the device out of the family's default list and out of every room. Each list drops
     * only the first occurrence. A missing family skips both the write and the notification.
     */
    fun deleteDeviceSortArray(deviceMac: String, familyId: String, isNotify: Boolean) {
        val family = loadFamilyById(familyId)
        family?.let {
            if (it.defaultSortArray.contains(deviceMac)) {
                it.defaultSortArray.remove(deviceMac)
            }
            it.rooms.forEach { room ->
                if (room.sortArray.contains(deviceMac)) {
                    room.sortArray.remove(deviceMac)
                }
            }

            spaceDatabase.familyDao().insert(it)
            spaceDatabase.roomDao().insert(*it.rooms.toTypedArray())
            // The removal is reported to the app service only when isNotify is true, so a caller
            // that has already synced the server can pass false.
            if (isNotify) {
                IAppService.instance?.deleteEntityDevice(arrayListOf(deviceMac))
            }
        }

    }

    /**
     * Puts the device at the front of the default list and at the front of each default-type room
     * that lacks it. Notification only happens when such a room was changed.
     */
    fun addDeviceSortArray(deviceMac: String, familyId: String) {
        val family = loadFamilyById(familyId)
        var defRoom: Room? = null
        family?.let {
            if (it.defaultSortArray.contains(deviceMac).not()) {
                it.defaultSortArray.add(0, deviceMac)
            }
            // When several default-type rooms qualify, each gets the device, but defRoom ends up
            // as the last one and is the only one notified.
            it.rooms.forEach { room ->
                if (room.roomType == RoomType.DEFAULT.code && room.sortArray.contains(deviceMac).not()) {
                    defRoom = room
                    room.sortArray.add(0, deviceMac)
                }
            }
            spaceDatabase.familyDao().insert(it)
            spaceDatabase.roomDao().insert(*it.rooms.toTypedArray())

            if (defRoom != null) {
                // defRoom is always a default-type room here, so the type expression evaluates to
                // DefaultRoom.
                val entity = Entity(id = defRoom!!.roomID, type = if (defRoom!!.roomType != RoomType.DEFAULT.code && defRoom!!.roomID.isNotEmpty()) "Room" else "DefaultRoom")
                IAppService.instance?.addEntityDevice(entity, arrayListOf(deviceMac))
            }
        }
    }

    // 修改默认房间里面的列表，及全屋管理
    fun addToAllDevice(deviceMac: String, familyId: String) {
        // Unlike addDeviceSortArray, the default room change goes through updateRoomSort, so the
        // home configuration is notified from the diff against the stored list.
        val family = loadFamilyById(familyId)
        family?.let {
            if (it.defaultSortArray.contains(deviceMac).not()) {
                it.defaultSortArray.add(0, deviceMac)
            }
            spaceDatabase.familyDao().insert(it)
        }
        // Reloads the rooms from the database, so this list is separate from the family object
        // written above.
        val defaultRoom = loadFamilyRooms(familyId).firstOrNull {
            it.roomType == RoomType.DEFAULT.code
        }
        if (defaultRoom != null) {
            // The device is prepended even if it is already present; updateRoomSort removes the
            // duplicate. In that case the diff is empty and nothing is notified. For example, a
            // device already in [x, a] gives [x, x, a], which is stored as [x, a].
            defaultRoom.sortArray.add(0, deviceMac)
            updateRoomSort(defaultRoom.roomID, defaultRoom.sortArray)
        }
    }

    /**
     * An empty familyId returns before any lookup. A non-empty id whose family is missing makes
     * the non-null assertion below throw.
     */
    fun deleteDeviceForRoom(deviceMac: String, familyId: String, roomId: String, isNotify: Boolean = true) {
        if (TextUtils.isEmpty(familyId)) {
            return
        }
        var delRoom: Room? = null
        val family = loadFamilyById(familyId)
        family?.rooms?.forEach {
            if (it.roomID == roomId && it.sortArray.contains(deviceMac)) {
                delRoom = it
                it.sortArray.remove(deviceMac)
            }
        }

        // All rooms of the family are written back, even when no room changed.
        spaceDatabase.roomDao().insert(*family!!.rooms.toTypedArray())
        if (delRoom != null && isNotify) {
            IAppService.instance?.deleteEntityDevice(arrayListOf(deviceMac))
        }
    }

    /**
     * Only NORMAL rooms match, so asking for the default room changes nothing. The family must
     * exist for the write below.
     */
    fun addDeviceForRoom(deviceMac: String, familyId: String, roomId: String) {
        val family = loadFamilyById(familyId)
        var addRoom: Room? = null
        family?.rooms?.forEach {
            if (it.roomType == RoomType.NORMAL.code && it.roomID == roomId && it.sortArray.contains(deviceMac).not()) {
                addRoom = it
                it.sortArray.add(0, deviceMac)
            }
        }
        spaceDatabase.roomDao().insert(*family!!.rooms.toTypedArray())

        if (addRoom != null) {
            // addRoom is a normal room, so a non-empty id yields the type Room, and an empty id
            // falls back to DefaultRoom.
            val entity = Entity(id = addRoom!!.roomID, type = if (addRoom!!.roomType != RoomType.DEFAULT.code && addRoom!!.roomID.isNotEmpty()) "Room" else "DefaultRoom")
            IAppService.instance?.addEntityDevice(entity, arrayListOf(deviceMac))
        }
    }

    /**
     * 更改房间排序通知
     */
    suspend fun roomSortArrayInfoFormNet(curSortInfo: RoomSortArrayInfo): NetResponse<JSONObject> {
        return service.updateSortRoom(curSortInfo)
    }


    /**
     * This wrapper and the others below that only call the service leave the local database
     * untouched.
     */
    suspend fun moveDeviceFormNet(curRoomInfo: MoveDeviceToRoomInfo): NetResponse<JSONObject> {
        return service.moveDevice(curRoomInfo)
    }

    suspend fun createRoomFormNet(curRoomNameInfo: RoomNameInfo): NetResponse<GroupRoomListInfo> {
        return service.createRoom(curRoomNameInfo)
    }

    suspend fun familyInvateMemberFormNet(familyInvateInfo: FamilyInvateMemberInfo): NetResponse<FamilyInvateResultInfo> {
        return service.invateFamilyMember(familyInvateInfo)
    }

    suspend fun joinFamily(joinFamilyInfo: JoinFamilyInfo): NetResponse<JSONObject> {
        return service.joinFamily(joinFamilyInfo)
    }

    suspend fun revokeFamilyShare(revokeShareInfo: RevokeShareInfo): NetResponse<JSONObject> {
        return service.revokeFamilyShare(revokeShareInfo)
    }

    suspend fun resetFamilyShareTime(revokeShareInfo: RevokeShareInfo): NetResponse<FamilyResetFamilyTimeResultInfo> {
        return service.resetFamilyShareTime(revokeShareInfo)
    }

    suspend fun exitFamily(groupIdInfo: GroupIdInfo): NetResponse<JSONObject> {
        return service.exitFamily(groupIdInfo)
    }

    suspend fun moveOutFamilyMember(moveOutMemberInfo: MoveOutMemberInfo): NetResponse<JSONObject> {
        return service.moveOutFamilyMember(moveOutMemberInfo)
    }

    suspend fun updateMemberAlias(familyMemberReMarkInfo: FamilyMemberReMarkInfo): NetResponse<Any> {
        return service.updateMemberAlias(familyMemberReMarkInfo)
    }

    suspend fun updateOwnerAlias(familyOwnerReMarkInfo: FamilyOwnerReMarkInfo): NetResponse<Any> {
        return service.updateOwnerAlias(familyOwnerReMarkInfo)
    }

    /**
     * The local alias is changed only after the server confirms the change.
     */
    suspend fun updateFamilyInfoAlias(familyReMarkInfo: FamilyReMarkInfo): NetResponse<JSONObject> {
        val result = service.updateFamilyInfoAlias(familyReMarkInfo)
        // The private updateDbFamily used here also deletes and reinserts all of the family's room
        // rows, not just the alias.
        if (result.isSuccessBiz()) {
            loadFamilyById(familyReMarkInfo.groupID)?.also {
                it.alias = familyReMarkInfo.alias
                updateDbFamily(it)
            }
        }
        return result
    }

    /**
     * On success only the name column is updated through the DAO; rooms and members are left
     * alone.
     */
    suspend fun updateFamilyName(familyGroupReq: FamilyGroupNameInfo): NetResponse<JSONObject> {
        val result = service.updateFamilyName(familyGroupReq)
        if (result.isSuccessBiz()) {
            spaceDatabase.familyDao().updateFamilyName(familyGroupReq.groupID, familyGroupReq.groupName)
        }
        return result
    }

    suspend fun deleteRoomFormNet(curRoomInfo: DeleteRoomInfo): NetResponse<JSONObject> {
        return service.deleteRoom(curRoomInfo)
    }

    suspend fun deleteFamilyFormNet(groupIdInfo: GroupIdInfo): NetResponse<DeleteFamilyResp> {
        return service.deleteFamily(groupIdInfo)
    }


    /**
     * Success here is judged by statusCode against BizStatus.success, not by isSuccessBiz as in
     * the other calls. On success the new family and its rooms are built from the raw JSON body.
     */
    suspend fun createFamilyFormNet(createFamilyInfo: CreateFamilyInfo): NetResponse<JSONObject> {
        val result = service.createFamily(createFamilyInfo)
        if (result.statusCode == BizStatus.success.code) {
            val json = result.body
            val location = json.getString("location").orEmpty()
            val userId = json.getString("userID").orEmpty()
            val groupId = json.getString("groupID").orEmpty()
            val gname = json.getString("groupName").orEmpty()
            val createTime = json.getLong("createTime") ?: 0L

            val roomIds = json.getJSONObject("roomIds")
            // roomIds.sortArray gives the room order; parseRoom uses each room's position in it.
            val roomSortIds = roomIds.getJSONArray("sortArray").toJavaList(String::class.java) ?: ArrayList()

            val defRoom = json.getJSONObject("defaultRoom")
            val defRoomSortIds = defRoom.getJSONArray("sortArray").toJavaList(String::class.java) ?: ArrayList<String>()

            val rooms = json.getJSONArray("rooms")
            // Every parsed room is NORMAL. A room whose id is not in roomSortIds gets -1 from
            // indexOf.
            val roomList: MutableList<Room> = parseRoom(rooms, roomSortIds)

            val combineHomeId = json.getLong("homeID") ?: 0L
            // 默认家庭名称转为本地化名称
            val groupName = if ("default" == gname) SpaceApp.application.getString(R.string.home_default_name) else gname
            val family = Family(groupId, groupName, roomList, createTime, location, userId, ArrayList(roomSortIds), ArrayList(defRoomSortIds),
                false, homeID = combineHomeId)

            spaceDatabase.familyDao().insert(family)

            // The rooms get their group id only after the family row is written and before their
            // own insert, so every room row points at the new family.
            roomList.forEach { it.groupId = groupId }
            spaceDatabase.roomDao().insert(*roomList.toTypedArray())
        }
        return result
    }

    /**
     * postValue lets this be called from any thread. A null family is posted as it is.
     */
    fun notifyFamilyChange(curFamily: Family?) {
        LiveDataBus.get().with("updateCurrentFamily").postValue(curFamily)
    }


    /**
     * Returns null when logged out or when the request fails. The assembled family is not written
     * to the database here.
     */
    suspend fun fetchFamilyDetail(familyId: String): Family? {
        if (!UserUtil.isLogin()) {
            return null
        }
        val response = service.getFamilyByIdV2(GetFamilyGroupReq(familyId))
        if (!response.isSuccessBiz()) {
            return null
        }

        return assembleFamilyDetail(response.body)
    }

    /**
     * Converts the group detail response into a Family without touching the database. Every
     * nullable field of groupInfo falls back to an empty or zero value.
     */
    private fun assembleFamilyDetail(family: FamilyGroup): Family {
        val roomList = ArrayList<Room>()
        // Each room's order is its index in roomIds.sortArray. That is -1 when the id is missing
        // from that list, and 0 when the list itself is null.
        family.groupInfo?.rooms?.filterNotNull()?.forEach { dbRoom ->
            roomList.add(Room(dbRoom.roomID.orEmpty(), dbRoom.roomName.orEmpty(), family.groupInfo?.roomIds?.sortArray?.indexOf(dbRoom.roomID) ?: 0,
                RoomType.NORMAL.code, dbRoom.roomInfo?.timeStamp ?: 0, dbRoom.roomInfo?.sortArray?.toMutableList() ?: ArrayList()))
        }

        // gourpInfo
        val memberRoleList = ArrayList<FamilyMember>()
        // A member with an empty itemID is given the key FamilyOwner-<groupID>, the same rule the
        // member tables use below.
        family.groupInfo?.members?.forEach {
            if (it.itemID.isEmpty()) {
                it.itemID = "FamilyOwner-${family.groupInfo?.groupID ?: ""}"
            }
            it.groupID = family.groupInfo?.groupID ?: ""
            memberRoleList.add(it)
        }

        // gourpInfo
        val userId = family.groupInfo?.ownerUserID.let {
            // ownerUserID wins when it is present; when it is null or empty, userID is used
            // instead.
            if (family.groupInfo?.ownerUserID.isNullOrEmpty()) {
                family.groupInfo?.userID.orEmpty()
            } else {
                it
            }
        }.orEmpty()
        // gourpInfo
        val groupId = family.groupInfo?.groupID.orEmpty()
        // gourpInfo
        val name = getSaveFamilyName(family.groupInfo?.groupID, family.groupInfo?.groupName)

        // Sorted by the order derived above, so rooms missing from the sort list (-1) come first.
        val homeRoomList = roomList.sortedBy { it.orderVal }.toMutableList()

        // gourpInfo
        val time = family.groupInfo?.createTime ?: 0

        val location = family.groupInfo?.location.orEmpty()
        val roomSortInfo = ArrayList<String>().also { list ->
            family.groupInfo?.roomIds?.sortArray?.forEach { roomId ->
                list.add(roomId)
            }
        }

        // gourpInfo
        val defaultRoomSortArray = ArrayList<String>().also { list ->
            family.groupInfo?.defaultRoom?.sortArray?.forEach { deviceId ->
                list.add(deviceId)
            }
        }

        // A missing shared flag counts as not shared.
        val isShared = family.groupInfo?.isShared ?: false

        // gourpInfo
        val homeID = family.groupInfo?.homeID ?: 0L

        return Family(
            groupId,
            name,
            homeRoomList,
            time,
            location,
            userId,
            roomSortInfo, defaultRoomSortArray, isShared, homeID = homeID
        ).also {
            it.members = memberRoleList
            it.alias = family.groupInfo?.alias.orEmpty()
            // roomCount is the size of the raw room list, which includes null entries that were
            // skipped when building rooms.
            it.roomCount = family.groupInfo?.rooms?.size ?: 0
        }
    }


    /**
     * The name check comes first. For example, name default with id unGrouped gives the localized
     * default name, and any other name with id unGrouped gives the no-group label.
     */
    fun getSaveFamilyName(familyId: String?, familyName: String?): String {
        return if ("default" == familyName) {
            resIdToString(R.string.home_default_name)
        } else if ("unGrouped" == familyId) {
            resIdToString(R.string.no_group)
        } else {
            familyName ?: ""
        }
    }

    /**
     * Every room is created as NORMAL, and its order is its index in roomSort. For example,
     * roomSort [r2, r1] gives r1 order 1 and r2 order 0.
     */
    private fun parseRoom(rooms: JSONArray, roomSort: List<String>): MutableList<Room> {
        val roomList = ArrayList<Room>()
        for (i in 0 until rooms.size) {
            val room = rooms.getJSONObject(i)
            val roomInfo = room.getJSONObject("roomInfo")
            val timeStamp = roomInfo.getLong("timeStamp")
            val sortArray = roomInfo.getJSONArray("sortArray").toJavaList(String::class.java)
            val roomArray = ArrayList<String>().apply { addAll(sortArray) }

            roomList.add(
                Room(
                    room.getString("roomID"),
                    room.getString("roomName"),
                    roomSort.indexOf(room.getString("roomID")),
                    RoomType.NORMAL.code,
                    timeStamp,
                    roomArray
                )
            )
        }
        return roomList
    }


    /**
     * Clears every family row first, so families not in the list disappear locally. Room rows are
     * replaced only for families that have rooms; for a family with none, its existing room rows
     * are left as they are.
     */
    fun updateDbFamily(familys: List<Family>) {
        spaceDatabase.familyDao().clear()
        spaceDatabase.familyDao().insert(*familys.toTypedArray())
        familys.forEach {
            // Each room gets its group id before insertion so getByGroupId finds it later.
            if (it.rooms.isNullOrEmpty() == false) {
                it.rooms.forEach { n ->
                    n.groupId = it.groupID
                }
                spaceDatabase.roomDao().deleteByGroupId(it.groupID)
                spaceDatabase.roomDao().insert(*it.rooms.toTypedArray())
            }
        }
    }

    /**
     * Uses update rather than clear and insert, so only this family's row changes. Its room rows
     * are deleted and rewritten from family.rooms.
     */
    private fun updateDbFamily(family: Family) {
        spaceDatabase.familyDao().update(family)
        family.rooms.forEach {
            it.groupId = family.groupID
        }
        spaceDatabase.roomDao().deleteByGroupId(family.groupID)
        spaceDatabase.roomDao().insert(*family.rooms.toTypedArray())
    }

    /**
     * 使用另一个参数版本 #updateDbFamilyMembers
     */
    @Deprecated("使用另一个参数版本 #updateDbFamilyMembers")
    private fun updateDbFamilyMember(groupInfos: List<FamilyGroup.GroupInfo>?, clear: Boolean = true) {
        // Null or empty input writes nothing, including no clearing.
        if (groupInfos.isNullOrEmpty()) {
            return
        }
        val memberList = ArrayList<FamilyMember>()
        groupInfos.forEach {
            it.members?.forEach { familyMember ->
                if (familyMember.itemID.isEmpty()) {
                    familyMember.itemID = "FamilyOwner-${it.groupID}"
                }
                familyMember.groupID = it.groupID.orEmpty()
            }

            it.members?.let { fm ->
                memberList.addAll(fm)
            }

            if (clear) {
                spaceDatabase.familyMemberDao().clearAllInFamily(it.groupID.orEmpty())
            }
        }

        spaceDatabase.familyMemberDao().insert(*memberList.toTypedArray())
    }

    /**
     * Every clear runs inside the loop before the single insert at the end. Because of that order,
     * members of one group are never wiped by a later group's clear.
     */
    private fun updateDbFamilyMembers(groupInfos: List<AllFamilyResp.FamilyResp>?, clear: Boolean = true) {
        if (groupInfos.isNullOrEmpty()) {
            return
        }
        val memberList = ArrayList<FamilyMember>()
        // An empty itemID becomes FamilyOwner-<groupID>, so the owner entry gets a key that is
        // stable within the family.
        groupInfos.forEach {
            it.members?.forEach { familyMember ->
                if (familyMember.itemID.isEmpty()) {
                    familyMember.itemID = "FamilyOwner-${it.groupID}"
                }
                familyMember.groupID = it.groupID.orEmpty()

            }

            it.members?.let { fm ->
                memberList.addAll(fm)
            }

            if (clear) {
                spaceDatabase.familyMemberDao().clearAllInFamily(it.groupID.orEmpty())
            }
        }

        // One batch insert for all groups' members.
        spaceDatabase.familyMemberDao().insert(*memberList.toTypedArray())
    }

    /**
     * Placeholder family for logged-out users: empty group and owner ids, no rooms, and the
     * current time as its creation time.
     */
    fun getNoLoginFamily(): Family {
        return Family("", "", ArrayList(),
            System.currentTimeMillis(), "", ""
        )
    }

    /**
     * Returns a list with only the placeholder when logged out and null when the request fails. On
     * success it replaces the local families, rooms and members with the server's list.
     */
    suspend fun fetchAllFamilyV3(): List<Family>? {
        Logger.e("是否已登陆 ${UserUtil.isLogin()}")
        if (!UserUtil.isLogin()) {
            return arrayListOf(getNoLoginFamily())
        }

        val response = service.getAllFamilyListV3()
        if (!response.isSuccessBiz()) {
            return null
        }

        val list = familyListDataCompat(response.body.groups)

        // Families go first, then members. Room lists from familyListDataCompat hold only ids and
        // names, and those rows replace the stored rooms of each family that has any.
        updateDbFamily(list)

        updateDbFamilyMembers(response.body.groups)

        return list
    }

    /**
     * When family is null, the first stored family in DAO order is used. An empty table leaves
     * FamilyManager unchanged.
     */
    fun resetCurSelFamily(family: Family? = null) {
        val targetHome = if (family != null) family else {
            val list = spaceDatabase.familyDao().getAll()
            if (list.isNullOrEmpty()) {
                Logger.e("本地数据库中没有家庭列表")
                return
            }
            list[0]
        }
        // The current id, the owner id and the current user's role are set together, so they
        // always describe the same family.
        FamilyManager.setCurFamilyId(targetHome.groupID)
        FamilyManager.setCurFamilyOwnerId(targetHome.userID)
        resetUserFamilyRole(targetHome.groupID, UserUtil.getUserId())
    }


    /**
     * Builds light Family objects from the list response. Rooms carry only id and name, creation
     * time is 0 and location is empty.
     */
    private fun familyListDataCompat(familyList: List<AllFamilyResp.FamilyResp>?): List<Family> {
        val families = ArrayList<Family>()
        familyList?.forEach { netFamily ->
            val roomSortArray = ArrayList<String>().apply {
                // Adds one empty entry per room, so the room order list has the right length but
                // no ids.
                netFamily.rooms?.forEachIndexed { _, _ ->
                    add("")
                }
            } // roomIds
            val defaultSortArray = ArrayList<String>()
            families.add(
                Family(
                    netFamily.groupID.orEmpty(),
                    getSaveFamilyName(netFamily.groupID, netFamily.groupName),
                    netFamily.rooms.map {
                        // Each room here is NORMAL with the third argument fixed at 1 and
                        // timestamp 0.
                        Room(
                            it.roomID.orEmpty(), it.roomName.orEmpty(), 1, RoomType.NORMAL.code, 0,
                            defaultSortArray
                        )
                    }.toMutableList(),
                    0,
                    "",
                    netFamily.ownerUserID.let { if (netFamily.ownerUserID.isEmpty()) netFamily.userID else netFamily.ownerUserID },
                    roomSortArray, defaultSortArray, netFamily.isShared ?: false, netFamily.alias ?: "", netFamily.homeID ?: 0
                )
            )
        }
        return families
    }

    /**
     * Loads the current family's home profile, stores its rooms and sort order locally, and posts
     * the family on the LiveData bus. It returns false with null when the request throws or fails.
     */
    suspend fun getHomeProfile(): Pair<Boolean, HomeConfig?> {
        val familyId = FamilyManager.getCurFamilyId()
        val result = try {
            service.getHomeProfile(GetFamilyGroupReq(familyId))
        } catch (e: Exception) {
            e.printStackTrace()
            return false to null
        }
        if (!result.isSuccessBiz()) {
            return false to null
        }

        // Keyed by room id, so a repeated id keeps the last module. The default room is always
        // stored under the empty id.
        val rooms = HashMap<String, Room>()
        var order = 0
        result.body.modules.forEach {
            // Only Room and DefaultRoom modules become rooms; other module types are ignored.
            if (it.type == "Room" || it.type == "DefaultRoom") {
                Room(
                    if (it.type == "DefaultRoom") "" else it.id,
                    it.name, 1,
                    if (it.type == "DefaultRoom") RoomType.DEFAULT.code else RoomType.NORMAL.code,
                    0, it.data.toMutableList()
                ).also { room ->
                    room.groupId = familyId
                    // Int.MIN_VALUE keeps the default room ahead of every normal room. Normal
                    // rooms are numbered 0, 1, 2 and so on in module order.
                    if (it.type == "DefaultRoom") {
                        room.orderVal = Int.MIN_VALUE
                    } else {
                        room.orderVal = order++
                    }
                    rooms[room.roomID] = room
                }
            }
        }


        // An empty profile writes no rooms, but the family's sort data below is still reset.
        if (rooms.isNotEmpty()) {
            spaceDatabase.roomDao().insert(*rooms.values.toTypedArray())
        }

        // 更新本地家庭中的排序信息
        val family = loadFamilyById(familyId)
        // Only normal rooms are updated. A normal room absent from the profile gets an empty
        // device list in this family object.
        family?.rooms?.forEach { dbRoom ->
            if (dbRoom.roomType == RoomType.NORMAL.code) {
                dbRoom.sortArray = rooms[dbRoom.roomID]?.sortArray ?: ArrayList()
            }
        }

        // The room order becomes the profile's room ids, including the empty id when a default
        // room was present.
        family?.roomSortIds = rooms.keys.toMutableList()
        family?.also {
            // The old row is deleted and then inserted, so the family row is fully rewritten.
            spaceDatabase.familyDao().deleteById(it.groupID)
            spaceDatabase.familyDao().insert(it)
        }

        // Posted even when the family is not stored, in which case observers receive null.
        notifyFamilyChange(family)

        return true to result.body
    }

    /**
     * Sends the given configuration for groupID. The pair is the business success flag plus the
     * response body; any exception gives false with null.
     */
    suspend fun updateHomeProfile(groupID: String, homeConfig: HomeConfig): Pair<Boolean, UpdateProfileResp?> {
        return try {
            val req = UpdateProfileReq(groupID, homeConfig.profileVersion, homeConfig.profileID ?: "", homeConfig.modules, homeConfig.quickControls)
            val resp = service.updateHomeProfile(req)
            if (!resp.isSuccessBiz()) {
                Logger.i("更新homeConfig失败 code=${resp.statusCode}")
            }
            (resp.isSuccessBiz() to resp.body)
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.i("更新homeConfig异常 message=${e.message}")
            false to null
        }
    }

    /**
     * Returns null when the request fails. Nothing is written to the database.
     */
    suspend fun fetchFamilyListSimpleInfo(): List<HomePickerData>? {
        val result = service.getFamilyListSimpleInfo()
        if (!result.isSuccessBiz()) {
            return null
        }

        // The display name uses the alias when it is non-empty, otherwise the group name. Every
        // entry carries the current family's owner id.
        return result.body.groupsInfo.map {
            HomePickerData(
                it.groupID,
                FamilyManager.getShowFamilyName(it.groupID, it.alias.ifEmpty { it.groupName }),
                FamilyManager.getCurFamilyOwnerId(),
                it.groupRoomCount,
                it.groupDeviceCount,
                it.isShared
            )
        }
    }


    /**
     * 拆分数组
     * @param newArray 新的设备列表
     * @param oldArray 旧的设备列表
     *
     * result -? addItems: newArray 中不在 oldArray 的项, deleteItems: oldArray 中不在 newArray 的项
     */
    private fun diffSortArray(newArray: List<String>, oldArray: List<String>): ArrayDiff {
        // List minus removes every occurrence of the other list's items. For example, new [a, b,
        // b] and old [b, c] give add [a] and delete [c].
        val addItems = newArray - oldArray
        val deleteItems = oldArray - newArray
        return ArrayDiff(addItems, deleteItems)
    }

    /**
     * Removals are sent before additions. Both use the same entity id and type, and an empty side
     * sends nothing.
     */
    private fun changeDeviceRoomConfig(room: Room, newArray: List<String>, oldArray: List<String>) {
        val diff = diffSortArray(newArray, oldArray)
        // The type is Room only for a non-default room with a non-empty id. For example, a default
        // room or a room with an empty id becomes DefaultRoom.
        if (diff.deleteItems.isNotEmpty()) {
            IAppService.instance?.removeEntityDevice(Entity(id = room.roomID,
                type = if (room.roomType != RoomType.DEFAULT.code && room.roomID.isNotEmpty()) "Room" else "DefaultRoom"), diff.deleteItems.toMutableList())
        }

        if (diff.addItems.isNotEmpty()) {
            val entity = Entity(id = room.roomID, type = if (room.roomType != RoomType.DEFAULT.code && room.roomID.isNotEmpty()) "Room" else "DefaultRoom")
            IAppService.instance?.addEntityDevice(entity, diff.addItems.toMutableList())
        }
    }

    // 房间增删改服务端数据同步
    private fun changeHomeConfigRoomInfo(type: Entity.OperationType, room: Room) {
        // The entity carries the room's full device list, id, name and derived type, so the home
        // configuration gets the room's whole state for ADD, UPDATE and DELETE.
        val entity = Entity(room.sortArray, room.roomID, room.roomName,
            if (room.roomType != RoomType.DEFAULT.code && room.roomID.isNotEmpty()) "Room" else "DefaultRoom", true, null)
        IAppService.instance?.operateHomeConfig(type, entity)
    }
}
