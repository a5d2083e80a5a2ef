package com.valvodor.device.impl.remote.room;

/**
 * Device AIR SQLite
 */
public class ApLibraryMatchTable extends BasicRemoteItem {

}
