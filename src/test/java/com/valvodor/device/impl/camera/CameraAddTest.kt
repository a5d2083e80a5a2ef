/*
 * Drives camera pairing end to end through the QR page. The test builds the scan page with Wi-Fi
 * extras and decodes the QR bitmap it draws with ZXing. It hands that text to CloudStandIn's
 * cameras as the camera would, then waits for the page to start its next activity. The single test
 * first signs a user in, loads the families, binds MqttService by hand and waits for the broker
 * and the Tuya login. It then pairs a KVS and a pan-tilt type in that order, saves each on its
 * edit page, and polls the current family's devices until both ids are listed.
 */
package com.valvodor.device.impl.camera

import android.content.ComponentName
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.valvodor.common.manager.mqtt.MqttServiceManager
import com.valvodor.common.service.MqttService
import com.valvodor.common.util.UserUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.service.ISpaceDataService
import com.valvodor.device.impl.camera.ui.AddCameraEditInfoActivity
import com.valvodor.device.impl.camera.ui.AddCameraScanQRActivity
import com.valvodor.device.impl.kvs.ui.add.AddKvsEditInfoActivity
import com.valvodor.device.protocol.mqtt.manager.MqttDeviceStatusManager
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.milebex.App
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.cloud.CloudStandIn
import standin.cloud.signUpAndIn
import standin.pointARouterAt

/** Adding a camera (job 70): the camera reads the code the QR page shows and joins the home; the page's wait ends on the success page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class CameraAddTest {
    /**
     * A getter rather than a stored field, so each use asks ApplicationProvider for the
     * application of the test now running.
     */
    private val app get() = ApplicationProvider.getApplicationContext<App>()

    /**
     * Polls for up to 400 rounds. Each round advances the main looper's clock by 100 ms and runs
     * what became due, checks done, then sleeps 10 ms of real time so background threads can move
     * on. The worst case is 40 s of looper time before it gives up.
     */
    private fun until(what: String, done: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // Checked after idling, so tasks posted by the previous step have already run when
            // done is asked.
            if (done()) return
            Thread.sleep(10)
        }
        // Reached only when all 400 rounds ended with done still false; the message names the
        // awaited condition.
        throw AssertionError("never: $what")
    }

    /**
     * setup() takes the page through create, start and resume, so it has read ssid, password and
     * deviceType before the code is looked for.
     */
    private fun qrPage(type: String) = Robolectric.buildActivity(AddCameraScanQRActivity::class.java, Intent(app, AddCameraScanQRActivity::class.java)
        .putExtra("ssid", "HomeNet").putExtra("password", "secret-1").putExtra("deviceType", type)).setup().get()

    /** What a camera's lens reads from the page, null while it shows no code. */
    private fun code(page: AddCameraScanQRActivity): String? = runCatching {
        // Any failure inside runCatching turns into null, which until treats as not shown yet: the
        // drawable not being a BitmapDrawable, or the reader finding no code.
        val qr = (page.binding.ivQrcode.drawable as BitmapDrawable).bitmap
        // getPixels fills the array row by row with a stride of the bitmap's width, the ARGB
        // layout RGBLuminanceSource takes.
        val pixels = IntArray(qr.width * qr.height).also { qr.getPixels(it, 0, qr.width, 0, 0, qr.width, qr.height) }
        // PURE_BARCODE tells the reader the image holds only the code, unrotated and with a plain
        // margin.
        QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(qr.width, qr.height, pixels))), mapOf(DecodeHintType.PURE_BARCODE to true)).text
    }.getOrNull()

    /** The camera of this type reads the page's code and joins; the page then opens its next page. */
    private fun cameraJoins(page: AddCameraScanQRActivity, type: String): Pair<String, Intent> {
        var code: String? = null
        // The lambda stores each decode in code, so once the wait ends code holds the text that
        // was read.
        until("the code shown") { code(page).also { code = it } != null }
        // The drawn code must be as wide as its ImageView, so the pixels decoded are the ones the
        // view shows without scaling.
        assertEquals(page.binding.ivQrcode.width, (page.binding.ivQrcode.drawable as BitmapDrawable).bitmap.width)
        // The tap comes before the join, so the join is watched with the page already past its
        // first step.
        page.binding.btnNext.performClick() // the user heard the camera's tone
        var id: String? = null
        // scanQr gives the new device id, or null while it cannot join yet; the loop keeps
        // retrying and keeps the last answer in id.
        until("the camera joined") { CloudStandIn.shared().cameras().scanQr(code!!, type).also { id = it } != null }
        var next: Intent? = null
        // nextStartedActivity removes the intent it returns, so the first non-null one is kept in
        // next; a second read would give null.
        until("the page's wait ended") { shadowOf(page).nextStartedActivity?.also { next = it } != null }
        // The page the join led to must be for the device that joined, passed as the deviceMac
        // extra.
        assertEquals(id, next!!.getStringExtra("deviceMac"))
        return id!! to next!!
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun aCameraOfEachKindJoinsTheHomeThroughTheQrPage() {
        // Dropping any connection first keeps one left by an earlier test from satisfying the
        // broker wait below.
        MqttServiceManager.disconnect()
        // A fixed ANDROID_ID gives every run the same device id.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        signUpAndIn()
        // Loads the signed-in user's families, so a current family exists for the join and the
        // later device listing.
        runBlocking { ISpaceDataService.getInstance().fetchAllFamilyListFromNet() }
        pointARouterAt(app)
        val intent = Intent(app, MqttService::class.java)
        // Robolectric builds and creates the service; its binder is then handed straight to
        // MqttServiceManager, in place of a system bind callback.
        val service = Robolectric.buildService(MqttService::class.java, intent).create().get()
        MqttServiceManager.onServiceConnected(ComponentName(app, MqttService::class.java), service.onBind(intent))
        MqttDeviceStatusManager.init()
        // init gets a lambda that fetches the MQTT certificate from DeviceRepo.
        MqttServiceManager.init { DeviceRepo.getMqttCert() }
        try {
            until("the broker") { MqttService.isConnected }
            // the app logs in to Tuya as its user on signing in; the page asks Tuya for the code and gives its token to the cloud
            TuYaInitializer.onStatusChanged(true, forceLogin = true)
            // Waits until the Tuya SDK's user has the same uid as the app's signed-in user.
            until("Tuya logged in") { TuyaHomeSdk.getUserInstance().user?.uid == UserUtil.getUserId() }
            // a KVS camera
            val (kvs, kvsNext) = cameraJoins(qrPage(DeviceType.WoCamKvs.code), DeviceType.WoCamKvs.code)
            // A KVS camera leads to its own edit page.
            assertEquals(AddKvsEditInfoActivity::class.java.name, kvsNext.component!!.className)
            Robolectric.buildActivity(AddKvsEditInfoActivity::class.java, kvsNext).setup().get().binding.tvSaveAndReturn.performClick()

            // a Tuya-based camera: the page's Tuya activator waits for the camera
            val (tuya, tuyaNext) = cameraJoins(qrPage(DeviceType.WoPanTiltCam.code), DeviceType.WoPanTiltCam.code)
            // A pan-tilt camera leads to the common camera edit page.
            assertEquals(AddCameraEditInfoActivity::class.java.name, tuyaNext.component!!.className)
            Robolectric.buildActivity(AddCameraEditInfoActivity::class.java, tuyaNext).setup().get().binding.tvSaveAndReturn.performClick()

            until("both in the home") {
                // fetchDeviceInCurFamilyV3(false) gives a pair whose second part is the device
                // list; ids are compared by uniqueId().
                val home = runBlocking { DeviceRepo.fetchDeviceInCurFamilyV3(false) }.second.map { it.uniqueId() }
                home.contains(kvs) && home.contains(tuya)
            }
            // The pan-tilt camera must also exist on the Tuya side of CloudStandIn.
            assertTrue(CloudStandIn.shared().cameras().tuya(tuya) != null)
        } finally {
            // Disconnecting even when the test fails leaves no broker connection open for later
            // tests.
            MqttServiceManager.disconnect()
        }
    }
}
