// Stand-in for the Realsil (Realtek) DFU SDK (not served): DfuProgressInfo.
package com.realsil.sdk.dfu.model;

public class DfuProgressInfo {
    private final int totalProgress;

    public DfuProgressInfo(int totalProgress) {
        this.totalProgress = totalProgress;
    }

    public int getTotalProgress() {
        return totalProgress;
    }
}
