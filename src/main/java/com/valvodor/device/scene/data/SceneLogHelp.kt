/*
 * Groups execution logs under one date. Equality and hashCode use only the date, so groups with
 * the same date but different lists are equal and collide in sets or maps.
 */
package com.valvodor.device.scene.data

/**
 * @param date 日期
 * @param dataList 执行日志列表
 */
data class SceneLogHelp(
    var date: String,
    var dataList: ArrayList<SceneLog> = ArrayList()
) {
    // 只按日期比较
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as SceneLogHelp
        if (date != other.date) return false
        return true
    }

    override fun hashCode(): Int {
        return date.hashCode()
    }
}
