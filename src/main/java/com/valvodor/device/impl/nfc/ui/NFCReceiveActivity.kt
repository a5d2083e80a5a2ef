package com.valvodor.device.impl.nfc.ui

import android.app.Activity
import android.content.Intent
import android.nfc.NdefMessage
import android.nfc.NfcAdapter
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.gson
import com.valvodor.connector.route.RoutePath
import com.valvodor.device.impl.nfc.utils.NfcAESUtil
import com.valvodor.device.impl.nfc.utils.NfcEntityUtils
import com.valvodor.device.impl.nfc.utils.NfcPayloadHelp

/**
 * Receives the system's NDEF_DISCOVERED intent for a tag written by NFCWriteActivity, reads the
 * encrypted payload and version records, and hands them with the discovery time to the main page,
 * whose NFCHandlerActivity runs the tag. A tag whose payload cannot be read is handed on without
 * one, so the main page reports the failure.
 */
class NFCReceiveActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dispatch(intent)
        finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        dispatch(intent)
    }

    private fun dispatch(intent: Intent) {
        if (NfcAdapter.ACTION_NDEF_DISCOVERED != intent.action) {
            return
        }
        val payloadType = NfcEntityUtils.PACKAGE_NAME + ":" + NfcEntityUtils.EXTERNAL_TYPE
        var payload: NfcPayloadHelp? = null
        var version: String? = null
        intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES)
            ?.filterIsInstance<NdefMessage>()
            ?.flatMap { it.records.toList() }
            ?.forEach { record ->
                val type = String(record.type, Charsets.UTF_8)
                if (type.equals(payloadType, true)) {
                    payload = readPayload(NfcEntityUtils.readPayload(record.payload))
                } else if (type == "version") {
                    version = NfcEntityUtils.readPayload(record.payload)
                }
            }
        ARouter.getInstance().build(RoutePath.appMainPage)
            .withAction(NfcAdapter.ACTION_NDEF_DISCOVERED)
            .withParcelable(NfcEntityUtils.KEY_NFC_PAYLOAD, payload)
            .withString(NfcEntityUtils.KEY_NFC_DATA_VERSION, version)
            .withLong(NfcEntityUtils.NFC_DISCOVER_TIME, System.currentTimeMillis())
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .navigation(this)
    }

    private fun readPayload(encrypted: String): NfcPayloadHelp? {
        val json = NfcAESUtil.decrypt(encrypted) ?: return null
        return try {
            gson.fromJson(json, NfcPayloadHelp::class.java)
        } catch (e: Exception) {
            Logger.e("NFCReceiveActivity", "payload: ${e.message}")
            null
        }
    }
}
