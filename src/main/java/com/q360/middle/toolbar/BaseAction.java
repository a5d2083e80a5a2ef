/*
 * Shared state for actions; clicks are enabled unless a subclass sets click to false.
 */
package com.q360.middle.toolbar;

import android.content.Context;
import android.view.View;

public abstract class BaseAction implements Action {
    protected ActionType actionType;
    protected boolean click = true;
    protected View layout;

    protected Context context;

    @Override
    public boolean isClick() {
        return click;
    }

}
