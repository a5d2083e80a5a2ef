package com.valvodor.device.impl.remote.room;

/**
 * pjt entity
 */
public class PjtTable extends BasicRemoteItem {
}
