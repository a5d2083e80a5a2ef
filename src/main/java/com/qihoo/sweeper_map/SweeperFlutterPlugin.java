package com.qihoo.sweeper_map;

import com.qihoo.sweeper_map.map.SweeperMapViewController;
import com.qihoo.sweeper_map.map.SweeperMapViewFactory;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

/**
 * Registers the sweeper map as a Flutter platform view. Each view Dart creates under VIEW_TYPE gets
 * its own controller and method channel ("com.qihoo.sweeper/mapView_" + view id).
 */
public class SweeperFlutterPlugin implements FlutterPlugin {

    public static final String VIEW_TYPE = "com.qihoo.sweeper/mapView";

    /**
     * Told about each map view once its controller has set up its channel and view.
     */
    public interface CallBack {
        void onPlatformViewCreated(SweeperMapViewController controller);
    }

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        // No host code listens for new views, so the factory gets no callback.
        binding.getPlatformViewRegistry().registerViewFactory(VIEW_TYPE,
                new SweeperMapViewFactory(binding.getBinaryMessenger(), null));
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
    }
}
