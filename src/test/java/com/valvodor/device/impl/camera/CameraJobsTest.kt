package com.valvodor.device.impl.camera

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import java.io.File
import cn.valvodor.milebex.R
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.camera.pantilt.PresetPointEditActivity
import com.valvodor.device.impl.camera.ui.AddCameraScanQRActivity
import com.valvodor.device.impl.camera.ui.AddCameraSetupWifiActivity
import com.valvodor.device.impl.camshare.activity.CamAlbumActivity
import com.valvodor.device.impl.camshare.activity.CamAlbumPreviewActivity
import com.valvodor.device.impl.camshare.activity.CamCommonSettingsActivity
import com.valvodor.device.impl.camshare.activity.CamCommonShowActivity
import com.valvodor.device.impl.camshare.activity.CamTimeAreaPlanSumActivity
import com.valvodor.device.impl.camshare.activity.CamWifiSettingActivity
import com.valvodor.device.impl.camshare.ota.activity.CamOtaUpdateActivity
import com.valvodor.device.impl.camshare.utils.CamAlbumUtils
import com.valvodor.device.impl.camshare.utils.CamConstants
import com.valvodor.device.impl.kvs.ui.KvsOtaActivity
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.milebex.App
import com.valvodor.user.StandInCloud
import com.valvodor.user.StandInCloud.await
import com.valvodor.user.StandInCloud.idle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

/** Tuya-based cameras (jobs 70-75): adding one, opening its live view, a preset on the Tuya stand-in, settings. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class CameraJobsTest {

    /** Texts of every window shown (the app's toasts are popup windows). */
    private fun shownTexts(): List<String> {
        val wm = WindowManagerGlobal.getInstance()
        fun texts(v: View): List<String> = when (v) {
            is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            is TextView -> listOf(v.text.toString())
            else -> emptyList()
        }
        return wm.viewRootNames.flatMap { texts(wm.getRootView(it)) }
    }

    @Test
    fun addCameraChecksTheWifiThenShowsThePairingQrCode() {
        StandInCloud.use()
        val app = ApplicationProvider.getApplicationContext<App>()
        val start = Intent(app, AddCameraSetupWifiActivity::class.java).putExtra("deviceType", DeviceType.WoCamera.code)
        val page = Robolectric.buildActivity(AddCameraSetupWifiActivity::class.java, start).setup().get()
        page.binding.etWifiSSID.setText("   ")
        page.binding.nextBt.performClick()
        idle()
        assertTrue(shownTexts().contains(app.getString(R.string.ssid_blank)))
        assertNull(shadowOf(page).nextStartedActivity)

        page.binding.etWifiSSID.setText("HomeNet")
        page.binding.etWifiPassword.setText("secret-1")
        page.binding.nextBt.performClick()
        val next = shadowOf(page).nextStartedActivity
        assertEquals(AddCameraScanQRActivity::class.java.name, next.component!!.className)
        assertEquals("HomeNet", next.getStringExtra("ssid"))
        assertEquals("secret-1", next.getStringExtra("password"))
        assertEquals(DeviceType.WoCamera.code, next.getStringExtra("deviceType"))
        // outside the production cloud the code is made on the phone
        val qr = Robolectric.buildActivity(AddCameraScanQRActivity::class.java, next).setup().get()
        assertNotNull(qr.binding.ivQrcode.drawable)
    }

    @Test
    fun cameraCardsOpenTheCommonLiveView() {
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        for ((mac, type) in listOf("C1C2C3C4C5C6" to DeviceType.WoPanTiltCam.code, "C1C2C3C4C5C7" to DeviceType.WoCamKvs.code)) {
            DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = mac, deviceType = type))
            DeviceController.openDeviceDetail(home, mac)
            val next = shadowOf(home).nextStartedActivity
            assertEquals(CamCommonShowActivity::class.java.name, next.component!!.className)
            assertEquals(mac, next.getStringExtra("deviceMac"))
        }
    }

    @Test
    fun presetSaveStaysOpenWhenTheCameraCannotBeReached() {
        val app = ApplicationProvider.getApplicationContext<App>()
        DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = "C1C2C3C4C5C8", deviceType = DeviceType.WoPanTiltCam.code))
        val start = Intent(app, PresetPointEditActivity::class.java).putExtra("deviceMac", "C1C2C3C4C5C8").putExtra("pointIndex", 2)
        val page = Robolectric.buildActivity(PresetPointEditActivity::class.java, start).setup().get()
        page.findViewById<View>(R.id.top_bar_right_text).performClick()
        await("the save to fail") { shownTexts().contains(app.getString(R.string.error_try_again)) }
        assertFalse(page.isFinishing)
    }

    @Test
    fun settingsOpenTheirPagesButRefuseWhatNeedsTheOfflineCamera() {
        val app = ApplicationProvider.getApplicationContext<App>()
        // the phone is on line; the camera is not
        val net = app.getSystemService(ConnectivityManager::class.java)
        val online = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        shadowOf(net).setNetworkCapabilities(net.activeNetwork, online)
        DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = "C1C2C3C4C5C9", deviceType = DeviceType.WoPanTiltCam.code))
        val start = Intent(app, CamCommonSettingsActivity::class.java).putExtra("deviceMac", "C1C2C3C4C5C9")
        val page = Robolectric.buildActivity(CamCommonSettingsActivity::class.java, start).setup().get()
        page.binding.sivDetection.performClick()
        assertEquals(app.getString(R.string.device_offline_unusable), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(page).nextStartedActivity)

        Thread.sleep(650) // taps closer than 600 ms apart are taken as one
        page.binding.sivWifiSetting.performClick()
        val next = shadowOf(page).nextStartedActivity
        assertEquals(CamWifiSettingActivity::class.java.name, next.component!!.className)
        assertEquals("C1C2C3C4C5C9", next.getStringExtra("deviceMac"))
    }

    @Test
    fun albumListsTheCameraPhotosNewestFirst() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val dir = File(CamConstants.tyCamPicPath + "C1C2C3C4C5CA").apply { mkdirs() }
        File(dir, "old.jpg").apply { writeBytes(byteArrayOf(1)); setLastModified(1_000_000L) }
        File(dir, "new.png").apply { writeBytes(byteArrayOf(2)); setLastModified(2_000_000L) }
        File(dir, "notes.txt").writeBytes(byteArrayOf(3))
        val album = CamAlbumUtils(app.contentResolver, "C1C2C3C4C5CA").getSortData()
        assertEquals(listOf("new.png", "old.jpg"), album.map { it.fileName })
        assertTrue(album.all { it.type == 1 })
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun albumPhotoOpensInThePreview() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val dir = File(CamConstants.tyCamPicPath + "C1C2C3C4C5CE").apply { mkdirs() }
        File(dir, "door.jpg").writeBytes(byteArrayOf(1))
        val start = Intent(app, CamAlbumActivity::class.java).putExtra("curCameraId", "C1C2C3C4C5CE")
        val album = Robolectric.buildActivity(CamAlbumActivity::class.java, start).setup().visible().get()
        await("the album") { album.binding.recyclerView.findViewHolderForAdapterPosition(0) != null }
        val photos = album.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.item_photo)
        photos.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val preview = Robolectric.buildActivity(CamAlbumPreviewActivity::class.java, shadowOf(album).nextStartedActivity).setup().visible().get()
        idle()
        assertEquals("1/1", preview.binding.tvPageIndex.text.toString())
        assertEquals(View.VISIBLE, preview.findViewById<View>(R.id.vPhotoView).visibility)
    }

    @Test
    fun firmwareOpensTheCameraUpdatePages() {
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        val pages = listOf(
            Triple("C1C2C3C4C5CB", DeviceType.WoPanTiltCam.code, CamOtaUpdateActivity::class.java),
            Triple("C1C2C3C4C5CC", DeviceType.WoCamKvs.code, KvsOtaActivity::class.java),
        )
        for ((mac, type, page) in pages) {
            DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = mac, deviceType = type))
            DeviceController.openDeviceFirmware(home, mac)
            val next = shadowOf(home).nextStartedActivity
            assertEquals(page.name, next.component!!.className)
            assertEquals(mac, next.getStringExtra("deviceMac"))
        }
    }

    @Test
    fun dayPlanOpensWithItsRepeatDays() {
        standin.pointARouterAt(ApplicationProvider.getApplicationContext<App>())
        val mac = "C1C2C3C4C5CD"
        DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = mac, deviceType = DeviceType.WoPanTiltCam.code))
        val sum = Robolectric.buildActivity(CamTimeAreaPlanSumActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), CamTimeAreaPlanSumActivity::class.java).putExtra("deviceMac", mac)).setup().get()
        sum.findViewById<View>(R.id.tasDay1Touch).performClick()
        val next = shadowOf(sum).nextStartedActivity
        val detail = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        val days = detail.findViewById<ViewGroup>(R.id.repeatLayout)
        val names = detail.resources.getStringArray(R.array.repeatType)
        assertEquals((0..6).map { names[(it + 6) % 7] }, (0 until days.childCount).map { (days.getChildAt(it) as TextView).text.toString() })
    }
}
