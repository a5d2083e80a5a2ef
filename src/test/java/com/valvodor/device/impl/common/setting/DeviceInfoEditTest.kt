/*
 * Drives the device edit page in Robolectric and renames a cached nearby Bot through its name
 * dialog. The device must be in DeviceUtil's cache before the page is built, because the page is
 * reached by the colon-less MAC passed as deviceMac. The page itself is built from the intent that
 * ARouter records on a plain home activity. A blank name is tried first and must leave the row
 * unchanged, then a real name must reach both the row and BotDataStore. windowTexts collects every
 * window's TextView texts so the refusal hint can be found.
 */
package com.valvodor.device.impl.common.setting

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import cn.valvodor.milebex.R
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.widget.ItemViewEvo
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.common.view.NameEditDialog
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.util.BotDataStore
import com.valvodor.milebex.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl

/**
 * Job 87: the edit page (/device/deviceEditBaseInfo) shows a device's name and renames it. A nearby Bot (not in the
 * home) keeps the name as a local alias; a blank name is refused with a hint.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class DeviceInfoEditTest {

    @Test
    fun nearbyBotIsRenamedLocally() {
        // a phone has an ANDROID_ID (the app's MQTT client id is made from it)
        android.provider.Settings.Secure.putString(org.robolectric.RuntimeEnvironment.getApplication().contentResolver, android.provider.Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // Cached with no home, the device is the nearby Bot that the page must rename locally, and
        // its name is what the row must show at first.
        DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = "F1F2F3F4F5F6", deviceType = DeviceType.WoHand.code, deviceName = "Bot F6"))
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        // This does not build the page; it only records a started intent on home, which the next
        // line uses as the page's start intent.
        ARouterUtil.navigation(home, "/device/deviceEditBaseInfo", "deviceMac", "F1F2F3F4F5F6")
        val page = Robolectric.buildActivity(DeviceInfoEditActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val nameRow = page.requireViewById<ItemViewEvo>(R.id.sivDeviceName)
        assertEquals("Bot F6", nameRow.rightTextView.text.toString())
        assertTrue(nameRow.rightTextView.isShown)

        nameRow.performClick()
        // Idling the main looper runs the click's posted work so the dialog fragment is attached
        // before it is looked up; single() fails if there is no dialog or more than one.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = page.supportFragmentManager.fragments.filterIsInstance<NameEditDialog>().single()
        val field = dialog.requireView().requireViewById<TextView>(R.id.etName)
        val ok = dialog.requireView().requireViewById<TextView>(R.id.tvNameOk)

        // A name of spaces only counts as blank, so the hint must appear and the row must keep Bot
        // F6.
        field.text = "   "
        ok.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(windowTexts(page).contains(app.getString(R.string.strip_name_empty)))
        assertEquals("Bot F6", nameRow.rightTextView.text.toString())

        field.text = "Hall Bot"
        ok.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Hall Bot", nameRow.rightTextView.text.toString())
        // The alias is keyed by the same colon-less MAC the device was cached with.
        assertEquals("Hall Bot", BotDataStore.getAlias("F1F2F3F4F5F6"))
    }

    /** The texts of every window the page shows (its toast is a popup window). */
    private fun windowTexts(page: Activity): List<String> {
        // This is a depth-first walk: a TextView gives its text, a ViewGroup gives its children's
        // texts in child order, and any other view gives nothing.
        fun texts(view: android.view.View): List<String> = when (view) {
            is TextView -> listOf(view.text.toString())
            is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
        // The shadow of the page's window manager lists the root views added through it, and each
        // root is walked for its texts.
        return Shadow.extract<ShadowWindowManagerImpl>(page.windowManager).views.flatMap { texts(it) }
    }
}
