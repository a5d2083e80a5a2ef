package com.valvodor.device.impl.remote

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import cn.valvodor.milebex.R
import com.valvodor.common.manager.mqtt.MqttServiceManager
import com.valvodor.common.service.MqttService
import com.valvodor.common.util.HexUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.abs.setIotConnected
import com.valvodor.device.dto.DeviceDetail
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.impl.link.mini.ui.activity.HubMiniControlActivity
import com.valvodor.device.impl.remote.add.AddRemoteBaseInfoActivity
import com.valvodor.device.impl.remote.add.RemotePairStartActivity
import com.valvodor.device.impl.remote.add.RemoteWizardsTypeActivity
import com.valvodor.device.impl.remote.select.RemoteExaminationActivity
import com.valvodor.device.impl.remote.select.RemotePairLearnActivity
import com.valvodor.device.impl.remote.tool.ETGlobal
import com.valvodor.device.impl.remote.tool.RemoteTool
import com.valvodor.device.impl.remote.usable.RemoteUseActivity
import com.valvodor.device.impl.remote.usable.RemoteUseVM
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.milebex.App
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import standin.ble.idleUntil
import standin.cloud.CloudStandIn
import standin.cloud.signUpAndIn
import standin.fingerTap
import standin.pointARouterAt

/**
 * A remote added by brand and model (job 66): hub page, appliance type, brand and model are tapped; the try-the-keys panel
 * sends the library codes to the hub, and the saved remote's keys reach the hub under RemoteTool's key indexes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, qualifiers = "w400dp-h800dp-xhdpi")
class RemoteLibraryKeysTest {
    private val app get() = ApplicationProvider.getApplicationContext<App>()
    /** a hub of its own for each test (a hub belongs to one account) */
    private val hub = "C6C5C4C3" + String.format("%04X", (0..0xFFFF).random())

    @Before
    fun hubOnTheBroker() {
        MqttServiceManager.disconnect()
        android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val home = signUpAndIn()
        pointARouterAt(app)
        // the bundled IR library, as the app's start copies it
        val db = app.getDatabasePath("IRLibaray.db")
        if (!db.exists()) app.assets.open("IRLibaray.db").use { input -> db.apply { parentFile!!.mkdirs() }.outputStream().use { input.copyTo(it) } }
        // the hub as the cloud keeps it, with the topics the cloud gives it
        runBlocking {
            DeviceRepo.saveDevices(listOf(DeviceInfo(deviceMac = hub, deviceName = "Hub", groupID = home, deviceDetail = DeviceDetail(deviceType = DeviceType.WoLinkMini.code))))
            DeviceRepo.fetchDeviceInCurFamilyV3(false)
        }
        val intent = Intent(app, MqttService::class.java)
        val service = Robolectric.buildService(MqttService::class.java, intent).create().get()
        MqttServiceManager.onServiceConnected(ComponentName(app, MqttService::class.java), service.onBind(intent))
        MqttServiceManager.init { DeviceRepo.getMqttCert() }
        idleUntil("the broker") { MqttService.isConnected }
        DeviceUtil.getPhysicalDevice(hub)!!.setIotConnected(true)
    }

    @After
    fun offTheBroker() = MqttServiceManager.disconnect()

    @Test
    fun tvRemoteIsAddedByBrandAndModelAndItsKeysReachTheHub() {
        val exam = addByBrandAndModel(2, "Samsung", "SA-100")
        val tried = exam.get().curRemoteItem
        // the panel's power key: the library's power code (its two bytes at RemoteTool's power index 11)
        press(exam, R.id.iv_TVPowerOnOff)
        val power = byteArrayOf(0x30, 0) + tried.code.copyOfRange(11, 13)
        idleUntil("the tried key") { sent(power) == 1 }

        val use = save(exam)
        use.requireViewById<View>(R.id.iv_TVPowerOnOff).performClick()
        idleUntil("the saved remote's key") { sent(power) > 1 }
        // the key the library names POWER is the one RemoteTool names POWER
        assertEquals(RemoteTool.getRemoteButtonName(11, 2).uppercase(), use.viewModel<RemoteUseVM>().getKeyNameByKey(2, "11"))
    }

    @Test
    fun fanRemoteIsAddedByBrandAndModel() {
        val exam = addByBrandAndModel(6, "Midea", "MI-100")
        press(exam, R.id.iv_Fensu1)
        idleUntil("the tried key") { sent(byteArrayOf(0x30, 0) + exam.get().curRemoteItem.code.copyOfRange(39, 41)) > 0 }
    }

    @Test
    fun airConditionerIsAddedByBrandAndModel() {
        val exam = addByBrandAndModel(1, "Gree", "GR-100")
        val tried = exam.get().curRemoteItem
        // off, then on again in the panel's first state: 25 °C, cooling, automatic wind
        press(exam, R.id.iv_PowerOff)
        press(exam, R.id.iv_PowerOn)
        // a state's code: its bytes in the library code, and their sum
        val code = { state: String -> tried.keyMap.single { it.key == state }.let { tried.code.copyOfRange(it.startIndex, it.startIndex + it.keyLength) }.let { it + it.sum().toByte() } }
        idleUntil("the AC's codes for off and on") { sent(code("off")) == 1 && sent(code("25,cool,autowin,on")) == 1 }

        save(exam).requireViewById<View>(R.id.iv_PowerOff).performClick()
        idleUntil("the saved AC's off code") { sent(code("off")) > 1 }
    }

    @Test
    fun aLetterPickedOnTheBrandIndexBringsItsBrands() {
        val pair = brandPage(2)
        val brands = list(pair, R.id.rvScrollerTVBranch)
        val index = pair.requireViewById<View>(R.id.sbTVBranch)
        // the index stands as a column at the list's side, each of its 27 letters at least a letter high
        assertTrue(index.left >= brands.right && index.height == brands.height && index.height / 27f >= 11 * app.resources.displayMetrics.scaledDensity)
        // Samsung's row under S (the popular brands' rows lead)
        val samsung = (0 until brands.adapter!!.itemCount).last { row(brands, it).findViewById<TextView>(R.id.text_item_name).text.toString().trim() == "Samsung" }
        brands.scrollToPosition(0)
        laidOut(pair)
        // a finger on S, the 19th letter, brings the brands under S: Samsung's row at the top, or whole at the list's end
        index.fingerTap(index.width / 2f, index.height * 18.5f / 27)
        laidOut(pair)
        val shown = brands.findViewHolderForAdapterPosition(samsung)!!.itemView
        assertTrue(shown.top == 0 || shown.bottom <= brands.height && !brands.canScrollVertically(1))
    }

    /** From the hub's page: add an appliance of this type, tap the brand's row and the model's. */
    private fun addByBrandAndModel(type: Int, brand: String, model: String): ActivityController<RemoteExaminationActivity> {
        val pair = brandPage(type)
        tap(rowWith(list(pair, R.id.rvScrollerTVBranch), brand), R.id.text_item_name)
        tap(rowWith(list(pair, R.id.rvModeScroll), model), R.id.text_item_name)
        val exam = Robolectric.buildActivity(RemoteExaminationActivity::class.java, next(pair)).setup().visible()
        idleUntil("the try-the-keys panel") { exam.get().supportFragmentManager.findFragmentById(R.id.remote_exam_fragment_container) != null }
        return exam
    }

    /** From the hub's page: add an appliance of this type by its brand; the brand page. */
    private fun brandPage(type: Int): RemotePairLearnActivity {
        val hubPage = Robolectric.buildActivity(HubMiniControlActivity::class.java,
            Intent(app, HubMiniControlActivity::class.java).putExtra("deviceMac", hub)).setup().get()
        hubPage.requireViewById<View>(R.id.rlAddRemote).performClick()
        val wizard = Robolectric.buildActivity(RemoteWizardsTypeActivity::class.java, next(hubPage)).setup().visible().get()
        row(wizard.requireViewById(R.id.rvAddDeviceList), ETGlobal.mDeviceTypes.indexOf(type)).findViewById<View>(R.id.tvDeviceTypeName).fingerTap()
        val start = Robolectric.buildActivity(RemotePairStartActivity::class.java, next(wizard)).setup().get()
        start.requireViewById<View>(R.id.layoutManual).performClick()
        return Robolectric.buildActivity(RemotePairLearnActivity::class.java, next(start)).setup().visible().get()
    }

    private fun press(exam: ActivityController<RemoteExaminationActivity>, key: Int) {
        var view: View? = null
        idleUntil("the panel's key") { view = laidOut(exam.get()).findViewById(key); view != null }
        view!!.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
    }

    /** Saves the tried remote under its suggested name; the remote's own page opens. */
    private fun save(exam: ActivityController<RemoteExaminationActivity>): RemoteUseActivity {
        exam.get().requireViewById<View>(R.id.tvSaveRemote).performClick()
        val info = Robolectric.buildActivity(AddRemoteBaseInfoActivity::class.java, next(exam.get())).setup().get()
        info.requireViewById<View>(R.id.tvSaveDevice).performClick()
        var use: Intent? = null
        idleUntil("the saved remote's page") { use = shadowOf(info).nextStartedActivity; use != null }
        return Robolectric.buildActivity(RemoteUseActivity::class.java, use).setup().visible().get().also {
            shadowOf(android.os.Looper.getMainLooper()).idle()
        }
    }

    /** how many frames the hub sent hold these bytes */
    private fun sent(bytes: ByteArray) = CloudStandIn.shared().irSent(hub).count { HexUtil.bytesToHex(it).contains(HexUtil.bytesToHex(bytes)) }

    private fun next(from: Activity): Intent {
        var next: Intent? = null
        idleUntil("the next page") { next = shadowOf(from).nextStartedActivity ?: shadowOf(app).nextStartedActivity; next != null }
        return next!!
    }

    /** The page's list, once it has rows. */
    private fun list(page: Activity, id: Int): RecyclerView {
        idleUntil("the list") { (page.findViewById<RecyclerView>(id)?.adapter?.itemCount ?: 0) > 0 }
        return page.findViewById(id)
    }

    /** The list's row at this position, as its page lays it out on a phone-sized screen. */
    private fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        laidOut(list.rootView)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** A tap on this view of the row: it reaches the nearest view around it that takes clicks. */
    private fun tap(row: View, id: Int) {
        var v: View = row.findViewById(id)
        while (!v.isClickable) v = v.parent as? View ?: throw AssertionError("a tap on the row reaches no listener")
        v.performClick()
    }

    private fun laidOut(page: Activity) = laidOut(page.window.decorView)

    private fun laidOut(view: View) = view.apply {
        measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        layout(0, 0, 800, 1600)
    }

    private fun rowWith(list: RecyclerView, text: String): View = (0 until list.adapter!!.itemCount).map { row(list, it) }
        .first { it.findViewById<TextView>(R.id.text_item_name).text.toString().trim() == text }

    private inline fun <reified T : androidx.lifecycle.ViewModel> Activity.viewModel(): T =
        androidx.lifecycle.ViewModelProvider(this as androidx.lifecycle.ViewModelStoreOwner)[T::class.java]
}
