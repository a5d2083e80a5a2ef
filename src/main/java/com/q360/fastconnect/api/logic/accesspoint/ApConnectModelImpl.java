package com.q360.fastconnect.api.logic.accesspoint;

/**
 * The AP pairing model of the Wi-Fi and upgrade pages: the device connection of DeviceSender, kept
 * by the page's ViewModel store.
 */
public class ApConnectModelImpl extends DeviceSender {
}
