/*
 * Abstract data-binding base for a layout of three RelativeLayouts, six TextViews and one
 * H5ServiceTextView, exposing each as a public final field. The generated subclass resolves the
 * views and passes them in; the constructor only stores them and binds no data.
 */
package com.q360.common.module.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.q360.common.module.widget.H5ServiceTextView;

public abstract class FcLayoutBaseConnectFailureBinding extends ViewDataBinding {

    public final RelativeLayout failContainer;

    public final RelativeLayout logLayout;

    public final RelativeLayout rootLayout;

    public final TextView bindErrorCode;

    public final TextView bindErrorLog;

    public final TextView bindErrorMsg;

    public final H5ServiceTextView bindFailHelp;

    public final TextView feedback;

    public final TextView textTry;

    public final TextView uploadLog;

    /**
     * index0 goes to ViewDataBinding as the number of observable local fields; the subclass passes
     * 0 because it observes none.
     */
    protected FcLayoutBaseConnectFailureBinding(Object bindingComponent, View root, int index0, RelativeLayout failContainer, RelativeLayout logLayout, RelativeLayout rootLayout, TextView bindErrorCode, TextView bindErrorLog, TextView bindErrorMsg, H5ServiceTextView bindFailHelp, TextView feedback, TextView textTry, TextView uploadLog) {
        super(bindingComponent, root, index0);
        this.failContainer = failContainer;
        this.logLayout = logLayout;
        this.rootLayout = rootLayout;
        this.bindErrorCode = bindErrorCode;
        this.bindErrorLog = bindErrorLog;
        this.bindErrorMsg = bindErrorMsg;
        this.bindFailHelp = bindFailHelp;
        this.feedback = feedback;
        this.textTry = textTry;
        this.uploadLog = uploadLog;
    }
}
