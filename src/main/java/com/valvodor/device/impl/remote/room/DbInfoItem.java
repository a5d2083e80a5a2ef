package com.valvodor.device.impl.remote.room;

/**
 * A row of DB_INFO_TABLE: the code library's version under the title "DB".
 */
public class DbInfoItem {
  public Integer id;
  public String title;
  public String version;
}
