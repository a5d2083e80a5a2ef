/*
 * Listens for a payload carried by sound during binding. After permission for storage and audio
 * recording is granted, the ReceiveSoundModel starts listening and posts ModelMsg updates to its
 * LiveData. Id 1 carries the received bytes, which go to every registered IDeviceBindListener
 * before the page closes; id 2 switches to a failure view whose retry button resumes listening. A
 * result code kept in a field is reported to the same listeners when the page is destroyed, and
 * the wave animations run only while the page is resumed.
 */
package com.q360.fastconnect.ui;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.lifecycle.Observer;

import com.q360.common.module.api.SupportMode;
import com.q360.common.module.api.bean.BindData;
import com.q360.common.module.api.bean.NetConfParams;
import com.q360.common.module.api.bean.SoundRecvInfo;
import com.q360.common.module.services.BindPageAdapter;
import com.q360.common.module.services.IBindPage;
import com.q360.common.module.services.IDeviceBindListener;
import com.q360.common.module.widget.H5ServiceTextView;
import com.q360.fastconnect.R;
import com.q360.fastconnect.api.FastConnectApiImpl;
import com.q360.fastconnect.api.bean.ModelMsg;
import com.q360.fastconnect.api.logic.help.ConnectFailHelpClick;
import com.q360.fastconnect.api.logic.soundbird.ReceiveSoundModel;
import com.q360.fastconnect.api.model.ConnectErrorType;
import com.q360.fastconnect.api.permission.PermissionRequester;
import com.q360.fastconnect.api.utils.ViewModelLocator;
import com.q360.fastconnect.widget.WaveView;
import com.q360.middle.viper.ui.BaseActivity;
import com.q360.voice.base.common.utils.CollectionUtils;

import java.util.List;

public class ReceiveSoundActivity extends BaseActivity implements IBindPage {
    /**
     * All three permissions are requested together in onCreate; a denial, with or without
     * never-ask-again, closes the page.
     */
    private static final String[] requiredPermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
    private PermissionRequester permissionHelper;
    private ViewGroup failContainer;
    private ViewGroup listenContainer;
    private WaveView waveView1;
    private WaveView waveView2;
    private Button retryButton;
    private H5ServiceTextView helpText;
    private ReceiveSoundModel receiveViewModel;
    private String bindPk;
    /**
     * Stays 0 unless a message arrives: 10 after received bytes, 11 after a failure; onDestroy
     * reports whatever value it holds last.
     */
    private int resultCode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fc_activity_receive_sound);
        bindPk = getIntent().getStringExtra("extra_prepare_bind_pk");
        permissionHelper = new PermissionRequester();
        receiveViewModel = ViewModelLocator.of(this).get(ReceiveSoundModel.class);
        failContainer = findViewById(R.id.container_fail);
        listenContainer = findViewById(R.id.container_listen);
        waveView1 = findViewById(R.id.waveview1);
        waveView2 = findViewById(R.id.waveview2);
        retryButton = findViewById(R.id.btn_search);
        helpText = findViewById(R.id.tv_h5_service);
        retryButton.setText(R.string.fc_retry);
        helpText.setText(R.string.fc_unreceived_sound);

        // Params are built for SOUND_SEND mode from the bound PK and only feed the help link.
        NetConfParams networkParams = NetConfParams.getNetConfigParams(bindPk, SupportMode.SOUND_SEND);

        helpText.setOnClickListener(new ConnectFailHelpClick(networkParams, ConnectErrorType.MORE_HELPER));
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listening view replaces the failure view before listening restarts.
                showListening();
                receiveViewModel.startListening();
            }
        });

        receiveViewModel.getBindLiveData().observe(this, new Observer() {
            @Override
            public void onChanged(Object modelMsg) {
                ModelMsg msg = (ModelMsg) modelMsg;
                if (msg.id == 1) {
                    resultCode = 10;
                    // Id 1 data is cast straight to byte[]; the bytes are forwarded before finish,
                    // so listeners receive them while the page still exists.
                    byte[] recvBytes = (byte[]) msg.data;
                    notifyBindResult(recvBytes);
                    finish();
                } else if (msg.id == 2) {
                    resultCode = 11;
                    showSoundFailed();
                    // Listening is stopped on failure and resumes only through the retry button.
                    receiveViewModel.stopListening();
                }
            }
        });

        // The listening view shows at once, while listening itself waits for the permission
        // result.
        showListening();
        permissionHelper.request(this, new PermissionRequester.PermissionCallback() {
            @Override
            public void onGranted() {
                receiveViewModel.startListening();
            }

            @Override
            public void onDenied(boolean neverAskAgain) {
                finish();
            }
        }, requiredPermissions);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both wave views start here and stop in onPause, tying the animation to the resumed
        // state.
        waveView1.start();
        waveView2.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        waveView1.stop();
        waveView2.stop();
    }

    private void showListening() {
        listenContainer.setVisibility(View.VISIBLE);
        failContainer.setVisibility(View.GONE);
    }


    public void showSoundFailed() {
        listenContainer.setVisibility(View.GONE);
        failContainer.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Listening is stopped and observers removed before listeners learn the final result code,
        // so no later message can change it.
        receiveViewModel.stopListening();
        receiveViewModel.getBindLiveData().removeObservers(this);
        notifyBindPageFinished();
    }

    private void notifyBindPageFinished() {
        List<IDeviceBindListener> listeners = FastConnectApiImpl.getInstance().getListeners();
        if (!CollectionUtils.isNullOrEmpty(listeners)) {
            for (IDeviceBindListener listener : listeners) {
                listener.onBindPageFinished(this.resultCode);
            }
        }
    }

    private void notifyBindResult(byte[] data) {
        // One BindPageAdapter wrapping this page is shared by all listeners, while each listener
        // gets its own BindData holding the same byte array.
        BindPageAdapter bindPage = new BindPageAdapter(this);
        List<IDeviceBindListener> listeners = FastConnectApiImpl.getInstance().getListeners();
        if (!CollectionUtils.isNullOrEmpty(listeners)) {
            for (IDeviceBindListener listener : listeners) {
                BindData bindData = new BindData();
                bindData.setSupportMode(SupportMode.SOUND_SEND);

                SoundRecvInfo recvInfo = new SoundRecvInfo();
                recvInfo.value = data;
                bindData.setSoundRecvInfo(recvInfo);

                listener.onResult(bindData, bindPage);
            }
        }
    }

    /**
     * The IBindPage view callbacks are left empty; the page's views change only through the
     * model's messages and the retry button.
     */
    @Override
    public void onShowBindingView() {

    }

    @Override
    public void onShowBindFailureView(int reason, String txtMsg) {

    }

    @Override
    public void onShowBindSuccessView() {

    }

    @Override
    public void onFinishView() {

    }
}
