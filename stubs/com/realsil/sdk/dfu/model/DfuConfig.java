// Stand-in for the Realsil (Realtek) DFU SDK (not served): DfuConfig — what an upgrade is to do.
package com.realsil.sdk.dfu.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Only stores values. GattDfuAdapter here reads just the address, file path and OTA service UUID,
 * so the work mode, timeout, action lists and check switches change nothing here, whereas the
 * SDK's upgrade acts on them. The handover timeout, connect-back flag and both action lists have
 * no getter at all.
 */
public class DfuConfig {
    private String address;
    private String filePath;
    private String fileSuffix;
    private String otaServiceUuid;
    private int otaWorkMode;
    private int handoverTimeout;
    private final List<Integer> errorActions = new ArrayList<>();
    private final List<Integer> completeActions = new ArrayList<>();
    private boolean batteryCheckEnabled;
    private boolean conParamUpdateLatencyEnabled;
    private boolean breakpointResumeEnabled;
    private boolean mtuUpdateEnabled;
    private boolean versionCheckEnabled;
    private boolean icCheckEnabled;
    private boolean waitActiveCmdAckEnabled;
    private boolean sectionSizeCheckEnabled;
    private boolean automaticActiveEnabled;
    private boolean connectBackEnabled;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileSuffix() {
        return fileSuffix;
    }

    public void setFileSuffix(String fileSuffix) {
        this.fileSuffix = fileSuffix;
    }

    public String getOtaServiceUuid() {
        return otaServiceUuid;
    }

    public void setOtaServiceUuid(String otaServiceUuid) {
        this.otaServiceUuid = otaServiceUuid;
    }

    public int getOtaWorkMode() {
        return otaWorkMode;
    }

    public void setOtaWorkMode(int otaWorkMode) {
        this.otaWorkMode = otaWorkMode;
    }

    public void setHandoverTimeout(int handoverTimeout) {
        this.handoverTimeout = handoverTimeout;
    }

    public void addErrorAction(int action) {
        errorActions.add(action);
    }

    public void addCompleteAction(int action) {
        completeActions.add(action);
    }

    public boolean isBatteryCheckEnabled() {
        return batteryCheckEnabled;
    }

    public void setBatteryCheckEnabled(boolean enabled) {
        batteryCheckEnabled = enabled;
    }

    public boolean isConParamUpdateLatencyEnabled() {
        return conParamUpdateLatencyEnabled;
    }

    public void setConParamUpdateLatencyEnabled(boolean enabled) {
        conParamUpdateLatencyEnabled = enabled;
    }

    public boolean isBreakpointResumeEnabled() {
        return breakpointResumeEnabled;
    }

    public void setBreakpointResumeEnabled(boolean enabled) {
        breakpointResumeEnabled = enabled;
    }

    public boolean isMtuUpdateEnabled() {
        return mtuUpdateEnabled;
    }

    public void setMtuUpdateEnabled(boolean enabled) {
        mtuUpdateEnabled = enabled;
    }

    public boolean isVersionCheckEnabled() {
        return versionCheckEnabled;
    }

    public void setVersionCheckEnabled(boolean enabled) {
        versionCheckEnabled = enabled;
    }

    public boolean isIcCheckEnabled() {
        return icCheckEnabled;
    }

    public void setIcCheckEnabled(boolean enabled) {
        icCheckEnabled = enabled;
    }

    public boolean isWaitActiveCmdAckEnabled() {
        return waitActiveCmdAckEnabled;
    }

    public void setWaitActiveCmdAckEnabled(boolean enabled) {
        waitActiveCmdAckEnabled = enabled;
    }

    public boolean isSectionSizeCheckEnabled() {
        return sectionSizeCheckEnabled;
    }

    public void setSectionSizeCheckEnabled(boolean enabled) {
        sectionSizeCheckEnabled = enabled;
    }

    public boolean isAutomaticActiveEnabled() {
        return automaticActiveEnabled;
    }

    public void setAutomaticActiveEnabled(boolean enabled) {
        automaticActiveEnabled = enabled;
    }

    public void setConnectBackEnabled(boolean enabled) {
        connectBackEnabled = enabled;
    }
}
