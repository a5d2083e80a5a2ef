/*
 * Builds the command maps of BLE pairing, in the order they are used: the version query, the key
 * exchange with the public half of this builder's key pair, and the Wi-Fi config. getKeyPair gives
 * out the same pair, so a secret can be derived from it elsewhere; buildWifiConfigCommand takes
 * that secret as a string.
 */
package com.q360.fastconnect.api.logic.accesspoint;

import com.q360.common.module.crypto.KeyExchangeUtil;
import com.q360.common.module.gson.GsonHelper;
import com.q360.common.module.sender.bean.FCSendNetInfo;
import com.q360.fastconnect.api.logic.connect.ConnectHelper;
import com.q360.voice.base.common.utils.AesUtils;

import java.security.KeyPair;
import java.util.HashMap;
import java.util.Map;

/**
 * The BLE pairing commands: version, key exchange (the phone's public key) and the Wi-Fi config,
 * encrypted with the exchanged secret.
 */
public class BleCommandBuilder {
    /**
     * Generated when the builder is constructed, so every key exchange command from one builder
     * carries the same public key; a new builder means a new pair.
     */
    private final KeyPair keyPair = KeyExchangeUtil.generateKeyPair();

    public KeyPair getKeyPair() {
        return keyPair;
    }

    public Map<String, Object> buildVersionCommand() {
        Map<String, Object> command = new HashMap<>();
        command.put("cmd", "version");
        return command;
    }

    public Map<String, Object> buildKeyExchangeCommand() {
        Map<String, Object> command = new HashMap<>();
        command.put("cmd", "key");
        command.put("code", KeyExchangeUtil.publicKeyOf(keyPair));
        return command;
    }

    /** Null when there is no secret or no pairing parameters yet. */
    public Map<String, Object> buildWifiConfigCommand(String ssid, String password, String secretKey, String bindCode, int actionMode) {
        FCSendNetInfo info = ConnectHelper.createFcConnectDirective(ssid, password, bindCode, actionMode);
        if (info == null || secretKey == null) {
            return null;
        }
        Map<String, Object> command = new HashMap<>();
        command.put("cmd", "wifi");
        try {
            // The directive is turned into JSON, then AES-CBC encrypted with the secret. An
            // encryption failure returns null, just as a missing secret or directive does, so
            // callers cannot tell these cases apart.
            command.put("data", AesUtils.encrypt(secretKey, GsonHelper.getInstance().toJson(info), "AES/CBC/PKCS5Padding"));
        } catch (Exception e) {
            return null;
        }
        return command;
    }
}
