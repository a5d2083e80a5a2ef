// Stand-in for the Flutter embedding (not served): MethodCall.
package io.flutter.plugin.common;

import java.util.Map;

public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    /** The argument under key; arguments must be a map, or null. */
    @SuppressWarnings("unchecked")
    public <T> T argument(String key) {
        if (arguments == null) return null;
        if (arguments instanceof Map) return (T) ((Map<?, ?>) arguments).get(key);
        throw new ClassCastException("arguments are not a map: " + arguments);
    }

    @Override
    public String toString() {
        return "MethodCall{" + method + ", " + arguments + "}";
    }
}
