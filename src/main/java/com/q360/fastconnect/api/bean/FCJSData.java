package com.q360.fastconnect.api.bean;

/**
 * An action an H5 page sent through the JS bridge, with its data as JSON text.
 */
public class FCJSData {
    public String action;
    public String data;

    public FCJSData(String action, String data) {
        this.action = action;
        this.data = data;
    }
}
