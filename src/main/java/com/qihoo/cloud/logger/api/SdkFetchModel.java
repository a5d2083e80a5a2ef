/*
 * Sends a log-upload request as a POST and reports the parsed result through a TaskCallback.
 * sdkUpLoadLog copies reqid, uniqid, module and ext from the FileRequest into a form body, adds
 * the params map to the dispatch URL as query parameters, and enqueues the call on the client held
 * by CryptoUtil.Holder. HttpCallback2 hands the body back on the main thread, where it is parsed
 * into HttpResult<UploadResponse> and routed to success or failure. The file or byte data in the
 * FileRequest is not sent by this method.
 */
package com.qihoo.cloud.logger.api;

import com.google.gson.reflect.TypeToken;
import com.qihoo.cloud.logger.LogPrinter;
import com.qihoo.cloud.logger.bean.FileRequest;
import com.qihoo.cloud.logger.bean.UploadResponse;
import com.qihoo.cloud.logger.net.CryptoUtil;
import com.qihoo.cloud.logger.net.ErrorBundle;
import com.qihoo.cloud.logger.net.HttpCallback2;
import com.qihoo.cloud.logger.net.HttpResult;
import com.qihoo.cloud.logger.net.JsonUtils;

import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;

public class SdkFetchModel implements ISdkFetchModel{
    private static final String TAG = "SdkFetchModel";

    @Override
    public void sdkUpLoadLog(Map<String, String> params, FileRequest fileRequest, final TaskCallback<UploadResponse> taskCallback) {
        // With a null request or null params the method only logs and returns, so the callback is
        // never invoked.
        if (fileRequest == null || params == null) {
            LogPrinter.e(TAG, "FAILED sdkUpLoadLog fileRequest == null || params == null");
            return;
        }

        final String uniqid = fileRequest.getUniqid();
        String reqid = fileRequest.getReqid();
        String module = fileRequest.getModule();
        String ext = fileRequest.getExt();
        LogPrinter.d(String.format("uniqid %s, module %s, ext %s", reqid, module, ext));

        FormBody formBody = new FormBody.Builder().add("reqid", reqid).add("uniqid", uniqid).add("module", module).add("ext", ext).build();
        HttpUrl.Builder httpUrlBuilder = HttpUrl.parse(com.qihoo.cloud.logger.HttpUrl.Api.BASE_DISPATCH_URL).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                httpUrlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        // The form fields go in the body and the caller's params in the query string; the call is
        // asynchronous, so this method returns before any callback runs.
        Request request = new Request.Builder().post(formBody).url(httpUrlBuilder.build()).build();
        CryptoUtil.Holder.getInstance().okHttpClient.newCall(request).enqueue(new HttpCallback2() {
            @Override
            public void onResponse(String resData) {
                LogPrinter.d("上传日志请求响应 data:" + resData);
                if (taskCallback != null) {
                    // The anonymous TypeToken subclass keeps the generic argument, so Gson builds
                    // an UploadResponse for the data field rather than a map.
                    Type type = new TypeToken<HttpResult<UploadResponse>>(){}.getType();
                    HttpResult<UploadResponse> dataHttpResult = JsonUtils.InstanceHolder.getInstance().fromJson(resData, type);
                    if (dataHttpResult != null) {
                        if (HttpResult.isOk(dataHttpResult.code)) {
                            LogPrinter.d("上传日志请求 SUCCESS");
                            UploadResponse uploadResponse = dataHttpResult.data;
                            // The envelope's reqid is copied onto the payload before delivery, so
                            // success receives it on the UploadResponse itself.
                            uploadResponse.setReqid(dataHttpResult.reqid);
                            taskCallback.success(dataHttpResult.data);
                        }else {
                            ErrorBundle errorBundle = ErrorBundle.create(dataHttpResult.code, dataHttpResult.msg);
                            taskCallback.failure(errorBundle);
                            LogPrinter.d("上传日志请求 FAILED error:" + errorBundle.toString());
                        }
                    } else {
                        // fromJson returns null for text it cannot parse, and that case is
                        // reported here as code -1 with an empty message.
                        ErrorBundle errorBundle = ErrorBundle.create(-1, "");
                        taskCallback.failure(errorBundle);
                    }
                }
            }

            @Override
            public void onFailure(ErrorBundle error) {
                LogPrinter.d("上传日志请求 FAILED error:" + error.toString());
                if (taskCallback != null) {
                    taskCallback.failure(error);
                }
            }
        });
    }

    /**
     * Receives the outcome on the main thread; failure codes come from the server envelope, from
     * the HTTP status, 800 for network errors, or -1 for an unparsed body.
     */
    public interface TaskCallback<T> {
        void success(T data);
        void failure(ErrorBundle errorBundle);
    }
}
