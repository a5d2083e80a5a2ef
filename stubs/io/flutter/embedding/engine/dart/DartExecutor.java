// Stand-in for the Flutter embedding (not served): DartExecutor — runs Dart code and carries the engine's channels; no Dart runs here. Messages the host sends go to Dart, so they reach only a handler that a caller standing in for Dart set (setDartMessageHandler); such a caller sends to the host's handlers with sendFromDart.
package io.flutter.embedding.engine.dart;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;

public class DartExecutor implements BinaryMessenger {
    public static class DartEntrypoint {
        public final String dartEntrypointFunctionName;

        public DartEntrypoint(String dartEntrypointFunctionName) {
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }

        public static DartEntrypoint createDefault() {
            return new DartEntrypoint("main");
        }
    }

    /** The host's handlers, for messages from Dart. */
    private final Map<String, BinaryMessageHandler> handlers = new HashMap<>();
    /** Handlers of a caller standing in for Dart, for messages from the host. */
    private final Map<String, BinaryMessageHandler> dartHandlers = new HashMap<>();

    public void executeDartEntrypoint(DartEntrypoint entrypoint) {
        Log.w("DartExecutor", "no Dart runtime here: " + entrypoint.dartEntrypointFunctionName + " does not run");
    }

    /** From the host to Dart. */
    @Override
    public void send(String channel, Object message, BinaryReply callback) {
        deliver(dartHandlers, channel, message, callback);
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        register(handlers, channel, handler);
    }

    /** From Dart to the host's handler of the channel. */
    public void sendFromDart(String channel, Object message, BinaryReply callback) {
        deliver(handlers, channel, message, callback);
    }

    public void setDartMessageHandler(String channel, BinaryMessageHandler handler) {
        register(dartHandlers, channel, handler);
    }

    private static void deliver(Map<String, BinaryMessageHandler> to, String channel, Object message, BinaryReply callback) {
        BinaryMessageHandler handler = to.get(channel);
        if (handler != null) handler.onMessage(message, callback);
        else if (callback != null) callback.reply(null);
    }

    private static void register(Map<String, BinaryMessageHandler> to, String channel, BinaryMessageHandler handler) {
        if (handler == null) to.remove(channel);
        else to.put(channel, handler);
    }
}
