// Stand-in for the vendor base SDK com.q360.voice.base (not served): a fragment whose presenter a
// FragmentMvpDelegate creates, attaches and destroys.
package com.q360.voice.base.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.q360.middle.viper.ui.fragment.BaseFragment;
import com.q360.voice.base.mvp.FragmentMvpDelegate;
import com.q360.voice.base.mvp.MvpDelegateCallback;
import com.q360.voice.base.mvp.MvpPresenter;
import com.q360.voice.base.mvp.MvpView;

public abstract class MvpFragment<V extends MvpView, P extends MvpPresenter<V>> extends BaseFragment
        implements MvpDelegateCallback<V, P>, MvpView {
    private FragmentMvpDelegate<V, P> mvpDelegate;
    private P presenter;

    private FragmentMvpDelegate<V, P> getMvpDelegate() {
        if (mvpDelegate == null) {
            mvpDelegate = new FragmentMvpDelegate<>(this, this);
        }
        return mvpDelegate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getMvpDelegate().onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getMvpDelegate().onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getMvpDelegate().onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getMvpDelegate().onDestroy();
    }

    @Override
    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    @Override
    public P getPresenter() {
        return presenter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public V getMvpView() {
        return (V) this;
    }
}
