/*
 * Room DAO contract that returns KeyMap_TABLE rows as KeyNameItem lists, queried by device type or
 * by caller-supplied SQL, either blocking or as a Flowable.
 */
package com.valvodor.device.impl.remote.room;

import androidx.sqlite.db.SupportSQLiteQuery;

import io.reactivex.Flowable;

import java.util.List;

public interface KeyNameDao {

    /**
     * 按设备类型获取KEYNAME
     *
     * @return
     */
    List<KeyNameItem> loadKeyNameByDeviceType(String deviceType);

    List<KeyNameItem> rawQuery(SupportSQLiteQuery query);

    Flowable<List<KeyNameItem>> rawRxQuery(SupportSQLiteQuery query);

}
