/*
 * Pairs a remote ID with a boolean flag for that remote's unlearn button, with both set at
 * construction and both changeable later through setters.
 */
package com.valvodor.device.impl.remote.bean;

public class RemoteUnlearnButtonUpdateMessage {
    private String remoteID;
    private boolean unLearnButtonAble;

    public RemoteUnlearnButtonUpdateMessage(String remoteID, boolean unLearnButtonAble) {
        this.remoteID = remoteID;
        this.unLearnButtonAble = unLearnButtonAble;
    }

    public String getRemoteID() {
        return remoteID;
    }

    public void setRemoteID(String remoteID) {
        this.remoteID = remoteID;
    }

    public boolean isUnLearnButtonAble() {
        return unLearnButtonAble;
    }

    public void setUnLearnButtonAble(boolean unLearnButtonAble) {
        this.unLearnButtonAble = unLearnButtonAble;
    }
}
