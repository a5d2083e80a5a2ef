package com.q360.fastconnect.api.logic.ota;

/**
 * One block of a firmware file, numbered from 1.
 */
public class FirmwareFrame {
    public short index;
    public byte type;
    public byte[] data;
}
