// Stand-in for J2V8 (its served jar needs an Android-only native library): a script object held in
// the Rhino engine that stands in for V8.
package com.eclipsesource.v8;

import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

public class V8Object extends V8Value {
    Scriptable object;

    public V8Object(V8 v8) {
        super(v8);
        object = v8.call(cx -> cx.newObject(v8.scope));
    }

    V8Object(V8 v8, Scriptable object) {
        super(v8);
        this.object = object;
    }

    /** Property values come back as Integer, Double, Boolean, String, null, V8Array, V8Function or V8Object (undefined too). */
    public Object get(String key) {
        checkReleased();
        return v8.call(cx -> v8.toJava(ScriptRuntime.getObjectElem(object, key, cx)));
    }

    public String[] getKeys() {
        checkReleased();
        List<String> keys = new ArrayList<>();
        for (Object id : object.getIds()) keys.add(String.valueOf(id));
        return keys.toArray(new String[0]);
    }

    /** Takes a number, boolean, string, null or V8Value. */
    public V8Object add(String key, Object value) {
        checkReleased();
        v8.call(cx -> {
            ScriptRuntime.setObjectElem(object, key, v8.toJs(value), cx);
            return null;
        });
        return this;
    }

    public V8Object addUndefined(String key) {
        return add(key, V8.getUndefined());
    }

    public V8Object registerJavaMethod(JavaCallback callback, String jsFunctionName) {
        return defineFunction(jsFunctionName, callback::invoke);
    }

    public V8Object registerJavaMethod(JavaVoidCallback callback, String jsFunctionName) {
        return defineFunction(jsFunctionName, (receiver, parameters) -> {
            callback.invoke(receiver, parameters);
            return V8.getUndefined();
        });
    }

    /** The callback's parameters and receiver are released when it returns, as handles it made stay valid. */
    private V8Object defineFunction(String name, BiFunction<V8Object, V8Array, Object> body) {
        checkReleased();
        BaseFunction function = new BaseFunction() {
            @Override
            public Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
                V8Array parameters = new V8Array(v8, cx.newArray(v8.scope, args));
                V8Object receiver = (V8Object) v8.toJava(thisObj == null ? v8.scope : thisObj);
                try {
                    return v8.toJs(body.apply(receiver, parameters));
                } finally {
                    parameters.close();
                    receiver.close();
                }
            }
        };
        ScriptRuntime.setFunctionProtoAndParent(function, v8.scope);
        ScriptableObject.putProperty(object, name, function);
        return this;
    }

    @Override
    public String toString() {
        if (isReleased()) return "[Object released]";
        return v8.call(cx -> Context.toString(object));
    }
}
