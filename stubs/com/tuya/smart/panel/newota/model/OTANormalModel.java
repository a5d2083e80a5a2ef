// Stand-in for the Tuya SDK (not served): OTANormalModel — the OTA bundle's model.
package com.tuya.smart.panel.newota.model;

public class OTANormalModel {
    /** The cancel request goes to the Tuya cloud, which is not here. */
    public void cancelFirmwareUpgrade(int type) {
    }
}
