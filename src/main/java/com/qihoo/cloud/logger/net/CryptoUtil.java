/*
 * Keeps one OkHttpClient in a lazily built holder.
 */
package com.qihoo.cloud.logger.net;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Holds the one HTTP client the cloud logger uses.
 */
public class CryptoUtil {

    public static final class Holder {
        /**
         * Built when Holder is first used; Java class initialization makes that happen once, even
         * across threads.
         */
        private static final Holder INSTANCE = new Holder();
        /**
         * The write timeout (60 s) is the longest of the three, because it limits how long each
         * write of a request body may take.
         */
        public final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();

        public static Holder getInstance() {
            return INSTANCE;
        }
    }
}
