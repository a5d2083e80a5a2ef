package com.q360.fastconnect.api.bean;

import java.util.List;

/**
 * A device's answer to an OTA request: the firmware groups it takes, in transfer order.
 */
public class FCResOTAInfo {
    private List<String> group;

    public List<String> getGroup() {
        return group;
    }

    public void setGroup(List<String> group) {
        this.group = group;
    }
}
