/*
 * Answers a React Native request for user details: each key string in the array picks a helper
 * that supplies its value, unknown keys are skipped, and the filled map resolves the promise once
 * after the loop.
 */
package com.valvodor.rn.nativeModule

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableArray
import com.valvodor.common.CommonApp
import com.valvodor.common.util.DateUtils
import com.valvodor.common.util.PhoneUtils
import com.valvodor.common.util.UserUtil
import com.valvodor.connector.service.IAppService
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.MeterUtil
import com.valvodor.connector.util.mapToiOSType

 internal fun getUserInfoTask(array: ReadableArray, promise: Promise ) {
    val count = array.size()
    val resultMap = Arguments.createMap()
    for (i in 0 until count) {
        // A repeated key just rewrites the same entry, and a null key falls through to the else
        // branch.
        val key = array.getString(i)
        when (key) {
            "currentUserSub" -> {
                resultMap.putString(key, UserUtil.getUserId())
            }

            "ownerUserID" -> {
                resultMap.putString(key, FamilyManager.getCurFamilyOwnerId())
            }

            "groupID" -> {
                resultMap.putString(key, FamilyManager.getCurFamilyId())
            }

            "uniqueID" -> {
                resultMap.putString(key, PhoneUtils.getUniqueID())
            }

            "curFamilyRole" -> {
                resultMap.putInt(key, FamilyManager.getCurFamilyRole().mapToiOSType())
            }

            "tempUnit" -> {
                resultMap.putString(key, MeterUtil.getUnitToRN())
            }

            "is24HourFormat" -> {
                resultMap.putBoolean(
                    key, DateUtils.getTime_12_24(CommonApp.getInstance())
                )
            }

            "allDeviceInfo" -> {
                // When IAppService has no instance, the ?. call yields null, which is then put as
                // this key's value.
                resultMap.putString(
                    key, IAppService.Companion.getInstance()?.rnHomeSortDeviceInfo()
                )
            }

            else -> {}

        }
    }

    // An empty array still resolves, with an empty map.
    promise.resolve(resultMap)
}
