// Stand-in for the Flutter embedding (not served): BinaryMessenger — the channel transport; here messages stay Java objects and go between handlers in this process, as there is no Dart side.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    interface BinaryMessageHandler {
        void onMessage(Object message, BinaryReply reply);
    }

    interface BinaryReply {
        /** null means no handler took the message. */
        void reply(Object reply);
    }

    void send(String channel, Object message, BinaryReply callback);

    void setMessageHandler(String channel, BinaryMessageHandler handler);
}
