package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * The Flutter plugins of the app, registered on every engine the app starts (Flutter's build
 * writes this class from the app's plugin list).
 */
public final class GeneratedPluginRegistrant {
    public static void registerWith(FlutterEngine flutterEngine) {
        flutterEngine.getPlugins().add(new com.qihoo.smartfatsdk.FatSdkPlugin());
        flutterEngine.getPlugins().add(new com.qihoo.sweeper_map.SweeperFlutterPlugin());
        flutterEngine.getPlugins().add(new com.qihoo.native_cellular_net_service.NativeCellularNetServicePlugin());
        flutterEngine.getPlugins().add(new com.zalneto.native_timezone.NativeTimezonePlugin());
    }
}
