/*
 * Runs one HTTP request over cellular data and reports the outcome to a single Flutter result.
 * startRequest first checks the SIM state and the mobile-data setting. It then asks
 * ConnectivityManager for a cellular network with internet capability and starts a 10-second
 * timer; when the network becomes available, the timer is cancelled and doRequest sends the
 * request through an HttpClient bound to that network. Success, failure and timeout all end in
 * onSuccess or onError, which post the reply to the main thread and then unregister the network
 * callback. The setters must be called before startRequest, since doRequest reads their values
 * only when the network arrives.
 */
package com.qihoo.native_cellular_net_service;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Log;

import io.flutter.plugin.common.MethodChannel;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class NetworkHelper {
    private static final String TAG = "NetworkHelper";

    public static final String CONNECTION_EXCEPTION = "ConnectionException";

    /**
     * Values compared against the responseType argument; they choose whether the body is sent back
     * as a String or as a byte array.
     */
    public static String RESPONSE_TYPE_STRING = "RESPONSE_TYPE_STRING";
    public static String RESPONSE_TYPE_BYTES = "RESPONSE_TYPE_BYTES";

    /**
     * Milliseconds to wait for the cellular network before reporting an error: 10 * 1000 = 10000
     * ms.
     */
    private static final long REQUEST_NETWORK_TIMER = 10 * 1000;//10s

    private Context mContext;
    private String mUrl;

    private Map<String, String> mHeaders;
    private Map<String, String> mPostParams;
    private String mPostJson;
    private String mResponseType = RESPONSE_TYPE_STRING;
    private MethodChannel.Result mResult;

    private Network mNetwork;
    private ConnectivityManager.NetworkCallback mNetworkCallback = null;

    /**
     * Handler on the main looper; the timer and every reply to the Flutter result run through it.
     */
    private Handler mHandlerUI = new Handler(Looper.getMainLooper());
    /**
     * Runs only if onAvailable has not removed it first. It reports status 0 with the
     * connection-exception marker and unregisters the callback.
     */
    private Runnable mRequestNetworkTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            Log.d(TAG, "mRequestNetworkTimeoutRunnable run");
            onError(0, null);
        }
    };

    public NetworkHelper(Context context, String url, MethodChannel.Result result) {
        mContext = context;
        mUrl = url;
        mResult = result;
        init();
    }

    private void startRequestNetworkTimer() {
        Log.d(TAG, "startRequestNetworkTimer");
        mHandlerUI.postDelayed(mRequestNetworkTimeoutRunnable, REQUEST_NETWORK_TIMER);
    }

    private void stopRequestNetworkTimer() {
        Log.d(TAG, "stopRequestNetworkTimer");
        mHandlerUI.removeCallbacks(mRequestNetworkTimeoutRunnable);
    }

    /**
     * onAvailable cancels the timeout before it stores the network and sends the request, so a
     * network that arrives in time does not also produce a timeout error.
     */
    private void init() {
        if (isSupportNetworkCallback()) {
            mNetworkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    Log.d(TAG, "forceSendRequestByMobileData onAvailable network = " + network);
                    stopRequestNetworkTimer();
                    mNetwork = network;
                    doRequest();
                }
            };
        }
    }

    public NetworkHelper setHeaders(Map<String, String> headers) {
        mHeaders = headers;
        return this;
    }

    public NetworkHelper setPostParams(Map<String, String> postParams) {
        mPostParams = postParams;
        return this;
    }

    public NetworkHelper setPostJson(String postJson) {
        mPostJson = postJson;
        return this;
    }

    /**
     * Replaces the default string type with whatever is passed, null included.
     */
    public NetworkHelper setResponseType(String responseType) {
        mResponseType = responseType;
        return this;
    }

    /**
     * Returns false early when the SIM is absent or network-locked. Otherwise it calls
     * ConnectivityManager's getMobileDataEnabled by name through reflection; if the lookup or the
     * call throws, the exception is logged and false is returned.
     */
    public static boolean isMobileDataOn(Context context) {
        boolean isOpen = false;
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int simState = telephonyManager.getSimState();
        Log.d(TAG, "isMobileDataOn SIM=" + simState);
        if (simState == TelephonyManager.SIM_STATE_ABSENT
                || simState == TelephonyManager.SIM_STATE_NETWORK_LOCKED) {
            return isOpen;
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Method getMobileDataEnabledMethod;
        try {
            getMobileDataEnabledMethod = connectivityManager.getClass().getMethod("getMobileDataEnabled");
            isOpen = (boolean) getMobileDataEnabledMethod.invoke(connectivityManager);
            Log.d(TAG, "isMobileDataOn isOpen = " + isOpen);
        } catch (Exception e) {
            Log.e(TAG, "isMobileDataOn", e);
        }
        return isOpen;
    }

    /**
     * When mobile data is off, the error reply is posted directly, without registering any
     * callback.
     */
    public void startRequest() {
        if (isMobileDataOn(mContext)) {
            forceSendRequestByMobileData();
        } else {
            onError(0, null);
        }
    }

    private void forceSendRequestByMobileData() {
        Log.d(TAG, "forceSendRequestByMobileData");
        try {
            if (isSupportNetworkCallback()) {
                ConnectivityManager connectivityManager = getConnectivityManager();
                if (connectivityManager != null) {
                    NetworkRequest.Builder builder = new NetworkRequest.Builder();
                    builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
                    builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
                    NetworkRequest networkRequest = builder.build();
                    // The timer starts before requestNetwork, so a callback that is delivered
                    // immediately still finds the timer there to cancel.
                    startRequestNetworkTimer();
                    connectivityManager.requestNetwork(networkRequest, mNetworkCallback);
                }
            } else {
                onError(0, null);
            }
        } catch (Throwable e) {
            Log.e(TAG, "forceSendRequestByMobileData", e);
            // Any exception, including one from requestNetwork, is logged and reported as a
            // connection error with status 0.
            onError(0, null);
        }
    }

    protected ConnectivityManager getConnectivityManager() {
        return (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Callers include OkHttp's worker threads, so the reply is posted to the main looper to keep
     * Flutter result replies on the platform thread. After replying, the network callback is
     * unregistered whether or not the reply itself threw.
     */
    private void onError(int statusCode, String statusMessage) {
        mHandlerUI.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mResult != null) {
                        mResult.success(createResult(statusCode, statusMessage, NetworkHelper.CONNECTION_EXCEPTION, null));
                    }
                } catch (Throwable e) {
                    Log.e(TAG, "onError", e);
                }
                onDestroy();
            }
        });
    }

    /**
     * Uses the same main-thread posting and cleanup as onError, but sends no exception marker and
     * puts the body in the result.
     */
    private void onSuccess(int statusCode, String statusMessage, Object result) {
        mHandlerUI.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mResult != null) {
                        mResult.success(createResult(statusCode, statusMessage, null, result));
                    }
                } catch (Throwable e) {
                    Log.e(TAG, "onSuccess", e);
                }
                onDestroy();
            }
        });
    }

    private void addHeaders(Request.Builder builder) {
        if (mHeaders != null) {
            for (Map.Entry<String, String> entry : mHeaders.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
    }

    private void addParams(FormBody.Builder builder) {
        if (mPostParams != null) {
            for (Map.Entry<String, String> entry : mPostParams.entrySet()) {
                builder.add(entry.getKey(), entry.getValue());
            }
        }
    }

    private boolean hasPostParams() {
        return mPostParams != null && !mPostParams.isEmpty();
    }

    private boolean hasPostJson() {
        return mPostJson != null && !mPostJson.isEmpty();
    }

    /**
     * Unregistering releases the cellular request made in forceSendRequestByMobileData. Errors,
     * such as the callback not being registered, are logged and ignored.
     */
    private void unregisterNetwork() {
        try {
            if (isSupportNetworkCallback()) {
                ConnectivityManager connectivityManager = getConnectivityManager();
                if (connectivityManager != null && mNetworkCallback != null) {
                    connectivityManager.unregisterNetworkCallback(mNetworkCallback);
                }
            }
        } catch (Throwable e) {
            Log.e(TAG, "unregisterNetwork", e);
        }
    }

    private void onDestroy() {
        unregisterNetwork();
    }

    /**
     * Non-empty form parameters take priority; otherwise a non-empty JSON string is posted as
     * application/json; otherwise no body is set and the builder's default GET is sent. For
     * example, postParams {a=1} together with postJson "{}" sends a form body a=1 and ignores the
     * JSON.
     */
    private void doRequest() {
        Request.Builder builder = new Request.Builder();
        addHeaders(builder);
        if (hasPostParams()) {
            FormBody.Builder formBodyBuilder = new FormBody.Builder();
            addParams(formBodyBuilder);
            builder.post(formBodyBuilder.build());
        } else if (hasPostJson()) {
            RequestBody requestBody = RequestBody.create(mPostJson, MediaType.parse("application/json;charset=utf-8"));
            builder.post(requestBody);
        }
        Request request = builder.url(mUrl).build();

        // A new client is built for each request, bound to the network that onAvailable stored.
        HttpClient httpClient = new HttpClient(mNetwork);
        OkHttpClient okHttpClient = httpClient.getOkHttpClient();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "onFailure", e);
                // Transport failures carry no HTTP status, so 0 is reported.
                onError(0, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int statusCode = 0;
                String statusMessage = null;
                Object msgBody = null;
                // statusCode and statusMessage are read before the body, so an error while reading
                // the body still reports them. For example, a 500 response whose body read throws
                // replies with statusCode 500 and the connection-exception marker.
                try {
                    statusCode = response.code();
                    statusMessage = response.message();
                    if (mResponseType != null) {
                        if (mResponseType.equals(RESPONSE_TYPE_STRING)) {
                            msgBody = response.body().string();
                        } else if (mResponseType.equals(RESPONSE_TYPE_BYTES)) {
                            msgBody = response.body().bytes();
                        }
                        // An unrecognized response type leaves msgBody null, and createResult
                        // turns that into an empty string.
                        onSuccess(statusCode, statusMessage, msgBody);
                    }
                } catch (Throwable e) {
                    Log.e(TAG, "onResponse", e);
                    onError(statusCode, statusMessage);
                }
            }
        });
    }

    /**
     * Every reply has the same four keys, and a null message, exception or result is replaced by
     * an empty string. For example, createResult(0, null, CONNECTION_EXCEPTION, null) gives
     * statusCode 0, statusMessage "", exception "ConnectionException" and result "".
     */
    public static Map<String, Object> createResult(int statusCode, String statusMessage, String exception, Object result) {
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("statusCode", statusCode);
        resultMap.put("statusMessage", statusMessage == null ? "" : statusMessage);
        resultMap.put("exception", exception == null ? "" : exception);
        resultMap.put("result", result == null ? "" : result);
        return resultMap;
    }

    /**
     * Always returns true, so the callback and cellular-request paths always run.
     */
    public static boolean isSupportNetworkCallback() {
        return true;
    }
}
