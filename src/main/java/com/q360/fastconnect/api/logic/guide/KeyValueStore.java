package com.q360.fastconnect.api.logic.guide;

/**
 * Values saved across app starts by key.
 */
public interface KeyValueStore {
    void save(String key, Object data);

    Object load(String key);
}
