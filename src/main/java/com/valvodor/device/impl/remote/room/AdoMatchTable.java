package com.valvodor.device.impl.remote.room;

/**
 * Device ADO SQLite 中的匹配表
 */
public class AdoMatchTable extends BasicRemoteItem {

}
