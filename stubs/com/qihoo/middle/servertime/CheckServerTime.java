// Stand-in for the vendor server-time library com.qihoo.middle.servertime (not served): asks the
// region's cloud for its clock (GET /v1/time, {"errcode":0,"data":{"time":<seconds>}}) and keeps the
// offset, so getCurrentTime() is server seconds. The cloud is https://fc-<region>.api.example:<port>
// (http unless the port is 443).
package com.qihoo.middle.servertime;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qihoo.middle.servertime.net.ErrorBundle;

import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class CheckServerTime {
    private static volatile long offsetSeconds;

    public static long getCurrentTime() {
        return System.currentTimeMillis() / 1000 + offsetSeconds;
    }

    static String baseUrl(String region, int port) {
        String host = "fc-" + (TextUtils.isEmpty(region) ? "cn" : region.trim().toLowerCase()) + ".api.example";
        int p = port > 0 ? port : 443;
        return (p == 443 ? "https" : "http") + "://" + host + ":" + p;
    }

    public static void check(String region, int port, final HttpCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        Request request = new Request.Builder().url(baseUrl(region, port) + "/v1/time").get().build();
        // a client of its own each time: it trusts the certificates the JVM trusts now
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                main.post(() -> callback.failure(new ErrorBundle(800, String.valueOf(e.getMessage()))));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body = response.body() != null ? response.body().string() : "";
                final int httpCode = response.code();
                main.post(() -> {
                    try {
                        JSONObject json = new JSONObject(body);
                        if (httpCode != 200 || json.optInt("errcode", -1) != 0) {
                            callback.failure(new ErrorBundle(httpCode != 200 ? httpCode : json.optInt("errcode"), json.optString("errmsg")));
                            return;
                        }
                        long serverSeconds = json.getJSONObject("data").getLong("time");
                        offsetSeconds = serverSeconds - System.currentTimeMillis() / 1000;
                        callback.success(serverSeconds);
                    } catch (Exception e) {
                        callback.failure(new ErrorBundle(-1, "bad server time response"));
                    }
                });
            }
        });
    }
}
