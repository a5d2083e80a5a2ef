// Stand-in for J2V8 (its served jar needs an Android-only native library): a script function held
// in the Rhino engine that stands in for V8.
package com.eclipsesource.v8;

import org.mozilla.javascript.Function;

public class V8Function extends V8Object {

    V8Function(V8 v8, Function function) {
        super(v8, function);
    }

    /** A null or undefined receiver calls the function on the global object. */
    public Object call(V8Object receiver, V8Array parameters) {
        checkReleased();
        return v8.call(cx -> {
            Object[] args = parameters == null ? new Object[0] : parameters.toArgs();
            Object thisObj = receiver == null || receiver.isUndefined() ? v8.scope : receiver.object;
            return v8.toJava(((Function) object).call(cx, v8.scope, (org.mozilla.javascript.Scriptable) thisObj, args));
        });
    }
}
