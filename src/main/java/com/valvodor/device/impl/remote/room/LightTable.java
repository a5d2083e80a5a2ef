package com.valvodor.device.impl.remote.room;

/**
 * light entity
 */
public class LightTable extends BasicRemoteItem {
}
