package com.valvodor.device.impl.remote.room;

/**
 * water library entry
 */
public class WaterLibraryMatchTable extends BasicRemoteItem {
}
