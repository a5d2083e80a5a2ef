// Stand-in for J2V8's V8 runtime (its served jar needs an Android-only native library): a script
// runtime on the served Rhino engine (interpreted, ES6 level), whose global object is this V8Object.
package com.eclipsesource.v8;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.ContextAction;
import org.mozilla.javascript.ContextFactory;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

public class V8 extends V8Object {
    private static final ContextFactory FACTORY = new ContextFactory() {
        @Override
        protected Context makeContext() {
            Context cx = super.makeContext();
            cx.setOptimizationLevel(-1);
            cx.setLanguageVersion(Context.VERSION_ES6);
            return cx;
        }
    };

    private static final V8Object UNDEFINED = new V8Object(null, null) {
        @Override
        public boolean isUndefined() {
            return true;
        }

        @Override
        public void close() {
        }

        @Override
        public String toString() {
            return "undefined";
        }
    };

    final ScriptableObject scope;

    private V8() {
        super(null, null);
        v8 = this;
        scope = call(Context::initStandardObjects);
        object = scope;
    }

    public static V8 createV8Runtime() {
        return new V8();
    }

    public static V8Object getUndefined() {
        return UNDEFINED;
    }

    <T> T call(ContextAction<T> action) {
        if (released) throw new IllegalStateException("Runtime released");
        // Any thread may call in here, whereas J2V8 ties a runtime to the thread that holds its
        // locker and throws an Error on access from any other thread.
        return FACTORY.call(action);
    }

    public Object executeScript(String script) {
        checkReleased();
        return call(cx -> toJava(cx.evaluateString(scope, script, "script", 1, null)));
    }

    /** Calls the global function of that name; throws when there is none. */
    public Object executeJSFunction(String name, Object... parameters) {
        checkReleased();
        return call(cx -> {
            Object function = ScriptableObject.getProperty(scope, name);
            if (!(function instanceof Function)) throw new IllegalStateException(name + " is not a function");
            Object[] args = new Object[parameters.length];
            for (int i = 0; i < args.length; i++) args[i] = toJs(parameters[i]);
            return toJava(((Function) function).call(cx, scope, scope, args));
        });
    }

    /** Releases the runtime; every handle of it is then released too. */
    public void release(boolean reportMemoryLeaks) {
        // The flag is ignored in this stub; J2V8, given true, throws IllegalStateException when
        // object handles of the runtime are still unreleased.
        released = true;
    }

    @Override
    public void close() {
        release(true);
    }

    Object toJava(Object value) {
        if (value == null) return null;
        if (value == Scriptable.NOT_FOUND || Undefined.isUndefined(value)) return UNDEFINED;
        if (value instanceof CharSequence) return value.toString();
        if (value instanceof Boolean) return value;
        if (value instanceof Number) {
            double number = ((Number) value).doubleValue();
            boolean integral = number == Math.rint(number) && number >= Integer.MIN_VALUE && number <= Integer.MAX_VALUE
                    && !(number == 0 && 1 / number < 0);
            return integral ? (Object) (int) number : (Object) number;
        }
        if (value instanceof NativeArray) return new V8Array(this, (Scriptable) value);
        if (value instanceof Function) return new V8Function(this, (Function) value);
        if (value instanceof Scriptable) return new V8Object(this, (Scriptable) value);
        return value;
    }

    Object toJs(Object value) {
        if (value instanceof V8Value) {
            V8Object handle = (V8Object) value;
            if (handle.isUndefined()) return Undefined.instance;
            handle.checkReleased();
            return handle.object;
        }
        if (value instanceof Number && !(value instanceof Integer || value instanceof Double)) {
            return ((Number) value).doubleValue();
        }
        return value;
    }
}
