/*
 * Plain mutable holder with no logic. Nothing here ties supportMode to which of directInfo and
 * soundRecvInfo is filled in, so readers should check each of them for null.
 */
package com.q360.common.module.api.bean;

import com.q360.common.module.api.SupportMode;

/**
 * What a bind listener gets from the classic Bluetooth or sound-receive pages.
 */
public class BindData {
    /**
     * Null until a setter runs; no field has a default.
     */
    private SupportMode supportMode;
    private BleDirectInfo directInfo;
    private SoundRecvInfo soundRecvInfo;

    public SupportMode getSupportMode() {
        return supportMode;
    }

    public void setSupportMode(SupportMode supportMode) {
        this.supportMode = supportMode;
    }

    public BleDirectInfo getDirectInfo() {
        return directInfo;
    }

    public void setDirectInfo(BleDirectInfo directInfo) {
        this.directInfo = directInfo;
    }

    public SoundRecvInfo getSoundRecvInfo() {
        return soundRecvInfo;
    }

    public void setSoundRecvInfo(SoundRecvInfo soundRecvInfo) {
        this.soundRecvInfo = soundRecvInfo;
    }
}
