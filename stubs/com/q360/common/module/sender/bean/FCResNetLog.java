// Stand-in for the vendor device protocol beans com.q360.common.module.sender.bean (not served): one
// part of a device's log, Base64 text; last is 1 on the final part.
package com.q360.common.module.sender.bean;

public class FCResNetLog {
    private String event;
    private int index;
    private int total;
    private int last;
    private String content;

    public int getIndex() {
        return index;
    }

    public int getTotal() {
        return total;
    }

    public int getLast() {
        return last;
    }

    public String getContent() {
        return content;
    }
}
