/*
 * Drives a KVS camera's pages end to end under Robolectric. Most tests register a camera for a
 * freshly signed-in user and connect the app's MQTT service, then open the live page from the
 * camera's home card and wait for its WebRTC session. They then tap, drag and draw as a user
 * would, and poll until the pages show the expected state. All waiting goes through idleUntil,
 * which advances the paused main looper and also sleeps in real time, so network and media threads
 * keep running. Persistence is checked by rebuilding a page from the same intent and reading the
 * value back from the camera. Tests that use MQTT disconnect it before and after, and every test
 * that opens the live page closes it in a finally block.
 */
package com.valvodor.switchbotwebrtc

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.valvodor.milebex.R
import com.valvodor.common.manager.mqtt.MqttServiceManager
import com.valvodor.common.service.MqttService
import com.valvodor.common.widget.ItemViewEvo
import com.valvodor.connector.dto.UserData
import com.valvodor.connector.util.UserDataStore
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.camera.pantilt.PresetPointListActivity
import com.valvodor.device.impl.camshare.activity.CamTimeAreaPlanDetailActivity
import com.valvodor.device.impl.camshare.activity.CamTimeAreaPlanSumActivity
import com.valvodor.device.impl.kvs.adapter.KvsSiteAdapter
import com.valvodor.device.impl.kvs.ui.KvsBasicActivity
import com.valvodor.device.impl.kvs.ui.KvsDetectActivity
import com.valvodor.device.impl.kvs.ui.KvsCruiseSettingsActivity
import com.valvodor.device.impl.kvs.ui.KvsNightModeActivity
import com.valvodor.device.impl.kvs.ui.KvsOtaActivity
import com.valvodor.device.impl.kvs.ui.KvsVideoSetActivity
import com.valvodor.device.impl.kvs.ui.KvsSettingsActivity
import com.valvodor.device.impl.kvs.util.KvsCamUtils
import com.valvodor.device.protocol.ota.OTAManager
import org.junit.Assert.assertEquals
import org.robolectric.android.controller.ActivityController
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.dto.DeviceDetail
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.impl.kvs.manager.KvsCamManager
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.milebex.App
import com.valvodor.device.impl.camshare.manager.TyCamManager
import kotlinx.coroutines.runBlocking
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import org.junit.Assert.assertFalse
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
import standin.cloud.phoneOnline
import standin.webrtc.WebRtcStandIn
import standin.pointARouterAt
import standin.fingerTap
import standin.fingerTapAfterAMoment
import androidx.core.view.allViews
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.UserUtil
import com.valvodor.switchbotwebrtc.data.Credential
import androidx.test.core.app.ApplicationProvider
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewCardItem
import com.valvodor.milebex.index.ui.homepro.listener.cardcallback.CameraCardImp
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.impl.camshare.activity.CamCommonShowActivity
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.impl.kvs.ui.KvsCloudPlayBackActivity
import com.valvodor.device.impl.kvs.ui.KvsSdPlayBackActivity
import java.util.Calendar
import java.math.BigInteger
import com.valvodor.switchbotwebrtc.engine.DataIndicatorEngine

/**
 * Live view of a KVS camera: credentials from the cloud, the channel's endpoints and signed
 * WebSocket from KVS (stand-in, answering as the camera), offer and answer, ICE, and the camera's
 * video track handed to the view where its frames render; and the camera's jobs over its MQTT
 * channel (status, day plan, presets, firmware).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class KvsLiveViewTest {

    /** Waits, the main looper's clock going on with the real time (the app's delays run). */
    private fun idleUntil(what: String, done: () -> Boolean) {
        // Each of the 400 rounds advances the main looper's clock by 25 ms and runs whatever falls
        // due, then checks the condition, then sleeps 25 ms of real time so background threads can
        // post their results. The limit is therefore 10 s of looper time and at least 10 s of wall
        // time. The condition is checked only after an advance, so even a condition that already
        // holds costs one 25 ms step.
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25))
            if (done()) return
            Thread.sleep(25)
        }
        // Reached only when all 400 rounds fail. The label names the state that never arrived, so
        // a failure reads as "never: connected" and the like.
        throw AssertionError("never: $what")
    }

    /** A signed-in user's KVS camera whose channel the cloud knows. */
    private fun cameraOnTheCloud(mac: String) {
        signUpAndIn()
        // The ARN embeds the MAC as its channel name, so each test's camera gets its own channel.
        // Its region matches the awsRegion written below.
        val arn = "arn:aws:kinesisvideo:us-east-1:000000000000:channel/$mac/1"
        // runBlocking returns only after the last repository call has finished, so no page is
        // opened before the device list holds the camera.
        runBlocking {
            // The local record comes first, placed in the current family and typed WoCamKvs. The
            // V3 JSON then adds the stream name, channel ARN and region, which this DeviceDetail
            // does not set.
            DeviceRepo.saveDevices(listOf(DeviceInfo(deviceMac = mac, deviceName = "Door", groupID = FamilyManager.getCurFamilyId(),
                deviceDetail = DeviceDetail(deviceType = DeviceType.WoCamKvs.code))))
            // the camera registers its channel with the cloud when it is added
            DeviceRepo.updateDeviceV3Json(JSONArray().fluentAdd(JSONObject().fluentPut("device_mac", mac).fluentPut("device_detail", JSONObject()
                .fluentPut("device_type", DeviceType.WoCamKvs.code).fluentPut("streamName", mac).fluentPut("channelARN", arn).fluentPut("awsRegion", "us-east-1"))))
            DeviceRepo.fetchDeviceInCurFamilyV3(false)
        }
    }

    /**
     * Follows one peer session below the UI: credentials arrive, the offer goes out over
     * signaling, ICE reaches CONNECTED, and the remote video track feeds the given renderer.
     */
    @Test
    fun liveViewReachesTheRenderer() {
        val mac = "B0E9FE00CA01"
        cameraOnTheCloud(mac)
        // Null means the LiveData has not emitted yet. The wait ends on any emission, true or
        // false; the value itself is not asserted.
        var credentials: Boolean? = null
        KvsCamManager.getKvsCredentials(mac).observeForever { credentials = it }
        idleUntil("credentials") { credentials != null }

        // A bare Activity only supplies the renderer's Context. No layout holds the view, so the
        // check is made on the track's sinks, not on drawn pixels.
        val view = SurfaceViewRenderer(Robolectric.buildActivity(Activity::class.java).setup().get())
        val manager = KvsCamManager.getKvsManager(mac)
        manager.startPeerClient(mac, view)
        idleUntil("connected") { manager.getCurIceState() == PeerConnection.IceConnectionState.CONNECTED }
        // Checked once ICE is already connected, so the offer must have been among the signaling
        // messages that set the session up.
        assertTrue(CloudStandIn.shared().kvsSignalingReceived().any { it.endsWith("SDP_OFFER") })
        idleUntil("the camera's track feeds the view") {
            // curVideoTrack is null until the remote track exists. The let then yields null, which
            // is not true, so polling goes on until the track exists and lists this view among its
            // sinks.
            manager.curVideoTrack?.let { view in WebRtcStandIn.sinksOf(it) } == true
        }
    }

    /**
     * Both counters exceed 2^31 = 2,147,483,648 and stay under 2^32, so they arrive as BigInteger.
     * The first two strings of the result's second part must show them digit for digit. A signed
     * 32-bit conversion would turn 2,200,000,000 into -2,094,967,296, which this comparison
     * rejects.
     */
    @Test
    fun netQualityKeepsCountingPastTwoGigabytes() {
        // a long session's transport stats, its byte counters as WebRTC reports them (uint64)
        val stats = mapOf<String, Any?>("bytesSent" to BigInteger("2200000000"), "bytesReceived" to BigInteger("3000000000"))
        assertEquals(listOf("2200000000", "3000000000"), DataIndicatorEngine.calculateNetQuality(stats).second.take(2))
    }

    /** The app's MQTT service bound and connected to the cloud stand-in's broker, as on sign-in. */
    private fun connectMqtt() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val intent = Intent(app, MqttService::class.java)
        // The service is created directly rather than through bindService. Its binder is handed to
        // MqttServiceManager as a connection callback would hand it, and only then is init called
        // with the repository's certificate supplier.
        val service = Robolectric.buildService(MqttService::class.java, intent).create().get()
        MqttServiceManager.onServiceConnected(ComponentName(app, MqttService::class.java), service.onBind(intent))
        MqttServiceManager.init { DeviceRepo.getMqttCert() }
        idleUntil("the broker") { MqttService.isConnected }
    }

    /** The camera's live page, opened from its home card, once connected. */
    private fun openLivePage(mac: String): ActivityController<CamCommonShowActivity> {
        // The physical device's WO_IOT_CONNECTED value is set before the card is tapped, so the
        // card finds the camera online.
        DeviceUtil.getPhysicalDevice(mac).setRunBoolValue(RunDataType.WO_IOT_CONNECTED, true) // online
        val app = ApplicationProvider.getApplicationContext<App>()
        pointARouterAt(app)
        val start = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The card calls startActivity on this bare Activity. Robolectric records that intent
        // instead of launching it, and the intent is taken back below.
        CameraCardImp(start, HomeViewCardItem("device", mac)).clickCard() // the card fetches the camera's credentials
        // The credentials are stored per user and camera under "VideoCredentials" + user id + MAC.
        // The page is built only once they are there.
        idleUntil("credentials") { SpAccessor.getObject("VideoCredentials${UserUtil.getUserId()}$mac", Credential::class.java) != null }
        // nextStartedActivity pops the intent the card recorded, so the page is built from exactly
        // what the card sent. setup then runs create, start and resume.
        val page = Robolectric.buildActivity(CamCommonShowActivity::class.java, shadowOf(start).nextStartedActivity).setup()
        idleUntil("connected") { KvsCamManager.getKvsManager(mac).getCurIceState() == PeerConnection.IceConnectionState.CONNECTED }
        // The caller owns the returned controller and must pause, stop and destroy it.
        return page
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun cameraPageEnablesItsControlsAndPausesAndPlays() {
        // Disconnecting first means the isConnected wait in connectMqtt can only end on this
        // test's own connection, not on one left by an earlier test.
        MqttServiceManager.disconnect()
        val mac = "B0E9FE00CA02"
        cameraOnTheCloud(mac)
        connectMqtt()
        val page = openLivePage(mac)
        try {
            // the camera's frames end the loading and its status arrives: the controls enable
            val play = page.get().binding.vCamBottomMenu.ivPlayPause
            idleUntil("the controls") { play.isEnabled }
            // Fetched once the controls are enabled; the !! fails the test at once if no track
            // exists by then.
            val video = KvsCamManager.getKvsManager(mac).curVideoTrack!!
            play.performClick()
            // Pause is checked on both sides: the button's selected state, and the remote track's
            // enabled flag in WebRTC.
            idleUntil("paused") { play.isSelected && !video.enabled() }
            Thread.sleep(650) // taps closer than 600 ms apart are taken as one
            play.performClick()
            idleUntil("playing") { !play.isSelected && video.enabled() }
        } finally {
            // The finally closes the page and the broker connection even when a wait fails, so the
            // next test starts without this test's page or session.
            page.pause().stop().destroy()
            MqttServiceManager.disconnect()
        }
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun controlTabReadsItsWordsAndSwitchesMotionDetectionAndNightVision() {
        MqttServiceManager.disconnect()
        val mac = "B0E9FE00CA08"
        cameraOnTheCloud(mac)
        connectMqtt()
        val page = openLivePage(mac)
        try {
            val live = page.get()
            idleUntil("the controls") { live.binding.vCamBottomMenu.ivPlayPause.isEnabled }
            live.binding.vCamBottomMenu.llControlBtn.fingerTap()
            // The !! and requireView fail the test at once if the fragment or its view is missing
            // after the tap.
            val tab = live.kvsControlFragment!!.requireView()
            // Collects every shown view in the tree. isShown is false whenever the view or any
            // ancestor is not visible, so hidden subtrees drop out even though their children are
            // still walked.
            fun shown(v: View): List<View> = listOf(v).filter { it.isShown } + if (v is ViewGroup) (0 until v.childCount).flatMap { shown(v.getChildAt(it)) } else emptyList()
            val words = listOf(R.string.label_kvs_private_btn, R.string.label_voice_warn_btn, R.string.label_kvs_night_btn,
                R.string.label_kvs_move_btn, R.string.label_kvs_track_btn).map { live.getString(it) }
            // The 400 by 400 bitmap is only a target for draw; its pixels are never read.
            val frame = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(400, 400, android.graphics.Bitmap.Config.ARGB_8888))
            idleUntil("the tab slid in, its words shown") { live.window.decorView.draw(frame) // frames drive the pager's slide
                // An x of 0 in window coordinates means the tab's left edge has reached the
                // window's edge, so the slide is over; only then must its labels be shown.
                IntArray(2).also { tab.getLocationInWindow(it) }[0] == 0 &&
                shown(tab).filterIsInstance<TextView>().map { it.text.toString() }.containsAll(words) }
            val motion = tab.findViewById<View>(R.id.ivKvsMoveBtn)
            // The state before the tap is kept, so the wait accepts a change in either direction
            // rather than one fixed state.
            val was = motion.isSelected
            Thread.sleep(650) // taps closer than 600 ms apart are taken as one
            motion.fingerTap(inY = motion.height - 8f) // on its word
            idleUntil("motion detection switched") { motion.isSelected != was }
            // night vision: its sheet names what each row sets, and a pick is set on the camera
            Thread.sleep(650)
            tab.findViewById<View>(R.id.ivKvsNightBtn).fingerTap()
            // The cast fails the test if the latest dialog is anything other than the night-vision
            // sheet.
            val sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog() as com.valvodor.device.impl.kvs.view.NightSetDialog
            assertTrue(shown(sheet.binding.root).filterIsInstance<TextView>().map { it.text.toString() }.containsAll(listOf("Off", "Auto", "On")))
            sheet.binding.rlPart3.fingerTap()
            // Drawables loaded from one resource share a ConstantState, so comparing it tells
            // which row carries the red check, even though each load gives a new Drawable
            // instance.
            val check = androidx.core.content.ContextCompat.getDrawable(live, R.mipmap.icon_red_check)!!.constantState
            // Both halves must hold: ivSet3 shows the check and ivSet2 does not, so the check has
            // moved to On rather than being added beside Auto.
            idleUntil("On checked") { sheet.binding.ivSet3.drawable?.constantState == check && sheet.binding.ivSet2.drawable?.constantState != check }
        } finally {
            page.pause().stop().destroy()
            MqttServiceManager.disconnect()
        }
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun videoStandsWholeAboveTheMenu() {
        val mac = "B0E9FE00CA09"
        cameraOnTheCloud(mac)
        // visible() attaches the window, so layout runs and the heights and window positions read
        // below are real.
        val page = openLivePage(mac).visible()
        try {
            val menu = page.get().binding.vCamBottomMenu.root
            idleUntil("the controls") { page.get().binding.vCamBottomMenu.ivPlayPause.isEnabled }
            // Several views may carry vKvsShow; the first shown one is taken, and first throws if
            // none is shown.
            val video = page.get().window.decorView.allViews.first { it.id == R.id.vKvsShow && it.isShown }
            fun top(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1]
            // In window coordinates y grows downward. The video's bottom, its top plus its height,
            // must not pass the menu's top: a video at 100 with height 300 ends at 400 and passes
            // only if the menu starts at 400 or lower.
            assertTrue(video.height > 0 && top(video) + video.height <= top(menu))
        } finally {
            page.pause().stop().destroy()
        }
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun talkStartsAndStopsByFinger() {
        MqttServiceManager.disconnect()
        val mac = "B0E9FE00CA05"
        cameraOnTheCloud(mac)
        connectMqtt()
        // Granted before the page opens, so starting talk meets no permission request.
        shadowOf(ApplicationProvider.getApplicationContext<App>()).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        val page = openLivePage(mac).visible()
        try {
            val menu = page.get().binding.vCamBottomMenu
            idleUntil("the controls") { menu.ivPlayPause.isEnabled }
            // the talking figure shows only while talking
            assertEquals(android.view.View.INVISIBLE, menu.lvTwoVoiceAni.visibility)
            Thread.sleep(650) // taps closer than 600 ms apart are taken as one
            menu.ivVoiceBtn.fingerTap()
            idleUntil("talking") { menu.ivVoiceBtn.isSelected && menu.lvTwoVoiceAni.visibility == android.view.View.VISIBLE }
            // TyCamManager.curCamStatus is expected to read 1 while talking and 0 once talk ends.
            assertEquals(1, TyCamManager.curCamStatus)
            Thread.sleep(650)
            // the talking figure that stands in the button's place ends it
            menu.lvTwoVoiceAni.fingerTap()
            idleUntil("talk ended") { !menu.ivVoiceBtn.isSelected && menu.ivVoiceBtn.visibility == android.view.View.VISIBLE }
            assertEquals(0, TyCamManager.curCamStatus)
        } finally {
            page.pause().stop().destroy()
            MqttServiceManager.disconnect()
        }
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun cruiseAndDetectionAlertsSetByFingerAreKept() {
        MqttServiceManager.disconnect()
        val mac = "B0E9FE00CA0E"
        cameraOnTheCloud(mac)
        connectMqtt()
        phoneOnline()
        val live = openLivePage(mac)
        // next() builds, visible, the page that from last started. nextStartedActivity pops that
        // intent from from's queue, so each intent is used once.
        fun <T : Activity> next(from: Activity, page: Class<T>) = Robolectric.buildActivity(page, shadowOf(from).nextStartedActivity).setup().visible().get()
        // again() builds a fresh instance from the same intent, so what it shows must be read
        // anew, not carried over in the first instance's fields.
        fun <T : Activity> again(page: T) = Robolectric.buildActivity(page.javaClass, page.intent).setup().visible().get()
        try {
            live.get().findViewById<View>(R.id.top_bar_right_icon).performClick()
            val settings = next(live.get(), KvsSettingsActivity::class.java)
            settings.binding.sivCameraCruise.fingerTapAfterAMoment()
            val cruise = next(settings, KvsCruiseSettingsActivity::class.java)
            cruise.binding.sivCruise.getRightSwitchButton().fingerTap()
            idleUntil("cruising, its plans offered") { cruise.binding.sivCruisePlan.isShown }
            val cruiseAgain = again(cruise)
            idleUntil("cruising read back") { cruiseAgain.binding.sivCruise.getSwitchChecked() && cruiseAgain.binding.sivCruisePlan.isShown }
            // detection's settings show only with it on; its area detection and alerts switched on are read back
            settings.binding.sivDetection.fingerTapAfterAMoment()
            val detect = next(settings, KvsDetectActivity::class.java)
            idleUntil("detection off") { detect.binding.tvMotionTip.isShown }
            // While motion detection is off, neither the sensitivity row nor the alert switch may
            // be shown.
            assertFalse(detect.binding.sivSensitive.isShown || detect.binding.sivDetectWarnSwitch.isShown)
            detect.binding.sivMotionEnable.getRightSwitchButton().fingerTap()
            idleUntil("its settings") { detect.binding.sivDetectWarnSwitch.isShown && !detect.binding.tvMotionTip.isShown }
            detect.binding.sivAreaDetection.getRightSwitchButton().fingerTap()
            detect.binding.sivDetectWarnSwitch.getRightSwitchButton().fingerTap()
            // sivWarnVoice appearing marks the alerts as on. Area detection's result is checked
            // only on the reopened page.
            idleUntil("alerts on") { detect.binding.sivWarnVoice.isShown }
            val detectAgain = again(detect)
            idleUntil("alerts read back") { detectAgain.binding.sivDetectWarnSwitch.getSwitchChecked() && detectAgain.binding.sivWarnVoice.isShown }
            assertTrue(detectAgain.binding.sivAreaDetection.getSwitchChecked() && detectAgain.binding.sivChooseArea.isShown)
        } finally {
            live.pause().stop().destroy()
            MqttServiceManager.disconnect()
        }
    }

    @Test
    fun cloudPartShowsAnActiveContractAsSubscribed() {
        val mac = "B0E9FE00CA03"
        cameraOnTheCloud(mac)
        // The expiry is now plus 86,400,000 ms, that is 24 hours ahead, so the contract is active
        // when the page reads it. It is keyed by the signed-in email and the camera's MAC.
        CloudStandIn.shared().setContract(UserUtil.getLoginEmail(), mac, "cam_sub_month", System.currentTimeMillis() + 86_400_000L)
        val page = openLivePage(mac)
        try {
            val cloud = page.get().findViewById<ItemViewEvo>(R.id.mtvCloudPart)
            // Compared with the pay_subscribed resource string, not a literal, so the check
            // follows the locale.
            idleUntil("the contract") { cloud.rightTextView.text == page.get().getString(R.string.pay_subscribed) }
        } finally {
            page.pause().stop().destroy()
        }
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun cloudRangeDownloadsAsAnMp4() {
        val mac = "B0E9FE00CA0A"
        cameraOnTheCloud(mac)
        val now = System.currentTimeMillis()
        // a minute's event: the stand-in encodes its clip on each request, well within the player's read timeout
        CloudStandIn.shared().cameraEvent(mac, now - 120_000, now - 60_000, true, null)
        val app = ApplicationProvider.getApplicationContext<App>()
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO)
        val live = openLivePage(mac)
        // the cloud part's page (it lies on the live page's pager, beside the one shown)
        val page = Robolectric.buildActivity(KvsCloudPlayBackActivity::class.java, Intent(app, KvsCloudPlayBackActivity::class.java).putExtra("deviceMac", mac)).setup().visible()
        try {
            val binding = page.get().binding
            // itemCount falls back to 0 when no adapter is set yet, so one condition covers both a
            // missing adapter and an empty list.
            idleUntil("the day's event") { (binding.rvCamEventList.adapter?.itemCount ?: 0) > 0 }
            // the download button is usable once the day's clip plays
            idleUntil("the day's clip plays") { binding.ivDownBtn.isEnabled }
            Thread.sleep(650) // taps closer than 600 ms apart are taken as one
            binding.ivDownBtn.fingerTap()
            // the screen draws the range around the playing point, then Down
            idleUntil("the range") { binding.tvDownCam.width > 0 }
            page.get().window.decorView.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(800, 1600, android.graphics.Bitmap.Config.ARGB_8888)))
            assertEquals("Download", binding.tvDownCam.text.toString())
            binding.tvDownCam.fingerTap()
            // the download's dialog tells it is saved (an MP4, handed to the gallery)
            idleUntil("the downloaded clip") {
                // Any shown TextView in the latest dialog whose text equals
                // camera_playback_downloaded ends the wait. A missing dialog, window or decor view
                // makes the chain null, and polling goes on.
                org.robolectric.shadows.ShadowDialog.getLatestDialog()?.window?.decorView?.allViews?.any { it is TextView && it.isShown && it.text == app.getString(R.string.camera_playback_downloaded) } == true
            }
            // the speed under the video reads the speed and opens its sheet
            assertTrue(binding.tvCamRate.isShown && binding.tvCamRate.text == "1.0x")
            Thread.sleep(650)
            binding.tvCamRate.fingerTap()
            // The as? cast yields null for any other dialog type, and that fails the assertion.
            assertTrue((org.robolectric.shadows.ShadowDialog.getLatestDialog() as? com.valvodor.device.impl.camshare.view.CamRateDialog)?.isShowing == true)
        } finally {
            page.pause().stop().destroy()
            live.pause().stop().destroy()
        }
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun sdCardMarksTheDayOfItsRecordingsAndPlaysEachByFinger() {
        MqttServiceManager.disconnect()
        val mac = "B0E9FE00CA0D"
        cameraOnTheCloud(mac)
        // a card in the camera, and two events it recorded on it (newest listed first)
        CloudStandIn.shared().kvsSdCard(mac)
        val now = System.currentTimeMillis()
        // Two 40-second recordings: the newer from 90 s to 50 s ago, the older from 150 s to 110 s
        // ago. Index 0 is the newer one, matching the list's newest-first order.
        val recordings = listOf(now - 90_000 to now - 50_000, now - 150_000 to now - 110_000)
        // reversed() registers the older recording first and the newer one second.
        recordings.reversed().forEach { CloudStandIn.shared().cameraEvent(mac, it.first, it.second, false, null) }
        connectMqtt()
        val live = openLivePage(mac).visible()
        var sd: ActivityController<KvsSdPlayBackActivity>? = null
        try {
            val page = live.get()
            // getKvsSdStatus must report a card for this MAC before the playback tab is opened.
            idleUntil("the controls and the card") { page.binding.vCamBottomMenu.ivPlayPause.isEnabled && KvsCamUtils.getKvsSdStatus(mac) }
            page.binding.vCamBottomMenu.llPlayBack.fingerTap()
            val sdPart = page.findViewById<View>(R.id.mtvSDPart)
            val frame = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(400, 400, android.graphics.Bitmap.Config.ARGB_8888))
            idleUntil("the tab slid in") { page.window.decorView.draw(frame); IntArray(2).also { sdPart.getLocationInWindow(it) }[0] == 0 }
            Thread.sleep(650) // taps closer than 600 ms apart are taken as one
            sdPart.fingerTap()
            var next: Intent? = null
            // nextStartedActivity removes the intent it returns, so it is kept in next on the poll
            // that finds it; a later poll would return null.
            idleUntil("the SD card's page") { shadowOf(page).nextStartedActivity?.also { next = it } != null }
            sd = Robolectric.buildActivity(KvsSdPlayBackActivity::class.java, next).setup().visible()
            val b = sd.get().binding
            // findViewHolderForAdapterPosition gives null for a position with no bound holder, and
            // row() passes that null on.
            fun row(i: Int) = b.rvCamEventList.findViewHolderForAdapterPosition(i)?.itemView?.findViewById<View>(R.id.clEventItem)
            // Both rows shown and the play button enabled together mean the list has loaded and
            // the newest recording is playing.
            fun listedAndPlaying() = row(0)?.isShown == true && row(1)?.isShown == true && b.ivPlayPause.isEnabled
            idleUntil("the recordings listed, the latest playing") { listedAndPlaying() }
            // the calendar draws a dot under their day; a finger on it (only a marked day takes one) loads the day again
            Thread.sleep(650)
            b.tvMenuDate.fingerTap()
            val popup = shadowOf(ApplicationProvider.getApplicationContext<App>()).latestPopupWindow
            val calendar = popup.contentView.findViewById<View>(R.id.vCalendarView)
            val today = Calendar.getInstance() // its cell in the month's grid, under the weekdays' row:
            // With Sunday-first columns (DAY_OF_WEEK is 1 for Sunday), a month starting on
            // Wednesday has DAY_OF_WEEK 4, which puts the 1st at index 1 - 2 + 4 = 3. The 10th
            // then falls at 10 - 2 + 4 = 12: column 12 % 7 = 5, row 12 / 7 = 1.
            val cell = today.get(Calendar.DAY_OF_MONTH) - 2 + (today.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, 1) }.get(Calendar.DAY_OF_WEEK)
            // Each column is width / 7 wide, and the + 0.5 aims at its centre; column 5 sits at
            // 5.5 / 7 of the width.
            val x = calendar.width * (cell % 7 + 0.5f) / 7
            // The height splits into 7 rows with the weekdays' row first, so week row r centres at
            // (r + 1.5) / 7 of the height; row 1 in the example above centres at 2.5 / 7.
            val y = calendar.height * (cell / 7 + 1.5f) / 7
            val dots = mutableListOf<Pair<Float, Float>>()
            // This Canvas draws nothing. It only records each circle's centre, so the day's dot
            // can be found by its position.
            val canvas = object : android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888)) {
                override fun drawCircle(cx: Float, cy: Float, radius: Float, paint: android.graphics.Paint) { dots += cx to cy }
            }
            // A dot counts when its centre is within 1 px of the cell's x and lies below the
            // cell's centre by more than 1 px but less than height / 14, half a row. dots is
            // cleared before each draw, so only the latest pass counts.
            idleUntil("the day marked") { dots.clear(); calendar.draw(canvas); dots.any { (cx, cy) -> kotlin.math.abs(cx - x) < 1 && cy > y + 1 && cy < y + calendar.height / 14 } }
            calendar.fingerTap(x, y)
            // Checked at once, without idling: the tap on the marked day must close the popup by
            // itself.
            assertFalse(popup.isShowing)
            idleUntil("the day's recordings listed again, the latest playing") { listedAndPlaying() }
            // a finger on each recording plays it
            recordings.forEachIndexed { i, (start, end) ->
                Thread.sleep(650)
                row(i)!!.fingerTap()
                idleUntil("recording $i playing") { sd.get().kvsEventAdapter.curSelectItem == i && b.ivPlayPause.isEnabled }
                // The timeline must sit inside recording i, with 1000 ms of slack before its
                // start. For recording 0 that accepts times from now - 91,000 to now - 50,000 ms.
                assertTrue(b.vTimeline.getCurrentTimeInMillisecond() in start - 1000..end)
            }
        } finally {
            // sd stays null if the test fails before the SD page is built; the ?. calls then skip
            // it.
            sd?.pause()?.stop()?.destroy()
            live.pause().stop().destroy()
            MqttServiceManager.disconnect()
        }
    }

    @Test
    fun firmwareUpdateRunsToTheEnd() {
        MqttServiceManager.disconnect()
        val mac = "B0E9FE00CA04"
        cameraOnTheCloud(mac)
        connectMqtt()
        // Without saved user data, a new UserData is used, and it takes the offered target.
        val user = UserDataStore.getUserData() ?: UserData()
        // The previous targets are kept, and the finally block writes them back.
        val targets = user.targetVersion
        // the vendor offers this camera firmware V1.2.3.4
        user.targetVersion = mapOf(OTAManager.getVersionKey(DeviceType.WoCamKvs.code, OTAManager.VER_TYPE_CPU) to 0x01020304)
        UserDataStore.saveUserData(user)
        try {
            // Opens the firmware page the way the app does, through DeviceController from a bare
            // Activity. The page is then built from the intent that call started.
            fun firmwarePage(): KvsOtaActivity {
                val start = Robolectric.buildActivity(Activity::class.java).setup().get()
                DeviceController.openDeviceFirmware(start, mac)
                return Robolectric.buildActivity(KvsOtaActivity::class.java, shadowOf(start).nextStartedActivity).setup().get()
            }
            val page = firmwarePage()
            idleUntil("the newer firmware") { page.binding.tvKvsUpgrade.visibility == View.VISIBLE }
            page.binding.tvKvsUpgrade.performClick()
            // Success is read off the step text, which must equal the dfu_success string.
            idleUntil("the update's end") { page.binding.stepText.text == page.getString(R.string.dfu_success) }
            // the camera runs it now: opened again, the page shows it and offers nothing newer
            val again = firmwarePage()
            idleUntil("the camera's version") { again.binding.sivKvsVersion.value == "V1.2.3.4" }
            // The reopened page must hide the upgrade button as GONE, not just INVISIBLE.
            assertEquals(View.GONE, again.binding.tvKvsUpgrade.visibility)
        } finally {
            user.targetVersion = targets
            UserDataStore.saveUserData(user)
            MqttServiceManager.disconnect()
        }
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun dayPlanIsSavedOnTheCameraAndReadBack() {
        MqttServiceManager.disconnect()
        val mac = "B0E9FE00CA05"
        cameraOnTheCloud(mac)
        connectMqtt()
        val app = ApplicationProvider.getApplicationContext<App>()
        phoneOnline()
        val live = openLivePage(mac)
        fun <T : Activity> next(from: Activity, page: Class<T>) = Robolectric.buildActivity(page, shadowOf(from).nextStartedActivity).setup().visible().get()
        try {
            // the gear, Detection, Time plan
            live.get().findViewById<View>(R.id.top_bar_right_icon).performClick()
            val settings = next(live.get(), KvsSettingsActivity::class.java)
            settings.binding.sivDetection.fingerTapAfterAMoment()
            val detect = next(settings, KvsDetectActivity::class.java)
            detect.binding.sivTimePlan.fingerTapAfterAMoment()
            val plan = next(detect, CamTimeAreaPlanSumActivity::class.java)
            // the week's seven days stand side by side; a finger opens day 1's and day 5's plan
            val days = listOf(plan.binding.tasDay1, plan.binding.tasDay5, plan.binding.tasDay7)
            // Reading each day's top y in the window and finding one distinct value shows that
            // days 1, 5 and 7 share a single row.
            assertEquals(1, days.map { IntArray(2).also { at -> it.getLocationInWindow(at) }[1] }.distinct().size)
            plan.binding.tasDay1Touch.fingerTap()
            // Day 1's detail page must name Monday, so day 1 stands for Monday.
            assertTrue(next(plan, CamTimeAreaPlanDetailActivity::class.java).window.decorView.allViews.any { it is TextView && it.text == "Monday" })
            plan.binding.tasDay5.fingerTap()
            val detail = next(plan, CamTimeAreaPlanDetailActivity::class.java)
            // a finger drags over 19:00 to 22:00 (the grid's 24 hours stand evenly down it), marks them active and saves
            val hours = detail.binding.tasView
            val at = IntArray(2).also { hours.getLocationInWindow(it) }
            val x = at[0] + hours.width / 2f
            // y(hour) aims at an hour's centre. On a 960 px grid each hour is 40 px tall, so hour
            // 19 lands 19.5 × 40 = 780 px below the grid's top.
            fun y(hour: Int) = at[1] + hours.height * (hour + 0.5f) / 24f
            val t = SystemClock.uptimeMillis()
            // Every event shares the down time t, so they form one gesture. They enter through the
            // root view in window coordinates, matching getLocationInWindow above.
            fun touch(action: Int, y: Float) = hours.rootView.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), action, x, y, 0))
            touch(MotionEvent.ACTION_DOWN, y(19))
            // The looper is advanced 100 ms and the thread then sleeps 350 ms, so the hold passes
            // on both the looper's clock and the real one.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(350) // the grid follows a finger that stayed 300 ms
            touch(MotionEvent.ACTION_MOVE, y(19) + 2)
            touch(MotionEvent.ACTION_MOVE, y(21))
            touch(MotionEvent.ACTION_UP, y(21))
            // Runs the tasks the gesture posted before the active toggle is tapped.
            shadowOf(Looper.getMainLooper()).idle()
            detail.binding.iveActive.fingerTap()
            detail.findViewById<View>(R.id.top_bar_right_text).fingerTap()
            // The detail page finishing after the save is taken as the camera's answer.
            idleUntil("the camera's answer") { detail.isFinishing }
            // opened again, the page reads the plan back from the camera
            val again = Robolectric.buildActivity(CamTimeAreaPlanSumActivity::class.java, plan.intent).setup().get()
            // getData holds one flag per hour. The expected list is true for 19, 20 and 21 and
            // false for the other 21 hours, so the drag from 19 to 21 covers 19:00 up to 22:00.
            idleUntil("the saved hours") { again.binding.tasDay5.getData().toList() == (0..23).map { it in 19..21 } }
        } finally {
            live.pause().stop().destroy()
            MqttServiceManager.disconnect()
        }
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun presetsPageListsTheCameraPresets() {
        MqttServiceManager.disconnect()
        val mac = "B0E9FE00CA06"
        cameraOnTheCloud(mac)
        connectMqtt()
        val live = openLivePage(mac)
        try {
            // a preset saved on the live page: the camera keeps it on the cloud, and the page lists it
            KvsCamUtils.createPreset(mac, "Gate")
            idleUntil("the saved preset") {
                (live.get().kvsDirectionFragment!!.binding.rvCamSite.adapter as KvsSiteAdapter).getData().any { it.name == "Gate" }
            }
            live.get().findViewById<View>(R.id.top_bar_right_icon).performClick()
            val settings = Robolectric.buildActivity(KvsSettingsActivity::class.java, shadowOf(live.get()).nextStartedActivity).setup().get()
            settings.binding.sivPresetPoint.performClick()
            // visible() lets the RecyclerView lay out and bind the rows that are read by position
            // below.
            val presets = Robolectric.buildActivity(PresetPointListActivity::class.java, shadowOf(settings).nextStartedActivity).setup().visible().get()
            val list = presets.binding.rcvPointList
            idleUntil("the camera's presets") {
                list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tvCollectName)?.text == "Gate"
            }
            // Add saves the camera's present position under the name typed; the list is read again
            list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.ivSiteAdd).fingerTap()
            val name = org.robolectric.shadows.ShadowDialog.getLatestDialog()
            name.findViewById<TextView>(R.id.etSiteName).text = "Porch"
            name.findViewById<View>(R.id.tvSiteSave).fingerTap()
            idleUntil("the added preset") {
                list.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<TextView>(R.id.tvCollectName)?.text == "Porch"
            }
        } finally {
            live.pause().stop().destroy()
            MqttServiceManager.disconnect()
        }
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun directionTabOpensTheSiteListWhereASiteIsAddedAndTheListCloses() {
        MqttServiceManager.disconnect()
        val mac = "B0E9FE00CA0C"
        cameraOnTheCloud(mac)
        connectMqtt()
        val page = openLivePage(mac).visible()
        try {
            val live = page.get()
            idleUntil("the controls") { live.binding.vCamBottomMenu.ivPlayPause.isEnabled }
            live.binding.vCamBottomMenu.llDirectionBtn.fingerTap()
            val tab = live.kvsDirectionFragment!!.binding
            val frame = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(400, 400, android.graphics.Bitmap.Config.ARGB_8888))
            // until() draws a frame before each check, so the tab's and the list's slides move
            // forward between polls.
            fun until(what: String, done: () -> Boolean) = idleUntil(what) { live.window.decorView.draw(frame); done() } // frames drive the slides
            until("the tab slid in") { IntArray(2).also { tab.root.getLocationInWindow(it) }[0] == 0 }
            Thread.sleep(650) // taps closer than 600 ms apart are taken as one
            tab.tvCollectSite.fingerTap()
            until("the site list") { tab.clSiteList.isShown && tab.ivAddSite.isShown }
            Thread.sleep(650)
            tab.ivAddSite.fingerTap()
            val name = org.robolectric.shadows.ShadowDialog.getLatestDialog()
            name.findViewById<TextView>(R.id.etSiteName).text = "Porch"
            name.findViewById<View>(R.id.tvSiteSave).fingerTap()
            until("the site added") { (tab.rvCamSite.adapter as KvsSiteAdapter).getData().any { it.name == "Porch" } }
            Thread.sleep(650)
            tab.ivSiteClose.fingerTap()
            // Closing must both hide the list and bring back the collect button.
            until("the list closed") { !tab.clSiteList.isShown && tab.tvCollectSite.isShown }
        } finally {
            page.pause().stop().destroy()
            MqttServiceManager.disconnect()
        }
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun settingsAreSetOnTheCameraAndReadBack() {
        MqttServiceManager.disconnect()
        val mac = "B0E9FE00CA07"
        cameraOnTheCloud(mac)
        connectMqtt()
        phoneOnline()
        val live = openLivePage(mac)
        /** The page a tapped row opens, and its intent (taps closer than 600 ms apart are taken as one). */
        fun <T : Activity> open(from: Activity, row: View, page: Class<T>): Pair<T, Intent> {
            Thread.sleep(650)
            row.performClick()
            // The intent is returned with the page so that again() can rebuild the same page
            // later.
            val next = shadowOf(from).nextStartedActivity
            return Robolectric.buildActivity(page, next).setup().get() to next
        }
        // again() gives a new instance from the kept intent, so its state has to be read from the
        // camera.
        fun <T : Activity> again(page: Pair<T, Intent>) = Robolectric.buildActivity(page.first.javaClass, page.second).setup().get()
        try {
            live.get().findViewById<View>(R.id.top_bar_right_icon).performClick()
            val settings = Robolectric.buildActivity(KvsSettingsActivity::class.java, shadowOf(live.get()).nextStartedActivity).setup().get()
            // each switched on its page; the page opened again reads it from the camera
            val detect = open(settings, settings.binding.sivDetection, KvsDetectActivity::class.java)
            detect.first.binding.sivMotionEnable.getRightSwitchButton().performClick()
            val detectAgain = again(detect)
            idleUntil("motion detection on") { detectAgain.binding.sivMotionEnable.getSwitchChecked() }

            val basic = open(settings, settings.binding.sivBaseSettings, KvsBasicActivity::class.java)
            val indicator = basic.first.binding.sivIndicator.getRightSwitchButton()
            // The indicator reads checked once the camera's status arrives; the click then turns
            // it off.
            idleUntil("the camera's status") { indicator.isChecked }
            indicator.performClick()
            val basicAgain = again(basic)
            // A non-empty night-mode end text marks the status as read on the reopened page; only
            // then must the indicator read off.
            idleUntil("the camera's status again") { basicAgain.binding.sivNightMode.getEndText().isNotEmpty() }
            assertFalse(basicAgain.binding.sivIndicator.getSwitchChecked())

            // The night-mode and video pages open from the first basic page's rows, not from the
            // reopened one.
            val night = open(basic.first, basic.first.binding.sivNightMode, KvsNightModeActivity::class.java)
            night.first.binding.scFullColor.performClick()
            val nightAgain = again(night)
            idleUntil("night full colour on") { nightAgain.binding.scFullColor.isChecked }

            val video = open(basic.first, basic.first.binding.sivVideoShow, KvsVideoSetActivity::class.java)
            video.first.binding.sivPicFlip.getRightSwitchButton().performClick()
            val videoAgain = again(video)
            idleUntil("the picture flipped") { videoAgain.binding.sivPicFlip.getSwitchChecked() }

            val privacy = settings.binding.sbPrivacy
            // A down at (1, 1) and an up 50 ms later make a short tap near the privacy switch's
            // top-left corner, sent straight to the view. The times are event timestamps, not
            // waits.
            privacy.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
            privacy.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
            idleUntil("privacy on") { privacy.isSelected }
            // A freshly built settings page must show privacy checked right after setup, without
            // polling.
            assertTrue(Robolectric.buildActivity(KvsSettingsActivity::class.java, settings.intent).setup().get().binding.sbPrivacy.isChecked)
        } finally {
            live.pause().stop().destroy()
            MqttServiceManager.disconnect()
        }
    }
}
