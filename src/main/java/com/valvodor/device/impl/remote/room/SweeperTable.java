package com.valvodor.device.impl.remote.room;

/**
 * sweeper entity
 */
public class SweeperTable extends BasicRemoteItem {
}
