// Stand-in for J2V8 (its served jar needs an Android-only native library): a handle to a script
// value of a runtime; using it after close() (or after its runtime's release) throws.
package com.eclipsesource.v8;

public abstract class V8Value {
    protected V8 v8;
    protected boolean released;

    V8Value(V8 v8) {
        this.v8 = v8;
    }

    public V8 getRuntime() {
        return v8;
    }

    public boolean isUndefined() {
        return false;
    }

    public boolean isReleased() {
        return released || (v8 != null && v8 != this && v8.isReleased());
    }

    public void close() {
        released = true;
    }

    public void release() {
        close();
    }

    protected void checkReleased() {
        if (isReleased()) throw new IllegalStateException("Object released");
    }
}
