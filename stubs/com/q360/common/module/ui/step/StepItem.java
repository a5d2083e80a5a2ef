// Stand-in for the vendor step list com.q360.common.module.ui.step (not served): one row of a step
// list. state is a StepState ordinal (or the caller's own code), textColor 0 keeps the state colour.
package com.q360.common.module.ui.step;

public class StepItem {
    public int id;
    public String title;
    public int progress;
    public int state;
    public boolean showProgress;
    public int textColor;

    public StepItem() {
    }

    public StepItem(int id, String title, int state) {
        this(id, title, -1, state, false, 0);
    }

    public StepItem(int id, String title, int progress, int state, boolean showProgress, int textColor) {
        this.id = id;
        this.title = title;
        this.progress = progress;
        this.state = state;
        this.showProgress = showProgress;
        this.textColor = textColor;
    }
}
