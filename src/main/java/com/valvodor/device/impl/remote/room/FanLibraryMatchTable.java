package com.valvodor.device.impl.remote.room;

/**
 * Device Fan SQLite
 */
public class FanLibraryMatchTable extends BasicRemoteItem {

}
