package com.valvodor.device.impl.remote.bean;

/**
 * A message posted on the EventBus: a payload, the tag that says what it is, and a text.
 */
public class EventBusMessage {

    private Object object;

    private int tag;

    private String message;

    public EventBusMessage(Object object, int tag, String message) {
        this.object = object;
        this.tag = tag;
        this.message = message;
    }

    public Object getObject() {
        return object;
    }

    public int getTag() {
        return tag;
    }

    public String getMessage() {
        return message;
    }
}
