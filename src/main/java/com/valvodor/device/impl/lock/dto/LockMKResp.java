/*
 * Response holder with a list of command strings, a CommunicationKey and a token string; each
 * field is null until set, and the command list is kept by reference.
 */
package com.valvodor.device.impl.lock.dto;

import java.util.List;

public class LockMKResp {
    private List<String> commands;

    private CommunicationKey communicationKey;

    private String token;

    public List<String> getCommands() {
        return commands;
    }

    public void setCommands(List<String> commands) {
        this.commands = commands;
    }

    public CommunicationKey getCommunicationKey() {
        return communicationKey;
    }

    public void setCommunicationKey(CommunicationKey communicationKey) {
        this.communicationKey = communicationKey;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
