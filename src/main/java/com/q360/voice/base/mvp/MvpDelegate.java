package com.q360.voice.base.mvp;

import android.os.Bundle;
import android.view.View;

/**
 * Lifecycle calls a host forwards to its MVP delegate.
 */
public interface MvpDelegate<V extends MvpView, P extends MvpPresenter<V>> {

    void onCreate(Bundle savedInstanceState);

    void onViewCreated(View view, Bundle savedInstanceState);

    void onDestroyView();

    void onDestroy();
}
