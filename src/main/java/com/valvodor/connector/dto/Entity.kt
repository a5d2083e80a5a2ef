/*
 * Describes an item by a required id and type, with string data, a name, a visible flag and an
 * optional Extra holding a dataSource string; equality and hashing use only id and type.
 */
package com.valvodor.connector.dto

data class Entity(var data: List<String> = mutableListOf(),
                  val id: String,
                  var name: String = "",
                  val type: String,
                  var visible: Boolean = true,
                  var extra: Extra? = null) {
    companion object {
        const val ROOM = "Room"
        const val DEFAULTROOM = "DefaultRoom"
        const val FAVORITES = "Favorites"
        const val CAMERAS = "Cameras"
        const val LIGHTS = "Lights"
        const val NEARBYBOTS = "NearByBots"
        const val CLIMATE = "Climate"
        const val DYNAMICS = "Dynamics"
        const val SCENES = "Scenes"

    }

    data class Extra(var dataSource: String = "")

    enum class OperationType {
        ADD,// 增加数据
        DELETE,// 删除
        UPDATE,// 更新
    }

    /**
     * Two entities with the same id and type are equal even if data, name, visible or extra
     * differ, so sets and map keys treat such copies as one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Entity
        if (id != other.id) return false
        if (type != other.type) return false
        return true
    }

    /**
     * Uses only id and type, matching equals: id "a" and type "b" give 31 times "a".hashCode()
     * plus "b".hashCode().
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }
}
