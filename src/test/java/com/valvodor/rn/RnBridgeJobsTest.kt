/*
 * Drives the app's React Native native modules under Robolectric the way RN pages call them, then
 * checks what each call starts, stores or answers. Each test builds modules on one
 * ReactApplicationContext. page() resumes that context with a Robolectric activity, so modules
 * that open screens have a current activity whose started intents the test can read. Modules get
 * PromiseImpl objects from promise(): resolve hands the first argument to the test's lambda, and
 * reject stores its arguments in the shared rejected field. Answers that arrive later are awaited
 * with idleUntil, which alternates main-looper time with real sleeps and fails as soon as anything
 * was rejected. Cloud state comes from signUpAndIn and CloudStandIn.shared().
 */
package com.valvodor.rn

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import cn.valvodor.milebex.R
import com.facebook.react.bridge.JavaOnlyArray
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.PromiseImpl
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableMap
import com.liulishuo.filedownloader.services.FileDownloadService
import com.tuya.smart.android.common.utils.MD5Util
import com.valvodor.common.rn.PlugConfigBean
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.dto.DeviceDetail
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.hotupdate.HotUpdateManager
import com.valvodor.device.hotupdate.utlis.HotUpdateUtils
import com.valvodor.device.impl.kvs.manager.KvsCamManager
import com.valvodor.device.impl.kvs.rn.WoIAPModule
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.scene.data.Scene
import com.valvodor.device.scene.repo.SceneRepo
import com.valvodor.milebex.App
import com.valvodor.rn.nativeModule.RNDeviceModule
import com.valvodor.rn.nativeModule.RNNetworkModule
import com.valvodor.device.util.FastConnectInitializer
import com.q360.fastconnect.ui.ChannelPrepareActivity
import com.q360.common.module.api.bean.H5ActionInfo
import com.q360.common.module.api.bean.NetConfParams
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.rn.nativeModule.WoCurtain3Module
import com.valvodor.rn.nativeModule.WoRemoteModule
import com.valvodor.rn.nativeModule.WoPropertyModule
import com.valvodor.rn.nativeModule.WoSceneModule
import com.valvodor.rn.utils.MoveInResultCallback
import com.valvodor.common.net.BizStatus
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.device.dto.moveInfo
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.common.vm.DeviceViewModel
import kotlin.jvm.internal.Ref
import com.valvodor.common.manager.mqtt.MqttServiceManager
import com.valvodor.common.service.MqttService
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import android.content.ComponentName
import com.valvodor.rn.nativeModule.WoRouterModule
import com.valvodor.rn.nativeModule.WoOtaModule
import com.valvodor.device.impl.vacuum.rn.SweeperBridgeModule
import java.io.ByteArrayOutputStream
import java.time.Duration
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.cloud.CloudStandIn
import standin.cloud.signUpAndIn

/** What RN pages ask of the app's native modules (jobs 15, 16, 17, 31, 37, 38, 39), called as the pages call them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class RnBridgeJobsTest {
    private val app = ApplicationProvider.getApplicationContext<App>()
    /**
     * Created on first use. JUnit makes a new instance for each test, so each test gets its own
     * context. page() resumes this same context, so every module built from it sees the most
     * recently resumed activity as current.
     */
    private val context by lazy { ReactApplicationContext(app) }

    /**
     * Builds an activity of the given type, takes it through create, start and resume, and makes
     * it the context's current activity. Calling it again, as
     * aSecondVacuumPageReconnectsItsOwnVacuum does, replaces the current activity with the newer
     * one.
     */
    private fun page(type: Class<out Activity> = Activity::class.java): Activity =
        Robolectric.buildActivity(type).setup().get().also { context.onHostResume(it) }

    /**
     * Arguments of the last reject from any promise made by promise(), stored as a list; null
     * means nothing has been rejected yet. Tests that expect a refusal assert that it is non-null.
     */
    private var rejected: Any? = null

    /**
     * Runs up to 400 rounds, each advancing the main looper by 25 ms and then sleeping 25 ms of
     * real time. That gives about 10 s of each before it throws "no answer". It returns as soon as
     * done() is true.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(400) {
            // Checked at the start of every round, so a rejected promise fails the wait at once
            // with its arguments instead of running until the timeout.
            rejected?.let { throw AssertionError("rejected: $it") }
            // the downloader's callbacks reach the main thread on a short delay
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
            // Checked right after idling, so an answer posted to the main thread in this round is
            // seen without waiting for the sleep.
            if (done()) return
            // The real sleep lets background threads (network, database, downloader) post their
            // results before the next round idles the looper.
            Thread.sleep(25)
        }
        throw AssertionError("no answer")
    }

    /**
     * Resolve passes only the first argument, or null when resolved with none. Reject never calls
     * answer; it records its arguments in rejected. A refused call therefore leaves the test's own
     * variable untouched.
     */
    private fun promise(answer: (Any?) -> Unit) =
        PromiseImpl({ answer(it.firstOrNull()) }, { rejected = it.toList() })

    @Test
    fun pagesOpenWebPagesSettingsAndOtherApps() {
        // Resumed first so the router's startActivity calls are recorded on this activity's
        // shadow.
        val page = page()
        val router = WoRouterModule(context)
        // The FAQ route hands the requestUrl from the page's map to the started intent as its
        // data.
        router.navigation2Native("/device/deviceFAQ", JavaOnlyMap.of("requestUrl", "https://support.example/faq/1"))
        assertEquals("https://support.example/faq/1", shadowOf(page).nextStartedActivity.dataString)
        router.android2Location()
        assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(page).nextStartedActivity.action)
        // an app the phone lacks: its store page when asked to try the market, else nothing
        router.openApp("com.example.missing", JavaOnlyMap.of("tryMarket", true), promise { })
        assertEquals("market://details?id=com.example.missing", shadowOf(page).nextStartedActivity.dataString)
        // nextStartedActivity removes each intent it returns, and the market intent was already
        // taken above. Null here therefore means this call started nothing.
        router.openApp("com.example.missing", JavaOnlyMap.of("tryMarket", false), promise { })
        assertNull(shadowOf(page).nextStartedActivity)
    }

    @Test
    fun manualSceneChangeWithoutAnEntityChangesNothing() {
        // There is no assertion: the test only requires that the call, and the main-looper work it
        // posts, finish without throwing.
        WoSceneModule(context).manualSceneChange(JavaOnlyMap.of("type", "delete"))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun deviceMovedToAnotherHomeIsStoredInTheNewHome() {
        val page = page()
        val mac = "D7E1F0000077"
        // Seeds a plug stored in old-home and owned by the current family's owner, so the callback
        // has a row to move.
        DeviceRepo.deviceDatabase.physicalDeviceDao().insert(PhysicalDevice(deviceMac = mac, deviceType = DeviceType.WoPlug.code,
            groupID = "old-home", ownerUserID = FamilyManager.getCurFamilyOwnerId()))
        var moved: Any? = null
        // Invokes the callback directly with the success status code. The assertions then require
        // it to resolve true and to rewrite the stored device's groupID to new-home.
        MoveInResultCallback(LoadingWindow(page), DeviceViewModel(), Ref.ObjectRef<String>().apply { element = mac },
            Ref.ObjectRef<moveInfo>().apply { element = moveInfo("old-home") }, "new-home", DeviceType.WoPlug.code,
            promise { moved = it }, Robolectric.buildActivity(AppCompatActivity::class.java).get()).invoke(BizStatus.success.code)
        assertEquals(true, moved)
        assertEquals("new-home", DeviceRepo.deviceDatabase.physicalDeviceDao().getById(mac)!!.groupID)
    }

    @Test
    fun deviceInfoThatAPageSavesAnswersThePage() {
        // The value returned by signUpAndIn is used as the devices' groupID, so they belong to the
        // signed-in account's home.
        val home = signUpAndIn()
        runBlocking {
            DeviceRepo.saveDevices(listOf(DeviceInfo(deviceMac = "C1D2E3F4A5C1", deviceName = "Keypad", groupID = home,
                deviceDetail = DeviceDetail(deviceType = DeviceType.WoKeypad.code))))
            // Refreshes the local device list after saving, so the module can find the keypad by
            // its mac.
            DeviceRepo.fetchDeviceInCurFamilyV3(false)
        }
        page(AppCompatActivity::class.java)
        val answers = ArrayList<Any?>()
        val property = WoPropertyModule(context)
        // Two different updates to the same keypad: one saves it locally with iotConnect, the
        // other sets lockMac. Both must resolve true, which is why the wait is for two answers.
        property.updateDeviceInfo("C1D2E3F4A5C1", JavaOnlyMap.of("saveDeviceToDb", true, "iotConnect", true), promise { answers += it })
        property.updateDeviceInfo("C1D2E3F4A5C1", JavaOnlyMap.of("lockMac", "AA:BB:CC:DD:EE:01"), promise { answers += it })
        idleUntil { answers.size == 2 }
        assertEquals(listOf(true, true), answers)
    }

    @Test
    fun aTimeThatAPageSavesReadsBackWhole() {
        val property = WoPropertyModule(context)
        var saved: Any? = null
        // Passed as a double, the way a JS number reaches native code.
        property.saveData(JavaOnlyMap.of("lastCleanTime", 1700000123.0), promise { saved = it })
        idleUntil { saved != null }
        var read: ReadableMap? = null
        // The 1600000000 given here must lose to the saved value. getInt must read back exactly
        // 1700000123, with no rounding from the double.
        property.getData(JavaOnlyMap.of("lastCleanTime", 1600000000.0), promise { read = it as ReadableMap })
        idleUntil { read != null }
        assertEquals(1700000123, read!!.getInt("lastCleanTime"))
    }

    @Test
    fun sceneActionOfARemoteOpensItsEditorOnce() {
        val page = page()
        WoRouterModule(context).navigation2Remote("/scene/sceneActionRemoteTv",
            JavaOnlyMap.of("actionsItem", hashMapOf("value" to hashMapOf("deviceID" to "AABBCCDDEEFF"))))
        // generateSequence drains the started-intent queue until it returns null. The count is
        // therefore every activity this one call started, and it must be exactly one.
        assertEquals(1, generateSequence { shadowOf(page).nextStartedActivity }.count())
    }

    @Test
    fun firmwareInfoOfADeviceNoLongerHeldIsRefused() {
        signUpAndIn()
        // No device with this mac was saved for the new account, so loadBaseInfo must reject once
        // its work has run on the main looper.
        WoOtaModule(context).loadBaseInfo("AA:BB:CC:00:00:99", promise { })
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(rejected != null)
    }

    @Test
    fun networkModuleCallsTheCloudForAPage() {
        val home = signUpAndIn()
        val scene = runBlocking {
            SceneRepo.createScene(Scene().apply { type = "manual"; name = "Old"; groupID = home })
            // fetchSceneList returns a pair whose second element holds the scenes. single()
            // requires that exactly the one scene just created is listed.
            SceneRepo.fetchSceneList(home).second.single() as Scene
        }
        // a page deletes the scene through the bridge: path joined to the API host, body from the page's map
        var answer: ReadableMap? = null
        RNNetworkModule(context).fetch(JavaOnlyMap.of("url", "/developStage/linkage/v2/delete", "method", "POST", "moduleName", "Scene",
            "data", JavaOnlyMap.of("itemID", JavaOnlyArray.of(scene.itemID))), promise { answer = it as ReadableMap })
        idleUntil { answer != null }
        // The test requires 100 as the statusCode for a successful delete.
        assertEquals(100, answer!!.getInt("statusCode"))
        // The scene must be gone from the cloud's list, not just acknowledged.
        assertTrue(runBlocking { SceneRepo.fetchSceneList(home).second.isEmpty() })
    }

    @Test
    fun panelFetchesItsHomesDevices() {
        val home = signUpAndIn()
        runBlocking {
            DeviceRepo.saveDevices(listOf(DeviceInfo(deviceMac = "C1D2E3F4A5B9", deviceName = "Desk", groupID = home,
                deviceDetail = DeviceDetail(deviceType = DeviceType.WoHand.code))))
        }
        // the answer's device list is an array inside the native map that the module builds
        var answer: ReadableMap? = null
        // The same fetch path with another route: the home's id goes in the body as groupID.
        RNNetworkModule(context).fetch(JavaOnlyMap.of("url", "/developStage/device/v3/getdevice", "method", "POST", "moduleName", "Home",
            "data", JavaOnlyMap.of("groupID", home)), promise { answer = it as ReadableMap })
        idleUntil { answer != null }
        // The cloud's snake_case fields reach the page unchanged: data → Items → first device →
        // device_name.
        assertEquals("Desk", answer!!.getMap("data")!!.getArray("Items")!!.getMap(0).getString("device_name"))
    }

    /**
     * Builds an in-memory zip with one entry per pair, in order. use closes the ZipOutputStream,
     * which writes the zip's directory before toByteArray reads the bytes.
     */
    private fun zip(vararg entries: Pair<String, ByteArray>): ByteArray = ByteArrayOutputStream().also { out ->
        ZipOutputStream(out).use { z -> entries.forEach { (name, bytes) -> z.putNextEntry(ZipEntry(name)); z.write(bytes); z.closeEntry() } }
    }.toByteArray()

    @Test
    fun aPublishedBundleIsDownloadedCheckedAndInstalled() {
        signUpAndIn()
        // The inner zip that is the bundle. Its MD5 goes into the config, and the install must
        // pass that check.
        val bundle = zip("index.android.bundle" to "__d(function(){})".toByteArray())
        // MD5Util.md5AsBase64 takes a File, so the same bytes are written to a temporary file
        // first.
        val md5 = File.createTempFile("bundle", ".zip").apply { writeBytes(bundle) }.let { MD5Util.md5AsBase64(it) }
        val config = """{"version":"1.0.3","jsbundleMD5":"$md5"}""".toByteArray()
        // Published as version 1.0.3 of plugin RnJobTest. The outer zip holds the config and the
        // bundle zip side by side.
        CloudStandIn.shared().publishPlugin("RnJobTest", "1.0.3", 0, zip("bundle.config.json" to config, "bundle.zip" to bundle))

        // the system's answer to the downloader's bindService
        val intent = Intent(app, FileDownloadService.SeparateProcessService::class.java)
        // Creates the downloader's separate-process service inside this process and registers its
        // binder. A bindService for this intent then connects to it directly.
        val downloads = Robolectric.buildService(FileDownloadService.SeparateProcessService::class.java, intent).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(app, downloads.javaClass), downloads.onBind(intent))

        // The second argument is the plugin's folder, where the bundle is expected after install.
        val plugin = PlugConfigBean("RnJobTest", "rn/RnJobTest")
        page(AppCompatActivity::class.java)
        var opened = false
        // The callback sets opened once check hands the plugin over. The assertions then require
        // the unpacked bundle to exist and its folder version to be the published 1.0.3.
        HotUpdateManager.check(plugin) { opened = true }
        idleUntil { opened }
        assertTrue(HotUpdateUtils.bundleExists(plugin))
        assertEquals("1.0.3", plugin.getFolderVersion())
    }

    @Test
    fun subscriptionOrderLeavesTheCameraUnpaid() {
        signUpAndIn()
        page(AppCompatActivity::class.java)
        // Idling lets the billing flow that createOrder starts finish on the main thread before
        // the contract is queried.
        WoIAPModule(context).createOrder("cloud-storage-month")
        shadowOf(Looper.getMainLooper()).idle()
        // billing answers unpaid: the cloud holds no contract for the camera afterwards
        var answered = false
        // Starts as Unit rather than null, so an answered null can be told apart from no answer;
        // answered guards the wait itself.
        var contract: Any? = Unit
        KvsCamManager.queryUserContract(DeviceType.WoCamKvs.code, "B0E9FE00CA77").observeForever { contract = it; answered = true }
        idleUntil { answered }
        assertNull(contract)
    }

    @Test
    fun curtain3PagePairsUngroupedCurtains() {
        signUpAndIn()
        // The first mac becomes the master and the second the slave, used for pairing below.
        val (master, slave) = "C3C3C3000001" to "C3C3C3000002"
        runBlocking {
            DeviceRepo.saveDevices(listOf(master, slave).map {
                // Both curtains are put in the current family, so the module's search by family
                // finds them.
                DeviceInfo(deviceMac = it, deviceName = it, groupID = FamilyManager.getCurFamilyId(), deviceDetail = DeviceDetail(deviceType = DeviceType.WoCurtain3.code))
            })
            DeviceRepo.fetchDeviceInCurFamilyV3(false)
        }
        val curtains = WoCurtain3Module(context)
        var ungrouped: JavaOnlyArray? = null
        curtains.getAllUngroupCurtain3(promise { ungrouped = it as JavaOnlyArray })
        // Both saved curtains are still unpaired, so both must be listed. Comparing as sets
        // ignores their order.
        assertEquals(setOf(master, slave), (0 until ungrouped!!.size()).map { ungrouped!!.getMap(it).getString("deviceMac") }.toSet())

        var linked: Any? = null
        // Read right after the call without idling, so setSlaveMac must resolve synchronously
        // here.
        curtains.setSlaveMac(master, slave, promise { linked = it })
        assertEquals(true, linked)
        curtains.getSlaveMac(master, promise { linked = it })
        // Saved without separators, but getSlaveMac answers with a colon between each byte pair.
        assertEquals("C3:C3:C3:00:00:02", linked)
    }

    @Test
    fun customIrCodeIsLearntThroughTheHub() {
        // Ends any earlier MQTT session so the service below starts fresh; the test disconnects
        // again at the end.
        MqttServiceManager.disconnect()
        val home = signUpAndIn()
        val hub = "A1B2C3D4E5F9"
        runBlocking {
            DeviceRepo.saveDevices(listOf(DeviceInfo(deviceMac = hub, deviceName = "Hub", groupID = home, deviceDetail = DeviceDetail(deviceType = DeviceType.WoLinkMini.code))))
            // Gives the hub its publish and subscribe topics, the channels the module's learning
            // commands and the hub's replies travel on.
            DeviceRepo.updateDeviceV3Json(JSONArray().fluentAdd(JSONObject().fluentPut("device_mac", hub).fluentPut("device_detail", JSONObject()
                .fluentPut("device_type", DeviceType.WoLinkMini.code).fluentPut("pubtopic", "switchlink/$hub/app_to_link").fluentPut("subtopic", "switchlink/$hub/link_to_app"))))
            DeviceRepo.fetchDeviceInCurFamilyV3(false)
        }
        val intent = Intent(app, MqttService::class.java)
        // Creates MqttService in this process. The next lines hand its binder to
        // MqttServiceManager, initialise it with the account's certificate, and wait until it
        // reports a connection.
        val service = Robolectric.buildService(MqttService::class.java, intent).create().get()
        MqttServiceManager.onServiceConnected(ComponentName(app, MqttService::class.java), service.onBind(intent))
        MqttServiceManager.init { DeviceRepo.getMqttCert() }
        idleUntil { MqttService.isConnected }

        var learnt: Any? = null
        // Starts learning mode 2 on the hub. The promise resolves with the learnt signal as a
        // Base64 string.
        WoRemoteModule(context).startSmartLearning(2, hub, promise { learnt = it })
        // the hub waits for a remote's key; a TV remote's power key is pressed in front of it
        idleUntil { CloudStandIn.shared().irKeyPressed(hub, "tv11", 1) }
        idleUntil { learnt != null }
        // that key's signal in the library (tv11, key 1): first bytes, the key's two, last four; a hub without time
        // codes (this one) sends a byte (0) ahead of it, which the module hands on as it came (the smart-learning page drops it)
        val signal = byteArrayOf(0, 0x18, 0x4f, 0x58, 0xde.toByte(), 0x30, 0xd7.toByte(), 0xa6.toByte())
        // Flag 0 is Base64.DEFAULT. copyOf(8) compares only the first eight decoded bytes with the
        // expected signal.
        assertArrayEquals(signal, android.util.Base64.decode(learnt as String, 0).copyOf(8))
        MqttServiceManager.disconnect()
    }

    @Test
    fun vacuumPageReconnectsItsVacuum() {
        val home = signUpAndIn()
        // Initialised before the module call, which must start ChannelPrepareActivity.
        FastConnectInitializer().init()
        runBlocking {
            DeviceRepo.saveDevices(listOf(DeviceInfo(deviceMac = "5A5A5A000037", deviceName = "Vacuum", groupID = home, deviceDetail = DeviceDetail(deviceType = DeviceType.WoVacuumS1.code))))
            DeviceRepo.fetchDeviceInCurFamilyV3(false)
        }
        // the RN container is an AppCompatActivity, as this page
        val page = page(AppCompatActivity::class.java)
        val devices = RNDeviceModule(context)
        var reconnecting: Any? = null
        // The mac comes with colons although it was saved without them. The module resolves true
        // at once and starts ChannelPrepareActivity from the current page.
        devices.setVacuumConnect(JavaOnlyMap.of("deviceMac", "5A:5A:5A:00:00:37"), promise { reconnecting = it })
        assertEquals(true, reconnecting)
        assertEquals(ChannelPrepareActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        // a vacuum the phone does not hold is refused
        devices.setVacuumConnect(JavaOnlyMap.of("deviceMac", "5A:5A:5A:00:00:38"), promise { })
        assertTrue(rejected != null)
    }

    @Test
    fun aSecondVacuumPageReconnectsItsOwnVacuum() {
        val home = signUpAndIn()
        FastConnectInitializer().init()
        runBlocking {
            DeviceRepo.saveDevices(listOf("5A5A5A000041" to DeviceType.WoVacuumS1, "5A5A5A000042" to DeviceType.WoVacuumS1Plus).map { (mac, type) ->
                DeviceInfo(deviceMac = mac, deviceName = mac, groupID = home, deviceDetail = DeviceDetail(deviceType = type.code)) })
            DeviceRepo.fetchDeviceInCurFamilyV3(false)
        }
        val devices = RNDeviceModule(context)
        // The first page becomes current before the first call, so that call's intent goes to it.
        page(AppCompatActivity::class.java)
        devices.setVacuumConnect(JavaOnlyMap.of("deviceMac", "5A:5A:5A:00:00:41"), promise { })
        // the first page is left for the second vacuum's page, which reconnects the second vacuum
        val second = page(AppCompatActivity::class.java)
        devices.setVacuumConnect(JavaOnlyMap.of("deviceMac", "5A:5A:5A:00:00:42"), promise { })
        val action = shadowOf(second).nextStartedActivity.getSerializableExtra("extra_h5_action_info") as H5ActionInfo
        assertEquals(DeviceUtil.getProductKey(DeviceType.WoVacuumS1Plus.code), (action.data as NetConfParams).pk)
    }

    @Test
    fun addingAVacuumFromItsRnPageAnswersOnceTheConnectStarts() {
        signUpAndIn()
        FastConnectInitializer().init()
        val page = page(AppCompatActivity::class.java)
        var started: Any? = null
        // Resolves true as soon as the connect screen is started. The assertion below requires
        // ChannelPrepareActivity to be the started screen.
        SweeperBridgeModule(context).addSweeperDevice(DeviceType.WoVacuumS1.code, promise { started = it })
        assertEquals(true, started)
        assertEquals(ChannelPrepareActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
    }
}
