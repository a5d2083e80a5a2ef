// Stand-in for the vendor pairing SDK's cloud config com.q360.fastconnect.api.utils (not served):
// product configs fetched from the pairing cloud, cached by product key, and the server clock.
package com.q360.fastconnect.api.utils;

import com.q360.common.module.FCSdkConfig;
import com.q360.common.module.LogPrinter;
import com.q360.common.module.api.bean.DeviceConfInfo2;
import com.q360.fastconnect.api.model.DeviceModel;
import com.q360.voice.base.mvp.model.MvpModel;
import com.q360.voice.base.retrofit.api.Error;
import com.qihoo.middle.servertime.CheckServerTime;
import com.qihoo.middle.servertime.HttpCallback;
import com.qihoo.middle.servertime.net.ErrorBundle;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FCNetFetchConfigure {
    private static final FCNetFetchConfigure INSTANCE = new FCNetFetchConfigure();
    private final Map<String, DeviceConfInfo2> cache = new ConcurrentHashMap<>();

    public static FCNetFetchConfigure getInstance() {
        return INSTANCE;
    }

    public DeviceConfInfo2 findDeviceConfInfo2FromCache(String pk) {
        return pk == null ? null : cache.get(pk);
    }

    /** The product's config from the cache, else from the cloud (then cached); callback may be null. */
    public void fetchDeviceConf(final String pk, final MvpModel.ResultCallback<DeviceConfInfo2> callback) {
        DeviceConfInfo2 cached = findDeviceConfInfo2FromCache(pk);
        if (cached != null) {
            if (callback != null) {
                callback.success(cached);
            }
            return;
        }
        DeviceModel.getInstance().getProductConfig(pk, new MvpModel.ResultCallback() {
            @Override
            public void success(Object o) {
                DeviceConfInfo2 conf = (DeviceConfInfo2) o;
                if (conf != null && conf.getProduct_key() != null) {
                    cache.put(conf.getProduct_key(), conf);
                }
                if (callback != null) {
                    callback.success(conf);
                }
            }

            @Override
            public void failure(Error error) {
                if (callback != null) {
                    callback.failure(error);
                }
            }
        });
    }

    public void fetchServerTime() {
        CheckServerTime.check(FCSdkConfig.UrlConfig.getRegion(), FCSdkConfig.UrlConfig.getPort(), new HttpCallback() {
            @Override
            public void success(Object o) {
                LogPrinter.d("ServerTime", "server time " + o);
            }

            @Override
            public void failure(ErrorBundle error) {
                LogPrinter.e("ServerTime", "server time failed: " + error.msg);
            }
        });
    }
}
