package com.q360.common.module.api.bean;

/**
 * The code the phone heard from a device by sound.
 */
public class SoundRecvInfo {
    public byte[] value;
}
