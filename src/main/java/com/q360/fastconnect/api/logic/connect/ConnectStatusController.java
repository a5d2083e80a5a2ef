package com.q360.fastconnect.api.logic.connect;

import android.content.Context;
import android.view.View;

import com.q360.common.module.ui.step.StepState;

/**
 * The four pairing steps shown while connecting: channel, device, network, bind.
 */
public interface ConnectStatusController {
    void bindView(Context context, View parent);

    void destroy();

    void onPause();

    void showChannelStep(StepState state);

    void showDeviceStep(StepState state);

    void showNetStep(StepState state);

    void showBindStep(StepState state);
}
