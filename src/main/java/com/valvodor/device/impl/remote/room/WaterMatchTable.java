/*
 * Empty subclass of BasicRemoteItem, adding no fields, methods or constructors.
 */
package com.valvodor.device.impl.remote.room;

public class WaterMatchTable extends BasicRemoteItem {

}
