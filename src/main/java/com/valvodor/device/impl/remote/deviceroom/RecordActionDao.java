/*
 * Room data-access interface for RecordActionItem rows. Inserts and updates replace a row on key
 * conflict. Reads are either a fixed latest-row query or SQL built by the caller, returned as a
 * list or as a Flowable.
 */
package com.valvodor.device.impl.remote.deviceroom;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.room.Update;
import androidx.sqlite.db.SupportSQLiteQuery;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public interface RecordActionDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertRecordAction(RecordActionItem... recordActionItems);

    /**
     * List overload for batch writes, with the same replace-on-conflict rule as the varargs form.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertRecordAction(List<RecordActionItem> recordActionItems);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateRecordAction(RecordActionItem... recordActionItems);

    @Delete
    void deleteRecordAction(RecordActionItem... recordActionItems);

    /**
     * Returns at most one row: the newest one that has a device ID.
     */
    @Query("SELECT * FROM RecordAction WHERE " +
            "(DEVICEID IS NOT NULL) ORDER BY TIMESTAMP DESC LIMIT 1")
    List<RecordActionItem> loadAllRecordActionDesc();

    /**
     * The caller supplies the whole SQL statement. observedEntities tells Room which table the
     * statement reads.
     */
    @RawQuery(observedEntities = RecordActionItem.class)
    List<RecordActionItem> rawQuery(SupportSQLiteQuery query);

    /**
     * Because of observedEntities, this Flowable emits again whenever the RecordActionItem table
     * changes.
     */
    @RawQuery(observedEntities = RecordActionItem.class)
    Flowable<List<RecordActionItem>> rawRxQuery(SupportSQLiteQuery query);
}
