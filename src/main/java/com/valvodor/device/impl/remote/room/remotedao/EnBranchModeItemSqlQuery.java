package com.valvodor.device.impl.remote.room.remotedao;

/**
 * query model
 */
public class EnBranchModeItemSqlQuery extends BasicSqlQuery {

  /**
   * @param tableName     query target database table
   * @param branchNameEn query brand english name
   */
  public EnBranchModeItemSqlQuery(String tableName, String branchNameEn) {
    // Unlike the sibling queries, "no_model" rows are not excluded here.
    super("SELECT * FROM " + tableName + " where BRAND_EN = ? COLLATE NOCASE ", new Object[]{branchNameEn});
  }

  public EnBranchModeItemSqlQuery(String query, Object[] bindArgs) {
    super(query, bindArgs);
  }
}
