// Stand-in for the vendor base SDK com.q360.voice.base (not served): an activity owning a presenter
// that is attached in onCreate and destroyed in onDestroy.
package com.q360.voice.base.ui;

import android.os.Bundle;

import com.q360.middle.viper.ui.BaseActivity;
import com.q360.voice.base.mvp.MvpPresenter;
import com.q360.voice.base.mvp.MvpView;

public abstract class MvpActivity<V extends MvpView, P extends MvpPresenter<V>> extends BaseActivity implements MvpView {
    private P presenter;

    public abstract P createPresenter();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView((V) this);
        }
        super.onCreate(savedInstanceState);
    }

    public P getPresenter() {
        return presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detach();
            presenter.destroy();
        }
    }
}
