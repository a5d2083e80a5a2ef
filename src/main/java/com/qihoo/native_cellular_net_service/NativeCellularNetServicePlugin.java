/*
 * Exposes a Flutter method channel with two methods: one sends an HTTP request forced over
 * cellular data, the other reports whether mobile data is on. Incoming calls arrive in
 * onMethodCall. For a request, each argument is read from the call and handed to a NetworkHelper
 * through its chained setters, and the helper answers the Flutter result later, asynchronously.
 * The application context stored at attach time is used by both methods.
 */
package com.qihoo.native_cellular_net_service;

import android.content.Context;
import android.util.Log;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

public class NativeCellularNetServicePlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {

    private static final String TAG = "CellularNetPlugin";

    private Context mContext;
    private MethodChannel mMethodChannel;

    @Override
    public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
        // Kept for the system-service lookups that NetworkHelper performs.
        mContext = flutterPluginBinding.getApplicationContext();
        mMethodChannel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "com.qihoo.smarthome/native_cellular_net_service");
        mMethodChannel.setMethodCallHandler(this);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        Log.d(TAG, "onMethodCall call = " + call);
        if (call.method.equals("requestByCellularNet")) {
            requestByCellularNet(call, result);
        } else if (call.method.equals("isMobileDataOn")) {
            // Answered at once on the calling thread with a plain boolean.
            result.success(NetworkHelper.isMobileDataOn(mContext));
        } else {
            result.notImplemented();
        }
    }

    /**
     * The result is not answered here, because NetworkHelper replies once the request finishes,
     * fails or times out. Only exceptions thrown synchronously while building or starting the
     * helper reach the catch. It replies with status 0 and the connection-exception marker, in the
     * same map shape as every other reply.
     */
    private void requestByCellularNet(MethodCall call, MethodChannel.Result result) {
        Log.d(TAG, "requestByCellularNet");
        try {
            NetworkHelper networkHelper = new NetworkHelper(mContext, getRequestUrlFromMethodCall(call), result);
            networkHelper.setHeaders(getRequestHeadersFromMethodCall(call))
                    .setPostParams(getRequestPostParamsFromMethodCall(call))
                    .setPostJson(getRequestPostJsonFromMethodCall(call))
                    .setResponseType(getResponseTypeFromMethodCall(call))
                    .startRequest();
        } catch (Throwable e) {
            Log.e(TAG, "sendRequest");
            if (result != null) {
                result.success(NetworkHelper.createResult(0, null, NetworkHelper.CONNECTION_EXCEPTION, null));
            }
        }
    }

    /**
     * A missing key yields null, and a read that throws is logged and also yields null; the caller
     * passes these nulls straight to the setters.
     */
    private String getRequestUrlFromMethodCall(MethodCall call) {
        Log.d(TAG, "getRequestUrlFromMethodCall");
        try {
            return call.argument("url");
        } catch (Throwable e) {
            Log.e(TAG, "getRequestUrlFromMethodCall", e);
        }
        return null;
    }

    private Map<String, String> getRequestHeadersFromMethodCall(MethodCall call) {
        Log.d(TAG, "getRequestHeadersFromMethodCall");
        try {
            return call.argument("headers");
        } catch (Throwable e) {
            Log.e(TAG, "getRequestHeadersFromMethodCall", e);
        }
        return null;
    }

    private Map<String, String> getRequestPostParamsFromMethodCall(MethodCall call) {
        Log.d(TAG, "getRequestPostParamsFromMethodCall");
        try {
            return call.argument("postParams");
        } catch (Throwable e) {
            Log.e(TAG, "getRequestPostParamsFromMethodCall", e);
        }
        return null;
    }

    private String getRequestPostJsonFromMethodCall(MethodCall call) {
        Log.d(TAG, "getRequestPostJsonFromMethodCall");
        try {
            return call.argument("postJson");
        } catch (Throwable e) {
            Log.e(TAG, "getRequestPostParamsFromMethodCall", e);
        }
        return null;
    }

    /**
     * A null here replaces NetworkHelper's default string response type instead of falling back to
     * it.
     */
    private String getResponseTypeFromMethodCall(MethodCall call) {
        Log.d(TAG, "getResponseTypeFromMethodCall");
        try {
            return call.argument("responseType");
        } catch (Throwable e) {
            Log.e(TAG, "getResponseTypeFromMethodCall", e);
        }
        return null;
    }

    @Override
    public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
        // Removing the handler stops the channel from delivering further calls to this instance.
        mMethodChannel.setMethodCallHandler(null);
    }
}
