/*
 * Holds a key identifier and its display name, plus a check flag that starts unchecked.
 */
package com.valvodor.device.impl.remote.bean;

public class RearrangeItemBean {
    public String keyString;
    public String keyNameString;
    public boolean isItemCheck = false;

    public RearrangeItemBean(String keyString, String keyNameString) {
        this.keyString = keyString;
        this.keyNameString = keyNameString;
    }
}
