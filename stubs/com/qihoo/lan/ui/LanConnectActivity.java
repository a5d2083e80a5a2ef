// Stand-in for the vendor LAN activation page com.qihoo.lan.ui (not served): hosts
// LanConnectPresenter on the activity_lan_connect binding and is the bind page the host drives.
package com.qihoo.lan.ui;

import android.os.Bundle;

import com.q360.common.module.services.IBindPage;
import com.q360.middle.viper.ui.BaseActivity;
import com.qihoo.lan.model.presenter.LanConnectPresenter;
import com.qihoo.lan.ui.databinding.ActivityLanConnectBinding;

public class LanConnectActivity extends BaseActivity implements IBindPage {
    private LanConnectPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityLanConnectBinding binding = ActivityLanConnectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        presenter = new LanConnectPresenter();
        presenter.attach(this, binding);
        presenter.getViewModel().getTitle().observe(this, title -> getTitleBar().setTitleColor(title, com.q360.fastconnect.R.color.color_444444));
    }

    @Override
    protected void onDestroy() {
        if (isFinishing()) {
            presenter.finishBindIfSuccess();
        }
        presenter.onDestroyView(false);
        super.onDestroy();
    }

    @Override
    public void onShowBindingView() {
        presenter.onShowBindingView();
    }

    @Override
    public void onShowBindSuccessView() {
        presenter.onShowBindSuccessView();
    }

    @Override
    public void onShowBindFailureView(int errorCode, String errorMessage) {
        presenter.onShowBindFailureView(errorCode, errorMessage);
    }

    @Override
    public void onFinishView() {
        presenter.onFinishView();
    }
}
