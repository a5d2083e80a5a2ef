package com.q360.fastconnect.api.logic.connect;

import com.q360.common.module.gson.GsonHelper;
import com.q360.common.module.sender.bean.FCSendNetInfo;

import java.nio.charset.StandardCharsets;

/**
 * What a device is sent by sound: the pairing directive as JSON.
 */
public class DeviceDataSource {
    public byte[] encode(FCSendNetInfo info) {
        return GsonHelper.getInstance().toJson(info).getBytes(StandardCharsets.UTF_8);
    }
}
