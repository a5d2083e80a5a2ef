package com.valvodor.device.impl.remote.room;

/**
 * sweeper library entity
 */
public class SweeperLibraryMatchTable extends BasicRemoteItem {
}
