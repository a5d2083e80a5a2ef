/*
 * Stores a remote's name together with two integer values, type and index. It is Serializable, so
 * it can be written with Java serialization.
 */
package com.valvodor.device.impl.remote.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape and adding or
 * changing fields breaks reading of previously serialized instances.
 */
public class RemoteTypeBean implements Serializable {
    private String remoteName;
    private int remoteType;
    private int remoteIndex;

    public String getRemoteName() {
        return remoteName;
    }

    public void setRemoteName(String remoteName) {
        this.remoteName = remoteName;
    }

    public int getRemoteType() {
        return remoteType;
    }

    public void setRemoteType(int remoteType) {
        this.remoteType = remoteType;
    }

    public int getRemoteIndex() {
        return remoteIndex;
    }

    public void setRemoteIndex(int remoteIndex) {
        this.remoteIndex = remoteIndex;
    }
}
