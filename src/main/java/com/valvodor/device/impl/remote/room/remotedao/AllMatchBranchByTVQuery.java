/*
 * Selects every column of rows whose BRAND_EN equals the bound brand name, ignoring ASCII case.
 */
package com.valvodor.device.impl.remote.room.remotedao;

/**
 * query by tv brand
 */
public class AllMatchBranchByTVQuery extends BasicSqlQuery {
  public AllMatchBranchByTVQuery(String tableName, String branchNameEn) {
    super("SELECT * FROM " + tableName + " where BRAND_EN = ? COLLATE NOCASE", new Object[]{branchNameEn});
  }
}
