package com.valvodor.device.impl.remote.room;

/**
 * water entry
 */
public class WaterTable extends BasicRemoteItem {
}
