/*
 * Room database with a single ticket table at version 1 and no exported schema;
 * TicketTypeConvertor stores the column types Room can't store natively.
 */
package com.valvodor.connector.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.valvodor.connector.db.dao.TicketDao
import com.valvodor.connector.db.entity.Ticket

/**
 * ticket表。
 */
@Database(entities = [(Ticket::class)], exportSchema = false, version = 1)
@TypeConverters(TicketTypeConvertor::class)
abstract class ConnectorDatabase : RoomDatabase() {
    abstract fun ticketDao(): TicketDao
}
