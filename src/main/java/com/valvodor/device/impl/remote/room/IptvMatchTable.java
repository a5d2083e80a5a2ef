package com.valvodor.device.impl.remote.room;

/**
 * Device IPTV SQLite 中的匹配表
 */
public class IptvMatchTable extends BasicRemoteItem {

}
