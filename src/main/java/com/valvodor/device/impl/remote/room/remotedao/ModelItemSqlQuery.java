/*
 * Matches the bound value against BRAND_CN with LIKE; no wildcards are added, so partial matches
 * need % in the argument.
 */
package com.valvodor.device.impl.remote.room.remotedao;

/**
 * execute sql: query items by BRAND_CN
 */
public class ModelItemSqlQuery extends BasicSqlQuery {

  public ModelItemSqlQuery(String tableName, String branchEn) {
    super("SELECT * FROM " + tableName + " WHERE BRAND_CN LIKE ?", new Object[]{branchEn});
  }

  public ModelItemSqlQuery(String query, Object[] bindArgs) {
    super(query, bindArgs);
  }
}
