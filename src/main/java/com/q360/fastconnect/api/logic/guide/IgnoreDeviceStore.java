/*
 * Persists a list of IgnoreDevice entries as a JSON string in app preferences under the caller's
 * key, and reads it back through Gson with a typed list token. The generic save/load pair forwards
 * to the typed methods.
 */
package com.q360.fastconnect.api.logic.guide;

import com.google.gson.reflect.TypeToken;
import com.q360.common.module.gson.GsonHelper;
import com.q360.fastconnect.api.bean.IgnoreDevice;
import com.q360.voice.base.AppContext;
import com.q360.voice.base.common.PrefsStore;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 不在列表里显示的设备
 */
public class IgnoreDeviceStore implements KeyValueStore {
    @Override
    public void save(String key, Object data) {
        // Unchecked cast: anything that is not a List throws ClassCastException here.
        saveIgnoreDevices(key, (List<IgnoreDevice>) data);
    }

    @Override
    public Object load(String key) {
        return loadIgnoreDevices(key);
    }

    public void saveIgnoreDevices(String key, List<IgnoreDevice> ignoreDevices) {
        // A null list is skipped rather than stored, so the previously saved value stays.
        if (ignoreDevices == null) {
            return;
        }
        String json = GsonHelper.getInstance().toJson(ignoreDevices);
        PrefsStore.put(AppContext.getApplication(), key, json);
    }

    public List<IgnoreDevice> loadIgnoreDevices(String key) {
        String json = (String) PrefsStore.get(AppContext.getApplication(), key, "");
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // IgnoreDevice objects rather than maps.
        Type type = new TypeToken<List<IgnoreDevice>>() {
        }.getType();
        return (List<IgnoreDevice>) GsonHelper.getInstance().fromJson(json, type);
    }

}
