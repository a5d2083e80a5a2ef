package com.valvodor.device.impl.remote.room;

/**
 * Device DVD SQLite 中的匹配表
 */
public class DvdMatchTable extends BasicRemoteItem {

}
