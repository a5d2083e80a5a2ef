package com.valvodor.device.impl.remote.room;

/**
 * 遥控空调的匹配表
 */
public class ArcMatchTable extends BasicRemoteItem {

}
