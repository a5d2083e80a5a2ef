package com.valvodor.device.impl.remote

import android.content.ComponentName
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import cn.valvodor.milebex.R
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.valvodor.common.manager.mqtt.MqttServiceManager
import com.valvodor.common.service.MqttService
import com.valvodor.common.util.HexUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.dto.DeviceDetail
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.impl.remote.bean.RemoteTransferData
import com.valvodor.device.impl.remote.room.RoomAppDatabase
import com.valvodor.device.impl.remote.room.remotedao.AllMatchBranchItemSqlQuery
import com.valvodor.device.impl.remote.select.RemoteExaminationActivity
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.milebex.App
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.ble.idleUntil
import standin.cloud.CloudStandIn
import standin.cloud.signUpAndIn

/** A remote added by brand and model (job 64): the cloud's library gives each candidate its codes and key map, and its keys are tried on the hub. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class RemoteLibraryKeysTest {
    private val app get() = ApplicationProvider.getApplicationContext<App>()

    @Test
    fun tvRemoteOfTheLibraryIsTriedKeyByKeyOnTheHub() {
        MqttServiceManager.disconnect()
        android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val home = signUpAndIn()
        val hub = "C6C5C4C3C2E1"
        runBlocking {
            DeviceRepo.saveDevices(listOf(DeviceInfo(deviceMac = hub, deviceName = "Hub", groupID = home, deviceDetail = DeviceDetail(deviceType = DeviceType.WoLinkMini.code))))
            DeviceRepo.updateDeviceV3Json(JSONArray().fluentAdd(JSONObject().fluentPut("device_mac", hub).fluentPut("device_detail", JSONObject()
                .fluentPut("device_type", DeviceType.WoLinkMini.code).fluentPut("pubtopic", "switchlink/$hub/app_to_link").fluentPut("subtopic", "switchlink/$hub/link_to_app"))))
            DeviceRepo.fetchDeviceInCurFamilyV3(false)
        }
        val intent = Intent(app, MqttService::class.java)
        val service = Robolectric.buildService(MqttService::class.java, intent).create().get()
        MqttServiceManager.onServiceConnected(ComponentName(app, MqttService::class.java), service.onBind(intent))
        MqttServiceManager.init { DeviceRepo.getMqttCert() }
        try {
            idleUntil("the broker") { MqttService.isConnected }
            // the model page's candidates: the bundled library's Samsung TV remotes
            val db = app.getDatabasePath("IRLibaray.db").apply { parentFile!!.mkdirs() }
            app.assets.open("IRLibaray.db").use { input -> db.outputStream().use { input.copyTo(it) } }
            val samsung = RoomAppDatabase.getAppDatabase(app).useRawDao()
                .rawQuery(AllMatchBranchItemSqlQuery("TV_TABLE", "samsung"))
            val remote = RemoteTransferData().apply {
                remoteType = 2; remoteSn = hub; remoteName = "TV"; remoteHubAddress = hub; enterRemoteType = 1
                remoteHubType = DeviceType.WoLinkMini.code; remotePubTopic = "switchlink/$hub/app_to_link"; remoteList = ArrayList(samsung)
            }
            // the page is not laid out: the panel binds its key views by their tags
            val page = Robolectric.buildActivity(RemoteExaminationActivity::class.java,
                Intent(app, RemoteExaminationActivity::class.java).putExtra("remoteTransferData", remote)).create().start().resume().get()
            // the try-the-keys panel opens with the candidates' codes and key maps from the cloud
            idleUntil("the test panel") { page.remoteServerDataList.isNotEmpty() && page.supportFragmentManager.findFragmentById(R.id.remote_exam_fragment_container) != null }
            val tried = page.curRemoteItem
            assertTrue(tried.keyMap.any { it.key == "1" })
            // the power key (tag "1") is pressed: its code from the key map reaches the hub
            page.remoteButtonClick(2, View(app).apply { tag = "1" })
            val power = byteArrayOf(0x30, 0) + tried.code.copyOfRange(1, 3)
            idleUntil("the tried key") { CloudStandIn.shared().irSent(hub).any { HexUtil.bytesToHex(it).contains(HexUtil.bytesToHex(power)) } }
        } finally {
            MqttServiceManager.disconnect()
        }
    }
}
