// Stand-in for J2V8 (its served jar needs an Android-only native library): a script array held in
// the Rhino engine that stands in for V8.
package com.eclipsesource.v8;

import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.Scriptable;

public class V8Array extends V8Object {

    public V8Array(V8 v8) {
        super(v8, v8.call(cx -> cx.newArray(v8.scope, 0)));
    }

    V8Array(V8 v8, Scriptable array) {
        super(v8, array);
    }

    public int length() {
        checkReleased();
        return (int) ((NativeArray) object).getLength();
    }

    /** Like V8Object.get: Integer, Double, Boolean, String, null, or a handle (undefined too). */
    public Object get(int index) {
        checkReleased();
        return v8.call(cx -> v8.toJava(object.get(index, object)));
    }

    private <T> T get(int index, Class<T> type) {
        Object value = get(index);
        if (!type.isInstance(value)) {
            throw new IllegalArgumentException("element " + index + " is " + value + ", not a " + type.getSimpleName());
        }
        return type.cast(value);
    }

    public String getString(int index) {
        return get(index, String.class);
    }

    public int getInteger(int index) {
        return get(index, Number.class).intValue();
    }

    public double getDouble(int index) {
        return get(index, Number.class).doubleValue();
    }

    public boolean getBoolean(int index) {
        return get(index, Boolean.class);
    }

    public V8Array getArray(int index) {
        return get(index, V8Array.class);
    }

    public V8Object getObject(int index) {
        return get(index, V8Object.class);
    }

    /** Takes a number, boolean, string, null or V8Value. */
    public V8Array push(Object value) {
        checkReleased();
        v8.call(cx -> {
            object.put(length(), object, v8.toJs(value));
            return null;
        });
        return this;
    }

    public V8Array pushUndefined() {
        return push(V8.getUndefined());
    }

    Object[] toArgs() {
        Object[] args = new Object[length()];
        for (int i = 0; i < args.length; i++) args[i] = object.get(i, object);
        return args;
    }
}
