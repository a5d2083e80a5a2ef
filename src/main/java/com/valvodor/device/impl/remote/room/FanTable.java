package com.valvodor.device.impl.remote.room;

/**
 * Device FAN SQLite 描述： 风扇
 */
public class FanTable extends BasicRemoteItem {

}
