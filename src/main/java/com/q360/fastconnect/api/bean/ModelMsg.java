package com.q360.fastconnect.api.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * A message from a model to its page: an id, its data and optional named values.
 */
public class ModelMsg {
    public int id;
    public Object data;
    private final Map<String, Object> values = new HashMap<>();

    public static ModelMsg obtain() {
        return new ModelMsg();
    }

    public Object getValue(String key) {
        return values.get(key);
    }

    public void putValue(String key, Object value) {
        values.put(key, value);
    }
}
