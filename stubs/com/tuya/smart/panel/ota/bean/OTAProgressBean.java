// Stand-in for the Tuya SDK (not served): OTAProgressBean — upgrade progress.
package com.tuya.smart.panel.ota.bean;

public class OTAProgressBean {
    private int progress;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
