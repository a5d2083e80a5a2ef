/*
 * Holds a list of encrypted command strings; the list is stored by reference and returned as
 * given, not copied.
 */
package com.valvodor.device.impl.lock.dto;

import java.util.List;

public class LockEncryptCmd {

    private List<String> encryptedCmds;

    public List<String> getEncryptedCmds() {
        return encryptedCmds;
    }

    public void setEncryptedCmds(List<String> encryptedCmds) {
        this.encryptedCmds = encryptedCmds;
    }
}
