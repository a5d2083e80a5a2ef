// Stand-in for the Tuya SDK (not served): TuyaHomeSdk — the SDK's entry point; with no Tuya cloud here every request answers "not available".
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
import com.tuya.smart.sdk.bean.TimerTask;
import com.tuya.smart.utils.ActivityStackUtil;
import com.tuya.sdk.security.SecuredStore;

import java.util.List;

import static com.tuya.standin.NoService.CODE;
import static com.tuya.standin.NoService.MESSAGE;
import static com.tuya.standin.NoService.post;

public class TuyaHomeSdk {
    public interface OnNeedLoginListener {
        void onNeedLogin(Context context);
    }

    /** The account: nobody is logged in, as the login request cannot reach the cloud. */
    public static class UserInstance {
        public boolean isLogin() {
            return getUser() != null;
        }

        public User getUser() {
            return null;
        }

        public void loginOrRegisterWithUid(String countryCode, String uid, String password, ILoginCallback callback) {
            post(callback, () -> callback.onError(CODE, MESSAGE));
        }

        public void logout(ILogoutCallback callback) {
            post(callback, () -> callback.onError(CODE, MESSAGE));
        }

        public void updateNickName(String nickName, IResultCallback callback) {
            post(callback, () -> callback.onError(CODE, MESSAGE));
        }
    }

    public static class HomeManager {
        public void queryHomeList(ITuyaGetHomeListCallback callback) {
            post(callback, () -> callback.onError(CODE, MESSAGE));
        }
    }

    public static class Home {
        public void getHomeDetail(ITuyaHomeResultCallback callback) {
            post(callback, () -> callback.onError(CODE, MESSAGE));
        }

        /** No status ever arrives without the cloud. */
        public void registerHomeDeviceStatusListener(ITuyaHomeDeviceStatusListener listener) {
        }
    }

    /** The devices cached from the cloud: none. */
    public static class DataInstance {
        public DeviceBean getDeviceBean(String devId) {
            return null;
        }
    }

    public static class ActivatorInstance {
        public void getActivatorToken(long homeId, ITuyaActivatorGetToken callback) {
            post(callback, () -> callback.onFailure(CODE, MESSAGE));
        }

        public ITuyaCameraDevActivator newCameraDevActivator(TuyaCameraActivatorBuilder builder) {
            return new ITuyaCameraDevActivator() {
                @Override public void createQRCode() {
                    fail();
                }

                @Override public void start() {
                    fail();
                }

                @Override public void stop() {
                }

                @Override public void onDestroy() {
                }

                private void fail() {
                    post(builder.getListener(), () -> builder.getListener().onError(CODE, MESSAGE));
                }
            };
        }
    }

    private static final UserInstance USER = new UserInstance();
    private static final DataInstance DATA = new DataInstance();
    private static final HomeManager HOME_MANAGER = new HomeManager();
    private static final ActivatorInstance ACTIVATOR = new ActivatorInstance();

    public static void init(Application application, String appKey, String appSecret) {
        SecuredStore.mContext = application;
        ActivityStackUtil.track(application);
    }

    public static void setDebugMode(boolean debugMode) {
    }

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
        return new Home();
    }

    public static ITuyaDevice newDeviceInstance(String devId) {
        return new ITuyaDevice() {
            @Override public void publishDps(String dps, IResultCallback callback) {
                post(callback, () -> callback.onError(CODE, MESSAGE));
            }

            @Override public void getDp(String dpId, IResultCallback callback) {
                post(callback, () -> callback.onError(CODE, MESSAGE));
            }

            @Override public void registerDevListener(IDevListener listener) {
            }

            @Override public void unRegisterDevListener() {
            }

            @Override public void requestWifiSignal(WifiSignalListener listener) {
                post(listener, () -> listener.onError(CODE, MESSAGE));
            }
        };
    }

    public static ITuyaOta newOTAInstance(String devId) {
        return callback -> post(callback, () -> callback.onFailure(CODE, MESSAGE));
    }

    public static ITuyaCommonTimer getTimerInstance() {
        return new ITuyaCommonTimer() {
            @Override public void addTimer(TuyaTimerBuilder builder, IResultCallback callback) {
                post(callback, () -> callback.onError(CODE, MESSAGE));
            }

            @Override public void updateTimer(TuyaTimerBuilder builder, IResultCallback callback) {
                post(callback, () -> callback.onError(CODE, MESSAGE));
            }

            @Override public void updateTimerStatus(String devId, TimerDeviceTypeEnum type, List<String> timerIds, TimerUpdateEnum update, IResultCallback callback) {
                post(callback, () -> callback.onError(CODE, MESSAGE));
            }

            @Override public void getTimerList(String taskName, String devId, TimerDeviceTypeEnum type, ITuyaDataCallback<TimerTask> callback) {
                post(callback, () -> callback.onError(CODE, MESSAGE));
            }
        };
    }
}
