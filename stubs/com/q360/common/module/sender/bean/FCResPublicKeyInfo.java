// Stand-in for the vendor device protocol beans com.q360.common.module.sender.bean (not served): the
// device's public key (Base64) in the BLE key exchange.
package com.q360.common.module.sender.bean;

public class FCResPublicKeyInfo {
    public String code;
}
