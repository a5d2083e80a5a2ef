/*
 * Contract for building the byte frame sent for one key, from either a stored remote item or a
 * remote device.
 */
package com.valvodor.device.impl.remote.bean;

import com.valvodor.device.abs.type.RemoteDevice;
import com.valvodor.device.impl.remote.room.BasicRemoteItem;

public interface IR {
    byte[] getFormatData(BasicRemoteItem remoteItem, int keyID);
    byte[] getFormatData(RemoteDevice device, int keyID);
}
