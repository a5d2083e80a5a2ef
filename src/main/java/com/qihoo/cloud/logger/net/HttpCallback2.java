/*
 * Adapts OkHttp's background-thread callbacks into two abstract methods that subclasses receive on
 * the Android main thread. Network failures, a null response and non-200 status codes all arrive
 * through onFailure(ErrorBundle); only status 200 reaches onResponse(String).
 */
package com.qihoo.cloud.logger.net;

import android.os.Handler;
import android.os.Looper;

import com.qihoo.cloud.logger.LogPrinter;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class HttpCallback2 implements Callback {

    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onFailure(final Call call, final IOException e) {
        LogPrinter.d(String.format("请求url：%s\n" + "请求结果：%s", call.request().url().toString(), e.getMessage()));
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Network errors use code 800 with the exception message.
                onFailure(ErrorBundle.create(800, e.getMessage()));
            }
        });
    }

    @Override
    public void onResponse(Call call, final Response response) throws IOException {
        if (response == null){
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onFailure(ErrorBundle.create(-1, "response error, check server api"));
                }
            });

            return;
        }

        // The body is read on OkHttp's thread before posting, which keeps the blocking read off
        // the main thread; the string is then reused for both outcomes.
        final String data = response.body().string();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (response.code() == 200) {
                    onResponse(data);
                } else {
                    // For non-200 statuses the raw body text becomes the error message.
                    onFailure(ErrorBundle.create(response.code(), data));
                }
            }
        });
    }

    /**
     * Called on the main thread with the response body when the response code is 200.
     */
    public abstract void onResponse(String data);

    /**
     * 请求失败
     */
    public abstract void onFailure(ErrorBundle error);
}
