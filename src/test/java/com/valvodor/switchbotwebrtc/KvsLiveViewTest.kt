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
import standin.pointARouterAt
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.UserUtil
import com.valvodor.switchbotwebrtc.data.Credential
import androidx.test.core.app.ApplicationProvider
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewCardItem
import com.valvodor.milebex.index.ui.homepro.listener.cardcallback.CameraCardImp
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.impl.camshare.activity.CamCommonShowActivity
import com.valvodor.device.protocol.DeviceUtil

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

    /** A signed-in user's KVS camera whose channel the cloud knows. */
    private fun cameraOnTheCloud(mac: String) {
        signUpAndIn()
        val arn = "arn:aws:kinesisvideo:us-east-1:000000000000:channel/$mac/1"
        runBlocking {
            DeviceRepo.saveDevices(listOf(DeviceInfo(deviceMac = mac, deviceName = "Door", groupID = FamilyManager.getCurFamilyId(),
                deviceDetail = DeviceDetail(deviceType = DeviceType.WoCamKvs.code))))
            // the camera registers its channel with the cloud when it is added
            DeviceRepo.updateDeviceV3Json(JSONArray().fluentAdd(JSONObject().fluentPut("device_mac", mac).fluentPut("device_detail", JSONObject()
                .fluentPut("device_type", DeviceType.WoCamKvs.code).fluentPut("streamName", mac).fluentPut("channelARN", arn).fluentPut("awsRegion", "us-east-1"))))
            DeviceRepo.fetchDeviceInCurFamilyV3(false)
        }
    }

    @Test
    fun liveViewReachesTheRenderer() {
        val mac = "B0E9FE00CA01"
        cameraOnTheCloud(mac)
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

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun cameraPageConnectsItsLiveView() {
        val mac = "B0E9FE00CA02"
        cameraOnTheCloud(mac)
        DeviceUtil.getPhysicalDevice(mac).setRunBoolValue(RunDataType.WO_IOT_CONNECTED, true) // online
        val app = ApplicationProvider.getApplicationContext<App>()
        pointARouterAt(app)
        val start = Robolectric.buildActivity(Activity::class.java).setup().get()
        CameraCardImp(start, HomeViewCardItem("device", mac)).clickCard() // the card fetches the camera's credentials
        idleUntil("credentials") { SpAccessor.getObject("VideoCredentials${UserUtil.getUserId()}$mac", Credential::class.java) != null }
        val page = Robolectric.buildActivity(CamCommonShowActivity::class.java, shadowOf(start).nextStartedActivity).setup()
        val manager = KvsCamManager.getKvsManager(mac)
        try {
            idleUntil("connected") { manager.getCurIceState() == PeerConnection.IceConnectionState.CONNECTED }
        } finally {
            page.pause().stop().destroy()
        }
    }
}
