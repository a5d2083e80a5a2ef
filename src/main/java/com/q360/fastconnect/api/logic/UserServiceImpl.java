package com.q360.fastconnect.api.logic;

import com.q360.common.module.api.bean.BindData;
import com.q360.common.module.api.bean.TokenInfo;
import com.q360.common.module.services.IBindPage;
import com.q360.common.module.services.IConnectListener;
import com.q360.common.module.services.IConnectStateListener;
import com.q360.common.module.services.IDeviceBindListener;
import com.q360.common.module.services.IUserService;
import com.q360.fastconnect.api.FastConnectApiImpl;
import com.q360.fastconnect.api.interfaces.IMultiSoundPlayerCallback;

/**
 * Passes what the pairing pages report on to the host: the listeners registered through the scan
 * API and the auto-scan listener of the config.
 */
public class UserServiceImpl implements IUserService {

    /**
     * A host's own sound player for the Wi-Fi data; none is registered unless a host supplies one.
     */
    public interface SoundPlayer {
        void onPlay(String ssid, String password, IMultiSoundPlayerCallback callback);

        void onPlayComplete(IBindPage bindPage);
    }

    private static final UserServiceImpl INSTANCE = new UserServiceImpl();
    private static volatile SoundPlayer soundPlayer;

    public static UserServiceImpl getInstance() {
        return INSTANCE;
    }

    public static SoundPlayer getSoundPlayer() {
        return soundPlayer;
    }

    private FastConnectApiImpl api() {
        return FastConnectApiImpl.getInstance();
    }

    private void forEachConnectListener(ListenerCall call) {
        for (IConnectListener listener : api().getConnectListeners()) {
            call.on(listener);
        }
        IConnectListener autoScan = api().getAutoScanConnectListener();
        if (autoScan != null && !api().getConnectListeners().contains(autoScan)) {
            call.on(autoScan);
        }
    }

    private interface ListenerCall {
        void on(IConnectListener listener);
    }

    @Override
    public void deviceConnectStart() {
        forEachConnectListener(IConnectListener::deviceConnectStart);
    }

    @Override
    public void deviceConnectError(final int errorCode, final String errorMessage) {
        forEachConnectListener(l -> l.deviceConnectError(errorCode, errorMessage));
    }

    @Override
    public void bindPageFinished(final int pageState) {
        forEachConnectListener(l -> l.bindPageFinished(pageState));
    }

    /**
     * The device is online: the host gets its token and the page to drive through the cloud bind.
     */
    @Override
    public void deviceConnectDone(final TokenInfo tokenInfo, final IBindPage bindPage) {
        forEachConnectListener(l -> l.deviceConnectDone(tokenInfo, bindPage));
        onConnectedSuccess(tokenInfo, bindPage);
    }

    @Override
    public void onConnectStateChange(int pageState) {
        for (IConnectStateListener listener : api().getConnectStateListeners()) {
            listener.onConnectStateChange(pageState);
        }
    }

    @Override
    public void onConnectedSuccess(TokenInfo tokenInfo, IBindPage bindPage) {
        for (IConnectStateListener listener : api().getConnectStateListeners()) {
            listener.onConnectedSuccess(tokenInfo, bindPage);
        }
    }

    @Override
    public void onClickedBindSuccessBtn() {
        for (IConnectStateListener listener : api().getConnectStateListeners()) {
            listener.onClickedBindSuccessBtn();
        }
    }

    @Override
    public void onResult(BindData bindData, IBindPage bindPage) {
        for (IDeviceBindListener listener : api().getListeners()) {
            listener.onResult(bindData, bindPage);
        }
    }

    @Override
    public void onBindPageFinished(int pageState) {
        for (IDeviceBindListener listener : api().getListeners()) {
            listener.onBindPageFinished(pageState);
        }
    }

    /**
     * The device heard the Wi-Fi data; the host's player, if any, is told and takes over the page.
     */
    public void onPlayMultiSoundComplete(IBindPage bindPage) {
        SoundPlayer player = soundPlayer;
        if (player != null) {
            player.onPlayComplete(bindPage);
        }
    }
}
