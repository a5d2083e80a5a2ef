/*
 * Selects rows with the given int SERIAL, BRAND_EN matching the brand ignoring case, and MODEL
 * exactly no_model; the other constructor passes arbitrary SQL through.
 */
package com.valvodor.device.impl.remote.room.remotedao;

/**
 * execute sql: query brand match record
 */
public class SingleItemBySerialqlAndBranchNameQuery extends BasicSqlQuery {
  public SingleItemBySerialqlAndBranchNameQuery(String tableName, int serialNumber, String branchName) {
    super("SELECT * FROM " + tableName + " where SERIAL = ? and BRAND_EN = ? COLLATE NOCASE and MODEL = ?"  , new Object[]{serialNumber, branchName, "no_model"});
  }

  public SingleItemBySerialqlAndBranchNameQuery(String query, Object[] bindArgs) {
    super(query, bindArgs);
  }
}
