// Stand-in for the vendor step list com.q360.common.module.ui.step (not served): a step's state;
// items store its ordinal.
package com.q360.common.module.ui.step;

public enum StepState {
    NONE, ING, SUCCESS, FAIL
}
