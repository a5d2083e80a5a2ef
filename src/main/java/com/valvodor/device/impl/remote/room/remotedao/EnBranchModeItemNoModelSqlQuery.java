/*
 * Groups rows by MODEL and BRAND_EN, then HAVING keeps groups matching the brand ignoring case
 * with MODEL not no_model, giving one row per model.
 */
package com.valvodor.device.impl.remote.room.remotedao;

/**
 * execute sql: query series
 */
public class EnBranchModeItemNoModelSqlQuery extends BasicSqlQuery {
  public EnBranchModeItemNoModelSqlQuery(String tableName, String branchNameEn) {
    super("SELECT * FROM " + tableName + " GROUP BY MODEL,BRAND_EN having BRAND_EN = ? COLLATE NOCASE and MODEL != ?", new Object[]{branchNameEn, "no_model"});
  }

  public EnBranchModeItemNoModelSqlQuery(String query, Object[] bindArgs) {
    super(query, bindArgs);
  }
}
