/*
 * A predicate that is true only for Room entities whose id is absent from the given family room
 * ids. Other entity types always give false.
 */
package com.valvodor.milebex.index.ui.homepro.utilis

import com.valvodor.connector.dto.Entity

/**
 * 判断是否为不在家庭中的room
 */
internal class RoomNotInFamilyFilter(private val familyRoomIdList: List<String>) :
    (Entity) -> Boolean {
    override fun invoke(it: Entity): Boolean {
        return it.type == "Room"
                && !familyRoomIdList.contains(it.id)
    }
}
