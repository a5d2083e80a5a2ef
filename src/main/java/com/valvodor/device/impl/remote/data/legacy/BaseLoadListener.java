/*
 * Callback pair for HttpUtils.postDataToServer, which reports failures with a message and either
 * the current time or 0.
 */
package com.valvodor.device.impl.remote.data.legacy;

public interface BaseLoadListener<T> {
    public void loadSuccess(String typeTxt, String type, String result);
    public void loadFailed(String typeTxt, String message, long time);
}
