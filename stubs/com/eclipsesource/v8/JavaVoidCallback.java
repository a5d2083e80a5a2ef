// Stand-in for J2V8 (its served jar needs an Android-only native library): a Java function that
// scripts call and that returns nothing to them.
package com.eclipsesource.v8;

public interface JavaVoidCallback {
    void invoke(V8Object receiver, V8Array parameters);
}
