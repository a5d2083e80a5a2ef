// Stand-in for the vendor activity-result helper com.qihoo.permi (not served): a started screen's
// result code and data.
package com.qihoo.permi.result.core;

public class Result<T> {
    private final int resultCode;
    private final T data;

    public Result(int resultCode, T data) {
        this.resultCode = resultCode;
        this.data = data;
    }

    public int resultCode() {
        return resultCode;
    }

    public T data() {
        return data;
    }
}
