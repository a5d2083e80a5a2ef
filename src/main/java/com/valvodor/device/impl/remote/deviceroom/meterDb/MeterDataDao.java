/*
 * Room data-access interface for meter readings stored in meter_data_table. Rows are filtered by
 * device serial number (snNumber) and, for most queries, by record type. Blocking methods return
 * results directly, while the Flowable and Completable methods run through RxJava.
 */
package com.valvodor.device.impl.remote.deviceroom.meterDb;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.List;

@Dao
public interface MeterDataDao {

    @RawQuery
    List<MeterDataBean> rawQuery(SupportSQLiteQuery query);

    /**
     * Because meter_data_table is listed as observed, the Flowable emits again each time that
     * table changes.
     */
    @RawQuery(observedEntities = MeterDataBean.class)
    Flowable<List<MeterDataBean>> rawRxQuery(SupportSQLiteQuery query);

    @Insert
    void insertMeterData(MeterDataBean... list);

    /**
     * Returns the new row ids in the same order as the list.
     */
    @Insert
    List<Long> insertMeterData(List<MeterDataBean> list);

    //查询数据
    @Query("SELECT * FROM meter_data_table where type = :type and snNumber = :snNumber order by timeStamp ASC limit :offset ,:limit")
     List<MeterDataBean> getMeterData(MeterDataBean.DataType type, String snNumber, int offset, int limit);

    /**
     * Counts the rows that getMeterData pages over with LIMIT offset, count; for example, 25 rows
     * with limit 10 need offsets 0, 10 and 20.
     */
    @Query("SELECT count(*) FROM meter_data_table where type = :type and snNumber = :snNumber ")
    int getMeterDataNumber(MeterDataBean.DataType type, String snNumber);

    /**
     * Oldest record of the type for the device, or null when none match.
     */
    @Query("SELECT * FROM meter_data_table where  type = :type and snNumber = :snNumber order by timeStamp ASC limit 1")
    MeterDataBean getFirstMeterData(MeterDataBean.DataType type, String snNumber);


    /**
     * Newest record, found with the same filter but in descending order.
     */
    @Query("SELECT * FROM meter_data_table where  type = :type and snNumber = :snNumber order by timeStamp DESC limit 1")
    MeterDataBean getLastMeterData(MeterDataBean.DataType type, String snNumber);

    //查询数据
    @Query("SELECT * FROM meter_data_table where snNumber = :snNumber order by timeStamp DESC limit :offset ,:limit")
    Flowable<List<MeterDataBean>> getRxMeterData(String snNumber, int offset, int limit);

    //清除snNumber下所有电表数据
    @Query("DELETE FROM meter_data_table where snNumber = :snNumber")
    void clearMeterData(String snNumber);

    /**
     * The insert runs only once the returned Completable is subscribed.
     */
    @Insert
    Completable insertRxMeterData(List<MeterDataBean> list);

}
