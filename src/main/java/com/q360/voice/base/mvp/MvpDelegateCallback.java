package com.q360.voice.base.mvp;

import com.q360.voice.base.mvp.MvpPresenter;
import com.q360.voice.base.mvp.MvpView;

/**
 * Implemented by the fragment. The delegate creates the presenter once via createPresenter, stores
 * it through setPresenter, and reads it back via getPresenter afterwards.
 */
public interface MvpDelegateCallback<V extends MvpView, P extends MvpPresenter<V>> {
    /**
     * Called to set the presenter
     *
     * @param presenter the presenter to set
     */
    void setPresenter(P presenter);

    /**
     * Called to get the presenter
     *
     * @return the presenter
     */
    P getPresenter();

    /**
     * Called to create the presenter
     */
    P createPresenter();

    /**
     * Gets the mvp view for the currently set presenter
     *
     * @return mvp view
     */
    V getMvpView();
}
