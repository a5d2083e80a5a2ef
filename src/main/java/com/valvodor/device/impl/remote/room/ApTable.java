package com.valvodor.device.impl.remote.room;

/**
 * Device AIR SQLite 描述： air-object
 */
public class ApTable extends BasicRemoteItem {

}
