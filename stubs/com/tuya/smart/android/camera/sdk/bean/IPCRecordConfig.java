// Stand-in for the Tuya SDK (not served): IPCRecordConfig — options of a local recording.
package com.tuya.smart.android.camera.sdk.bean;

public class IPCRecordConfig {
    private boolean saveToAlbum = true;

    public boolean isSaveToAlbum() {
        return saveToAlbum;
    }

    public void setSaveToAlbum(boolean saveToAlbum) {
        this.saveToAlbum = saveToAlbum;
    }
}
