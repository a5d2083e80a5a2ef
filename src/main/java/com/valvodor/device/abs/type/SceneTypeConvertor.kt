/*
 * Converts scene condition lists, action lists, Boolean lists and a single Value to and from JSON
 * strings through the shared gson instance. The methods come in matching pairs, so a string
 * written by one method reads back through its partner.
 */
package com.valvodor.device.abs.type

import com.google.gson.reflect.TypeToken
import com.valvodor.common.util.gson
import com.valvodor.device.scene.data.ActionsItem
import com.valvodor.device.scene.data.ConditionItem
import com.valvodor.device.scene.data.ConditionsItem
import com.valvodor.device.scene.data.Value

class SceneTypeConvertor {
    /**
     * The anonymous TypeToken subclass keeps the list's element type, which erasure would
     * otherwise drop, so Gson builds ConditionsItem objects rather than generic maps.
     */
    fun ciToObj(value: String): List<ConditionsItem> {
        return gson.fromJson(value, object : TypeToken<List<ConditionsItem?>?>() {}.type)
    }

    fun objToCi(list: List<ConditionsItem?>): String {
        return gson.toJson(list)
    }

    fun aiToObj(value: String): List<ActionsItem> {
        return gson.fromJson(value, object : TypeToken<List<ActionsItem?>?>() {}.type)
    }

    fun objToAi(list: List<ActionsItem?>): String {
        return gson.toJson(list)
    }

    fun cToObj(value: String): List<ConditionItem> {
        return gson.fromJson(value, object : TypeToken<List<ConditionItem?>?>() {}.type)
    }

    fun objToC(list: List<ConditionItem?>): String {
        return gson.toJson(list)
    }

    /**
     * Unlike the other readers this one declares a MutableList, so callers can edit the decoded
     * flags in place.
     */
    fun rdToObj(value: String): MutableList<Boolean> {
        return gson.fromJson(value, object : TypeToken<MutableList<Boolean>>() {}.type)
    }

    fun objToRd(list: List<Boolean>): String {
        return gson.toJson(list)
    }

    fun vToObj(value: String): Value {
        return gson.fromJson(value, Value::class.java)
    }

    fun objToV(value: Value): String {
        return gson.toJson(value)
    }
}
