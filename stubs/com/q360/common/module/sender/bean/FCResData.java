// Stand-in for the vendor device protocol beans com.q360.common.module.sender.bean (not served): a
// device's JSON reply, {"errcode","errmsg","data"}.
package com.q360.common.module.sender.bean;

public class FCResData<T> {
    public int errcode;
    public String errmsg;
    public T data;
}
