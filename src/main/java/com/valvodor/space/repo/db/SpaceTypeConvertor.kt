/*
 * Lets Room store a List<FamilyMember> as a single JSON text column, using the shared gson
 * instance in both directions.
 */
package com.valvodor.space.repo.db

import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken
import com.valvodor.common.util.gson
import com.valvodor.space.dto.FamilyMember

class SpaceTypeConvertor {

    @TypeConverter
    fun memberToObj(value: String): List<FamilyMember> {
        // The anonymous TypeToken subclass keeps the generic element type, which a plain List
        // class reference would erase.
        val listType = object : TypeToken<List<FamilyMember>>() {}.type
        return gson.fromJson(value, listType)
    }


    @TypeConverter
    fun objToMember(list: List<FamilyMember>): String {
        return gson.toJson(list)
    }


}
