/*
 * Selects every row whose SERIAL equals the bound int; the other constructor passes arbitrary SQL
 * and arguments through.
 */
package com.valvodor.device.impl.remote.room.remotedao;

/**
 * single sql query
 */
public class SingleItemBySerialqlQuery extends BasicSqlQuery {

  public SingleItemBySerialqlQuery(String tableName, int serind) {
    super("SELECT * FROM " + tableName + " where SERIAL = ?", new Object[]{serind});
  }

  public SingleItemBySerialqlQuery(String query, Object[] bindArgs) {
    super(query, bindArgs);
  }
}
