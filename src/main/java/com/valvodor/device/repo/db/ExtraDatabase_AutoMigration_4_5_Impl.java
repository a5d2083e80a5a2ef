/*
 * Moves the Room database schema from version 4 to version 5. It adds a nullable column to the
 * device exec log and creates a table for chart data.
 */
package com.valvodor.device.repo.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class ExtraDatabase_AutoMigration_4_5_Impl extends Migration {
  public ExtraDatabase_AutoMigration_4_5_Impl() {
    super(4,5);
  }

  @Override
  public void migrate(@NonNull SupportSQLiteDatabase db) {
    // With DEFAULT NULL, existing log rows get a null value and need no backfill.
    db.execSQL("ALTER TABLE `DeviceExecLog` ADD COLUMN `SceneDeviceName` TEXT DEFAULT NULL");
    // The key allows one row per MAC, timestamp and data type, so a second insert with all three
    // equal conflicts.
    db.execSQL("CREATE TABLE IF NOT EXISTS `ChartDataEntity` (`deviceMac` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, `value1` REAL NOT NULL, `value2` REAL NOT NULL, `value3` REAL NOT NULL, `dataType` TEXT NOT NULL, PRIMARY KEY(`deviceMac`, `timeStamp`, `dataType`))");
  }
}
