/*
 * Builds SQL returning one row per case-insensitive BRAND_EN, the lowest-ID row of each group,
 * ordered by orderColume.
 */
package com.valvodor.device.impl.remote.room.remotedao;

/**
 * query all brand
 */
public class AllDistinctBranchSqlQuery extends BasicSqlQuery {

  public AllDistinctBranchSqlQuery(String tableName, String orderColume) {
    super("SELECT min.*, MIN(min.ID) lineMin FROM(SELECT * FROM " + tableName + " ORDER BY ID) min GROUP BY upper(" + "BRAND_EN) ORDER BY " + orderColume);
  }
}
