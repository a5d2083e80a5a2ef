/*
 * Delegates uploads to a private SdkFetchModel that each proxy creates for itself, re-wrapping the
 * caller's callback so that a null callback is tolerated and the result is typed as
 * UploadResponse.
 */
package com.qihoo.cloud.logger.api;

import com.qihoo.cloud.logger.bean.FileRequest;
import com.qihoo.cloud.logger.bean.UploadResponse;
import com.qihoo.cloud.logger.net.ErrorBundle;

import java.util.Map;

public final class SdkFetchModelProxy implements ISdkFetchModel {
    SdkFetchModel sdkModel;

    public static SdkFetchModelProxy newInstance() {
        return new SdkFetchModelProxy();
    }

    public SdkFetchModelProxy() {
        sdkModel = new SdkFetchModel();
    }

    @Override
    public final void sdkUpLoadLog(Map<String, String> map, FileRequest fileRequest, SdkFetchModel.TaskCallback<UploadResponse> taskCallback) {
        // A raw TaskCallback is passed to the model, so success receives an Object and casts it
        // back; the model only delivers UploadResponse on this path.
        sdkModel.sdkUpLoadLog(map, fileRequest, new SdkFetchModel.TaskCallback() {
            @Override
            public final void success(Object obj) {
                UploadResponse uploadResponse = (UploadResponse)obj;
                if (taskCallback != null) {
                    taskCallback.success(uploadResponse);
                }
            }

            @Override
            public final void failure(ErrorBundle errorBundle) {
                if (taskCallback != null) {
                    taskCallback.failure(errorBundle);
                }
            }
        });
    }

}
