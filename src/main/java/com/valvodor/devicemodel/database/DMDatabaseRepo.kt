/*
 * Process-wide holder that builds the Room database lazily on first request and hands the same
 * instance to every caller.
 */
package com.valvodor.devicemodel.database

import androidx.room.Room

import com.valvodor.common.CommonApp

import kotlin.LazyThreadSafetyMode

object DMDatabaseRepo {

    @Synchronized
    fun getDMDatabase(): DMDatabase {
        return dmDatabase
    }

    private val dmDatabase: DMDatabase by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        // Main-thread queries are allowed; a version change without a migration drops and
        // recreates the table.
        Room.databaseBuilder(CommonApp.getInstance(), DMDatabase::class.java, "sw_dm_database")
            .allowMainThreadQueries()
            .fallbackToDestructiveMigration()
            .build()
    }
}
