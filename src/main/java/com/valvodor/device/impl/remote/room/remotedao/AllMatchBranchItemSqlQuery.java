package com.valvodor.device.impl.remote.room.remotedao;

/**
 * sql to query branch match devices
 */
public class AllMatchBranchItemSqlQuery extends BasicSqlQuery {

  /**
   * get branch match item
   */
  public AllMatchBranchItemSqlQuery(String tableName, String branchNameEn) {
    // Brand-level entries only: rows whose MODEL is the "no_model" marker, with the brand matched
    // ignoring case.
    super("SELECT * FROM " + tableName + " where BRAND_EN = ? COLLATE NOCASE and MODEL = ?", new Object[]{branchNameEn, "no_model"});
  }

}
