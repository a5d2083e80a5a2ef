package com.valvodor.device.impl.remote.room;

/**
 * slr match table
 */
public class SlrMatchTable extends BasicRemoteItem {
}
