package com.qihoo.cloud.logger.api;

import com.qihoo.cloud.logger.bean.FileRequest;
import com.qihoo.cloud.logger.bean.UploadResponse;

import java.util.Map;

/**
 * The dispatch call that returns where and with which credentials a log is stored.
 */
public interface ISdkFetchModel {
    void sdkUpLoadLog(Map<String, String> params, FileRequest fileRequest, SdkFetchModel.TaskCallback<UploadResponse> taskCallback);
}
