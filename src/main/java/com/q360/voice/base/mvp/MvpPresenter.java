package com.q360.voice.base.mvp;

/**
 * Presenter side of an MVP pair: the view is attached, detached, then the presenter destroyed.
 */
public interface MvpPresenter<V extends MvpView> {

    void attachView(V view);

    void detach();

    void destroy();
}
