/*
 * Builds an in-memory catalogue of property definitions from every asset under
 * jsCode/Configuration whose name ends in Propertys.json. It answers type and membership questions
 * about property IDs. The singleton loads all files once, in its init block on first access,
 * filling a value-type map and several ID sets chosen by integer flags. Other code reads the sets
 * through read-only views and uses getPropertyType and checkValue to validate values against a
 * property's declared type.
 */
package com.valvodor.devicemodel.core

import android.widget.Toast
import com.valvodor.common.CommonApp
import com.valvodor.common.app.MileBexConfig
import com.valvodor.common.logger.Logger
import com.valvodor.devicemodel.core.bean.PropertyCfg
import kotlin.LazyThreadSafetyMode
import kotlin.io.readText
import org.json.JSONArray

class PropertyCfgManager private constructor() {

    /**
     * Only used to detect an ID declared more than once across all files.
     */
    private val propertyIdList = hashSetOf<String>()
    private val _supportUploadList = hashSetOf<String>()
    /**
     * Each public set is the same object as its private mutable one, typed as Set, so callers
     * cannot add through it but see everything the load put in.
     */
    val supportUploadList: Set<String> = _supportUploadList

    private val _supportSQLList = hashSetOf<String>()
    val supportSQLList: Set<String> = _supportSQLList

    private val _useJSList = hashSetOf<String>()
    val useJSList: Set<String> = _useJSList

    private val _rwPropertyList = hashSetOf<String>()
    val rwPropertyList: Set<String> = _rwPropertyList

    private val _setPropertyCacheList = hashSetOf<String>()
    val setPropertyCacheList: Set<String> = _setPropertyCacheList

    /**
     * Maps a propertyID to its raw valueType string; when an ID is duplicated, the type from the
     * last entry read wins.
     */
    private val typeMap = hashMapOf<String, String>()

    private val tag = "PropertyCfgManager"

    /**
     * The only type names getPropertyType will return; any other declared type is treated as
     * unknown.
     */
    private val valueTypeList =
        arrayOf(
            "String",
            "Int",
            "Double",
            "Bool",
            "Map",
            "Array",
        )

    companion object {
        // Because the lazy mode is synchronized, the first caller on any thread triggers the
        // single asset load and later callers reuse that instance.
        val instance: PropertyCfgManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            PropertyCfgManager()
        }
    }

    init {
        loadPropertyCfg()
    }

    private fun loadPropertyCfg() {
        val app = CommonApp.instance
        propertyIdList.clear()
        _supportUploadList.clear()
        _supportSQLList.clear()
        _useJSList.clear()
        _rwPropertyList.clear()
        _setPropertyCacheList.clear()
        typeMap.clear()

        val assetManager = app.assets
        val path = "jsCode/Configuration"
        // A null listing leaves every set and the type map empty.
        val fileList = assetManager.list(path)
        fileList?.let {
            val propertyFileList = ArrayList<String>()
            // Files are read in the order the listing returns them, which decides which
            // duplicate's valueType is kept.
            for (t in fileList) if (t.endsWith("Propertys.json")) propertyFileList.add(t)
            for (t in propertyFileList) {
                val fullPath = "$path/$t"
                Logger.d(tag, "loadPropertyCfg json:$t")
                app.assets.open(fullPath).use { `is` ->
                    val jsonStr = `is`.bufferedReader().readText()
                    val jsonArray = JSONArray(jsonStr)
                    for (i in 0 until jsonArray.length()) {
                        // getJSONObject, getString and getInt throw JSONException on a missing or
                        // mistyped field, which aborts the load and propagates out of init.
                        val jsonObject = jsonArray.getJSONObject(i)
                        val propertyID = jsonObject.getString("propertyID")
                        val valueType = jsonObject.getString("valueType")
                        val isSupportSQL = jsonObject.getInt("isSupportSQL")
                        val isSupportUpload = jsonObject.getInt("isSupportUpload")
                        val jsFlag = jsonObject.getInt("jsFlag")
                        val supportOperationType = jsonObject.getInt("supportOperationType")
                        val propertyCfg = PropertyCfg(
                            propertyID = propertyID,
                            valueType = valueType,
                            isSupportSQL = isSupportSQL,
                            isSupportUpload = isSupportUpload,
                            jsFlag = jsFlag,
                            supportOperationType = supportOperationType,
                        )
                        // 判断是否有重复添加的 propertyId
                        if (!propertyIdList.add(propertyCfg.propertyID)) {
                            // A duplicate is only reported, never rejected: its flags are still
                            // added to the sets and its valueType replaces the earlier one.
                            val msg = "--------------------> propertyId:$propertyID is not unique,fileName:$t <--------------------"
                            Logger.d(
                                tag,
                                msg,
                            )
                            // The toast is shown only when the app config reports a debug build;
                            // the log line above is written either way.
                            if (MileBexConfig.instance.isDebug) {
                                Toast.makeText(
                                    app,
                                    msg,
                                    Toast.LENGTH_LONG,
                                ).show()
                            }
                        }

                        // Each flag is compared with one exact value, so isSupportUpload 2 adds
                        // nothing. supportOperationType 2 and 3 go to different sets, and any
                        // other value goes to neither.
                        if (jsFlag == 1) {
                            _useJSList.add(propertyID)
                        }
                        if (isSupportUpload == 1) {
                            _supportUploadList.add(propertyID)
                        }
                        if (isSupportSQL == 1) {
                            _supportSQLList.add(propertyID)
                        }
                        if (supportOperationType == 2) {
                            _rwPropertyList.add(propertyID)
                        }
                        if (supportOperationType == 3) {
                            _setPropertyCacheList.add(propertyID)
                        }
                        typeMap[propertyID] = valueType
                    }
                }
            }
        }
    }

    /**
     * Returns null both for unknown IDs and for IDs whose declared type is not in valueTypeList,
     * logging only the latter case.
     */
    fun getPropertyType(propertyId: String): String? {
        typeMap[propertyId]?.let {
            if (valueTypeList.contains(it)) {
                return it
            } else {
                Logger.d(tag, "PropertyId:$propertyId is not support valueType:$it")
            }
        }
        return null
    }

    fun checkValue(propertyId: String, value: Any?): Boolean {
        // A null value is accepted for every property, whatever its declared type.
        if (value == null) {
            return true
        }
        var check = true
        val propertyType = getPropertyType(propertyId)
        // An ID with no supported type passes, so only declared, recognised types are enforced.
        if (propertyType != null) {
            when (propertyType) {
                "String" -> {
                    check = value is String
                }

                "Int" -> {
                    check = value is Int
                }

                "Double" -> {
                    // "Double" accepts any Number, so Int 3 passes. "Int" accepts only Int, so
                    // Long 3L fails.
                    check = value is Number
                }

                "Bool" -> {
                    check = value is Boolean
                }

                "Map" -> {
                    check = value is Map<*, *>
                }

                "Array" -> {
                    // "Array" requires a List; a Kotlin Array value does not pass.
                    check = value is List<*>
                }
            }
        }
        return check
    }
}
