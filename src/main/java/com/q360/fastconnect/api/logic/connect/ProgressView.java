/*
 * The percentage readout beside the pairing steps: it is bound to a parent view, paused and
 * destroyed with the page, and fed one StepState for each of the four steps.
 */
package com.q360.fastconnect.api.logic.connect;

import android.content.Context;
import android.view.View;

import com.q360.common.module.ui.step.StepState;

/**
 * The percentage shown beside the pairing steps.
 */
public interface ProgressView {
    void bindView(Context context, View parent);

    void destroy();

    void onPause();

    void showChannelProgress(StepState state);

    void showDeviceProgress(StepState state);

    void showNetProgress(StepState state);

    void showBindProgress(StepState state);
}
