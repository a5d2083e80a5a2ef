/*
 * Holds one CommunicationKey from a response; it stays null until set.
 */
package com.valvodor.device.impl.lock.dto;

public class LockCKResp {
    private CommunicationKey communicationKey;

    public CommunicationKey getCommunicationKey() {
        return communicationKey;
    }

    public void setCommunicationKey(CommunicationKey communicationKey) {
        this.communicationKey = communicationKey;
    }
}
