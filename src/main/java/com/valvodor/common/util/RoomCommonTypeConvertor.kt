package com.valvodor.common.util

import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken

/**
 * Stores string lists as JSON text; NULL or unreadable text reads as an empty list.
 */
class RoomCommonTypeConvertor {

    @TypeConverter
    fun stringToObject(value: String?): List<String> {
        if (value.isNullOrEmpty()) return arrayListOf()
        return try {
            gson.fromJson<List<String>>(value, object : TypeToken<List<String>>() {}.type) ?: arrayListOf()
        } catch (e: Exception) {
            arrayListOf()
        }
    }

    @TypeConverter
    fun objectToString(list: List<String>?): String? = list?.let { gson.toJson(it) }
}
