/*
 * Holds one ConnectorDatabase per user; init opens it, and switchUser reopens it for the current
 * user id.
 */
package com.valvodor.connector.db

import android.content.Context
import androidx.room.Room
import com.valvodor.common.CommonApp
import com.valvodor.common.util.UserUtil

object ConnectorDatabaseHolder {
    private lateinit var mDatabase: ConnectorDatabase
    init {
        switchUser()
    }

    fun switchUser() {
        val context: Context = CommonApp.getInstance()
        val userId = UserUtil.getUserId()
        // Close the previous user's database before replacing it; this is skipped on the first
        // call from init.
        if (::mDatabase.isInitialized) mDatabase.close()
        // User id 42 opens connector_42.db.
        mDatabase = Room.databaseBuilder(context, ConnectorDatabase::class.java, "connector_$userId.db")
            .allowMainThreadQueries()
            .fallbackToDestructiveMigration()
            .build()
    }

    val database: ConnectorDatabase
        get() = mDatabase

}
