/*
 * Holds an error code, request id and untyped data from a response.
 */
package com.qihoo.cloud.logger.bean;

public class CLogResponse {
    public int errcode;
    public String reqid;
    public Object data;
}
