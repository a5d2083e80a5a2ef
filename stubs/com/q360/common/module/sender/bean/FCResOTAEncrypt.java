// Stand-in for the vendor device protocol beans com.q360.common.module.sender.bean (not served): a
// device's answer to an OTA request: the firmware groups it takes and the largest block it reads.
package com.q360.common.module.sender.bean;

import java.util.List;

public class FCResOTAEncrypt {
    private List<String> group;
    private int block_size;

    public List<String> getGroup() {
        return group;
    }

    public int getBlock_size() {
        return block_size;
    }
}
