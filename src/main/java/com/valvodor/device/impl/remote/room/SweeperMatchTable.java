package com.valvodor.device.impl.remote.room;

/**
 * sweeper match table
 */
public class SweeperMatchTable extends BasicRemoteItem {

}
