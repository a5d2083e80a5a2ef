package com.valvodor.device.impl.remote.room;

/**
 * tv entity
 */
public class TvTable extends BasicRemoteItem {
}
