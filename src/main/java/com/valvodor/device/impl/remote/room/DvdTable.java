package com.valvodor.device.impl.remote.room;

/**
 * Device DVD SQLite
 */
public class DvdTable extends BasicRemoteItem {

}
