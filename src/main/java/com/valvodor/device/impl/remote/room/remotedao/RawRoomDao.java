package com.valvodor.device.impl.remote.room.remotedao;

import androidx.sqlite.db.SupportSQLiteQuery;

import com.valvodor.device.impl.remote.room.BasicRemoteItem;

import io.reactivex.Flowable;

import java.util.List;

/**
 * brand operation
 */
public interface RawRoomDao {

  /**
   * get db version
   *
   * @return db version number
   */
  int getDbVersion();

  /**
   * execute parameterized query statement
   *
   * @param supportSQLiteQuery supportSQLiteQuery
   * @return matching items
   */
  List<BasicRemoteItem> rawQuery(SupportSQLiteQuery supportSQLiteQuery);

  /**
   * rxjava query
   */
  Flowable<List<BasicRemoteItem>> rawRxQuery(SupportSQLiteQuery supportSQLiteQuery);

  /**
   * Returns the first column of each row; for single-column queries such as the distinct BRAND_CN
   * query.
   */
  List<String> getBranch(SupportSQLiteQuery query);
}
