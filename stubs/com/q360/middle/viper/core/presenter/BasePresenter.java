// Stand-in for the vendor UI framework com.q360.middle.viper (not served): a presenter bound to an
// activity, its data binding and a view model it creates.
package com.q360.middle.viper.core.presenter;

import android.app.Activity;
import android.content.Context;

import androidx.databinding.ViewDataBinding;

public abstract class BasePresenter<VM, B extends ViewDataBinding> {
    private Activity activityContext;
    private B binding;
    private VM viewModel;
    private volatile boolean destroyed;

    public abstract VM createViewModel();

    /** Binds the presenter to its page; onViewReady follows. */
    public void attach(Activity activity, B binding) {
        this.activityContext = activity;
        this.binding = binding;
        this.viewModel = createViewModel();
        onViewReady();
    }

    public void onViewReady() {
    }

    public void onDestroyView(boolean fromTimeout) {
        destroyed = true;
    }

    public Activity getActivityContext() {
        return activityContext;
    }

    public Context getContext() {
        return activityContext;
    }

    public B getBinding() {
        return binding;
    }

    public VM getViewModel() {
        return viewModel;
    }

    public boolean isViewAlive() {
        return !destroyed && activityContext != null && !activityContext.isFinishing();
    }
}
