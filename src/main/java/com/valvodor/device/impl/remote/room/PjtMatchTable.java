package com.valvodor.device.impl.remote.room;

/**
 * pjt match table
 */
public class PjtMatchTable extends BasicRemoteItem {

}
