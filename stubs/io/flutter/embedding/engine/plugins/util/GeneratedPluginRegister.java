// Stand-in for the Flutter embedding (not served): GeneratedPluginRegister — registers the plugins the app's build lists in io.flutter.plugins.GeneratedPluginRegistrant, when the app has that class.
package io.flutter.embedding.engine.plugins.util;

import android.util.Log;

import io.flutter.embedding.engine.FlutterEngine;

public class GeneratedPluginRegister {
    public static void registerGeneratedPlugins(FlutterEngine engine) {
        try {
            Class.forName("io.flutter.plugins.GeneratedPluginRegistrant").getMethod("registerWith", FlutterEngine.class).invoke(null, engine);
        } catch (ClassNotFoundException e) {
            Log.w("GeneratedPluginRegister", "no GeneratedPluginRegistrant: no plugin registered");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("registering the generated plugins failed", e);
        }
    }
}
