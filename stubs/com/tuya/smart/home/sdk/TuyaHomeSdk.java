// Stand-in for the Tuya SDK (not served): TuyaHomeSdk — the SDK's entry point. Accounts, homes,
// camera pairing, data points, timers and firmware come from the Tuya-based cameras and accounts that the
// cloud stand-in keeps (com.tuya.standin.TuyaCloud); anything else answers "not available".
package com.tuya.smart.home.sdk;

import android.app.Application;
import android.content.Context;

import com.tuya.smart.android.device.builder.TuyaTimerBuilder;
import com.tuya.smart.android.device.enums.TimerDeviceTypeEnum;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.api.ITuyaHomeDeviceStatusListener;
import com.tuya.smart.home.sdk.builder.TuyaCameraActivatorBuilder;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.home.sdk.constant.TimerUpdateEnum;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IGetOtaInfoCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.sdk.api.ITuyaCameraDevActivator;
import com.tuya.smart.sdk.api.ITuyaCommonTimer;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.ITuyaOta;
import com.tuya.smart.sdk.api.WifiSignalListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.Timer;
import com.tuya.smart.sdk.bean.TimerTask;
import com.tuya.smart.utils.ActivityStackUtil;
import com.tuya.sdk.security.SecuredStore;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.standin.TuyaCloud;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import standin.cloud.CameraStandIns;

import static com.tuya.standin.NoService.CODE;
import static com.tuya.standin.NoService.MESSAGE;
import static com.tuya.standin.NoService.post;

public class TuyaHomeSdk {
    public interface OnNeedLoginListener {
        void onNeedLogin(Context context);
    }

    /** The account logged in to the Tuya cloud, registered there on its first login. */
    public static class UserInstance {
        private User user;

        public boolean isLogin() {
            return getUser() != null;
        }

        public User getUser() {
            return user;
        }

        /**
         * countryCode is never used in this stub. The Tuya SDK sends it to its cloud together with
         * the uid and password.
         */
        public void loginOrRegisterWithUid(String countryCode, String uid, String password, ILoginCallback callback) {
            if (TuyaCloud.cloud() == null || !TuyaCloud.cloud().login(uid, password)) {
                post(callback, () -> callback.onError(CODE, MESSAGE));
                return;
            }
            user = new User();
            user.setUid(uid);
            TuyaCloud.uid = uid;
            post(callback, () -> callback.onSuccess(user));
        }

        public void logout(ILogoutCallback callback) {
            user = null;
            TuyaCloud.uid = null;
            post(callback, callback::onSuccess);
        }

        /**
         * nickName is not stored. This stub only reports success or failure by whether someone is
         * logged in, unlike the Tuya SDK, which changes the account's nickname in its cloud.
         */
        public void updateNickName(String nickName, IResultCallback callback) {
            if (user == null) post(callback, () -> callback.onError(CODE, MESSAGE));
            else post(callback, callback::onSuccess);
        }
    }

    /** The account's homes: those of the cloud's user of the same id. */
    public static class HomeManager {
        public void queryHomeList(ITuyaGetHomeListCallback callback) {
            if (TuyaCloud.uid == null) {
                post(callback, () -> callback.onError(CODE, MESSAGE));
                return;
            }
            List<HomeBean> homes = new ArrayList<>();
            for (Map.Entry<Long, String> h : TuyaCloud.cloud().homes(TuyaCloud.uid).entrySet()) {
                HomeBean home = new HomeBean();
                home.setHomeId(h.getKey());
                home.setName(h.getValue());
                homes.add(home);
            }
            post(callback, () -> callback.onSuccess(homes));
        }
    }

    /** A home with its cameras. */
    public static class Home {
        private final long homeId;

        Home(long homeId) {
            this.homeId = homeId;
        }

        public void getHomeDetail(ITuyaHomeResultCallback callback) {
            if (TuyaCloud.uid == null || !TuyaCloud.cloud().homes(TuyaCloud.uid).containsKey(homeId)) {
                post(callback, () -> callback.onError(CODE, MESSAGE));
                return;
            }
            HomeBean home = new HomeBean();
            home.setHomeId(homeId);
            home.setName(TuyaCloud.cloud().homes(TuyaCloud.uid).get(homeId));
            for (CameraStandIns.TuyaCamera cam : TuyaCloud.cloud().camerasIn(homeId)) home.getDeviceList().add(TuyaCloud.bean(cam));
            post(callback, () -> callback.onSuccess(home));
        }

        /** The cameras' on-line state does not change while the app runs here. */
        public void registerHomeDeviceStatusListener(ITuyaHomeDeviceStatusListener listener) {
        }
    }

    /** The devices as the SDK caches them from the cloud. */
    public static class DataInstance {
        public DeviceBean getDeviceBean(String devId) {
            CameraStandIns.TuyaCamera cam = TuyaCloud.camera(devId);
            return cam == null ? null : TuyaCloud.bean(cam);
        }
    }

    /** Camera pairing: a token for a home, the code the camera reads, and the wait for it to join. */
    public static class ActivatorInstance {
        public void getActivatorToken(long homeId, ITuyaActivatorGetToken callback) {
            if (TuyaCloud.uid == null || !TuyaCloud.cloud().homes(TuyaCloud.uid).containsKey(homeId)) {
                post(callback, () -> callback.onFailure(CODE, MESSAGE));
                return;
            }
            String token = TuyaCloud.cloud().pairingToken(homeId);
            post(callback, () -> callback.onSuccess(token));
        }

        public ITuyaCameraDevActivator newCameraDevActivator(TuyaCameraActivatorBuilder builder) {
            return new ITuyaCameraDevActivator() {
                /** {"s": network, "p": password, "t": token}: what the camera reads from the code. */
                @Override public void createQRCode() {
                    try {
                        String qr = new org.json.JSONObject().put("s", builder.getSsid()).put("p", builder.getPassword())
                                .put("t", builder.getToken()).toString();
                        post(builder.getListener(), () -> builder.getListener().onQRCodeSuccess(qr));
                    } catch (JSONException e) {
                        post(builder.getListener(), () -> builder.getListener().onError(CODE, e.getMessage()));
                    }
                }

                // The wait here has no time limit, because nothing reads the builder's timeout.
                // The Tuya SDK's activator ends pairing with an error once that time passes.
                @Override public void start() {
                    if (TuyaCloud.cloud() == null) return;
                    TuyaCloud.cloud().awaitActivation(builder.getToken(),
                            cam -> post(builder.getListener(), () -> builder.getListener().onActiveSuccess(TuyaCloud.bean(cam))));
                }

                @Override public void stop() {
                    if (TuyaCloud.cloud() != null) TuyaCloud.cloud().awaitActivation(builder.getToken(), null);
                }

                @Override public void onDestroy() {
                    stop();
                }
            };
        }
    }

    private static final UserInstance USER = new UserInstance();
    private static final DataInstance DATA = new DataInstance();
    private static final HomeManager HOME_MANAGER = new HomeManager();
    private static final ActivatorInstance ACTIVATOR = new ActivatorInstance();

    /**
     * appKey and appSecret are ignored in this stub. The Tuya SDK uses them to identify the app to
     * its cloud.
     */
    public static void init(Application application, String appKey, String appSecret) {
        SecuredStore.mContext = application;
        ActivityStackUtil.track(application);
    }

    /**
     * Does nothing in this stub, whereas the Tuya SDK switches its debug logging on or off.
     */
    public static void setDebugMode(boolean debugMode) {
    }

    /**
     * The listener is dropped, so it is never called here. The Tuya SDK calls it when the session
     * expires and the user must log in again.
     */
    public static void setOnNeedLoginListener(OnNeedLoginListener listener) {
    }

    public static UserInstance getUserInstance() {
        return USER;
    }

    public static DataInstance getDataInstance() {
        return DATA;
    }

    public static HomeManager getHomeManagerInstance() {
        return HOME_MANAGER;
    }

    public static ActivatorInstance getActivatorInstance() {
        return ACTIVATOR;
    }

    public static Home newHomeInstance(long homeId) {
        return new Home(homeId);
    }

    /** A camera's data points: set ones are kept by the camera, which reports them to the registered listener. */
    public static ITuyaDevice newDeviceInstance(String devId) {
        return new ITuyaDevice() {
            private BiConsumer<String, Map<String, Object>> reporter;

            @Override public void publishDps(String dps, IResultCallback callback) {
                CameraStandIns.TuyaCamera cam = TuyaCloud.camera(devId);
                try {
                    if (cam == null || !cam.online()) throw new JSONException(MESSAGE);
                    cam.publish(TuyaCloud.dps(dps));
                    if (callback != null) post(callback, callback::onSuccess);
                } catch (JSONException e) {
                    if (callback != null) post(callback, () -> callback.onError(CODE, e.getMessage()));
                }
            }

            @Override public void getDp(String dpId, IResultCallback callback) {
                CameraStandIns.TuyaCamera cam = TuyaCloud.camera(devId);
                if (cam == null || !cam.online() || !cam.dps().containsKey(dpId)) {
                    post(callback, () -> callback.onError(CODE, MESSAGE));
                    return;
                }
                post(callback, callback::onSuccess);
                cam.publish(Map.of(dpId, cam.dps().get(dpId)));
            }

            @Override public void registerDevListener(IDevListener listener) {
                unRegisterDevListener();
                CameraStandIns.TuyaCamera cam = TuyaCloud.camera(devId);
                if (cam == null || listener == null) return;
                reporter = (id, dps) -> post(listener, () -> listener.onDpUpdate(id, TuyaCloud.json(dps)));
                cam.report(reporter, true);
            }

            @Override public void unRegisterDevListener() {
                CameraStandIns.TuyaCamera cam = TuyaCloud.camera(devId);
                if (cam != null && reporter != null) cam.report(reporter, false);
                reporter = null;
            }

            @Override public void requestWifiSignal(WifiSignalListener listener) {
                CameraStandIns.TuyaCamera cam = TuyaCloud.camera(devId);
                if (cam == null || !cam.online()) post(listener, () -> listener.onError(CODE, MESSAGE));
                else post(listener, () -> listener.onSignalValueFind(String.valueOf(cam.wifiSignal)));
            }
        };
    }

    /** The camera's firmware, with the version the cloud offers. */
    public static ITuyaOta newOTAInstance(String devId) {
        return callback -> {
            CameraStandIns.TuyaCamera cam = TuyaCloud.camera(devId);
            if (cam == null) post(callback, () -> callback.onFailure(CODE, MESSAGE));
            else post(callback, () -> callback.onSuccess(TuyaCloud.firmware(cam)));
        };
    }

    /** Timers that the camera keeps: added, changed, switched on or off and deleted as the app asks, listed by task name. */
    public static ITuyaCommonTimer getTimerInstance() {
        return new ITuyaCommonTimer() {
            @Override public void addTimer(TuyaTimerBuilder builder, IResultCallback callback) {
                CameraStandIns.TuyaCamera cam = TuyaCloud.camera(builder.getDevId());
                keep(cam, cam == null || cam.timers.isEmpty() ? 1 : cam.timers.lastKey() + 1, builder, callback);
            }

            @Override public void updateTimer(TuyaTimerBuilder builder, IResultCallback callback) {
                CameraStandIns.TuyaCamera cam = TuyaCloud.camera(builder.getDevId());
                keep(cam == null || !cam.timers.containsKey(builder.getTimerId()) ? null : cam, builder.getTimerId(), builder, callback);
            }

            /** The timer's time is the "time" of its actions ({"time": "HH:mm", "dps": {...}}). */
            private void keep(CameraStandIns.TuyaCamera cam, long id, TuyaTimerBuilder builder, IResultCallback callback) {
                try {
                    if (cam == null) throw new JSONException(MESSAGE);
                    String time = new org.json.JSONObject(builder.getActions()).getString("time");
                    cam.timers.put(id, new String[]{builder.getTaskName(), time, builder.getLoops(), String.valueOf(builder.getStatus()), builder.getActions()});
                    post(callback, callback::onSuccess);
                } catch (JSONException e) {
                    post(callback, () -> callback.onError(CODE, e.getMessage()));
                }
            }

            @Override public void updateTimerStatus(String devId, TimerDeviceTypeEnum type, List<String> timerIds, TimerUpdateEnum update, IResultCallback callback) {
                CameraStandIns.TuyaCamera cam = TuyaCloud.camera(devId);
                if (cam == null || !timerIds.stream().allMatch(id -> cam.timers.containsKey(Long.valueOf(id)))) {
                    post(callback, () -> callback.onError(CODE, MESSAGE));
                    return;
                }
                for (String id : timerIds) {
                    if (update == TimerUpdateEnum.DELETE) cam.timers.remove(Long.valueOf(id));
                    else cam.timers.get(Long.valueOf(id))[3] = update == TimerUpdateEnum.OPEN ? "1" : "0";
                }
                post(callback, callback::onSuccess);
            }

            @Override public void getTimerList(String taskName, String devId, TimerDeviceTypeEnum type, ITuyaDataCallback<TimerTask> callback) {
                CameraStandIns.TuyaCamera cam = TuyaCloud.camera(devId);
                if (cam == null) {
                    post(callback, () -> callback.onError(CODE, MESSAGE));
                    return;
                }
                TimerTask task = new TimerTask();
                cam.timers.forEach((id, t) -> {
                    if (!t[0].equals(taskName)) return;
                    Timer timer = new Timer();
                    timer.setTimerId(String.valueOf(id));
                    timer.setTime(t[1]);
                    timer.setLoops(t[2]);
                    timer.setStatus(Integer.parseInt(t[3]));
                    timer.setOpen(timer.getStatus() == 1);
                    task.getTimerList().add(timer);
                });
                post(callback, () -> callback.onSuccess(task));
            }
        };
    }
}
