/*
 * Builds an OkHttp client whose sockets and DNS lookups go through one given Android Network, so
 * its requests leave over that network rather than the default route. The constructor sets
 * 20-second connect, write and read timeouts and a fresh connection pool, then bindNetwork
 * attaches the network's socket factory and a resolver that asks the same network; with a null
 * network the client keeps OkHttp's defaults.
 */
package com.qihoo.native_cellular_net_service;

import android.net.Network;
import android.util.Log;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Dns;
import okhttp3.OkHttpClient;

public class HttpClient {
    private static final String TAG = "HttpClient";

    private OkHttpClient okHttpClient;

    public HttpClient(final Network network) {
        init(network);
    }

    private void init(final Network network) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .connectionPool(new ConnectionPool());
        bindNetwork(builder, network);
        okHttpClient = builder.build();
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * Any failure while binding is logged and swallowed, so the builder may be left partly
     * configured instead of the build being aborted.
     */
    public static void bindNetwork(OkHttpClient.Builder builder, final Network network) {
        if (network == null) {
            return;
        }
        try {
            if (isSupportNetworkCallback()) {
                builder.socketFactory(network.getSocketFactory());
            }
            builder.dns(new Dns() {
                @Override
                public List<InetAddress> lookup(String hostname) throws UnknownHostException {
                    // Lookup errors are logged and an empty list is returned, which leaves the
                    // connection attempt no address to use, so the call fails.
                    try {
                        if (isSupportNetworkCallback()) {
                            return Arrays.asList(network.getAllByName(hostname));
                        }
                    } catch (Throwable e) {
                        Log.e(TAG, "bindNetwork Dns lookup", e);
                    }
                    return new ArrayList<>();
                }
            });
        } catch (Throwable e) {
            Log.e(TAG, "bindNetwork", e);
        }
    }

    /**
     * Always returns true, so every branch it guards runs.
     */
    public static boolean isSupportNetworkCallback() {
        return true;
    }

}
