package com.q360.fastconnect.ui

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.q360.common.module.api.SupportMode
import com.q360.common.module.api.bean.AllModeParams
import com.q360.common.module.api.bean.DeviceConfInfo2
import com.q360.common.module.api.bean.NetConfParams
import com.q360.common.module.ui.FCCommonActivity
import com.q360.common.module.locator.ServiceHub
import com.q360.fastconnect.R
import com.q360.fastconnect.api.ActivityNavigator
import com.q360.fastconnect.api.QHFastConnectManager
import com.q360.fastconnect.ui.fragment.FCQRFragment
import com.valvodor.device.util.FastConnectInitializer
import com.valvodor.milebex.App
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import standin.fingerTap
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.q360.common.module.api.bean.BindData
import com.q360.common.module.services.IBindPage
import com.q360.common.module.services.IDeviceBindListener
import org.robolectric.shadows.ShadowNetwork
import android.webkit.WebView
import standin.fastconnect.FcDeviceStandIn
import org.robolectric.shadows.ShadowAudioTrack
import com.q360.fastconnect.api.logic.soundbird.SoundCodec
import standin.fastconnect.FcCloudStandIn

/** The pairing SDK's screens (jobs 3, 6, 7, 8, 12, 13, 16, 17), reached as the host app's calls reach them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class PairingScreensTest {
    private val pk = "pk303"
    private val cloud = FcCloudStandIn.shared().apply { addProduct(pk, "S3", "WiFi", 1, 5, 4) }
    private val host: FragmentActivity

    init {
        FastConnectInitializer().init()
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val app = host.application
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        sdkContext.getSystemService(WifiManager::class.java).setWifiEnabled(true)
    }

    /** The context the SDK keeps (set up by the first test that started the app in this JVM). */
    private val sdkContext get() = ServiceHub.getContext().applicationContext

    /** Job 3: nothing found shows the empty dialog; a retry once the device is on lists it, and picking it opens the Wi-Fi page. */
    @Test
    fun searchFindsNothingThenListsTheDeviceOnRetry() {
        shadowOf(sdkContext.getSystemService(WifiManager::class.java)).setScanResults(emptyList())
        val conf = DeviceConfInfo2().apply { setProduct_key(pk); setProduct_name("S3") }
        // the prepare page's "search" route (message 2)
        ActivityNavigator.openSearchDeviceByNet(host, conf, NetConfParams(pk, null, SupportMode.AP))
        val search = follow(host) as FCSearchDeviceActivity
        idleUntil(1000) { dialog(search, "showEmptyView") != null }

        shadowOf(sdkContext.getSystemService(WifiManager::class.java)).setScanResults(listOf(ScanResult().apply { SSID = "FC01-$pk-SN0303"; frequency = 2412 }))
        click(dialog(search, "showEmptyView")!!, search.getString(R.string.fc_retry))
        idleUntil(1000) { dialog(search, "showResultView") != null }
        click(dialog(search, "showResultView")!!) { it.endsWith(" 0303") }
        val wifiPage = shadowOf(search).nextStartedActivity
        assertEquals(FCCommonActivity::class.java.name, wifiPage.component!!.className)
        assertTrue(search.isFinishing)
    }

    /** Job 7: the QR page shows the home Wi-Fi and the cloud's bind code as a QR code for the device's camera. */
    @Test
    fun qrPageShowsTheWifiDataAndBindCodeAsQrCode() {
        val page = openWifiDataPage(SupportMode.QR_CODE_RECEIVE)
        val qr = page.supportFragmentManager.fragments.filterIsInstance<FCQRFragment>().single()
        var image: ImageView? = null
        idleUntil(100) { image = images(qr.requireView()).firstOrNull { it.isShown && it.drawable is BitmapDrawable }; image != null }
        val text = decode((image!!.drawable as BitmapDrawable).bitmap)
        assertTrue(text, text.contains("\"wifi_ssid\":\"Home\"") && text.contains("\"wifi_psk\":\"Passw0rd\""))
        assertTrue(text, Regex("\"code\":\"[^\"]+\"").containsMatchIn(text))
    }

    /** Job 6: the sound page plays the home Wi-Fi and the cloud's bind code as tones the device can decode. */
    @Test
    fun soundPagePlaysTheWifiDataAndBindCode() {
        val played = java.io.ByteArrayOutputStream()
        val listener = ShadowAudioTrack.OnAudioDataWrittenListener { _, data, _ -> synchronized(played) { played.write(data) } }
        ShadowAudioTrack.addAudioDataListener(listener)
        try {
            val page = openWifiDataPage(SupportMode.SOUND_RECEIVE)
            page.findViewById<View>(R.id.start_send).performClick()
            var text: String? = null
            idleUntil(300) {
                val bytes = synchronized(played) { played.toByteArray() }
                val pcm = ShortArray(bytes.size / 2).also { java.nio.ByteBuffer.wrap(bytes).order(java.nio.ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(it) }
                text = SoundCodec(SoundCodec.DEFAULT_SAMPLE_RATE).decode(pcm, pcm.size)?.toString(Charsets.UTF_8)
                text != null
            }
            assertTrue(text, text!!.contains("\"wifi_ssid\":\"Home\"") && Regex("\"code\":\"[^\"]+\"").containsMatchIn(text!!))
        } finally {
            ShadowAudioTrack.removeAudioDataListener(listener)
        }
    }

    /** The listening page's waves: a speed set in code means what the layout's fc_waveSpeed means, above 100 too. */
    @Test
    fun waveSpeedSetInCodeMeansTheLayoutsSpeed() {
        val wave = com.q360.fastconnect.widget.WaveView(host)
        wave.setWaveSpeed(150)
        wave.start()
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.fc_waveSpeed, "150").build()
        assertEquals(com.q360.fastconnect.widget.WaveView(host, attrs).waveSpeed, wave.waveSpeed)
        wave.stop()
    }

    /** Job 12: the pairing guide page gets the app id, and its JS bridge's "go on" opens the pairing route. */
    @Test
    fun guidePageBridgeGoesOnToThePairingRoute() {
        ActivityNavigator.openNetConfH5(host, pk, "", SupportMode.AP, "extra_again_connect_net")
        val page = follow(host)
        val web = shadowOf(views(page.window.decorView).filterIsInstance<WebView>().single())
        assertTrue(web.lastLoadedUrl, web.lastLoadedUrl.contains("appId=YOUR_APP_ID"))
        postMessage(web, "action_connect_device")
        assertEquals(FCRouteJumpActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
    }

    /** Job 13: the log upload dialog sends the user through the guide, then finds the device, pulls its log over its hotspot and uploads it. */
    @Test
    fun deviceLogIsPulledOverTheHotspotAndUploaded() {
        val wifi = sdkContext.getSystemService(WifiManager::class.java)
        shadowOf(wifi).setScanResults(listOf(ScanResult().apply { SSID = "FC01-$pk-SN0313"; frequency = 2412 }))
        // on the device's hotspot its gateway is the device (here on this machine)
        shadowOf(wifi).setDhcpInfo(android.net.DhcpInfo().apply { gateway = 0x0100007f })
        val device = FcDeviceStandIn("SN0313", pk, "https://fc-us.api.example", 65360).apply { setLog("device log of SN0313") }
        try {
            QHFastConnectManager.getInstance().scanDeviceApi.uploadDeviceLog(host, pk, "SN0313")
            shadowOf(Looper.getMainLooper()).idle()
            click(dialog(host, "UploadLogDialog")!!, host.getString(R.string.fc_enter_distribution_mode))
            val guide = follow(host)
            postMessage(shadowOf(views(guide.window.decorView).filterIsInstance<WebView>().single()), "action_upload_log")
            assertTrue(guide.isFinishing)
            // the phone joins the device's hotspot when the system grants it
            val cm = sdkContext.getSystemService(ConnectivityManager::class.java)
            idleUntil(300) { shadowOf(cm).networkCallbacks.any { it.javaClass.name.startsWith("com.q360.common.module.wifi.") } }
            shadowOf(cm).networkCallbacks.filter { it.javaClass.name.startsWith("com.q360.common.module.wifi.") }
                .forEach { it.onAvailable(ShadowNetwork.newInstance(313)) }
            idleUntil(600) { cloud.storedLogs.values.any { String(it).contains("device log of SN0313") } }
        } finally {
            device.stop()
        }
    }

    /** Calls the page's JS bridge as the guide page's script does. */
    private fun postMessage(web: org.robolectric.shadows.ShadowWebView, action: String) {
        val bridge = web.getJavascriptInterface("FcJsBridge")
        bridge.javaClass.getMethod("postMessage", String::class.java, String::class.java).invoke(bridge, action, "{}")
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Job 16: with no device found, the help link explains how to find the device's hotspot and opens the system Wi-Fi settings. */
    @Test
    fun nothingFoundHelpLeadsToTheWifiSettings() {
        shadowOf(sdkContext.getSystemService(WifiManager::class.java)).setScanResults(emptyList())
        ActivityNavigator.openSearchDeviceByNet(host, DeviceConfInfo2().apply { setProduct_key(pk) }, NetConfParams(pk, null, SupportMode.AP))
        val search = follow(host) as FCSearchDeviceActivity
        idleUntil(1000) { dialog(search, "showEmptyView") != null }
        click(dialog(search, "showEmptyView")!!, search.getString(R.string.fc_start_wifi_search))
        val tips = follow(search)
        assertEquals(FCApSearchTipsActivity::class.java, tips.javaClass)
        tips.findViewById<View>(R.id.btn_action).performClick()
        assertEquals(android.provider.Settings.ACTION_WIFI_SETTINGS, shadowOf(tips).nextStartedActivity.action)
        assertTrue(tips.isFinishing)
    }

    /** Job 17: the SDK's buttons take the host's colour (the app sets its accent colour as the SDK style). */
    @Test
    fun sdkButtonsTakeTheHostColour() {
        ActivityNavigator.gotoDeviceUpgradePage(host, pk, "SN0317")
        val page = follow(host)
        val background = page.findViewById<View>(R.id.btn_next).background as android.graphics.drawable.GradientDrawable
        assertEquals(host.getColor(cn.valvodor.milebex.R.color.colorAccent), background.color!!.defaultColor)
    }

    /** The firmware download page: Next starts the download, whose progress shows in a round ring. */
    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun firmwareDownloadRingIsRound() {
        ActivityNavigator.gotoDeviceUpgradePage(host, pk, "SN0318")
        val page = follow(host)
        page.findViewById<View>(R.id.btn_next).fingerTap()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val ring = page.findViewById<View>(R.id.custom_progress)
        assertTrue(ring.isShown && ring.width > 0)
        assertEquals(ring.width, ring.height)
    }

    /** Job 8: classic Bluetooth bind lists the product's devices the phone discovers and hands the picked one, with a bind code, to the host. */
    @Test
    fun bluetoothDirectHandsThePickedDeviceAndCodeToTheHost() {
        val app = host.application
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        val adapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        val device = adapter.getRemoteDevice("0C:08:00:00:03:08")
        shadowOf(device).setName("FC01-$pk-SN0308")
        var bound: BindData? = null
        val listener = object : IDeviceBindListener {
            override fun onResult(bindData: BindData?, bindPage: IBindPage?) { bound = bindData }
            override fun onBindPageFinished(pageState: Int) {}
        }
        val api = QHFastConnectManager.getInstance().scanDeviceApi
        api.addBindDeviceListener(listener)
        try {
            // the route of a classic Bluetooth product (message 4)
            ActivityNavigator.openBluetoothDirect(host, NetConfParams(pk, null, SupportMode.BLE), DeviceConfInfo2().apply { setProduct_key(pk); setProduct_name("S3") })
            val page = follow(host)
            shadowOf(Looper.getMainLooper()).idle()
            // the system's discovery finds the device
            app.sendBroadcast(android.content.Intent(android.bluetooth.BluetoothDevice.ACTION_FOUND)
                .putExtra(android.bluetooth.BluetoothDevice.EXTRA_DEVICE, device).putExtra(android.bluetooth.BluetoothDevice.EXTRA_RSSI, (-50).toShort()))
            shadowOf(Looper.getMainLooper()).idle()
            val list = page.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
            list.measure(0, 0); list.layout(0, 0, 1000, 1000)
            val row = views(list).filterIsInstance<TextView>().single { it.text.endsWith(" 0308") }
            (row.parent as View).performClick()
            idleUntil(100) { bound != null }
            assertEquals(device, bound!!.directInfo.device)
            assertTrue(bound!!.directInfo.code.isNotEmpty())
        } finally {
            api.removeBindDeviceListener(listener)
        }
    }

    /** Opens the sound/QR Wi-Fi page as the host starts a pairing in that mode, and sends the home Wi-Fi. */
    private fun openWifiDataPage(mode: SupportMode): FCCommonActivity {
        val params = AllModeParams().apply { netConfParams = NetConfParams(pk, null, mode) }
        QHFastConnectManager.getInstance().scanDeviceApi.connectDeviceAllMode(host, params)
        val page = follow(host) as FCCommonActivity
        page.findViewById<TextView>(R.id.et_id).text = "Home"
        page.findViewById<TextView>(R.id.et_pw).text = "Passw0rd"
        // the double-tap guard keeps the last tap's time, and each test's clock starts over
        com.qihoo.local.utils.FastTimeUtils::class.java.getDeclaredField("lastTime").apply { isAccessible = true }.setLong(null, 0)
        page.findViewById<View>(R.id.btn_next).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return page
    }

    private fun decode(bitmap: Bitmap): String {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
    }

    private fun follow(from: Activity): Activity {
        val intent = shadowOf(from).nextStartedActivity
        assertNotNull("no screen was started", intent)
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
    }

    private fun dialog(activity: FragmentActivity, tag: String) = activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    private fun views(root: View): List<View> = if (root is ViewGroup) listOf(root) + (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else listOf(root)

    private fun images(root: View) = views(root).filterIsInstance<ImageView>()

    private fun click(dialog: DialogFragment, text: String) = click(dialog) { it == text }

    private fun click(dialog: DialogFragment, text: (String) -> Boolean) {
        val button = views(dialog.dialog!!.window!!.decorView).filterIsInstance<TextView>().firstOrNull { text(it.text.toString()) }
        assertNotNull("no such button in the dialog", button)
        button!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun idleUntil(steps: Int, done: () -> Boolean) {
        repeat(steps) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        }
        throw AssertionError("timed out")
    }
}
