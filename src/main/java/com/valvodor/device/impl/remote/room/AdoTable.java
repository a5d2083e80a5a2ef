package com.valvodor.device.impl.remote.room;

/**
 * Device ADO SQLite 描述：ADO 相关配置表
 */
public class AdoTable extends BasicRemoteItem {

}
