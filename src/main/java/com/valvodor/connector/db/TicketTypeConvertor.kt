/*
 * Converts the tags list to and from a JSON array string with the shared gson instance, so the
 * ticket table can keep the list in one TEXT column.
 */
package com.valvodor.connector.db

import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken
import com.valvodor.common.util.gson

/**
 * Stores Ticket.tags as JSON text.
 */
class TicketTypeConvertor {

    @TypeConverter
    fun tagsToObj(value: String): List<String> {
        return gson.fromJson(value, object : TypeToken<List<String>>() {}.type)
    }

    @TypeConverter
    fun objToTags(list: List<String>): String {
        return gson.toJson(list)
    }
}
