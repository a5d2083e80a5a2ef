/*
 * Declares a second Room database for auxiliary per-device data: scene info, execution and command
 * logs, metadata, meter and chart samples, lock and keypad logs, and plug mini electricity data.
 * It exposes one DAO accessor per entity. Its single migration moves the schema from version 1 to
 * 2 by creating the Lock_Log table.
 */
package com.valvodor.device.repo.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.valvodor.device.impl.plugmini.bean.PlugMiniServiceData
import com.valvodor.device.repo.data.ChartDataEntity
import com.valvodor.device.repo.data.CommandLog
import com.valvodor.device.repo.data.DeviceExecLog
import com.valvodor.device.repo.data.ExtraMeta
import com.valvodor.device.repo.data.KeypadLogEntity
import com.valvodor.device.repo.data.LockLog
import com.valvodor.device.repo.data.MeterData
import com.valvodor.device.repo.data.SceneInfo

@Database(
    entities = [SceneInfo::class, DeviceExecLog::class, CommandLog::class, ExtraMeta::class,
        MeterData::class, ChartDataEntity::class, LockLog::class, KeypadLogEntity::class,
        PlugMiniServiceData::class],
    version = 2
)
abstract class ExtraDatabase : RoomDatabase() {
    abstract fun sceneInfoDao(): SceneInfoDao

    abstract fun deviceExecLogDao(): DeviceExecLogDao
    abstract fun commandLogDao(): CommandLogDao
    abstract fun extraMetaDao(): ExtraMetaDao
    abstract fun meterDataDao(): MeterDataDao
    abstract fun chartDataDao(): ChartDataDao
    abstract fun lockLogDao(): LockLogDao
    abstract fun keypadLogDao(): KeypadLogDao
    abstract fun plugMiniDao(): PlugMiniDataDao

    companion object {


        /**
         * IF NOT EXISTS keeps the step from failing when the table is already there. The composite
         * key (mac, time, idx) lets one device hold several entries with the same time. Room
         * checks the created columns against the entity after migrating, so they must match its
         * declaration.
         */
        val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `Lock_Log` (`mac` TEXT NOT NULL , `time` INTEGER NOT NULL default 0, `idx` INTEGER NOT NULL default 0, `src` INTEGER NOT NULL default 0 ,  `act` INTEGER NOT NULL default 0," +
                        "`value` INTEGER NOT NULL default 0 , `payload` BLOB,primary key(mac,time,idx))")
            }
        }
    }
}
