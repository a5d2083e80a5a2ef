/*
 * Maps the full gettimer reply as a mutable bean, with getters and setters for the status code,
 * message and body. BodyBean holds the hub's timers under the JSON key "Items" through Gson's
 * SerializedName, so the Java field name can differ from the reply. The three top-level fields are
 * read directly from the reply's own keys.
 */
package com.valvodor.device.impl.remote.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The whole reply of gettimer (status code, message and body), read without the NetResponse
 * wrapper. The body lists the hub's timers.
 */
public class HubTimerGetBean {

    private int statusCode;

    private String message;

    private BodyBean body;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public static class BodyBean {

        /**
         * Starts as an empty list, so getItems returns non-null on an instance built through its
         * constructor unless setItems is given null.
         */
        @SerializedName("Items")
        private List<HubTimerItem> items = new ArrayList<>();

        public List<HubTimerItem> getItems() {
            return items;
        }

        public void setItems(List<HubTimerItem> items) {
            this.items = items;
        }
    }
}
