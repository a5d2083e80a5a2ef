/*
 * Holds an integer request-type constant for a remote save request.
 */
package com.valvodor.device.impl.remote.bean;

public class RemoteDataType {
    public static final int REMOTE_SAVE_REQUEST = 0x01;
}
