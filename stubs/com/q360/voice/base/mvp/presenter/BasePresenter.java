// Stand-in for the vendor base SDK com.q360.voice.base (not served): a presenter holding a weak
// reference to its view.
package com.q360.voice.base.mvp.presenter;

import com.q360.voice.base.mvp.MvpPresenter;
import com.q360.voice.base.mvp.MvpView;

import java.lang.ref.WeakReference;

public class BasePresenter<V extends MvpView> implements MvpPresenter<V> {
    private WeakReference<V> viewRef;

    @Override
    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void detach() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    @Override
    public void destroy() {
    }

    public V getMvpView() {
        return viewRef == null ? null : viewRef.get();
    }

    public boolean isViewDetached() {
        return getMvpView() == null;
    }
}
