// Stand-in for the Tuya SDK (not served): IResultCallback.
package com.tuya.smart.sdk.api;

public interface IResultCallback {
    void onSuccess();

    void onError(String code, String error);
}
