// Stand-in for the Flutter embedding (not served): MethodChannel — calls by method name over a BinaryMessenger; a call reaches the handler registered under the same channel name on the same messenger.
package io.flutter.plugin.common;

public class MethodChannel {
    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void invokeMethod(String method, Object arguments) {
        invokeMethod(method, arguments, null);
    }

    /** The reply is a one-element array for success, or {code, message, details} for an error. */
    public void invokeMethod(String method, Object arguments, Result callback) {
        messenger.send(name, new MethodCall(method, arguments), callback == null ? null : reply -> {
            if (reply == null) {
                callback.notImplemented();
                return;
            }
            Object[] answer = (Object[]) reply;
            if (answer.length == 1) callback.success(answer[0]);
            else callback.error((String) answer[0], (String) answer[1], answer[2]);
        });
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) ->
                handler.onMethodCall((MethodCall) message, new Result() {
                    @Override public void success(Object result) {
                        if (reply != null) reply.reply(new Object[]{result});
                    }

                    @Override public void error(String errorCode, String errorMessage, Object errorDetails) {
                        if (reply != null) reply.reply(new Object[]{errorCode, errorMessage, errorDetails});
                    }

                    @Override public void notImplemented() {
                        if (reply != null) reply.reply(null);
                    }
                }));
    }
}
