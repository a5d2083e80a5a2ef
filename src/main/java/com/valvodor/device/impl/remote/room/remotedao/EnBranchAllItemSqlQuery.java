/*
 * Selects all rows whose BRAND_EN matches the brand, ignoring ASCII case; the second constructor
 * passes arbitrary SQL and arguments through unchanged.
 */
package com.valvodor.device.impl.remote.room.remotedao;

/**
 * query all items by brand english name
 */
public class EnBranchAllItemSqlQuery extends BasicSqlQuery {
  public EnBranchAllItemSqlQuery(String tableName, String branchNameEn) {
    super("SELECT * FROM " + tableName + " where BRAND_EN = ? COLLATE NOCASE", new Object[]{branchNameEn});
  }

  public EnBranchAllItemSqlQuery(String query, Object[] bindArgs) {
    super(query, bindArgs);
  }
}
