package com.valvodor.device.impl.plug

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.valvodor.common.manager.mqtt.MqttServiceManager
import com.valvodor.common.service.MqttService
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.dto.DeviceDetail
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.protocol.mqtt.manager.MqttDeviceStatusManager
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.milebex.App
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewCardItem
import com.valvodor.milebex.index.ui.homepro.listener.DeviceExecuteCallback
import com.valvodor.milebex.index.ui.homepro.listener.cardcallback.PlugCardImp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.ble.idleUntil
import standin.cloud.signUpAndIn

/** A Wi-Fi plug switched from its home card over MQTT (job 27): the plug answers and reports its relay. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class PlugCardSwitchTest {
    private val app get() = ApplicationProvider.getApplicationContext<App>()

    @Test
    fun plugSwitchedFromItsCardReportsOnThenOff() {
        MqttServiceManager.disconnect()
        android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val home = signUpAndIn()
        val plug = "B1B2B3B4C5C6"
        runBlocking {
            DeviceRepo.saveDevices(listOf(DeviceInfo(deviceMac = plug, deviceName = "Plug", groupID = home, deviceDetail = DeviceDetail(deviceType = DeviceType.WoPlug.code))))
            DeviceRepo.updateDeviceV3Json(JSONArray().fluentAdd(JSONObject().fluentPut("device_mac", plug).fluentPut("device_detail", JSONObject()
                .fluentPut("device_type", DeviceType.WoPlug.code).fluentPut("pubtopic", "switchlink/$plug/app_to_link").fluentPut("subtopic", "switchlink/$plug/link_to_app"))))
            DeviceRepo.fetchDeviceInCurFamilyV3(false)
        }
        val intent = Intent(app, MqttService::class.java)
        val service = Robolectric.buildService(MqttService::class.java, intent).create().get()
        MqttServiceManager.onServiceConnected(ComponentName(app, MqttService::class.java), service.onBind(intent))
        // what the app starts on sign-in (App.initMqtt): its devices' status, then the connection
        MqttDeviceStatusManager.init()
        MqttServiceManager.init { DeviceRepo.getMqttCert() }
        try {
            idleUntil("the broker") { MqttService.isConnected }
            val card = PlugCardImp(Robolectric.buildActivity(Activity::class.java).setup().get(), HomeViewCardItem(DeviceType.WoPlug.code, plug))
            val results = mutableListOf<String>()
            card.callback = object : DeviceExecuteCallback {
                override fun startExecute() {}
                override fun success() { results.add("ok") }
                override fun fail() { results.add("failed") }
            }
            val relay = { card.device.getRunBoolValue(RunDataType.WO_PLUG_STATUS_IS_ON) }
            card.execute()
            idleUntil("the switch's answer") { results.size == 1 }
            assertEquals(listOf("ok"), results)
            idleUntil("the plug on") { relay() }
            card.execute()
            idleUntil("the switch's answer") { results.size == 2 }
            idleUntil("the plug off") { !relay() }
            assertEquals(listOf("ok", "ok"), results)
        } finally {
            MqttServiceManager.disconnect()
        }
    }
}
