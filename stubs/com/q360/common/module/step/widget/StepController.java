// Stand-in for the vendor step list com.q360.common.module.step.widget (not served): a step list
// shown in a container, one row per step number.
package com.q360.common.module.step.widget;

import android.content.Context;
import android.view.ViewGroup;

import com.q360.common.module.ui.step.StepItem;

public interface StepController {
    void attach(Context context, ViewGroup container);

    void updateStep(int step, StepItem item);

    void onDestroy();
}
