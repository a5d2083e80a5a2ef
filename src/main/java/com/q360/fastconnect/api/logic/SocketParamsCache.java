/*
 * A singleton slot holding one set of socket parameters from setParams until a single takeParams
 * call hands out a clone.
 */
package com.q360.fastconnect.api.logic;

import android.text.TextUtils;

import com.q360.fastconnect.api.bean.SocketParams;

public class SocketParamsCache {
    //region 单例
    private SocketParams cachedParams;

    private SocketParamsCache() {
    }

    public static SocketParamsCache getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final SocketParamsCache INSTANCE = new SocketParamsCache();
    }
    //endregion


    public void setParams(SocketParams params) {
        // Params with a null or empty ip or a port of 0 or less are ignored, and any earlier value
        // stays in place.
        if (params != null && !TextUtils.isEmpty(params.ip) && params.port > 0)
            cachedParams = params;
    }

    // 取出一次后清空缓存
    public SocketParams takeParams() {
        SocketParams current = cachedParams;
        if (current == null) {
            return null;
        }
        // Later calls return null until setParams stores new params.
        SocketParams params = (SocketParams) current.clone();
        cachedParams = null;
        return params;
    }

}
