/*
 * Returns the raw code stored on the given remote device or item, ignoring the second argument in
 * both getFormatData overloads.
 */
package com.valvodor.device.impl.remote.bean;

import com.valvodor.device.abs.type.RemoteDevice;
import com.valvodor.device.impl.remote.room.BasicRemoteItem;

final public class CUSTOM implements IR {

    @Override
    public byte[] getFormatData(RemoteDevice mRemoteItem, int remoteCodeParams) {
        return mRemoteItem.getRemoteCode();
    }

    @Override
    public byte[] getFormatData(BasicRemoteItem keyMapList, int keyPress) {
        return keyMapList.getCode();
    }
}
