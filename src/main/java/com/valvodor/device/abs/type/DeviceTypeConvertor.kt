/*
 * Converts lists of SupportCmd, KeyMap and KeyDetail to and from JSON strings through the shared
 * gson instance. Each type has one pair of methods, and each parser is the inverse of its matching
 * writer.
 */
package com.valvodor.device.abs.type

import com.google.gson.reflect.TypeToken
import com.valvodor.common.util.gson
import com.valvodor.connector.dto.device.SupportCmd

class DeviceTypeConvertor {

	fun scToObj(value: String): List<SupportCmd> {
		// The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
		// builds SupportCmd objects rather than generic maps.
		val listType = object : TypeToken<List<SupportCmd>>() {}.type
		return gson.fromJson(value, listType)
	}
	fun objToStr(list: List<SupportCmd>): String{
		return gson.toJson(list)
	}
	fun keyMapToObj(value: String): List<KeyMap> {
		val listType = object : TypeToken<List<KeyMap>>() {}.type
		return gson.fromJson(value, listType)
	}

	fun keyMapToStr(list: List<KeyMap>): String{
		return gson.toJson(list)
	}

	fun keyDetailToObj(value: String): List<KeyDetail> {
		val listType = object : TypeToken<List<KeyDetail>>() {}.type
		return gson.fromJson(value, listType)
	}

	fun keyDetailToStr(list: List<KeyDetail>): String{
		return gson.toJson(list)
	}
}
