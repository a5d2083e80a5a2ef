package com.valvodor.device.impl.remote.room;

/**
 * Device IPTV SQLite
 */
public class IptvTable extends BasicRemoteItem {

}
