package com.valvodor.device.impl.remote.room.remotedao;

public class AllItemSqlQuery extends BasicSqlQuery {
  /**
   * query all items in the table
   */
  public AllItemSqlQuery(String tableName) {
    // tableName is placed into the SQL text as given, not bound.
    super("SELECT * FROM " + tableName);
  }

  /**
   * query all items whose CODE_TYPE is not equal to cantBeCodeType
   */
  public AllItemSqlQuery(String tableName, String cantBeCodeType) {
    // cantBeCodeType is pasted into the SQL text unquoted, so it must already be a valid SQL
    // literal.
    super("SELECT * FROM " + tableName + " where CODE_TYPE <> " + cantBeCodeType);
  }
}
