// Stand-in for the vendor pairing SDK's cloud model com.q360.fastconnect.api.model (not served):
// the pairing cloud's HTTP API at FCSdkConfig.UrlConfig.getApiUrl(). Each call POSTs JSON with the
// app key and id, the region and the host's ext data; the reply is {"errcode","errmsg","data"}.
// Results arrive on the main thread; a network failure is error 1.
package com.q360.fastconnect.api.model;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.q360.common.module.FCSdkConfig;
import com.q360.common.module.LogPrinter;
import com.q360.common.module.api.bean.DeviceConfInfo2;
import com.q360.common.module.api.bean.FCDeviceConResInfo;
import com.q360.common.module.gson.GsonHelper;
import com.q360.fastconnect.api.QFCConfig;
import com.q360.fastconnect.api.SdkInitializer;
import com.q360.fastconnect.api.bean.FCParameter;
import com.q360.fastconnect.api.bean.FCResDeviceCodeInfo;
import com.q360.voice.base.mvp.model.MvpModel;
import com.q360.voice.base.retrofit.api.Error;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class DeviceModel implements ISdkFetchModel {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build();
    private static final DeviceModel INSTANCE = new DeviceModel();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static DeviceModel getInstance() {
        return INSTANCE;
    }

    @Override
    public void sdkGetFSCode(MvpModel.ResultCallback callback) {
        post("/v1/device/code", new JsonObject(), FCResDeviceCodeInfo.class, callback);
    }

    @Override
    public void sdkGetFSTmpCode(String tmpCode, MvpModel.ResultCallback callback) {
        JsonObject body = new JsonObject();
        body.addProperty("tmp_code", tmpCode);
        post("/v1/device/tmpcode", body, FCResDeviceCodeInfo.class, callback);
    }

    @Override
    public void sdkGetFSCheckDeviceStatusInterval(String code, MvpModel.ResultCallback callback) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        post("/v1/device/status", body, FCDeviceConResInfo.class, callback);
    }

    @Override
    public void passthroughToDevice(String token, String pk, String config, MvpModel.ResultCallback callback) {
        JsonObject body = new JsonObject();
        body.addProperty("token", token);
        body.addProperty("pk", pk);
        body.addProperty("config", config);
        post("/v1/device/passthrough", body, Object.class, callback);
    }

    /** The product's pairing config. */
    public void getProductConfig(String pk, MvpModel.ResultCallback callback) {
        JsonObject body = new JsonObject();
        body.addProperty("pk", pk);
        post("/v1/product/config", body, DeviceConfInfo2.class, callback);
    }

    private void post(final String path, JsonObject body, final Type dataType, final MvpModel.ResultCallback callback) {
        QFCConfig config = SdkInitializer.globalConfig;
        if (config != null) {
            body.addProperty("appkey", config.getAppKey());
            body.addProperty("appid", config.getAppId());
            FCParameter parameter = config.getParameterProvider() != null ? config.getParameterProvider().getParameter() : null;
            if (parameter != null && parameter.getExt() != null) {
                body.addProperty("ext", parameter.getExt());
            }
        }
        body.addProperty("region", FCSdkConfig.UrlConfig.getRegion());
        final String url = FCSdkConfig.UrlConfig.getApiUrl() + path;
        Request request = new Request.Builder().url(url).post(RequestBody.create(JSON, body.toString())).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogPrinter.e("DeviceModel", url + " failed: " + e.getMessage());
                deliverError(callback, 1, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body() != null ? response.body().string() : "";
                if (!response.isSuccessful()) {
                    deliverError(callback, response.code(), text);
                    return;
                }
                try {
                    JsonObject json = JsonParser.parseString(text).getAsJsonObject();
                    int errcode = json.has("errcode") ? json.get("errcode").getAsInt() : -1;
                    if (errcode != 0) {
                        deliverError(callback, errcode, json.has("errmsg") ? json.get("errmsg").getAsString() : "");
                        return;
                    }
                    JsonElement data = json.get("data");
                    final Object result = data == null || data.isJsonNull() ? null
                            : GsonHelper.getInstance().fromJson(data.toString(), dataType);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.success(result);
                            }
                        }
                    });
                } catch (RuntimeException e) {
                    deliverError(callback, -1, "bad response: " + e.getMessage());
                }
            }
        });
    }

    private void deliverError(final MvpModel.ResultCallback callback, final int code, final String msg) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.failure(new Error(code, msg));
                }
            }
        });
    }
}
