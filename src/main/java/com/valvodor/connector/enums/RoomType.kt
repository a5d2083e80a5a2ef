/*
 * Room kinds with integer codes; getRoomType returns NORMAL for any code that matches no entry.
 */
package com.valvodor.connector.enums

/**
 *desc   : 房间类型
 */

enum class RoomType(val code: Int) {

    //默认房间
    DEFAULT(0),
    //普通房间
    NORMAL(1),
    //Nearby房间
    NEARBY(2);

    companion object {
        fun getRoomType(code: Int) =
            values().find { it.code == code } ?: NORMAL
    }
}
