/*
 * Robolectric tests that drive two home-screen widget providers through the launcher's flow
 * against StandInCloud. Each test signs in, saves a device into the account's first home, and
 * places a widget. It then opens the widget's configure page with the widget id, finds the
 * device's row by its name and clicks it. After that it reads or taps the widget's rendered views.
 * A tap's outcome is checked through the latest toast or the next started activity.
 */
package com.valvodor.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import cn.valvodor.milebex.R
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.dto.DeviceDetail
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.milebex.App
import com.valvodor.milebex.index.ui.MainActivity
import com.valvodor.space.repo.RoomRepo
import com.valvodor.user.StandInCloud
import com.valvodor.user.StandInCloud.await
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Device widgets: an on/off widget that commands the device, and a meter read-out widget. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class DeviceWidgetJobsTest {

    /**
     * A getter rather than a stored value, so every use resolves the application Robolectric
     * created for the running test.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Context>()
    private val widgets get() = shadowOf(AppWidgetManager.getInstance(app))

    /**
     * Runs before every test, ahead of signedIn and the saves the tests make.
     */
    @Before
    fun standIn() = StandInCloud.use()

    /**
     * Depth-first search in child-index order for the first TextView whose text equals the string
     * exactly; a leaf that isn't a matching TextView gives null, so a ViewGroup gives null when no
     * descendant matches.
     */
    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    /** A device of the signed-in account's home, as the app has it after adding it. */
    private fun addDevice(mac: String, name: String, type: DeviceType) = runBlocking {
        // Picks the first home the cloud lists; the !! and first() fail the test when the account
        // has no homes.
        FamilyManager.setCurFamilyId(RoomRepo.fetchAllFamilyV3()!!.first().groupID)
        DeviceRepo.saveDevices(listOf(DeviceInfo(deviceMac = mac, deviceName = name, groupID = FamilyManager.getCurFamilyId(),
            cloudServiceAble = true, deviceDetail = DeviceDetail(deviceType = type.code))))
        // The block's value, and so addDevice's result, is this fetch's result, which the tests
        // ignore.
        DeviceRepo.fetchDeviceInCurFamilyV3(false)
    }

    /** The launcher places the widget, opens its configure page and the user picks the device. */
    private fun configure(provider: Class<out android.appwidget.AppWidgetProvider>, layout: Int, page: Class<out Activity>, name: String): Int {
        // The widget id returned here is what the configure page gets as EXTRA_APPWIDGET_ID and
        // what getViewFor reads later.
        val id = widgets.createWidget(provider, layout)
        val cfg = Robolectric.buildActivity(page, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().get()
        var row: View? = null
        // The lambda stores the matched view in row as a side effect and reports true once the
        // device's name is on screen.
        await("the device list") { row = cfg.window.decorView.withText(name); row != null }
        // The matched TextView is usually not the clickable part, so this climbs parents to the
        // first with a click listener; if none has one, the cast fails at the window root.
        while (!row!!.hasOnClickListeners()) row = row!!.parent as View
        row!!.performClick()
        // RESULT_OK shows the pick was accepted, which happens before the widget is read.
        assertEquals(Activity.RESULT_OK, shadowOf(cfg).resultCode)
        return id
    }

    @Test
    fun onOffWidgetTurnsThePlugOn() {
        StandInCloud.signedIn()
        addDevice("D7E1F0000002", "Desk plug", DeviceType.WoPlug)
        val id = configure(DoubleWidget::class.java, R.layout.widget_double, DoubleWidgetConfigureActivity::class.java, "Desk plug")
        // getViewFor gives the view inflated from the widget's current RemoteViews, so the name
        // shows what configuring stored.
        val widget = widgets.getViewFor(id)
        assertEquals("Desk plug", widget.findViewById<TextView>(R.id.widgetText).text.toString())
        // the tap is a broadcast back to the provider, which sends the "on" action to the cloud
        widget.findViewById<View>(R.id.widgetTurnOnView).performClick()
        // Waits for any toast; the tap's answer arrives asynchronously.
        await("the action's answer") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(com.tuya.ota.R.string.success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun onOffWidgetSaysWhenThePlugIsOffline() {
        StandInCloud.signedIn()
        addDevice("D7E1F0000004", "Porch plug", DeviceType.WoPlug)
        val id = configure(DoubleWidget::class.java, R.layout.widget_double, DoubleWidgetConfigureActivity::class.java, "Porch plug")
        // Set offline only after configuring, so the device was still listed and picked normally.
        standin.cloud.CloudStandIn.shared().offline("D7E1F0000004") // the plug lost its Wi-Fi
        widgets.getViewFor(id).findViewById<View>(R.id.widgetTurnOnView).performClick()
        await("the action's answer") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("device not reachable", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun meterWidgetShowsTheMeterAndOpensTheApp() {
        StandInCloud.signedIn()
        addDevice("D7E1F0000003", "Nursery meter", DeviceType.WoMeter)
        val id = configure(MeterWidget1::class.java, R.layout.widget_io_sensor1, MeterWidgetConfigure1Activity::class.java, "Nursery meter")
        assertEquals("Nursery meter", widgets.getViewFor(id).findViewById<TextView>(R.id.tvDeviceName).text.toString())
        // a finger on the reading: the tap goes to the widget's part that holds it, which opens the app
        val reading = widgets.getViewFor(id).findViewById<View>(R.id.tvTemp)
        // Climbs from the reading to the first ancestor with a click listener; first() throws if
        // none has one.
        generateSequence(reading) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        val open = shadowOf(App.instance).nextStartedActivity
        assertEquals(MainActivity::class.java.name, open.component?.className)
        // The launch intent carries "meter_widget" under "from" to mark where the app was opened.
        assertEquals("meter_widget", open.getStringExtra("from"))

        // the periodic refresh (MeterWidgetService's timer, WidgetWorker) asks the provider to redraw it from the stored widget
        MeterWidget1().onUpdate(app, AppWidgetManager.getInstance(app), intArrayOf(id))
        StandInCloud.idle()
        assertEquals("Nursery meter", widgets.getViewFor(id).findViewById<TextView>(R.id.tvDeviceName).text.toString())
        assertEquals(View.GONE, widgets.getViewFor(id).findViewById<View>(R.id.errorLayout).visibility)
        // "Error" stands in the hidden error part
        val error = widgets.getViewFor(id).findViewById<View>(R.id.tvError)
        // Passes if tvError itself or any ancestor is not VISIBLE.
        assertTrue(generateSequence(error) { it.parent as? View }.any { it.visibility != View.VISIBLE })

        // the larger widget reads each value with its unit
        val large = widgets.getViewFor(configure(MeterWidget2::class.java, R.layout.widget_io_sensor2, MeterWidgetConfigure2Activity::class.java, "Nursery meter"))
        // A second widget for the same meter; units are read in the listed id order, so the fourth
        // unit is also °C.
        assertEquals(listOf("°C", "%", "g/m³", "°C"), listOf(R.id.tvTempUnit, R.id.tvHumiUnit, R.id.tvAbsHumiUnit, R.id.tvDPTUnit).map { large.findViewById<TextView>(it).text.toString() })
    }
}
