/*
 * Defines the per-user Room database for physical devices, remote devices, scenes and ScenePro
 * rows, along with the schema migrations between its versions. Callers read the companion's
 * database property and take one of the four DAOs from it. The property builds the database with
 * every registered migration and allows queries on the main thread. When no migration chain
 * reaches version 9, it falls back to recreating the tables.
 */
package com.valvodor.device.repo.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.valvodor.common.util.UserUtil
import com.valvodor.device.DeviceApp
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.abs.type.RemoteDevice
import com.valvodor.device.scene.data.Scene
import com.valvodor.scenepro.bean.ScenePro

/**
 * Raising the version needs a Migration from the previous version; without one, the destructive
 * fallback drops the existing data.
 */
@Database(
    entities = [PhysicalDevice::class, RemoteDevice::class, Scene::class, ScenePro::class],
    version = 9
)
abstract class DeviceDatabase : RoomDatabase() {
    abstract fun physicalDeviceDao(): PhysicalDeviceDao
    abstract fun remoteDeviceDao(): RemoteDeviceDao
    abstract fun sceneDao(): SceneDao
    abstract fun sceneProDao(): SceneProDao

    companion object {

        /**
         * Each step adds columns as NOT NULL with a default so existing rows stay valid. Room
         * checks the migrated tables against the entities, so column types and nullability must
         * match what the entities declare.
         */
        val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE PhysicalDevice ADD COLUMN homeID INTEGER NOT NULL DEFAULT 0")
            }
        }

        val MIGRATION_3_4: Migration = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE RemoteDevice ADD COLUMN environmentDataEnable INTEGER NOT NULL DEFAULT 0")
            }
        }

        val MIGRATION_4_5: Migration = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE RemoteDevice ADD COLUMN offLineCommandEnable INTEGER NOT NULL DEFAULT 0")
            }
        }

        val MIGRATION_5_6: Migration = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE Scene ADD COLUMN icon VARCHAR(255) NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE PhysicalDevice ADD COLUMN usageTag VARCHAR(255) NOT NULL DEFAULT ''")
            }
        }

        val MIGRATION_6_7: Migration = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE PhysicalDevice ADD COLUMN icon VARCHAR(255) NOT NULL DEFAULT ''")
            }
        }

        /**
         * There is no 7→8 step. A database at version 7 cannot reach 9 through these migrations
         * and is recreated empty, while one at version 8 runs only this step.
         */
        val MIGRATION_8_9: Migration = object : Migration(8, 9) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE RemoteDevice ADD COLUMN infraredAnalysisEnable INTEGER NOT NULL DEFAULT 0")
            }
        }

        // One database file per user; versions without a migration path are rebuilt
        val database: DeviceDatabase
            get() {
                // The getter runs the builder on every access, so each read of database yields a
                // new instance whose file name uses the user id at that moment. After a user
                // switch, the next read opens a different file.
                return Room.databaseBuilder(
                    DeviceApp.instance as Context,
                    DeviceDatabase::class.java,
                    "device_db_" + UserUtil.getUserId() + ".db"
                )
                    .addMigrations(MIGRATION_2_3)
                    .addMigrations(MIGRATION_3_4)
                    .addMigrations(MIGRATION_4_5)
                    .addMigrations(MIGRATION_5_6)
                    .addMigrations(MIGRATION_6_7)
                    .addMigrations(MIGRATION_8_9)
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .build()
            }
    }
}
