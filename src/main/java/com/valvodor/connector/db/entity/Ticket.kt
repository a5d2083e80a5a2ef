/*
 * Room row for the ticket table; it is also Serializable.
 */
package com.valvodor.connector.db.entity

import android.annotation.SuppressLint
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "ticket")
@SuppressLint("ParcelCreator")
class Ticket:Serializable{
    /**
     * When left at 0, the insert assigns a new key.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_local")
    var local = 0

    @ColumnInfo(name = "instabug_id")
    var instabugId = ""
    var name = ""
    var email = ""
    /**
     * Stored through the database's TicketTypeConvertor.
     */
    var tags = listOf<String>()
    var subject = ""
    var description = ""
}
