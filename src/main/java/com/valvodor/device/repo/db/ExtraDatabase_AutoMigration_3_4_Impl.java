/*
 * Moves the Room database schema from version 3 to version 4 by adding one table for keypad log
 * rows.
 */
package com.valvodor.device.repo.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class ExtraDatabase_AutoMigration_3_4_Impl extends Migration {
  public ExtraDatabase_AutoMigration_3_4_Impl() {
    super(3,4);
  }

  @Override
  public void migrate(@NonNull SupportSQLiteDatabase db) {
    // IF NOT EXISTS lets this pass when the table already exists. The composite key lets rows
    // share a MAC and time as long as idx differs.
    db.execSQL("CREATE TABLE IF NOT EXISTS `keypad_log` (`device_mac` TEXT NOT NULL, `time` INTEGER NOT NULL, `idx` INTEGER NOT NULL, `src` INTEGER NOT NULL, `act` INTEGER NOT NULL, `value` INTEGER NOT NULL, PRIMARY KEY(`device_mac`, `time`, `idx`))");
  }
}
