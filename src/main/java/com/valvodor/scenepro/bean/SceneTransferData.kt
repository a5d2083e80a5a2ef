/*
 * Carries a scene edit payload between an Android Intent and React Native. The companion
 * fromIntent functions read editType, type, eventName and a serializable map holding id, optID and
 * a nested detail map. They turn the detail into T either through a caller's convertor or through
 * Gson, and return null when any required value is missing or mistyped. sendToRN rebuilds the same
 * nested shape as a WritableMap and emits it under eventName.
 */
package com.valvodor.scenepro.bean

import android.content.Intent
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.valvodor.common.ext.toJson
import com.valvodor.common.logger.Logger
import com.valvodor.common.rn.ReactNativeEvent
import com.valvodor.connector.dto.toWritableMap
import org.json.JSONObject

data class SceneTransferData<T>(
    val editType: String,
    val type: String,
    val eventName: String,
    val data: Data<T>,
) {
    /**
     * Inner payload; detail is serialized under the key "data", so whole-object JSON nests as
     * data.data, matching the Intent map.
     */
    data class Data<T>(
        val id: String,
        var optID: String?,
        @SerializedName("data")
        var detail: T?,
    )

    var detail: T?
        get() {
            return data.detail
        }
        set(value) {
            data.detail = value
        }

    /**
     * Builds the map by hand: the convertor only shapes detail, while the outer keys stay fixed.
     * The literal "data" equals DATA.
     */
    private fun getWriteableMap(convertor: (Any?) -> WritableMap): WritableMap {
        val dataWriteableMap = Arguments.createMap().apply {
            putString(ID, data.id)
            putString(OPT_ID, data.optID)
            putMap(DATA, convertor(data.detail))
        }
        val writeableMap = Arguments.createMap().apply {
            putString(EDIT_TYPE, editType)
            putString(TYPE, type)
            putString(EVENT_NAME, eventName)
            putMap("data", dataWriteableMap)
        }
        return writeableMap
    }

    /**
     * Serializes the whole object with toJson; the non-null assertion throws if toWritableMap
     * returns null, and sendToRN does not catch that.
     */
    private fun getWriteableMap(): WritableMap {
        return JSONObject(toJson()).toWritableMap()!!
    }

    fun sendToRN() {
        val writeableMap = getWriteableMap()
        Logger.d("sendToRN:$writeableMap")
        ReactNativeEvent.emitEvent(
            eventName,
            writeableMap,
        )
    }

    fun sendToRN(convertor: (Any?) -> WritableMap) {
        ReactNativeEvent.emitEvent(
            eventName,
            getWriteableMap(convertor),
        )
    }

    companion object {
        fun <T> fromIntent(intent: Intent, convertor: (Pair<Boolean, Map<*, *>>) -> T?): SceneTransferData<T>? {
            return runCatching {
                // Each required extra is asserted non-null, so a missing one throws inside
                // runCatching and the function returns null instead of crashing.
                val editType = intent.getStringExtra(EDIT_TYPE)!!
                val type = intent.getStringExtra(TYPE)!!
                val eventName = intent.getStringExtra(EVENT_NAME)!!
                val data = intent.getSerializableExtra(DATA) as Map<*, *>
                val id = data[ID] as String
                val optId = data[OPT_ID] as? String
                // An absent detail map becomes empty, so the convertor always receives a map.
                val detailMap = data[DATA] as Map<*, *>? ?: emptyMap<Any?, Any?>()
                // Any editType other than "add" gives false.
                val isLocalData = editType == EDIT_TYPE_ADD
                val detail = convertor(Pair(isLocalData, detailMap))
                SceneTransferData(editType, type, eventName, Data(id, optId, detail))
            }.onFailure {
                Logger.d("SceneTransferData.fromIntent onFailure err:${it.message}")
            }.getOrNull()
        }

        inline fun <reified T> fromIntent(intent: Intent): SceneTransferData<T>? {
            return runCatching {
                val editType = intent.getStringExtra(EDIT_TYPE)!!
                val type = intent.getStringExtra(TYPE)!!
                val eventName = intent.getStringExtra(EVENT_NAME)!!
                val data = intent.getSerializableExtra(DATA) as Map<*, *>
                val id = data[ID] as String
                val optId = data[OPT_ID] as? String
                // Detail goes from map to JSON string to T through Gson. A missing map, a non-map
                // value or a parse error is logged and leaves detail null without failing the
                // whole call.
                val detail = try {
                    (data[DATA] as Map<*, *>?).let {
                        val json = JSONObject(it!!).toString()
                        Gson().fromJson(json, T::class.java)
                    }
                } catch (e: Exception) {
                    Logger.d("SceneTransferData.fromIntent newInstance from map err:${e.message}")
                    null
                }
                val isLocalData = editType == EDIT_TYPE_ADD
                // For an "add" with no usable detail, T is built with its no-arg constructor, and
                // stays null if that fails; other edit types keep null.
                val finaleDetail = if (detail == null && isLocalData) {
                    try {
                        T::class.java.newInstance()
                    } catch (e: Exception) {
                        Logger.d("SceneTransferData.fromIntent newInstance err:${e.message}")
                        null
                    }
                } else {
                    detail
                }
                SceneTransferData(editType, type, eventName, Data(id, optId, finaleDetail))
            }.onFailure {
                Logger.d("SceneTransferData.fromIntent onFailure err:${it.message}")
            }.getOrNull()
        }

        /**
         * These keys are shared by the Intent extras, the nested map and the outgoing WritableMap.
         */
        const val EDIT_TYPE_ADD = "add"
        const val EDIT_TYPE = "editType"
        const val TYPE = "type"
        const val EVENT_NAME = "eventName"
        const val DATA = "data"
        const val ID = "id"
        const val OPT_ID = "optID"
    }
}
