package com.valvodor.device.impl.remote.room;

/**
 * pjt library entity
 */
public class PjtLibraryMatchTable extends BasicRemoteItem {
}
