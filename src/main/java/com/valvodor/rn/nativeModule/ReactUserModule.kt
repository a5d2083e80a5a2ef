/*
 * Native module that gives JavaScript the current user's and family's details, one entry per
 * requested key. getUserInfo reads the key array, looks each value up through UserUtil,
 * FamilyManager and RoomRepo, and resolves one map.
 */
package com.valvodor.rn.nativeModule

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.UserUtil
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.mapToiOSType
import com.valvodor.space.repo.RoomRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class ReactUserModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    @ReactMethod
    fun getUserInfo(readableArray: ReadableArray, promise: Promise) {
        Logger.d("ReactMethod getUserInfo")
        // The lookups run on the IO dispatcher, which keeps the RoomRepo query off the main
        // thread.
        MainScope().launch(Dispatchers.IO) {
            val array = readableArray.size()
            val result = Arguments.createMap()
            for (i in 0 until array) {
                // Unknown keys are skipped and repeated keys overwrite one entry, so ["userID",
                // "foo", "userID"] yields a map with only userID.
                when (val key = readableArray.getString(i)) {
                    "userID" -> {
                        result.putString(key, UserUtil.getUserId())
                    }
                    "groupID" -> {
                        result.putString(key, FamilyManager.getCurFamilyId())
                    }
                    "groupName" -> {
                        result.putString(key, RoomRepo.getFamilyNameFromDb(FamilyManager.getCurFamilyId()))
                    }
                    "curFamilyRole" -> {
                        // Unlike the other entries, the role is an int, produced by mapToiOSType.
                        result.putInt(key, FamilyManager.getCurFamilyRole().mapToiOSType())
                    }
                    "currentUserSub" -> {
                        // Holds the same value as "userID".
                        result.putString(key, UserUtil.getUserId())
                    }
                    "clientID" -> {
                        result.putString(key, UserUtil.getMqttClientId())
                    }
                }
            }
            // Resolved from the IO thread after the loop; an empty key array resolves an empty
            // map.
            promise.resolve(result)
        }


    }


    override fun getName(): String {
        // JavaScript looks this module up as "WoUserModule".
        return "WoUserModule"
    }
}
