/*
 * Request body carrying a communication id, a cipher string, the device MAC and a flag for
 * repeated requests, filled either through the three-argument constructor or through setters.
 */
package com.valvodor.device.impl.lock.dto;

public class LockMKReq {
    private String communicationId;

    private String cipher;

    /**
     * Has no serialized-name annotation, so a serializer that maps field names writes it exactly
     * as device_mac.
     */
    private String device_mac;

    /**
     * Boxed, so it stays null after the no-argument constructor, while the three-argument
     * constructor sets it to false.
     */
    private Boolean allowRepeated;

    public String getCommunicationId() {
        return communicationId;
    }

    public void setCommunicationId(String communicationId) {
        this.communicationId = communicationId;
    }

    public String getCipher() {
        return cipher;
    }

    public void setCipher(String cipher) {
        this.cipher = cipher;
    }

    public String getDevice_mac() {
        return device_mac;
    }

    public void setDevice_mac(String device_mac) {
        this.device_mac = device_mac;
    }

    public LockMKReq() {
    }

    public LockMKReq(String communicationId, String cipher, String device_mac) {
        this.communicationId = communicationId;
        this.cipher = cipher;
        this.device_mac = device_mac;
        this.allowRepeated = false;
    }

    public Boolean getAllowRepeated() {
        return allowRepeated;
    }

    public void setAllowRepeated(Boolean allowRepeated) {
        this.allowRepeated = allowRepeated;
    }
}
