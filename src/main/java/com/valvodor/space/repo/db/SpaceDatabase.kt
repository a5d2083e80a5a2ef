/*
 * Room database holding the FamilyMember, Family and Room tables at schema version 3. It exposes
 * one DAO per table and converts member lists through SpaceTypeConvertor.
 */
package com.valvodor.space.repo.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.valvodor.space.dto.Family
import com.valvodor.space.dto.FamilyMember
import com.valvodor.space.dto.Room

@Database(entities = [FamilyMember::class, Family::class, Room::class], version = 3)
@TypeConverters(SpaceTypeConvertor::class)
abstract class SpaceDatabase : RoomDatabase() {

    abstract fun familyDao(): FamilyDao

    abstract fun familyMemberDao(): FamilyMemberDao

    abstract fun roomDao(): RoomDao

    companion object {
        /**
         * Upgrades schema 2 to 3 by adding homeID to Family. DEFAULT 0 lets existing rows satisfy
         * NOT NULL. The migration applies only when it is passed to the database builder.
         */
        val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE Family ADD COLUMN homeID INTEGER NOT NULL DEFAULT 0")
            }
        }
    }
}
