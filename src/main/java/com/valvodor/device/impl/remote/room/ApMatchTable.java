package com.valvodor.device.impl.remote.room;

/**
 * Device AIR SQLite
 */
public class ApMatchTable extends BasicRemoteItem {

}
