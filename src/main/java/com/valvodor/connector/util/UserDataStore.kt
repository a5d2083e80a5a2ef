/*
 * Keeps the current user in memory and in SpAccessor under "user_data"; reads use the volatile
 * field without locking, and writes are synchronized.
 */
package com.valvodor.connector.util

import com.valvodor.common.util.SpAccessor
import com.valvodor.connector.dto.UserData

/**
 * 负责保存及读取用户信息
 */
object UserDataStore {

    @Volatile
    private var userData: UserData? =
        SpAccessor.getObject("user_data", UserData::class.java)

    fun getUserData(): UserData? = userData

    @Synchronized
    fun saveUserData(data: UserData?) {
        userData = data
        SpAccessor.put("user_data", data)
    }
}
