/*
 * Wraps a SimpleSQLiteQuery and forwards getSql, bindTo and getArgCount to it unchanged, so Room's
 * raw-query methods accept it like any SupportSQLiteQuery.
 */
package com.valvodor.device.impl.remote.room.remotedao;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * A raw query on the code library with its bind arguments, run through RawRoomDao.
 */
public class BasicSqlQuery implements SupportSQLiteQuery {
  private final SimpleSQLiteQuery query;

  /**
   * No bind arguments, so getArgCount reports 0 and the SQL text must already be complete.
   */
  public BasicSqlQuery(String query) {
    this.query = new SimpleSQLiteQuery(query);
  }

  /**
   * Each element of bindArgs fills the next ? placeholder in order.
   */
  public BasicSqlQuery(String query, Object[] bindArgs) {
    this.query = new SimpleSQLiteQuery(query, bindArgs);
  }

  @Override
  public String getSql() {
    return query.getSql();
  }

  @Override
  public void bindTo(SupportSQLiteProgram statement) {
    query.bindTo(statement);
  }

  @Override
  public int getArgCount() {
    return query.getArgCount();
  }
}
