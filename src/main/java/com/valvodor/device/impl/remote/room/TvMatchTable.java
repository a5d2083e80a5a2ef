package com.valvodor.device.impl.remote.room;

/**
 * tv match table
 */
public class TvMatchTable extends BasicRemoteItem {
}
