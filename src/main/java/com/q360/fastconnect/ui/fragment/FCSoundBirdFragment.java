/*
 * Runs the sound-wave network setup screen, sending the Wi-Fi details in FCSendNetInfo to a device
 * by sound. onCreate builds a ConnectManager as the SoundBirdController and subscribes
 * soundResultListener to module-helper channel 2. Button clicks ask DeviceCodePresenter for a
 * device code, and showDeviceCode starts a send cycle. A cycle plays the controller's sound and,
 * when an external sound player exists, that player's sound as well. Completions arrive through
 * onStopped and onError from the player callback and through soundResultListener for results;
 * cycleCount, playedCount and playTotal are the state these paths share.
 */
package com.q360.fastconnect.ui.fragment;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.q360.common.module.LogPrinter;
import com.q360.common.module.event.MessageListener;
import com.q360.common.module.api.SupportMode;
import com.q360.common.module.api.bean.DeviceConfInfo2;
import com.q360.common.module.api.bean.NetConfParams;
import com.q360.common.module.locator.ServiceHub;
import com.q360.common.module.sender.bean.FCSendNetInfo;
import com.q360.fastconnect.R;
import com.q360.fastconnect.api.ActivityNavigator;
import com.q360.fastconnect.api.bean.FCResDeviceCodeInfo;
import com.q360.fastconnect.api.callback.WeakSoundPlayerCallback;
import com.q360.fastconnect.api.interfaces.IMultiSoundPlayerCallback;
import com.q360.fastconnect.api.logic.help.ConnectFailHelpClick;
import com.q360.fastconnect.api.logic.connect.ConnectManager;
import com.q360.fastconnect.api.logic.connect.DeviceDataSource;
import com.q360.fastconnect.api.logic.UserServiceImpl;
import com.q360.fastconnect.api.logic.guide.GuideUrlStrategy;
import com.q360.fastconnect.api.logic.soundbird.callback.FragmentSoundCallback;
import com.q360.fastconnect.api.logic.soundbird.SoundBirdCallback;
import com.q360.fastconnect.api.logic.soundbird.SoundBirdController;
import com.q360.fastconnect.api.logic.soundbird.SoundBirdListener;
import com.q360.fastconnect.api.logic.soundbird.SoundBirdResult;
import com.q360.fastconnect.api.model.ConnectErrorType;
import com.q360.fastconnect.api.model.ConnectModeResolver;
import com.q360.fastconnect.dialog.NetModeDialogHelper;
import com.q360.fastconnect.mvp.presenter.DeviceCodePresenter;
import com.q360.middle.toolbar.Action;
import com.q360.middle.toolbar.BackAction;
import com.q360.middle.toolbar.TextAction;
import com.q360.voice.base.common.utils.ToastUtils;
import com.q360.voice.base.mvp.MvpPresenter;
import com.q360.voice.base.retrofit.api.Error;
import com.q360.voice.base.ui.fragment.MvpFragment;
import com.qihoo.local.libdialog.iface.IListDialogListener;

/**
 * Fragment that drives one sound-based connect session and receives both player callbacks and
 * dialog list selections.
 */
public class FCSoundBirdFragment extends MvpFragment implements IMultiSoundPlayerCallback
        , SoundBirdCallback, SoundBirdListener, IListDialogListener {


    /**
     * Stays null when onCreate bails out early; onCreateView and onDestroy check for that.
     */
    private SoundBirdController soundBirdController;

    private FCSendNetInfo sendNetInfo;
    private DeviceConfInfo2 deviceConfInfo;

    public FCSoundBirdFragment() {
        // Required empty public constructor
    }

    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
    }


    public static FCSoundBirdFragment newInstance(FCSendNetInfo fcSendNetInfo, DeviceConfInfo2 deviceConfInfo) {
        FCSoundBirdFragment fragment = new FCSoundBirdFragment();
        Bundle args = new Bundle();
        args.putParcelable("send_net_info", fcSendNetInfo);
        args.putParcelable("extra_prepare_bind_config_info", deviceConfInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both arguments come from the keys written in newInstance; the device config may be null
        // and is checked wherever it is read.
        sendNetInfo = getArguments().getParcelable("send_net_info");
        deviceConfInfo = getArguments().getParcelable("extra_prepare_bind_config_info");

        // Without send info or an initialized ServiceHub the host activity is closed and no
        // controller is built.
        if (sendNetInfo == null || !ServiceHub.isInitialized()) {
            getActivity().finish();
            return;
        }

        FragmentSoundCallback callback = new FragmentSoundCallback(this);
        DeviceDataSource source = new DeviceDataSource();
        ConnectManager cm = new ConnectManager(getActivity().getApplication(), source, callback);
        soundBirdController = cm;
        cm.setSendNetInfo(sendNetInfo);
        // The controller must have its send info before prepare runs.
        cm.prepare();

        setSendEnabled();
        // Registered under the same id that onDestroy unregisters, so each successful onCreate is
        // balanced by one removal.
        ServiceHub.moduleHelper.register(2, soundResultListener);

        // The volume check is delayed 3 seconds; onDestroy clears mHandler so it cannot fire after
        // teardown.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkMediaVolume();
            }
        }, 3 * 1000);
    }

    private void setSendEnabled() {
        ((DeviceCodePresenter) getPresenter()).setLogEnabled(false);
    }

    private void checkMediaVolume() {
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        final int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        final int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Integer halving: with a maximum of 15 the threshold is 7, so volume 6 shows the
        // low-volume toast and volume 7 does not.
        if (volume < maxVolume / 2) {
            ToastUtils.appShowMsg(getContext().getString(R.string.fc_sound_volume_low));
        }
        LogPrinter.d("RING", "max :" + maxVolume + " current : " + volume);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public boolean isEvenCycle() {
        // A cycle is counted when all plays of a send finish, so parity decides which sound plays
        // first in startSendingCycle.
        return cycleCount % 2 == 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (soundBirdController == null) {
            return null;
        }
        final View view = soundBirdController.createView(getActivity());

        String productKey = deviceConfInfo != null ? deviceConfInfo.getProduct_key() : "";
        // With no device config, the help link's parameters use an empty product key.
        NetConfParams params = NetConfParams.getNetConfigParams(productKey, SupportMode.SOUND_RECEIVE);
        soundBirdController.getHelpView().setOnClickListener(new ConnectFailHelpClick(params, ConnectErrorType.MORE_HELPER));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        soundBirdController.showReadyState();
        String productKey = deviceConfInfo != null ? deviceConfInfo.getProduct_key() : "";
        final String guideUrl = GuideUrlStrategy.buildPageUrl(productKey);
        soundBirdController.loadUrl(guideUrl);
        {
            final BackAction backAction = new BackAction(getActivity());
            getToolbar().addActions(backAction);
        }

        // The toolbar action for switching modes is added only when the device config lists
        // SOUND_RECEIVE.
        if (ConnectModeResolver.supportsMode(deviceConfInfo, SupportMode.SOUND_RECEIVE)) {
            TextAction a = new TextAction(getContext(), true,
                    getString(R.string.change_other_net_mode), 15, Action.ActionType.RIGHT_ACTION) {

                @Override
                public void onActionClick(View v) {
                    super.onActionClick(v);
                    showNetModeDialog();
                }
            };
            getToolbar().addActions(a);
        }
    }

    private void showNetModeDialog() {
        NetModeDialogHelper.showChangeNetModeDialog(this, deviceConfInfo, SupportMode.SOUND_RECEIVE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleanup runs only when onCreate got far enough to build the controller and register the
        // listener.
        if (soundBirdController != null) {
            soundBirdController.stopSend();
            soundBirdController.onDestroy();
            ServiceHub.moduleHelper.unregister(2, soundResultListener);
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    public DeviceCodePresenter newPresenter() {
        return new DeviceCodePresenter();
    }

    private int cycleCount; //一个成功失败的过程为一个cycle
    /**
     * Plays finished in the current cycle, reset to 0 by startSendingCycle and compared against
     * playTotal.
     */
    private int playedCount;
    private int playTotal;
    private Handler mHandler = new Handler();

    @Override
    public void onClick(View v) {

        final int viewId = v.getId();
        if (viewId == R.id.start_send) {
            ((DeviceCodePresenter) getPresenter()).requestDeviceCode(1);
        } else if (viewId == R.id.btn_receive_success) {
            goBack();
            ServiceHub.moduleHelper.dispatch(5, true);
            // The second dispatch reports whether an external sound player is present.
            ServiceHub.moduleHelper.dispatch(12, isPlayerAvailable());
        } else if (viewId == R.id.resend_sound || viewId == R.id.resend_animation_view) {
            ((DeviceCodePresenter) getPresenter()).requestDeviceCode(2);
        }
    }

    private void stopPlaying() {
        // Starts the controller's own send, in spite of this method's name.
        soundBirdController.startSend();
    }

    private void playSound() {
        // Does nothing when no external player is set, so onStopped and the result listener never
        // wait on it.
        if (UserServiceImpl.getSoundPlayer() != null) {
            UserServiceImpl.getSoundPlayer().onPlay(sendNetInfo.getWifi_ssid(),
                    sendNetInfo.getWifi_psk(),
                    new WeakSoundPlayerCallback(this));
        }
    }

    private boolean isPlayerAvailable() {
        return UserServiceImpl.getSoundPlayer() != null;
    }

    // Alternates per cycle between the controller's own sound and the external player
    private void startSendingCycle() {
        soundBirdController.showSendingState();
        playedCount = 0;
        // One play per cycle without an external player, two with one. Example with a player on an
        // even cycle: stopPlaying runs first, a successful result raises playedCount to 1 and
        // calls playSound, then onStopped raises it to 2, shows the finished state and makes
        // cycleCount odd. The next cycle starts with playSound instead.
        playTotal = isPlayerAvailable() ? 2 : 1;

        if (!isPlayerAvailable()) {
            stopPlaying();
            return;
        }

        if (isEvenCycle()) {
            stopPlaying();
        } else {
            playSound();
        }
    }

    @Override
    public void showDeviceCode(int type, FCResDeviceCodeInfo deviceCodeInfo) {
        // A null code response is ignored, so no cycle starts.
        if (deviceCodeInfo == null) return;
        ServiceHub.moduleHelper.dispatch(5, deviceCodeInfo.getCode());
        // The new code is stored in the send info and passed to the controller before any sound
        // plays.
        sendNetInfo.setCode(deviceCodeInfo.getCode());

        soundBirdController.setSendNetInfo(sendNetInfo);
        if (type == 1) {
            startSendingCycle();
        } else if (type == 2) {
            startSoundSequence();
        }
    }

    private void startSoundSequence() {
        soundBirdController.replaySound(new FragmentSoundCallback.SoundSequenceListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onStop() {
                // The new cycle starts only after the replayed sequence stops.
                startSendingCycle();
            }
        });
    }

    @Override
    public void showError(Error error) {
        ToastUtils.appShowMsg(error.msg);
        LogPrinter.e("SoundBirdTag", "获取code异常：" + error.msg);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return false;
    }

    @Override
    public boolean onBackPressed() {
        goBack();
        return true;
    }

    private void goBack() {
        // Flag 0 with a null name pops only the top back-stack entry.
        getActivity().getSupportFragmentManager().popBackStack(null, 0);
    }

    @Override
    public void onStarted() {
        LogPrinter.e("SoundBirdTag", "业务声波已经开始了");
    }

    @Override
    public void onStopped() {
        LogPrinter.e("SoundBirdTag", "业务声波已经停止了");
        // Counts an external-player play; if the other source has not played yet in this cycle,
        // the controller send starts next.
        playedCount++;
        if (playedCount >= playTotal) {
            soundBirdController.showSendFinishedState();
            cycleCount++;
        } else {
            stopPlaying();
        }
    }

    @Override
    public void onError(int error, String msg) {
        LogPrinter.e("SoundBirdTag", String.format("业务播放声波错误 code=%d,msg=%s", error, msg));
        // A failed external play still counts toward playTotal, so the cycle can still finish.
        onStopped();
    }

    MessageListener soundResultListener = new MessageListener() {

        @Override
        public void onEvent(int status, Object object) {
            if (!(object instanceof SoundBirdResult)) {
                return;
            }
            SoundBirdResult result = (SoundBirdResult) object;
            // A non-zero status means failure, and data is then cast to Throwable. The view
            // returns to ready and the cycle is neither advanced nor counted.
            if (result.status != 0) {
                Throwable t = (Throwable) result.data;
                LogPrinter.d("SoundBirdTag", "声波发送错误 code " + result.status + " msg " + t.getMessage());
                soundBirdController.showReadyState();
            } else {
                // A successful result counts one play; if the cycle is not complete, the external
                // player plays next.
                playedCount++;
                if (playedCount >= playTotal) {
                    soundBirdController.showSendFinishedState();
                    cycleCount++;
                } else {
                    playSound();
                }
            }
        }

        @Override
        public void onCleared() {

        }
    };

    @Override
    public void onSoundIdle() {

    }

    @Override
    public void onSoundAborted() {

    }

    @Override
    public void onListItemSelected(CharSequence value, int number, int requestCode) {
        SupportMode[] modes = ConnectModeResolver.getSupportModes(deviceConfInfo);
        // number indexes the array of modes the device supports; picking the mode already in use
        // does nothing, and any other opens the network-config page for that mode.
        if (modes != null && modes[number] != SupportMode.SOUND_RECEIVE) {
            ActivityNavigator.openNetConfH5(getActivity(), deviceConfInfo.getProduct_key(), "",
                    modes[number], "extra_again_connect_net");
        }
    }
}
