/*
 * Drives the app's NFC flows under Robolectric: NDEF intents fed to NFCReceiveActivity, a tag
 * whose platform service is a reflective proxy, and the setting page that launches the writer.
 * discover builds the intent a tag touch delivers, lets NFCReceiveActivity run, and returns
 * whatever activity it starts next. The read tests then inspect that intent or feed it to
 * MainActivity. ntag keeps the tag's memory in the caller's page array, so a test can check the
 * bytes NFCProtectionUtil wrote right after each call. Every test runs after appStarted has let
 * startup work settle on the main looper.
 */
package com.valvodor.device.impl.nfc

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.valvodor.milebex.R
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.nfc.ui.NFCSettingActivity
import com.valvodor.device.impl.nfc.ui.NFCWriteActivity
import com.valvodor.device.protocol.DeviceUtil
import org.robolectric.shadows.ShadowDialog
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import androidx.test.core.app.ApplicationProvider
import com.valvodor.common.util.gson
import com.valvodor.device.impl.nfc.ui.NFCReceiveActivity
import com.valvodor.device.impl.nfc.utils.NfcEntityUtils
import com.valvodor.device.impl.nfc.utils.NfcPayloadHelp
import com.valvodor.device.impl.nfc.utils.NFCProtectionUtil
import android.nfc.Tag
import android.os.Bundle
import java.lang.reflect.Proxy
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import com.valvodor.milebex.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import com.valvodor.device.scene.SceneViewModel
import com.valvodor.device.scene.data.ActionsItem
import com.valvodor.device.scene.data.ConditionsItem
import com.valvodor.device.scene.data.Scene
import com.valvodor.milebex.index.ui.MainActivity
import standin.ble.idleUntil
import androidx.startup.AppInitializer
import androidx.work.WorkManagerInitializer
import com.valvodor.common.util.SpAccessor
import standin.cloud.signUpAndIn

/** A device's NFC setting hands its action to the tag writer (job 63); a written tag is read back and handed to the main page (64). */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class NfcTagTest {
    /**
     * The App named in the class's Config, used as context for intents and for the shadow that
     * records started activities.
     */
    private val app = ApplicationProvider.getApplicationContext<App>()

    /**
     * Alternates idling the main looper with short sleeps, 20 rounds of 20 ms. Work that App's
     * startup hands back to the main thread from other threads has then run before a test begins.
     */
    @Before
    fun appStarted() = repeat(20) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }

    /**
     * The intent an NDEF tag touch delivers, with the message as the single entry of
     * EXTRA_NDEF_MESSAGES; NFCReceiveActivity is created, started and resumed on it.
     */
    private fun discover(message: NdefMessage): Intent {
        val intent = Intent(app, NFCReceiveActivity::class.java).setAction(NfcAdapter.ACTION_NDEF_DISCOVERED)
            .putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, arrayOf<Parcelable>(message))
        Robolectric.buildActivity(NFCReceiveActivity::class.java, intent).setup()
        // Polls up to 200 times, about 2 s of sleeps, since the receiver may hand on only after
        // background work. The return inside let leaves discover with the first intent the app
        // starts.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(10)
        }
        // Reached only when nothing was started within the 200 rounds.
        throw AssertionError("the tag opened nothing")
    }

    /**
     * An NTAG21x as the phone's NFC service reaches it: READ (30 page) gives four pages, WRITE (A2 page, 4 bytes) sets one,
     * PWD_AUTH (1B, 4 bytes) answers its PACK; any other frame it refuses.
     */
    private fun ntag(pages: Array<ByteArray>): Tag {
        // INfcTag and TransceiveResult are hidden platform classes, so both are reached by name
        // through reflection.
        val service = Class.forName("android.nfc.INfcTag")
        val result = Class.forName("android.nfc.TransceiveResult").getConstructor(Int::class.java, ByteArray::class.java)
        // A dynamic proxy implementing INfcTag; each call the Tag's technologies make to the NFC
        // service lands in this lambda.
        val tagService = Proxy.newProxyInstance(service.classLoader, arrayOf(service)) { _, method, args ->
            when (method.name) {
                "transceive" -> {
                    // args[1] is the raw frame; the first argument is the service handle.
                    val cmd = args[1] as ByteArray
                    // The page number is read unsigned. A frame 30 E3 has cmd[1] = -29 as a byte,
                    // and and 0xFF turns it into 227, the index of page E3.
                    val page = if (cmd.size > 1) cmd[1].toInt() and 0xFF else 0
                    when {
                        // Result code 0 is success, and four consecutive pages are joined into 16
                        // bytes. A READ of page E3 returns E3 to E6; one nearer the end would run
                        // past the array.
                        cmd.size == 2 && cmd[0] == 0x30.toByte() -> result.newInstance(0, (0..3).map { pages[page + it] }.reduce(ByteArray::plus))
                        // The frame's four data bytes replace the page in the caller's array,
                        // which is how the test sees what was written. The single byte 0x0A is
                        // returned as the write's acknowledgement.
                        cmd.size == 6 && cmd[0] == 0xA2.toByte() -> result.newInstance(0, byteArrayOf(0x0A)).also { pages[page] = cmd.copyOfRange(2, 6) }
                        // Any password is accepted and answered with a two-byte PACK of zeros.
                        cmd.size == 5 && cmd[0] == 0x1B.toByte() -> result.newInstance(0, byteArrayOf(0, 0))
                        else -> result.newInstance(1, null)
                    }
                }
                "isTagUpToDate", "isPresent" -> true
                else -> if (method.returnType == Int::class.javaPrimitiveType) 0 else null
            }
        }
        // The hidden six-argument Tag constructor takes the id, the technology list (1 NfcA, 9
        // MifareUltralight), one empty extras bundle per technology, the service handle, the
        // cookie and the proxied service.
        val tag = Tag::class.java.constructors.single { it.parameterCount == 6 }
            .newInstance(byteArrayOf(4, 1, 2, 3, 4, 5, 6), intArrayOf(1, 9), arrayOf(Bundle(), Bundle()), 1, 0L, tagService) as Tag
        // Robolectric's connect() leaves the tag alone: it is held as connected to MifareUltralight (9) as the service would
        Tag::class.java.getMethod("setConnectedTechnology", Int::class.java).invoke(tag, 9)
        return tag
    }

    @Test
    fun tagPasswordIsSetAndErasedOnItsConfiguration() {
        // an NTAG216: configuration from page E3 (mirror, 0, mirror page, AUTH0 FF: unprotected), its password at E5
        val pages = Array(0xE7) { ByteArray(4) }.apply { this[0xE3] = byteArrayOf(4, 0, 0, 0xFF.toByte()) }
        // Writes land in pages, so each assertion below reads tag memory as NFCProtectionUtil left
        // it.
        val tag = ntag(pages)
        assertTrue(NFCProtectionUtil.writePwd(tag, byteArrayOf(1, 2, 3, 4)))
        // Page E5 holds the four password bytes exactly as passed.
        assertArrayEquals(byteArrayOf(1, 2, 3, 4), pages[0xE5])
        // protected from page 0 on, the configuration's other bytes kept
        assertArrayEquals(byteArrayOf(4, 0, 0, 0), pages[0xE3])
        // and unprotected again before the next write
        assertTrue(NFCProtectionUtil.erasePwd(tag, byteArrayOf(1, 2, 3, 4)))
        // Erasing with the same password sets byte 3 of E3 back to FF and leaves its other three
        // bytes as they were.
        assertArrayEquals(byteArrayOf(4, 0, 0, 0xFF.toByte()), pages[0xE3])
    }

    @Test
    fun writtenPageTagOpensMainPageWithItsDevice() {
        // The payload as the writer builds it for a device page, given the MAC in colon form.
        val written = NfcPayloadHelp.createSecondPageEntity("AA:BB:CC:DD:EE:01")
        // Serialised by the shared gson and wrapped into the app's NDEF message, the same path a
        // written tag's content takes.
        val next = discover(NfcEntityUtils.createNfcMessage(gson.toJson(written)))
        assertEquals(NfcAdapter.ACTION_NDEF_DISCOVERED, next.action)
        // The receiver passes on the data version alongside the payload, which travels as a
        // Parcelable under KEY_NFC_PAYLOAD.
        assertEquals(NfcEntityUtils.VERSION, next.getStringExtra(NfcEntityUtils.KEY_NFC_DATA_VERSION))
        val read = next.getParcelableExtra<NfcPayloadHelp>(NfcEntityUtils.KEY_NFC_PAYLOAD)!!
        assertEquals(NfcPayloadHelp.TYPE_PAGE, read.type)
        assertEquals("AA:BB:CC:DD:EE:01", read.mac)
    }

    @Test
    fun tagWithUnreadablePayloadIsHandedOnWithoutOne() {
        // An external-type record typed PACKAGE_NAME:EXTERNAL_TYPE, built directly rather than
        // through createNfcMessage, with an empty id and a JSON body holding only a type field.
        val type = (NfcEntityUtils.PACKAGE_NAME + ":" + NfcEntityUtils.EXTERNAL_TYPE).toByteArray()
        val plain = NdefRecord(NdefRecord.TNF_EXTERNAL_TYPE, type, byteArrayOf(), "{\"type\":3}".toByteArray())
        val next = discover(NdefMessage(arrayOf(plain)))
        assertEquals(NfcAdapter.ACTION_NDEF_DISCOVERED, next.action)
        // The receiver still starts the next page, but with no payload extra at all.
        assertNull(next.getParcelableExtra<NfcPayloadHelp>(NfcEntityUtils.KEY_NFC_PAYLOAD))
    }

    @Test
    fun touchedSceneTagRunsItsScene() {
        // signUpAndIn returns the home id the scene is saved under.
        val home = signUpAndIn()
        // the main page of an app that was started before: privacy agreed, WorkManager up
        SpAccessor.put("isAgreePrivacy", true)
        SpAccessor.put("IS_FIRST_OPEN", false)
        // WorkManager is brought up through androidx.startup before MainActivity is created below.
        AppInitializer.getInstance(app).initializeComponent(WorkManagerInitializer::class.java)
        // the scene editor keeps the written tag's id (the writer's NFC_NO) in the scene's NFC condition
        var saved = false
        // crateScene's result is observed forever; its first emission marks the scene saved,
        // whatever value it carries.
        SceneViewModel().crateScene(Scene().apply {
            type = "condition"; name = "At the door"; groupID = home; enable = true
            // This deviceID and the sceneId set below carry the same tag id, which ties the
            // touched tag to this scene.
            conditions = mutableListOf(ConditionsItem().apply { target = "NFC"; conditionType = "NFC"; deviceID = "04A1B2C3D4E5F6"; name = "Tag F6" })
            actions = mutableListOf(ActionsItem().apply { actionType = "delay"; name = "delay" })
        }).observeForever { saved = true }
        // Waits for the save to answer, so the scene exists before the tag is read.
        idleUntil("the saved scene") { saved }
        // the writer writes the scene payload under the tag's id
        val written = NfcPayloadHelp.createSceneEntity().apply { sceneId = "04A1B2C3D4E5F6" }
        // MainActivity is built from the intent NFCReceiveActivity handed on, as the system would
        // launch it.
        val main = Robolectric.buildActivity(MainActivity::class.java, discover(NfcEntityUtils.createNfcMessage(gson.toJson(written)))).setup()
        // Waits for any toast at all; its text is checked only after the activity is torn down.
        idleUntil("the scene's run") { ShadowToast.getTextOfLatestToast() != null }
        main.pause().stop().destroy()
        assertEquals(app.getString(R.string.nfc_scene_trigger_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aDevicesNfcSettingHandsItsActionToTheTagWriter() {
        // The device is cached with a MAC without colons; the payload asserted below carries it in
        // colon form.
        DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = "AABBCCDDEE63", deviceType = DeviceType.WoHand.code))
        // A bare activity serves as the caller, so the intent start() fires can be taken from its
        // shadow.
        val settings = Robolectric.buildActivity(Activity::class.java).setup().get()
        NFCSettingActivity.start(settings, "AABBCCDDEE63")
        val page = Robolectric.buildActivity(NFCSettingActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        val actions = page.requireViewById<RecyclerView>(R.id.rvActions)
        // Idled so the RecyclerView binds its rows; before that getChildAt(0) would be null.
        shadowOf(Looper.getMainLooper()).idle()
        actions.getChildAt(0).performClick()
        // the first time a guide is shown; its confirm goes on to the writer
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.btnConfirm).performClick()
        // The writer is started for a result, so its request is read from the result-expecting
        // queue.
        val write = shadowOf(page).nextStartedActivityForResult
        assertEquals(NFCWriteActivity::class.java.name, write.intent.component!!.className)
        assertEquals(NFCWriteActivity.NTF_REQUEST_CODE, write.requestCode)
        // The extra key here is the literal "NFC_PAYLOAD", not the constant the receive tests use.
        assertEquals("AA:BB:CC:DD:EE:63", write.intent.getParcelableExtra<NfcPayloadHelp>("NFC_PAYLOAD")!!.mac)
    }

    @Test
    fun aLocksNfcActionReachesTheTagWriterToBeLocked() {
        DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = "AABBCCDDEE78", deviceType = DeviceType.WoLock.code))
        val settings = Robolectric.buildActivity(Activity::class.java).setup().get()
        NFCSettingActivity.start(settings, "AABBCCDDEE78")
        val page = Robolectric.buildActivity(NFCSettingActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        page.requireViewById<RecyclerView>(R.id.rvActions).getChildAt(0).performClick()
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.btnConfirm).performClick()
        // the system hands the writer its intent through a parcel
        val parcel = Parcel.obtain().apply { shadowOf(page).nextStartedActivityForResult.intent.writeToParcel(this, 0); setDataPosition(0) }
        val write = Intent.CREATOR.createFromParcel(parcel)
        // isMakeReadOnly has to survive the parcel round trip, since the writer receives the
        // intent that way.
        assertTrue(write.getParcelableExtra<NfcPayloadHelp>("NFC_PAYLOAD")!!.isMakeReadOnly)
    }
}
