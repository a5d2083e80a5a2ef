/*
 * Holds a list of decoded command strings; the setter keeps the given list reference and the
 * getter returns it unchanged.
 */
package com.valvodor.device.impl.lock.dto;

import java.util.List;

public class LockDecryptData {

    private List<String> decodeCmds;

    public List<String> getDecodeCmds() {
        return decodeCmds;
    }

    public void setDecodeCmds(List<String> decodeCmds) {
        this.decodeCmds = decodeCmds;
    }
}
