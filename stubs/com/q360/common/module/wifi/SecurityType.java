// Stand-in for the vendor Wi-Fi helpers com.q360.common.module.wifi (not served): a network's
// security, from its scan capabilities.
package com.q360.common.module.wifi;

public enum SecurityType {
    OPEN, WEP, PSK, EAP
}
