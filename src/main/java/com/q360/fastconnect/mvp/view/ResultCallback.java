/*
 * A two-way callback in which onResult carries an untyped success value and onError carries only a
 * message string.
 */
package com.q360.fastconnect.mvp.view;

public interface ResultCallback {

    void onResult(Object o);

    void onError(String msg);
}
