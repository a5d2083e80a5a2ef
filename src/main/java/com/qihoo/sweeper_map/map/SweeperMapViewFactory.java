/*
 * Builds one SweeperMapViewController for each platform view Flutter requests, decoding creation
 * arguments with StandardMessageCodec and giving each controller the shared messenger. After each
 * build, the optional callback receives the new controller and the public controller field points
 * to it.
 */
package com.qihoo.sweeper_map.map;

import android.content.Context;

import com.qihoo.sweeper_map.SweeperFlutterPlugin;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.util.Map;

public class SweeperMapViewFactory extends PlatformViewFactory {
    final private BinaryMessenger messenger;
    SweeperFlutterPlugin.CallBack mCallBack;
    public SweeperMapViewController controller;

    public SweeperMapViewFactory(BinaryMessenger messenger, SweeperFlutterPlugin.CallBack callBack) {
        super(StandardMessageCodec.INSTANCE);
        this.messenger = messenger;
        this.mCallBack = callBack;
    }

    @Override
    public PlatformView create(Context context, int id, Object args) {
        // args is the decoded creation map, or null when Dart passed none; null reaches the
        // controller as null params.
        Map<String, Object> params = (Map<String, Object>) args;
        // The field is overwritten on every create, so it holds only the most recent controller.
        controller = new SweeperMapViewController(context, messenger, id, params);
        if (null != mCallBack){
            // The callback runs after construction, so the controller it receives already has its
            // view and channel set up.
            mCallBack.onPlatformViewCreated(controller);
        }
        return controller;
    }
}
