package com.q360.common.module.api;

/**
 * How a product reaches the network; the text is the product config's connect_method.
 */
public enum ConnectMode {
    WiFi("WiFi"),
    Ethernet("Ethernet"),
    WiFi_Ethernet("WiFi_Ethernet"),
    Mobile("Mobile"),
    Bluetooth("Bluetooth");

    private final String desc;

    ConnectMode(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
