/*
 * Room type converters that store a list of SceneHelpObj, a single SceneHelpObj and a SceneProIcon
 * as JSON text columns. Each pair uses the shared gson instance to write the object and to read
 * the same shape back.
 */
package com.valvodor.scenepro.bean

import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken
import com.valvodor.common.util.gson

/**
 * 字符串与对象相互转换
 */
class SceneProTypeConvertor {
    @TypeConverter
    fun iconListToObj(value: String): List<SceneHelpObj> {
        // TypeToken keeps the generic List<SceneHelpObj> type, which a plain class literal would
        // lose to erasure, so Gson can build SceneHelpObj elements.
        val listType = object : TypeToken<List<SceneHelpObj>>() {}.type
        return gson.fromJson(value, listType)
    }

    /**
     * 对象转换为 字符串
     */
    @TypeConverter
    fun iconListToStr(list: List<SceneHelpObj>) : String{
        return gson.toJson(list)
    }

    @TypeConverter
    fun iconToObj(value: String): SceneHelpObj {
        val listType = object : TypeToken<SceneHelpObj>() {}.type
         return gson.fromJson(value, listType)
    }

    @TypeConverter
    fun iconObjToStr(icon: SceneHelpObj) : String{
        return gson.toJson(icon)
    }

    @TypeConverter
    fun proIconToObj(value: String): SceneProIcon {
        val listType = object : TypeToken<SceneProIcon>() {}.type
        return gson.fromJson(value, listType)
    }

    @TypeConverter
    fun proIconToStr(icon: SceneProIcon) : String{
        return gson.toJson(icon)
    }
}
