// Stand-in for the vendor pairing SDK's service contracts com.q360.common.module.services (not
// served): hands the host a bind page whose calls, from any thread, reach the page on the main thread.
package com.q360.common.module.services;

import android.os.Handler;
import android.os.Looper;

public class BindPageAdapter implements IBindPage {
    private final IBindPage page;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public BindPageAdapter(IBindPage page) {
        this.page = page;
    }

    private void post(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    @Override
    public void onShowBindingView() {
        post(page::onShowBindingView);
    }

    @Override
    public void onShowBindSuccessView() {
        post(page::onShowBindSuccessView);
    }

    @Override
    public void onShowBindFailureView(final int errorCode, final String errorMessage) {
        post(() -> page.onShowBindFailureView(errorCode, errorMessage));
    }

    @Override
    public void onFinishView() {
        post(page::onFinishView);
    }
}
