/*
 * Caches one device code from the server for three minutes and keeps at most one cache-filling
 * request in flight through a flag. refreshCode starts a fetch only when none is running and the
 * cache is empty or stale. fetchCodeInfo either answers from the cache at once or requests a new
 * code and stores it on success. fetchCodeInfoDirect and fetchTmpCodeInfo go to the network and
 * never touch the cache or the flag.
 */
package com.q360.fastconnect.api.logic;

import com.q360.common.module.LogPrinter;
import com.q360.fastconnect.api.bean.FCResDeviceCodeInfo;
import com.q360.fastconnect.api.model.DeviceModel;
import com.q360.voice.base.mvp.model.MvpModel;

public class DeviceCodeCache {

    /**
     * Volatile so a value written in a network callback is seen by the next refreshCode; success
     * and failure both clear it.
     */
    private static volatile boolean isFetching = false;
    private static FCResDeviceCodeInfo cachedCodeInfo = null;
    private static long cacheTime = 0;

    //刷新code
    public static synchronized void refreshCode(boolean isRecover) {
        // isRecover=true empties the cache first, so the staleness check below then always asks
        // for a fetch unless one is already running.
        LogPrinter.i("APConnectTag", "forceRefresh:" + isRecover);
        if (isRecover) {
            LogPrinter.i("APConnectTag", "强制刷新，销毁内存code");
            clearCache();
        }
        boolean isDataInvalid = isDataInvalid();
        LogPrinter.i("APConnectTag", "isFetchCodeIng:" + isFetching +
                " dataInvalid:" + isDataInvalid);
        if (!isFetching && isDataInvalid) {
            fetchCodeInfo(null);
        }
    }

    public static synchronized void clearCache() {
        cachedCodeInfo = null;
        cacheTime = 0;
    }

    /**
     * True means unusable: no cached code, or a code at least 180000 ms (3 * 60 * 1000) old.
     * Example: cached 100 s ago gives false and the code is reused; cached 200 s ago gives true.
     */
    public static synchronized boolean isDataInvalid() {
        boolean isDataValid = false;
        if (cachedCodeInfo != null) {
            long curTime = System.currentTimeMillis();
            if (curTime - cacheTime < 3 * 60 * 1000) {
                //时间在3分钟内
                LogPrinter.i("APConnectTag", "codeInfo缓存时间未到3分钟继续使用：" + (curTime - cacheTime));
                isDataValid = false;
            } else {
                isDataValid = true;
            }
        } else {
            isDataValid = true;
        }
        return isDataValid;
    }

    //缓存有效时直接返回缓存，否则从网络获取
    public static synchronized boolean fetchCodeInfo(MvpModel.ResultCallback<FCResDeviceCodeInfo> callback) {
        // Set before the check so refreshCode skips a second fetch while this request is pending;
        // the cache branch resets it at once.
        isFetching = true;

        if (isDataInvalid()) {
            // Clearing first means a stale code isn't served while the request is pending, and a
            // failed request leaves the cache empty.
            clearCache();
            LogPrinter.i("APConnectTag", "fetchCodeInfo 网络获取code");
            DeviceModel.getInstance().sdkGetFSCode(new MvpModel.ResultCallback<FCResDeviceCodeInfo>() {
                @Override
                public void success(FCResDeviceCodeInfo codeInfo) {
                    cachedCodeInfo = codeInfo;
                    cacheTime = System.currentTimeMillis();
                    isFetching = false;
                    if (callback != null) {
                        callback.success(codeInfo);
                    }
                }

                @Override
                public void failure(com.q360.voice.base.retrofit.api.Error error) {
                    isFetching = false;
                    if (callback != null) {
                        callback.failure(error);
                    }
                }
            });
            // True means a request was started and callback fires later; false means callback
            // already ran with the cached code.
            return true;
        } else {
            isFetching = false;
            if (callback != null) {
                callback.success(cachedCodeInfo);
            }
            return false;
        }
    }

    //从网络获取
    public static synchronized boolean fetchCodeInfoDirect(MvpModel.ResultCallback<FCResDeviceCodeInfo> callback) {

        // The result goes only to callback and is never stored, and the method returns true
        // whether or not the request later succeeds.
        LogPrinter.i("APConnectTag", "fetchCodeInfo 网络获取code");
        DeviceModel.getInstance().sdkGetFSCode(new MvpModel.ResultCallback<FCResDeviceCodeInfo>() {
            @Override
            public void success(FCResDeviceCodeInfo codeInfo) {
                if (callback != null) {
                    callback.success(codeInfo);
                }
            }

            @Override
            public void failure(com.q360.voice.base.retrofit.api.Error error) {
                if (callback != null) {
                    callback.failure(error);
                }
            }
        });
        return true;
    }

    //从网络获取临时code
    public static synchronized void fetchTmpCodeInfo(String tmpCode, MvpModel.ResultCallback<FCResDeviceCodeInfo> callback) {

        // Codes fetched with tmpCode are handed straight to callback and never cached.
        DeviceModel.getInstance().sdkGetFSTmpCode(tmpCode, new MvpModel.ResultCallback<FCResDeviceCodeInfo>() {
            @Override
            public void success(FCResDeviceCodeInfo codeInfo) {
                if (callback != null) {
                    callback.success(codeInfo);
                }
            }

            @Override
            public void failure(com.q360.voice.base.retrofit.api.Error error) {
                if (callback != null) {
                    callback.failure(error);
                }
            }
        });
    }
}
