package com.valvodor.switchbotwebrtc

import android.app.Activity
import android.os.Looper
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.dto.DeviceDetail
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.impl.kvs.manager.KvsCamManager
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.milebex.App
import kotlinx.coroutines.runBlocking
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.webrtc.PeerConnection
import org.webrtc.SurfaceViewRenderer
import standin.cloud.CloudStandIn
import standin.cloud.signUpAndIn
import standin.webrtc.WebRtcStandIn

/**
 * Live view of a KVS camera: credentials from the cloud, the channel's endpoints and signed
 * WebSocket from KVS (stand-in, answering as the camera), offer and answer, ICE, and the camera's
 * video track handed to the view where frames would render.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class KvsLiveViewTest {

    private fun idleUntil(what: String, done: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        throw AssertionError("never: $what")
    }

    @Test
    fun liveViewReachesTheRenderer() {
        signUpAndIn()
        val mac = "B0E9FE00CA01"
        val arn = "arn:aws:kinesisvideo:us-east-1:000000000000:channel/$mac/1"
        runBlocking {
            DeviceRepo.saveDevices(listOf(DeviceInfo(deviceMac = mac, deviceName = "Door", groupID = FamilyManager.getCurFamilyId(),
                deviceDetail = DeviceDetail(deviceType = DeviceType.WoCamKvs.code))))
            // the camera registers its channel with the cloud when it is added
            DeviceRepo.updateDeviceV3Json(JSONArray().fluentAdd(JSONObject().fluentPut("device_mac", mac).fluentPut("device_detail", JSONObject()
                .fluentPut("device_type", DeviceType.WoCamKvs.code).fluentPut("streamName", mac).fluentPut("channelARN", arn).fluentPut("awsRegion", "us-east-1"))))
            DeviceRepo.fetchDeviceInCurFamilyV3(false)
        }
        var credentials: Boolean? = null
        KvsCamManager.getKvsCredentials(mac).observeForever { credentials = it }
        idleUntil("credentials") { credentials != null }

        val view = SurfaceViewRenderer(Robolectric.buildActivity(Activity::class.java).setup().get())
        val manager = KvsCamManager.getKvsManager(mac)
        manager.startPeerClient(mac, view)
        idleUntil("connected") { manager.getCurIceState() == PeerConnection.IceConnectionState.CONNECTED }
        assertTrue(CloudStandIn.shared().kvsSignalingReceived().any { it.endsWith("SDP_OFFER") })
        idleUntil("the camera's track feeds the view") {
            manager.curVideoTrack?.let { view in WebRtcStandIn.sinksOf(it) } == true
        }
    }
}
