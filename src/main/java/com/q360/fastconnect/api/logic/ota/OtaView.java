package com.q360.fastconnect.api.logic.ota;

import android.content.Context;
import android.view.ViewGroup;

import com.q360.common.module.ui.step.StepState;
import com.q360.fastconnect.api.bean.FCResOTAInfo;

/**
 * The step list of an offline firmware upgrade: scan, connect, then per file transfer and install.
 */
public interface OtaView {
    void init(Context context, ViewGroup parent);

    void initSteps();

    void setOtaInfo(FCResOTAInfo otaInfo);

    int getCurrentStepId();

    void updateScanStep(StepState state);

    void updateConnectStep(StepState state);

    void updateFileTransfer(UpdateFileInfo fileInfo, int progress, StepState state);

    void updateInstallStep(UpdateFileInfo fileInfo, StepState state);

    void updateStepFailed(int stepId, StepState state);

    void destroy();
}
