package com.valvodor.device.impl.remote.room;

/**
 * tv box match table
 */
public class TvBoxMatchTable extends BasicRemoteItem {
}
