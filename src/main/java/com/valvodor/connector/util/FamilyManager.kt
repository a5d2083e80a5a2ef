/*
 * Holds the current family id, owner id and user role, caching each in memory and persisting it
 * through SpAccessor, and answers role checks for the UI. Getters read the cache first and fall
 * back to storage, while setters write both. Role changes are also posted on the
 * "updateFamilyRole" channel.
 */
package com.valvodor.connector.util

import android.view.View
import cn.valvodor.milebex.R
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.UserUtil
import com.valvodor.connector.enums.RoomType
import com.valvodor.connector.service.ISpaceDataService

object FamilyManager {

    /**
     * These are memory caches. A null or empty value counts as not loaded, so the getters read
     * storage instead.
     */
    private var mCurFamilyId: String? = null
    private var mCurFamilyOwnerId: String? = null
    private var role: FamilyRole? = null

    /**
     * 判断当前家庭角色是否大于等于传入角色
     */
    fun isAtLeastRole(atLeastRole: FamilyRole): Boolean {
        // This relies on codes rising with rights: a MANAGER (2) passes a MEMBER (1) check but
        // fails an ONWNER (3) check.
        return getCurFamilyRole().code >= atLeastRole.code
    }

    /**
     * 根据当前角色和可见条件，返回可见性
     *
     * @param role 需要的最小角色等级
     * @param visibleCondition 可选的条件，可见性, 默认无条件，只判断角色
     * @return VISIBLE 或 GONE
     */
    fun shouldVisible(role: FamilyRole, visibleCondition: (() -> Boolean)? = null): Int {
        // Because && short-circuits, the condition is only evaluated once the role check passes.
        return if (isAtLeastRole(role) && (visibleCondition == null || visibleCondition())) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun shouldPass(role: FamilyRole, condition: (() -> Boolean)? = null): Boolean {
        return isAtLeastRole(role) && (condition == null || condition())
    }

    fun getCurFamilyRole(): FamilyRole {
        // The role loads lazily. With nothing stored, the user is treated as ONWNER, the highest
        // role.
        if (role == null) role = SpAccessor.getObject("FAMILY_ROLE_VALUE", FamilyRole::class.java)  ?: FamilyRole.ONWNER
        return role!!
    }

    fun setFamilyRole(role: FamilyRole?) {
        this.role = role
        SpAccessor.put("FAMILY_ROLE_VALUE", role)
        // Observers of "updateFamilyRole" receive the new role, including null from clear().
        LiveDataBus.get().with("updateFamilyRole").postValue(role)
    }


    /**
     * 设置当前家庭Id
     */
    fun setCurFamilyId(familyId: String) {
        SpAccessor.put("current_family_id", familyId)
        mCurFamilyId = familyId
    }

    fun getCurFamilyId(defaultVal: String = ""): String {
        if (!mCurFamilyId.isNullOrEmpty()) {
            return mCurFamilyId ?: defaultVal
        }
        // An empty cached id counts as unset, so storage is read and defaultVal is returned when
        // nothing is saved.
        return SpAccessor.getString("current_family_id", defaultVal)
    }

    fun isUngroup(familyId: String): Boolean {
        return familyId == "unGrouped"
    }

    fun isUngroup(): Boolean {
        return isUngroup(getCurFamilyId())
    }

    /**
     * 设置当前家庭Owner的Id
     */
    fun setCurFamilyOwnerId(ownerId: String) {
        SpAccessor.put("current_family_owner_id", ownerId)
        mCurFamilyOwnerId = ownerId
    }

    fun getCurFamilyOwnerId(): String {
        if (!mCurFamilyOwnerId.isNullOrEmpty()) {
            return mCurFamilyOwnerId ?: UserUtil.getUserId()
        }
        return SpAccessor.getString("current_family_owner_id", UserUtil.getUserId())
    }

    //清空当前家庭Id、Owner Id和角色，恢复到初始状态
    fun clear() {
        setCurFamilyId("")
        setCurFamilyOwnerId("")
        setFamilyRole(null)
    }

    fun getCurDefaultRoomId(): String {
        ISpaceDataService.getInstance()?.let {
            val curFamilyId = getCurFamilyId()
            val curRooms = it.getCurRoomsForFamily(curFamilyId)
            // Returns "" when the service is missing, the family has no room list, or no room is
            // of type DEFAULT. Otherwise the first DEFAULT room wins.
            curRooms ?: return ""
            for (data in curRooms) {
                if (data.roomType == RoomType.DEFAULT) {
                    return data.roomId
                }
            }
        }
        return ""
    }

    fun getShowFamilyName(familyId: String?,familyName: String?): String {
        var str: String? = familyName

        // The name check runs first, so a family named "default" shows the default-home label even
        // when its id is "unGrouped". Otherwise a null name gives "".
        str = when
        {
            "default" == familyName -> resIdToString(R.string.home_default_name).toString()
            "unGrouped" ==  familyId -> resIdToString(R.string.no_group).toString()
            else ->                          familyName ?: ""
        }
        return str
    }
}
