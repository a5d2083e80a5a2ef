// Stand-in for the vendor device protocol beans com.q360.common.module.sender.bean (not served):
// the request a device reply answers ("ap", "log", "ota", "info", "lan").
package com.q360.common.module.sender.bean;

public class FCResNetInfo {
    public String event;
}
