/*
 * Shows a QR code built from the network-sending info and keeps it in sync with a device code
 * fetched from FCPresenter. onCreate reads the send info and config from the arguments and builds
 * a QRCodeLogic presenter. onCreateView takes its view from that presenter and wires the help
 * link. onViewCreated requests a code; showDeviceCode writes it into the send info and draws the
 * QR, while showError switches to the error view, where a tap asks for a new code. A toolbar
 * action lets the user pick another network mode, which is handled in onListItemSelected.
 */
package com.q360.fastconnect.ui.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.q360.common.module.api.SupportMode;
import com.q360.common.module.api.bean.DeviceConfInfo2;
import com.q360.common.module.api.bean.NetConfParams;
import com.q360.common.module.locator.ServiceHub;
import com.q360.common.module.sender.bean.FCSendNetInfo;
import com.q360.fastconnect.R;
import com.q360.fastconnect.api.ActivityNavigator;
import com.q360.fastconnect.api.bean.FCResDeviceCodeInfo;
import com.q360.fastconnect.api.logic.help.ConnectFailHelpClick;
import com.q360.fastconnect.api.logic.qrcode.QRCodeCallback;
import com.q360.fastconnect.api.logic.qrcode.QRCodeLogic;
import com.q360.fastconnect.api.logic.qrcode.QRCodePresenter;
import com.q360.fastconnect.api.logic.soundbird.SoundBirdCallback;
import com.q360.fastconnect.api.model.ConnectErrorType;
import com.q360.fastconnect.api.model.ConnectModeResolver;
import com.q360.fastconnect.dialog.NetModeDialogHelper;
import com.q360.fastconnect.mvp.presenter.FCPresenter;
import com.q360.middle.toolbar.Action;
import com.q360.middle.toolbar.BackAction;
import com.q360.middle.toolbar.TextAction;
import com.q360.voice.base.common.utils.ToastUtils;
import com.q360.voice.base.mvp.MvpPresenter;
import com.q360.voice.base.ui.fragment.MvpFragment;
import com.qihoo.local.libdialog.iface.IListDialogListener;

/**
 * 二维码接收
 */
public class FCQRFragment extends MvpFragment implements View.OnClickListener,
        SoundBirdCallback, IListDialogListener {

    private FCSendNetInfo sendNetInfo;
    private QRCodePresenter qrPresenter;
    private DeviceConfInfo2 deviceConfInfo;

    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Stores both objects as parcelables under the keys onCreate reads back; a null device config
     * is allowed and handled later.
     */
    public static FCQRFragment newInstance(FCSendNetInfo sendNetInfo, DeviceConfInfo2 deviceConfigInfo) {
        FCQRFragment fragment = new FCQRFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("send_net_info", sendNetInfo);
        bundle.putParcelable("extra_prepare_bind_config_info", deviceConfigInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sendNetInfo = getArguments().getParcelable("send_net_info");
        deviceConfInfo = getArguments().getParcelable("extra_prepare_bind_config_info");
        // Without send info the activity closes and qrPresenter stays null, which onCreateView and
        // onDestroy both check for.
        if (sendNetInfo == null) {
            getActivity().finish();
            return;
        }
        QRCodeCallback qrCodeCallback = new QRCodeCallback(this);
        qrPresenter = new QRCodeLogic(getActivity().getApplication(), qrCodeCallback);
        qrPresenter.setSendNetInfo(sendNetInfo);
        qrPresenter.initQRCode();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (qrPresenter == null) {
            return null;
        }
        View view = qrPresenter.createView(getActivity());

        // Falls back to an empty product key when no config was passed, so the help link still
        // gets its parameters.
        String pDeviceKey = deviceConfInfo != null ? deviceConfInfo.getProduct_key() : "";
        NetConfParams netConfigParams = NetConfParams.getNetConfigParams(pDeviceKey, SupportMode.QR_CODE_RECEIVE);
        qrPresenter.getHelpView().setOnClickListener(new ConnectFailHelpClick(
                netConfigParams, ConnectErrorType.MORE_HELPER));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((FCPresenter) getPresenter()).requestDeviceCode(1, sendNetInfo);
        BackAction backAction = new BackAction(getActivity());
        getToolbar().addActions(backAction);

        // The switch-mode action is added only when the config lists QR receive among its
        // supported modes.
        if (ConnectModeResolver.supportsMode(deviceConfInfo, SupportMode.QR_CODE_RECEIVE)) {
            TextAction textAction = new TextAction(getContext(), true, getString(R.string.change_other_net_mode), 15, Action.ActionType.RIGHT_ACTION) {
                @Override
                public void onActionClick(View view) {
                    super.onActionClick(view);
                    showChangeModeDialog();
                }
            };
            getToolbar().addActions(textAction);
        }
    }

    private void showChangeModeDialog() {
        NetModeDialogHelper.showChangeNetModeDialog(this, deviceConfInfo, SupportMode.QR_CODE_RECEIVE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (qrPresenter != null) {
            qrPresenter.onDestroy();
        }
    }

    public FCPresenter newPresenter() {
        return new FCPresenter();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_receive_success) {
            // The success button pops the top back-stack entry, then passes true to the module
            // helper under key 5, the same key showDeviceCode uses for the code.
            closeFragment();
            ServiceHub.moduleHelper.dispatch(5, true);
        } else if (id == R.id.iv_qr_error) {
            ((FCPresenter) getPresenter()).requestDeviceCode(1, sendNetInfo);
            // A retry requests a fresh code and shows loading until showDeviceCode or showError
            // replaces it.
            qrPresenter.showLoading();
        } else {
            ToastUtils.appShowMsg("XYZ-ECQRFragment点击未实现");
        }
    }

    public void onSendStarted() {

    }

    public void onSendStopped() {

    }

    @Override
    public void showDeviceCode(int QrType, FCResDeviceCodeInfo codeInfo) {
        // A null reply is ignored and leaves the current view in place.
        if (codeInfo == null) {
            return;
        }
        ServiceHub.moduleHelper.dispatch(5, codeInfo.getCode());
        // The code is saved into the shared send info and pushed to the presenter again, so the
        // redrawn QR includes it.
        sendNetInfo.setCode(codeInfo.getCode());
        qrPresenter.setSendNetInfo(sendNetInfo);
        qrPresenter.showQRCode();
    }

    @Override
    public void showError(com.q360.voice.base.retrofit.api.Error error) {
        // Runs the view change on the UI thread, whichever thread reported the error.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                qrPresenter.showError();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key and onBackPressed both pop this fragment and report the event as consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeFragment();
            return true;
        }
        return false;
    }

    @Override
    public boolean onBackPressed() {
        closeFragment();
        return true;
    }

    private void closeFragment() {
        // With a null name and flags 0, popBackStack removes only the top entry.
        getActivity().getSupportFragmentManager().popBackStack(null, 0);
    }

    @Override
    public void onListItemSelected(CharSequence text, int position, int requestCode) {
        SupportMode[] supportModes = ConnectModeResolver.getSupportModes(deviceConfInfo);
        // position is used directly as an index into the config's supported modes; having no
        // modes, or choosing QR receive again, does nothing.
        if (supportModes == null || supportModes[position] == SupportMode.QR_CODE_RECEIVE) {
            return;
        }
        // Opens the H5 config page for the chosen mode with an empty serial; deviceConfInfo must
        // be non-null at this point.
        ActivityNavigator.openNetConfH5(getActivity(), deviceConfInfo.getProduct_key(), "", supportModes[position], "extra_again_connect_net");
    }

}
