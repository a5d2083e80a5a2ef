/*
 * Room database with a single table of PropertyData rows, at schema version 1, not exporting its
 * schema, exposing one DAO.
 */
package com.valvodor.devicemodel.database

import androidx.room.Database
import androidx.room.RoomDatabase

import com.valvodor.devicemodel.database.data.PropertyData
import com.valvodor.devicemodel.database.data.PropertyDataDao

@Database(entities = [PropertyData::class], version = 1, exportSchema = false)
abstract class DMDatabase : RoomDatabase() {
    abstract fun propertyDataDao(): PropertyDataDao
}
