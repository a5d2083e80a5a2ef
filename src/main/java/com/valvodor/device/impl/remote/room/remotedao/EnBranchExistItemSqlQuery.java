/*
 * Lists distinct BRAND_CN values for rows matching the brand ignoring case, excluding MODEL
 * no_model; the other constructor passes arbitrary SQL and arguments through.
 */
package com.valvodor.device.impl.remote.room.remotedao;

/**
 * query all branches by brand english name
 */
public class EnBranchExistItemSqlQuery extends BasicSqlQuery {

  public EnBranchExistItemSqlQuery(String tableName, String branchNameEn) {
    super("SELECT DISTINCT BRAND_CN FROM " + tableName + " where BRAND_EN = ? COLLATE NOCASE and " + "MODEL != ?", new Object[]{branchNameEn, "no_model"});
  }

  public EnBranchExistItemSqlQuery(String query, Object[] bindArgs) {
    super(query, bindArgs);
  }
}
