/*
 * Registers the timezone host implementation on the engine's binary messenger when the plugin
 * attaches, and clears that registration on detach so that channel calls stop reaching it.
 */
package com.zalneto.native_timezone

import com.zalneto.native_timezone.NativeTimezoneApi.NativeTimezone2Host

import io.flutter.embedding.engine.plugins.FlutterPlugin

class NativeTimezonePlugin : FlutterPlugin {
    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        NativeTimezone2Host.setup(
            flutterPluginBinding.binaryMessenger,
            NativeTimezone2HostImpl(flutterPluginBinding.applicationContext)
        )
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        NativeTimezone2Host.setup(binding.binaryMessenger, null)
    }
}
