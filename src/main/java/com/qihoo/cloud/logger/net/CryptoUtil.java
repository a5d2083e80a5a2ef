package com.qihoo.cloud.logger.net;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Holds the one HTTP client the cloud logger uses. When the system property qihoo.cloud.host is
 * set, the logger's cloud hosts (*.example) are reached on that host instead, over http at
 * qihoo.cloud.port (default 80).
 */
public class CryptoUtil {

    public static final class Holder {
        private static final Holder INSTANCE = new Holder();
        public final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    String host = System.getProperty("qihoo.cloud.host");
                    if (host != null && request.url().host().endsWith(".example")) {
                        HttpUrl url = request.url().newBuilder().scheme("http").host(host)
                                .port(Integer.getInteger("qihoo.cloud.port", 80)).build();
                        request = request.newBuilder().url(url).build();
                    }
                    return chain.proceed(request);
                })
                .build();

        public static Holder getInstance() {
            return INSTANCE;
        }
    }
}
