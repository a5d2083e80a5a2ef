package com.valvodor.device.impl.button

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.allViews
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import cn.valvodor.milebex.R
import com.valvodor.common.util.ARouterUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.dto.DeviceDetail
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.impl.button.ui.bindLock.WoButtonBindLockActivity
import com.valvodor.device.impl.button.ui.bindLock.WoButtonChangeLockActionActivity
import com.valvodor.device.impl.button.ui.control.WoButtonControlActivity
import com.valvodor.device.impl.button.ui.control.WoButtonDeviceListActivity
import com.valvodor.device.impl.button.viewmodel.WoButtonControlViewModel
import com.valvodor.device.impl.lock.addedLock
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.milebex.App
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import standin.ble.BleDeviceStandIn
import standin.ble.idleUntil
import standin.ble.link
import standin.cloud.signUpAndIn
import standin.fingerTap
import standin.fingerTapAfterAMoment
import standin.pointARouterAt
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, qualifiers = "w400dp-h800dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ZzShotsTest {
    private val app get() = ApplicationProvider.getApplicationContext<App>()

    @Before
    fun arouter() { pointARouterAt(app); org.robolectric.shadows.ShadowLog.stream = System.out; com.valvodor.common.logger.Logger.addLogAdapter(com.valvodor.common.logger.AndroidLogAdapter()) }

    private fun open(route: String, vararg extras: Any): Intent {
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        ARouterUtil.navigation(home, route, *extras)
        return shadowOf(home).nextStartedActivity
    }
    private fun next(from: Activity): Intent { var next: Intent? = null; idleUntil("the next page") { next = shadowOf(from).nextStartedActivity ?: shadowOf(app).nextStartedActivity; next != null }; return next!! }

    private fun shot(root: View, name: String) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screenshots/zz-$name.png"); file.parentFile!!.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath}")
    }

    private fun dump(label: String) {
        println("== $label")
        ShadowDialog.getShownDialogs().forEach { d -> println("dialog showing=${d.isShowing}: " + d.window!!.decorView.allViews.filter { it is TextView }.map { (it as TextView).text }.toList()) }
        shadowOf(app).latestPopupWindow?.let { p -> println("popup showing=${p.isShowing}: " + p.contentView.allViews.filter { it is TextView }.map { (it as TextView).text }.toList()) }
        val g = android.view.WindowManagerGlobal.getInstance()
        val f = g.javaClass.getDeclaredField("mViews"); f.isAccessible = true
        (f.get(g) as List<View>).forEachIndexed { i, r -> println("root $i ${r.javaClass.simpleName} ctx=${(r.context as? android.content.ContextWrapper)?.let { generateSequence(it as android.content.Context) { c -> (c as? android.content.ContextWrapper)?.baseContext }.firstOrNull { it is Activity }?.javaClass?.simpleName }} ${r.width}x${r.height} shown=" + r.allViews.filter { it is TextView && it.isShown }.map { (it as TextView).text }.toList())
             }
    }

    @Test
    fun changeLock() {
        val home = signUpAndIn()
        addedLock(app, "D7:D6:D5:D4:D3:E2")
        runBlocking {
            DeviceRepo.saveDevices(listOf(DeviceInfo(deviceMac = "D7D6D5D4D3E1", deviceName = "WoButton", groupID = home, deviceDetail = DeviceDetail(deviceType = DeviceType.WoButton.code))))
            DeviceRepo.fetchDeviceInCurFamilyV3(false)
        }
        BleDeviceStandIn("D7:D6:D5:D4:D3:E1", 'b').link(app)
        val page = Robolectric.buildActivity(WoButtonControlActivity::class.java, open("/device/buttonControl", "deviceMac", "D7D6D5D4D3E1")).setup().visible()
        val control = page.get()
        val state = { ViewModelProvider(control)[WoButtonControlViewModel::class.java].state }
        idleUntil("loaded") { state().checkUpgrade && !state().loading }
        control.requireViewById<View>(R.id.sceneTipClose).fingerTap()
        control.requireViewById<View>(R.id.buttonUpLayout).fingerTapAfterAMoment()
        val listC = Robolectric.buildActivity(WoButtonDeviceListActivity::class.java, next(control)).setup().visible()
        page.pause().stop()
        val list = listC.get()
        val devices = list.requireViewById<RecyclerView>(R.id.rvDeviceList)
        idleUntil("the lock to choose") { devices.findViewHolderForAdapterPosition(0) != null }
        devices.findViewHolderForAdapterPosition(0)!!.itemView.fingerTapAfterAMoment()
        idleUntil("the prompt") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.sure_tv).fingerTap()
        val bind = Robolectric.buildActivity(WoButtonBindLockActivity::class.java, next(list)).setup().visible()
        listC.pause().stop()
        idleUntil("the button bound") { bind.get().isFinishing }
        val nextIntent = next(bind.get())
        bind.pause().stop().destroy()
        dump("after bind")
        val changeC = Robolectric.buildActivity(WoButtonChangeLockActionActivity::class.java, nextIntent).setup().visible()
        val change = changeC.get()
        shot(change.window.decorView, "change-1")
        dump("change open")
        Thread.sleep(700)
        change.requireViewById<View>(R.id.btnChangeAction).fingerTap()
        idleUntil("swapped") { change.requireViewById<TextView>(R.id.tvAction1).text == "Lock" }
        change.requireViewById<View>(R.id.btnSave).fingerTapAfterAMoment()
        println("ZZ change finishing=${change.isFinishing}")
        changeC.pause().stop().destroy()
        dump("after save, change destroyed")
        listC.restart().start().resume()
        println("ZZ list finishing=${listC.get().isFinishing}")
        dump("list restarted")
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); Thread.sleep(100) }
        dump("list restarted +0.5s")
        listC.pause().stop().destroy()
        page.restart().start().resume()
        dump("control restarted")
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); Thread.sleep(100) }
        println("ZZ control err=${state().error} loading=${state().loading}")
        dump("control +2s")
        shot(control.window.decorView, "control-final")
        page.pause().stop().destroy()
    }
}
