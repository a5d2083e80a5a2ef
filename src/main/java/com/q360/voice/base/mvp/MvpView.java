package com.q360.voice.base.mvp;

/**
 * View side of an MVP pair. A view that shows a busy state overrides the progress pair.
 */
public interface MvpView {

    default void showProgress() {
    }

    default void hideProgress() {
    }
}
