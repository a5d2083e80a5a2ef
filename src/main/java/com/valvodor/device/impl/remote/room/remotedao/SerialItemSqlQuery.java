package com.valvodor.device.impl.remote.room.remotedao;

/**
 * query items by serial
 */
public class SerialItemSqlQuery extends BasicSqlQuery {

  /**
   * @param tableName     query target database table
   * @param serialNumber serial number
   */
  public SerialItemSqlQuery(String tableName, String serialNumber) {
    // serialNumber is a LIKE pattern, so wildcards in it widen the match.
    super("SELECT * FROM " + tableName + " WHERE SERIAL LIKE ?", new Object[]{serialNumber});
  }

}
