/*
 * Robolectric tests for the camera pages, in two groups. The first group needs no network: it
 * caches a PhysicalDevice per MAC in DeviceUtil and checks routing, the Wi-Fi check, a failing
 * preset save, offline refusals, the album and the day plan. The second group calls tuyaCamera,
 * which saves the devices for a signed-in user, logs in to Tuya and waits until the device reports
 * it is connected. Those tests then open the pages through livePage or settingsOf, tap through
 * them, and check CloudStandIn's camera: its moves, dps, timers and sd. Many taps follow a 650 ms
 * sleep because the pages take taps less than 600 ms apart as one. The cache, signed-in user and
 * photo folders persist between tests, so tests use their own MACs and ids.
 */
package com.valvodor.device.impl.camera

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.MotionEvent
import android.widget.ImageView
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
import com.valvodor.device.impl.camera.pantilt.CruiseEditActivity
import com.valvodor.device.impl.camera.ui.CameraDetectionRegionSettingActivity
import com.valvodor.device.impl.camera.ui.CameraStorageSettingActivity
import com.valvodor.device.impl.camshare.activity.CamDetectionActivity
import com.valvodor.device.impl.camera.pantilt.CruiseListActivity
import com.valvodor.device.impl.camera.pantilt.CruiseSettingsActivity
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
import com.valvodor.common.util.UserUtil
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.widget.LoadingProgressDialog
import androidx.core.view.isVisible
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowDialog
import org.robolectric.android.controller.ActivityController
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.tuya.smart.camera.middleware.widget.TuyaCameraView
import com.valvodor.common.app.MileBexConfig
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.service.ISpaceDataService
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.dto.DeviceDetail
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.impl.camera.ui.AddCameraEditInfoActivity
import com.valvodor.device.impl.camshare.activity.CamBaseFunctionActivity
import com.valvodor.device.impl.camshare.activity.CamCloudPlayBackActivity
import com.valvodor.device.impl.camshare.activity.CamPlayBackActivity
import com.valvodor.device.impl.camshare.activity.EventListActivity
import com.valvodor.device.impl.camshare.view.CamSmallShowView
import com.valvodor.device.impl.camshare.view.imagepreview.GPreviewActivity
import com.valvodor.device.impl.camshare.manager.TyCamManager
import com.valvodor.device.impl.camshare.jzvideo.JzvdStd
import com.valvodor.device.impl.camshare.bean.AlbumMaterialBean
import com.valvodor.common.util.ARouterUtil
import com.valvodor.device.impl.camshare.utils.AlbumScannerUtil
import com.valvodor.device.impl.kvs.ui.add.AddKvsEditInfoActivity
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.connector.util.FamilyRole
import com.valvodor.space.dto.JoinFamilyInfo
import com.valvodor.space.repo.RoomRepo
import com.valvodor.space.ui.InvateFamilyMemberActivity
import com.valvodor.space.vm.RoomViewModel
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewCardItem
import com.valvodor.milebex.index.ui.homepro.listener.cardcallback.CameraCardImp
import java.time.Duration
import kotlinx.coroutines.runBlocking
import standin.cloud.CameraStandIns
import standin.cloud.CloudStandIn
import standin.cloud.signUpAndIn
import standin.cloud.phoneOnline
import standin.pointARouterAt
import standin.useMediaStore
import standin.fingerTap

/** Tuya-based cameras (jobs 70-75): adding one, opening its live view, a preset on the Tuya stand-in, settings. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class CameraJobsTest {

    /** Texts of every window shown (the app's toasts are popup windows). */
    private fun shownTexts(): List<String> {
        // WindowManagerGlobal holds every root view added through the window manager, so popup
        // windows are searched as well as activity windows.
        val wm = WindowManagerGlobal.getInstance()
        // Depth-first walk: a ViewGroup gives the texts of all its children in order, a TextView
        // gives its own text, and any other view gives none.
        fun texts(v: View): List<String> = when (v) {
            is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            is TextView -> listOf(v.text.toString())
            else -> emptyList()
        }
        // Each root is looked up by its name, and all texts are joined into one list, window by
        // window.
        return wm.viewRootNames.flatMap { texts(wm.getRootView(it)) }
    }

    /**
     * Step one of adding a camera: a blank SSID is refused on the page, and a filled one moves on
     * to the QR page with all three values.
     */
    @Test
    fun addCameraChecksTheWifiThenShowsThePairingQrCode() {
        StandInCloud.use()
        val app = ApplicationProvider.getApplicationContext<App>()
        val start = Intent(app, AddCameraSetupWifiActivity::class.java).putExtra("deviceType", DeviceType.WoCamera.code)
        val page = Robolectric.buildActivity(AddCameraSetupWifiActivity::class.java, start).setup().get()
        // Spaces only: the page must treat this as blank, show the blank-SSID message and start
        // nothing.
        page.binding.etWifiSSID.setText("   ")
        page.binding.nextBt.performClick()
        // Lets the posted message appear before the windows are read.
        idle()
        assertTrue(shownTexts().contains(app.getString(R.string.ssid_blank)))
        assertNull(shadowOf(page).nextStartedActivity)

        page.binding.etWifiSSID.setText("HomeNet")
        page.binding.etWifiPassword.setText("secret-1")
        page.binding.nextBt.performClick()
        // The intent is kept, because reading nextStartedActivity again would give null.
        val next = shadowOf(page).nextStartedActivity
        assertEquals(AddCameraScanQRActivity::class.java.name, next.component!!.className)
        assertEquals("HomeNet", next.getStringExtra("ssid"))
        assertEquals("secret-1", next.getStringExtra("password"))
        assertEquals(DeviceType.WoCamera.code, next.getStringExtra("deviceType"))
        // outside the production cloud the code is made on the phone
        val qr = Robolectric.buildActivity(AddCameraScanQRActivity::class.java, next).setup().get()
        // The drawable must already be there right after setup.
        assertNotNull(qr.binding.ivQrcode.drawable)
    }

    /**
     * Both camera types, pan-tilt and KVS, open the same live page from openDeviceDetail.
     */
    @Test
    fun cameraCardsOpenTheCommonLiveView() {
        // A bare Activity stands in as the page that starts the others; nothing else in it is
        // used.
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        for ((mac, type) in listOf("C1C2C3C4C5C6" to DeviceType.WoPanTiltCam.code, "C1C2C3C4C5C7" to DeviceType.WoCamKvs.code)) {
            // The cached device lets DeviceController find the type for the MAC and pick the page.
            DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = mac, deviceType = type))
            DeviceController.openDeviceDetail(home, mac)
            // Read once per loop pass; each read takes that pass's intent off the queue.
            val next = shadowOf(home).nextStartedActivity
            assertEquals(CamCommonShowActivity::class.java.name, next.component!!.className)
            assertEquals(mac, next.getStringExtra("deviceMac"))
        }
    }

    /**
     * With the camera never connected, saving a preset fails, shows the try-again text and keeps
     * the page open.
     */
    @Test
    fun presetSaveStaysOpenWhenTheCameraCannotBeReached() {
        val app = ApplicationProvider.getApplicationContext<App>()
        DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = "C1C2C3C4C5C8", deviceType = DeviceType.WoPanTiltCam.code))
        // Preset slot 2 on a cached pan-tilt camera.
        val start = Intent(app, PresetPointEditActivity::class.java).putExtra("deviceMac", "C1C2C3C4C5C8").putExtra("pointIndex", 2)
        val page = Robolectric.buildActivity(PresetPointEditActivity::class.java, start).setup().get()
        page.findViewById<View>(R.id.top_bar_right_text).performClick()
        // await polls until the error text shows in some window.
        await("the save to fail") { shownTexts().contains(app.getString(R.string.error_try_again)) }
        // A failed save must not close the page, so the user can try again.
        assertFalse(page.isFinishing)
    }

    /**
     * On a camera that is offline, the detection entry is refused with a toast while the Wi-Fi
     * entry still opens.
     */
    @Test
    fun settingsOpenTheirPagesButRefuseWhatNeedsTheOfflineCamera() {
        val app = ApplicationProvider.getApplicationContext<App>()
        phoneOnline() // the camera is not
        DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = "C1C2C3C4C5C9", deviceType = DeviceType.WoPanTiltCam.code))
        val start = Intent(app, CamCommonSettingsActivity::class.java).putExtra("deviceMac", "C1C2C3C4C5C9")
        val page = Robolectric.buildActivity(CamCommonSettingsActivity::class.java, start).setup().get()
        Thread.sleep(650) // an earlier test's last tap may be less than 600 ms ago
        page.binding.sivDetection.performClick()
        // The refusal is a toast, and no page is started.
        assertEquals(app.getString(R.string.device_offline_unusable), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(page).nextStartedActivity)

        Thread.sleep(650) // taps closer than 600 ms apart are taken as one
        page.binding.sivWifiSetting.performClick()
        val next = shadowOf(page).nextStartedActivity
        assertEquals(CamWifiSettingActivity::class.java.name, next.component!!.className)
        // The Wi-Fi page is told which camera through deviceMac.
        assertEquals("C1C2C3C4C5C9", next.getStringExtra("deviceMac"))
    }

    /**
     * The album lists the images in the camera's folder newest first and skips other files.
     */
    @Test
    fun albumListsTheCameraPhotosNewestFirst() {
        val app = ApplicationProvider.getApplicationContext<App>()
        // Each camera's photos live in tyCamPicPath followed by its MAC.
        val dir = File(CamConstants.tyCamPicPath + "C1C2C3C4C5CA").apply { mkdirs() }
        File(dir, "old.jpg").apply { writeBytes(byteArrayOf(1)); setLastModified(1_000_000L) }
        // Modification times of 1,000,000 ms and 2,000,000 ms, so new.png is newer and must come
        // first.
        File(dir, "new.png").apply { writeBytes(byteArrayOf(2)); setLastModified(2_000_000L) }
        // Neither .jpg nor .png, and it must not appear in the result.
        File(dir, "notes.txt").writeBytes(byteArrayOf(3))
        val album = CamAlbumUtils(app.contentResolver, "C1C2C3C4C5CA").getSortData()
        assertEquals(listOf("new.png", "old.jpg"), album.map { it.fileName })
        // Both entries carry the same type, 1.
        assertTrue(album.all { it.type == 1 })
    }

    /**
     * Tapping the single photo in the album opens the preview at page 1 of 1 with the photo view
     * visible.
     */
    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun albumPhotoOpensInThePreview() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val dir = File(CamConstants.tyCamPicPath + "C1C2C3C4C5CE").apply { mkdirs() }
        File(dir, "door.jpg").writeBytes(byteArrayOf(1))
        val start = Intent(app, CamAlbumActivity::class.java).putExtra("curCameraId", "C1C2C3C4C5CE")
        // visible() attaches the window, so the lists lay out and bind rows that
        // findViewHolderForAdapterPosition can return.
        val album = Robolectric.buildActivity(CamAlbumActivity::class.java, start).setup().visible().get()
        await("the album") { album.binding.recyclerView.findViewHolderForAdapterPosition(0) != null }
        // Each album row holds its own RecyclerView of photos under item_photo; the first photo of
        // the first row is tapped.
        val photos = album.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.item_photo)
        photos.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The preview is built from the very intent the album started.
        val preview = Robolectric.buildActivity(CamAlbumPreviewActivity::class.java, shadowOf(album).nextStartedActivity).setup().visible().get()
        idle()
        assertEquals("1/1", preview.binding.tvPageIndex.text.toString())
        assertEquals(View.VISIBLE, preview.findViewById<View>(R.id.vPhotoView).visibility)
    }

    /**
     * The preview survives a turn to landscape and still shows its one photo.
     */
    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun albumPreviewStillShowsThePhotoWhenThePhoneTurns() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val dir = File(CamConstants.tyCamPicPath + "C1C2C3C4C5CF").apply { mkdirs() }
        File(dir, "porch.jpg").writeBytes(byteArrayOf(1))
        val start = Intent(app, CamAlbumActivity::class.java).putExtra("curCameraId", "C1C2C3C4C5CF")
        val album = Robolectric.buildActivity(CamAlbumActivity::class.java, start).setup().visible().get()
        await("the album") { album.binding.recyclerView.findViewHolderForAdapterPosition(0) != null }
        album.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.item_photo)
            .findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val preview = Robolectric.buildActivity(CamAlbumPreviewActivity::class.java, shadowOf(album).nextStartedActivity).setup().visible()
        idle()
        // Android makes the page and its photo's page again
        org.robolectric.RuntimeEnvironment.setQualifiers("+land")
        preview.configurationChange()
        idle()
        // preview.get() is read again after the change, because the controller may hold a
        // recreated activity by now.
        assertEquals("1/1", preview.get().binding.tvPageIndex.text.toString())
        assertEquals(View.VISIBLE, preview.get().findViewById<View>(R.id.vPhotoView).visibility)
    }

    /**
     * Each camera type opens its own firmware page from openDeviceFirmware.
     */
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

    /**
     * The plan summary heads its columns Mon to Sun, and a day's detail lists the repeat days with
     * room for a finger.
     */
    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun dayPlanOpensWithItsRepeatDays() {
        standin.pointARouterAt(ApplicationProvider.getApplicationContext<App>())
        val mac = "C1C2C3C4C5CD"
        DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = mac, deviceType = DeviceType.WoPanTiltCam.code))
        val sum = Robolectric.buildActivity(CamTimeAreaPlanSumActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), CamTimeAreaPlanSumActivity::class.java).putExtra("deviceMac", mac)).setup().get()
        // the plan's columns head the week's days
        assertEquals(listOf("Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"), listOf(R.id.tvDay1, R.id.tvDay2, R.id.tvDay3, R.id.tvDay4,
            R.id.tvDay5, R.id.tvDay6, R.id.tvDay7).map { sum.findViewById<TextView>(it).text.toString() })
        // The touch area over day one opens the detail page; its class is known only from the
        // intent.
        sum.findViewById<View>(R.id.tasDay1Touch).performClick()
        val next = shadowOf(sum).nextStartedActivity
        // The class comes from the intent by name, hence the unchecked cast.
        val detail = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        val days = detail.findViewById<ViewGroup>(R.id.repeatLayout)
        val names = detail.resources.getStringArray(R.array.repeatType)
        // Child i must read names[(i + 6) % 7]: for i = 0..6 that is indexes 6, 0, 1, 2, 3, 4, 5,
        // so the row starts with the array's last name.
        assertEquals((0..6).map { names[(it + 6) % 7] }, (0 until days.childCount).map { (days.getChildAt(it) as TextView).text.toString() })
        // the labels stand apart, each with room for a finger, and a picked day looks picked
        for (i in 1..6) assertTrue(days.getChildAt(i).x > days.getChildAt(i - 1).run { x + width } && days.getChildAt(i).height >= 48 * detail.resources.displayMetrics.density)
        val day = days.getChildAt(3)
        // background.current is the drawable for the view's current state, compared by identity
        // after the tap.
        val unpicked = day.background.current
        day.fingerTap()
        assertTrue(day.isSelected && day.background.current != unpicked)
    }

    // ---- a Tuya-based camera on the cloud stand-in ----

    /** Runs the app for a while of its own time (frames, timers) and lets network answers in. */
    /** Now, at least 3 minutes into the phone's day: the pages list a day's recordings, so one made 2 minutes ago must be today's. */
    private fun nowInToday(): Long {
        // Milliseconds left until 3 minutes (180,000 ms) past local midnight. At 00:01:00 the wait
        // is 120,000 ms and is slept off; later in the day it is negative and now is returned at
        // once.
        val wait = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli() + 180_000 - System.currentTimeMillis()
        if (wait > 0) Thread.sleep(wait)
        return System.currentTimeMillis()
    }

    /**
     * The same polling as in the pairing test: up to 400 rounds of 100 ms looper time, each
     * followed by a 10 ms real sleep.
     */
    private fun until(what: String, done: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("never: $what")
    }

    /**
     * Pre-order list of a view and all its descendants, the view itself first.
     */
    private fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /** The frame the camera's video view shows, null before one came. */
    private fun frameOn(page: Activity): Bitmap? = views(page.window.decorView).filterIsInstance<TuyaCameraView>()
        .firstNotNullOfOrNull { ((it.createdView() as? ImageView)?.drawable as? BitmapDrawable)?.bitmap }

    /** A signed-in user's pan-tilt camera on the cloud, the app logged in to Tuya as that user (as on signing in). */
    private fun tuyaCamera(id: String, vararg more: String): CameraStandIns.TuyaCamera {
        // Builds the state a signed-in user's camera needs: the user, the saved devices, the
        // family list, the phone online and the Tuya login.
        signUpAndIn()
        runBlocking {
            // The first id is named Porch and any further ids Garden; all of them are pan-tilt
            // cameras in the current family.
            DeviceRepo.saveDevices((listOf(id) + more).map { DeviceInfo(deviceMac = it, deviceName = if (it == id) "Porch" else "Garden",
                groupID = FamilyManager.getCurFamilyId(), deviceDetail = DeviceDetail(deviceType = DeviceType.WoPanTiltCam.code)) })
            // Fetching again after saving fills the device cache that DeviceUtil.getDevice reads
            // below.
            DeviceRepo.fetchDeviceInCurFamilyV3(false)
            ISpaceDataService.getInstance().fetchAllFamilyListFromNet()
        }
        phoneOnline()
        TuYaInitializer.onStatusChanged(true, forceLogin = true)
        // The camera counts as on line when its WO_IOT_CONNECTED run value reads true.
        until("the camera on line through Tuya") { DeviceUtil.getDevice(id)?.getRunBoolValue(RunDataType.WO_IOT_CONNECTED) == true }
        // Grants the audio and media permissions up front, so the pages' permission checks pass.
        shadowOf(ApplicationProvider.getApplicationContext<App>()).grantPermissions(Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO)
        // !! fails here if CloudStandIn has no Tuya camera for the id.
        return CloudStandIn.shared().cameras().tuya(id)!!
    }

    /** The camera's live page, opened from its home card. */
    private fun livePage(id: String): ActivityController<CamCommonShowActivity> {
        // Opens the live page the way a tap on its home card does, and returns the controller
        // after setup so callers can pause, stop and destroy it.
        pointARouterAt(ApplicationProvider.getApplicationContext<App>())
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        CameraCardImp(home, HomeViewCardItem("device", id)).clickCard()
        return Robolectric.buildActivity(CamCommonShowActivity::class.java, shadowOf(home).nextStartedActivity).setup()
    }

    /**
     * A touch at (1, 1) with down and event time 0; a DOWN and an UP make a press, and an UP alone
     * ends a long press.
     */
    private fun touch(v: View, action: Int) = v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1f, 1f, 0))

    /**
     * On one live page: the stream plays, a snapshot is written, a recording grows, is saved and
     * plays back, talk starts and stops, and the pad turns the camera.
     */
    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun tuyaCameraLivePagePlaysSnapsRecordsTalksAndPans() {
        val id = "6ca1b2c3d4e5f6a7b8c1"
        val camera = tuyaCamera(id)
        useMediaStore()
        val live = livePage(id)
        val page = live.get()
        val menu = page.binding.vCamBottomMenu
        try {
            // The shortcut button being enabled is taken as the page ready for a snapshot.
            until("a frame on the video view") { frameOn(page) != null && menu.ivShortCut.isEnabled }
            val first = frameOn(page)
            // !== compares bitmap identity: a new object means frames keep coming, not one still
            // picture.
            until("the next frame") { frameOn(page) !== first }

            Thread.sleep(650) // taps closer than 600 ms apart are taken as one
            menu.ivShortCut.performClick()
            // Any non-empty file in the camera's photo folder counts as the snapshot.
            until("the photo written") { File(CamConstants.tyCamPicPath + id).listFiles()?.any { it.length() > 0 } == true }

            Thread.sleep(650) // taps closer than 600 ms apart are taken as one
            assertTrue(menu.root.top >= page.binding.vCameraVpView.bottom) // the menu below the video
            menu.ivVideoBtn.fingerTap()
            // Videos go to one of two folders, chosen by AlbumScannerUtil.isNewApi().
            val videos = File((if (AlbumScannerUtil.isNewApi()) CamConstants.tyCamVideoPathNew else CamConstants.tyCamVideoPathOld) + id)
            // Exactly one file must exist and be non-empty; the elvis binds before the comparison,
            // so a missing folder reads as 0.
            until("the recording started") { videos.listFiles()?.singleOrNull()?.length() ?: 0 > 0 }
            val size = videos.listFiles()!!.single().length()
            // Growth past the first size shows data is still being written; the button enabled
            // again means a stop is possible.
            until("the recording grows, the stop button back") { videos.listFiles()!!.single().length() > size && menu.ivVideoBtn.isEnabled }
            Thread.sleep(650)
            menu.ivVideoBtn.fingerTap()
            // curCamStatus back at 0 is the wait's end after the stop tap.
            until("the recording saved") { TyCamManager.curCamStatus == 0 }
            // it plays in the album's player (found where the phone's media provider put it: the album lists its
            // folder, which here lies elsewhere, as this test's storage path holds "Camera" before the app's own)
            val saved = android.os.Environment.getExternalStorageDirectory().walk().single { it.name == TyCamManager.curVideoFileName }
            // The preview reads its media list from ARouterUtil's memory data under
            // CAM_MEDIA_LIST_KEY, so the saved file is put there first.
            ARouterUtil.putMemData(CamConstants.CAM_MEDIA_LIST_KEY, arrayListOf(AlbumMaterialBean(saved.path, "", saved.name, 2, saved.length(), saved.lastModified(), 0, null)))
            val preview = Robolectric.buildActivity(CamAlbumPreviewActivity::class.java, Intent(page, CamAlbumPreviewActivity::class.java)).setup().visible().get()
            idle()
            val player = preview.findViewById<JzvdStd>(R.id.cusJzVideo)
            player.startButton.performClick()
            val played = listOf(JzvdStd.STATE_PLAYING, JzvdStd.STATE_AUTO_COMPLETE)
            // STATE_ERROR also ends the wait, so a failed playback is reported by the assert below
            // instead of after a timeout.
            until("the recording played") { player.state in played + JzvdStd.STATE_ERROR }
            assertTrue(player.state in played)

            // A long click opens talk; the UP touch then ends it.
            menu.ivVoiceBtn.performLongClick()
            until("talking") { TyCamManager.curCamStatus == 1 }
            touch(menu.ivVoiceBtn, MotionEvent.ACTION_UP)
            until("talk closed") { TyCamManager.curCamStatus == 0 }

            menu.llDirectionBtn.performClick()
            val up = page.findViewById<View>(R.id.ivDirectionTop)
            touch(up, MotionEvent.ACTION_DOWN)
            touch(up, MotionEvent.ACTION_UP)
            // A press and release on the up arrow must record exactly the move "0", with
            // dps()["116"] true.
            until("the camera turned up and stopped") { camera.moves == listOf("0") && camera.dps()["116"] == true }
        } finally {
            // Teardown in finally stops the page's stream even when an assert fails.
            live.pause().stop().destroy()
        }
    }

    /** The screen turned as the phone turns it after a page asked for another orientation. */
    private fun turn(live: ActivityController<CamCommonShowActivity>, to: String) {
        // Changes the screen qualifiers, delivers the change, then waits for the video area to get
        // a height again.
        org.robolectric.RuntimeEnvironment.setQualifiers(to)
        live.configurationChange()
        until("the page laid out again") { live.get().binding.vCameraVpView.height > 0 }
    }

    /**
     * The live page's controls show their labels and react to taps; four-split keeps the picture
     * inside the video area, and full screen survives a turn.
     */
    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun tuyaCameraLiveControlsReadTheirWordsTakeAFingerAndFullScreenStays() {
        val id = "6ca1b2c3d4e5f6a7b8ca"
        val camera = tuyaCamera(id)
        val live = livePage(id)
        val page = live.get()
        val menu = page.binding.vCamBottomMenu
        // Texts of the TextViews that are shown under root.
        fun words(root: View) = views(root).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }
        try {
            until("a frame on the video view") { frameOn(page) != null && menu.ivShortCut.isEnabled }
            // The labels are compared as the app's own strings, resolved through app().
            assertTrue(words(page.window.decorView).containsAll(listOf(R.string.label_cam_mute, R.string.label_cam_four_split,
                R.string.label_cam_full_screen, R.string.label_cam_pause, R.string.label_cam_snapshot, R.string.label_cam_record, R.string.label_cam_talk).map(::app)))
            assertFalse(listOf(R.id.ivFullPause, R.id.tvFullKbsShow).any { page.findViewById<View>(it).isShown }) // full screen's own buttons and speed only there
            Thread.sleep(650) // taps closer than 600 ms apart are taken as one
            val muted = page.binding.ivCamMute.isSelected
            page.binding.ivCamMute.fingerTap()
            // The mute button's selected state must flip from what it was before the tap.
            until("the sound turned") { page.binding.ivCamMute.isSelected != muted }
            val quality = page.binding.tvCamQuality.text.toString()
            Thread.sleep(650)
            page.binding.tvCamQuality.fingerTap()
            // Any change of the quality text counts as a switch.
            until("the other quality") { page.binding.tvCamQuality.text.toString() != quality }
            // pause stops the picture, play starts it again
            Thread.sleep(650)
            menu.ivPlayPause.fingerTap()
            until("paused") { menu.ivPlayPause.isSelected }
            val still = frameOn(page)
            // Ten rounds of 100 ms looper time with 20 ms real sleeps; the same bitmap object
            // afterwards means no frame arrived while paused.
            repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }
            assertTrue(frameOn(page) === still)
            Thread.sleep(650)
            menu.ivPlayPause.fingerTap()
            // Unselected again, and a bitmap other than the still one means the stream restarted.
            until("playing again") { !menu.ivPlayPause.isSelected && frameOn(page) !== still }
            assertFalse(page.binding.vCameraVpView.findViewById<View>(R.id.clDirection).isShown) // the pad only in full screen
            Thread.sleep(650)
            page.binding.ivFourBtn.fingerTap()
            // In four-split the quality text is hidden.
            until("four-split") { page.binding.ivFourBtn.isSelected && !page.binding.tvCamQuality.isShown }
            val area = page.binding.vCameraVpView
            // Vertical window position of the video area's top; index 1 of getLocationInWindow is
            // y.
            val top = IntArray(2).also { area.getLocationInWindow(it) }[1]
            until("the camera's picture within the video area") { views(area).filterIsInstance<TuyaCameraView>().any { v ->
                val y = IntArray(2).also { v.getLocationInWindow(it) }[1]
                // A shown camera view with a picture must lie between the area's top and its
                // bottom, top + area.height.
                v.isShown && v.height > 0 && y >= top && y + v.height <= top + area.height && (v.createdView() as? ImageView)?.drawable != null } }
            Thread.sleep(650)
            page.binding.ivFourBtn.fingerTap()
            until("one camera again") { !page.binding.ivFourBtn.isSelected && page.binding.tvCamQuality.isShown }
            // full screen stays full screen after the turn, with its own controls; back leaves it
            Thread.sleep(650)
            menu.ivFullView.fingerTap()
            turn(live, "+land")
            // The same instance after the turn means the page handled the change without being
            // recreated; full screen hides the top bar and the bottom menu.
            assertTrue(live.get() === page && page.isFullScreen && !page.binding.layoutTopbar.isShown && !menu.root.isShown)
            assertTrue(words(page.binding.vCameraVpView).containsAll(listOf(R.string.label_cam_full_back, R.string.label_cam_pause, R.string.label_cam_talk).map(::app)))
            // In full screen the camera view is as tall as the video area.
            assertEquals(page.binding.vCameraVpView.height, page.findViewById<View>(R.id.tcvCamera).height) // the video fills the screen's height
            // a finger held on the pad over the video turns the camera
            val up = page.binding.vCameraVpView.findViewById<View>(R.id.ivDirectionTop)
            val at = IntArray(2).also { up.getLocationInWindow(it) }
            // Touches go to the root view at the arrow's centre, so they reach the arrow through
            // normal hit testing across the overlay.
            fun finger(action: Int) = up.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + up.width / 2f, at[1] + up.height / 2f, 0))
            finger(MotionEvent.ACTION_DOWN)
            finger(MotionEvent.ACTION_UP)
            until("the camera turned up") { camera.moves == listOf("0") }
            page.findViewById<View>(R.id.ivFullBack).fingerTap()
            turn(live, "+port")
            // Back leaves full screen; after turning to portrait the menu's full-screen button
            // returns and the back arrow is gone.
            assertTrue(live.get() === page && !page.isFullScreen && menu.ivFullView.isShown && !page.findViewById<View>(R.id.ivFullBack).isShown)
            // the control tab's buttons read their words
            menu.llControlBtn.fingerTap()
            idle()
            // The control tab's pages must show the privacy and motion-detection labels.
            assertTrue(words(menu.vpCamMenu).containsAll(listOf(R.string.label_cam_privacy, R.string.label_cam_motion_detection).map(::app)))
        } finally {
            live.pause().stop().destroy()
        }
    }

    /**
     * A recording from 2 to 1 minutes ago plays from the card; cloud playback opens only once a
     * contract exists; a marked part downloads as an mp4 that plays.
     */
    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun tuyaCameraListsWhatItRecordedAndPlaysItBack() {
        val id = "6ca1b2c3d4e5f6a7b8c2"
        val camera = tuyaCamera(id)
        // nowInToday() keeps both times inside today, the day the pages list.
        val now = nowInToday()
        camera.records(now - 120_000, now - 60_000, true) // on its card and in the cloud
        val live = livePage(id)
        val page = live.get()
        try {
            page.binding.vCamBottomMenu.llPlayBack.performClick()
            until("the live view playing") { page.binding.vCamBottomMenu.ivShortCut.isEnabled }
            page.findViewById<View>(R.id.mtvCloudPart).performClick()
            repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) } // the cloud answers: no storage bought
            // Without a contract the cloud entry opens nothing.
            assertNull(shadowOf(page).nextStartedActivity)
            // The contract ends one day later, in seconds: now / 1000 + 86,400.
            CloudStandIn.shared().setContract(UserUtil.getLoginEmail(), id, "cam_sub_month", now / 1000 + 86400)

            page.findViewById<View>(R.id.mtvSDPart).performClick()
            // Playback from the card opens its own page with the intent the live page started.
            val sd = Robolectric.buildActivity(CamPlayBackActivity::class.java, shadowOf(page).nextStartedActivity).setup()
            until("the card's recording playing") { frameOn(sd.get()) != null }
            sd.pause().stop().destroy()

            Thread.sleep(650)
            page.findViewById<View>(R.id.mtvCloudPart).performClick()
            var next: Intent? = null
            // The cloud page starts only after an answer arrives, so its intent is polled for and
            // kept.
            until("the cloud key") { shadowOf(page).nextStartedActivity?.also { next = it } != null }
            val stored = Robolectric.buildActivity(CamCloudPlayBackActivity::class.java, next).setup()
            until("the cloud's piece playing") { frameOn(stored.get()) != null }
            // the part marked on the timeline is downloaded into the album, a video that plays
            useMediaStore()
            val cloud = stored.get()
            val download = cloud.findViewById<View>(R.id.tvDownCam)
            assertFalse(download.isShown) // only in download mode
            cloud.findViewById<View>(R.id.ivDownBtn).fingerTap()
            val timeline = cloud.findViewById<View>(R.id.vTimeline)
            // Each round draws the timeline onto an off-screen 400 × 400 bitmap, so anything it
            // sets up while drawing is in place before download.isEnabled is read.
            until("the part to download marked") { timeline.draw(android.graphics.Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888))); download.isEnabled }
            download.performClick()
            var clip: File? = null
            // The first file ending in .mp4 anywhere under external storage is taken as the clip.
            until("the clip in the album") { clip = android.os.Environment.getExternalStorageDirectory().walk().firstOrNull { it.name.endsWith(".mp4") }; clip != null }
            stored.pause().stop().destroy()
            // Puts the clip in the list the preview reads, as the recording test does.
            ARouterUtil.putMemData(CamConstants.CAM_MEDIA_LIST_KEY, arrayListOf(AlbumMaterialBean(clip!!.path, "", clip!!.name, 2, clip!!.length(), clip!!.lastModified(), 0, null)))
            val album = Robolectric.buildActivity(CamAlbumPreviewActivity::class.java, Intent(page, CamAlbumPreviewActivity::class.java)).setup().visible()
            idle()
            val player = album.get().findViewById<JzvdStd>(R.id.cusJzVideo)
            player.startButton.performClick()
            val played = listOf(JzvdStd.STATE_PLAYING, JzvdStd.STATE_AUTO_COMPLETE)
            until("the clip played") { player.state in played + JzvdStd.STATE_ERROR }
            assertTrue(player.state in played)
            album.pause().stop().destroy()
        } finally {
            live.pause().stop().destroy()
        }
    }

    /**
     * The card playback page shows the labels under its buttons; the play button takes a tap near
     * its label, and the speed opens CamRateDialog.
     */
    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun tuyaCameraPlaybackButtonsReadTheirWordsAndTakeAFinger() {
        // This id is also used by the live-controls test.
        val id = "6ca1b2c3d4e5f6a7b8ca"
        val now = nowInToday()
        tuyaCamera(id).records(now - 120_000, now - 60_000, false)
        val live = livePage(id)
        val page = live.get()
        try {
            page.binding.vCamBottomMenu.llPlayBack.performClick()
            until("the live view playing") { page.binding.vCamBottomMenu.ivShortCut.isEnabled }
            page.findViewById<View>(R.id.mtvSDPart).performClick()
            val sd = Robolectric.buildActivity(CamPlayBackActivity::class.java, shadowOf(page).nextStartedActivity).setup()
            val play = sd.get().binding.ivPlayPause
            until("the card's recording playing") { frameOn(sd.get()) != null && play.isEnabled }
            // width > 0 keeps only TextViews that were laid out.
            val shown = views(sd.get().window.decorView).filter { it is TextView && it.isShown && it.width > 0 }.map { (it as TextView).text.toString() }
            assertTrue(shown.containsAll(listOf(R.string.label_play_pause, R.string.label_play_back_mute, R.string.label_short_cut,
                R.string.label_video_btn, R.string.label_full_view).map { app(it) }))
            Thread.sleep(650) // taps closer than 600 ms apart are taken as one
            play.fingerTap(inY = play.height - 8f) // on its word, clear of the timeline
            until("paused") { play.isSelected }
            // the speed under the video reads the speed and opens its sheet
            val rate = sd.get().binding.tvCamRate
            // The speed starts at 1.0x.
            assertTrue(rate.isShown && rate.text == "1.0x")
            Thread.sleep(650)
            rate.fingerTap()
            // The newest dialog must be a CamRateDialog that is showing.
            assertTrue((org.robolectric.shadows.ShadowDialog.getLatestDialog() as? com.valvodor.device.impl.camshare.view.CamRateDialog)?.isShowing == true)
            sd.pause().stop().destroy()
        } finally {
            live.pause().stop().destroy()
        }
    }

    /**
     * Turning a switch off on the basic settings page reaches the camera and shows when the page
     * is opened again.
     */
    @Test
    fun tuyaCameraSettingIsKeptAndReadBack() {
        val id = "6ca1b2c3d4e5f6a7b8c3"
        val camera = tuyaCamera(id)
        val app = ApplicationProvider.getApplicationContext<App>()
        pointARouterAt(app)
        val settings = Robolectric.buildActivity(CamCommonSettingsActivity::class.java,
            Intent(app, CamCommonSettingsActivity::class.java).putExtra("deviceMac", id)).setup().get()
        Thread.sleep(650) // taps closer than 600 ms apart are taken as one
        settings.binding.sivBaseSettings.performClick()
        val next = shadowOf(settings).nextStartedActivity
        val basic = Robolectric.buildActivity(CamBaseFunctionActivity::class.java, next).setup().get()
        // The switch starts checked, and then one tap turns it off.
        assertTrue(basic.binding.sivIndicator.getRightSwitchButton().isChecked)
        basic.binding.sivIndicator.getRightSwitchButton().performClick()
        until("the indicator off on the camera") { camera.dps()["101"] == false }
        // A fresh page from the same intent must show the camera's new state, off.
        val again = Robolectric.buildActivity(CamBaseFunctionActivity::class.java, next).setup().get()
        assertFalse(again.binding.sivIndicator.getRightSwitchButton().isChecked)
    }

    /**
     * A published 1.1.0 is offered, installed to the end and then shown as the newest.
     */
    @Test
    fun tuyaCameraFirmwareUpdatesToTheEnd() {
        val id = "6ca1b2c3d4e5f6a7b8c4"
        val camera = tuyaCamera(id)
        // Puts version 1.1.0 on offer for pan-tilt cameras.
        CloudStandIn.shared().cameras().publishFirmware(DeviceType.WoPanTiltCam.code, "1.1.0", "Sharper night video")
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        DeviceController.openDeviceFirmware(home, id)
        val page = Robolectric.buildActivity(CamOtaUpdateActivity::class.java, shadowOf(home).nextStartedActivity).setup().visible().get()
        until("the new version offered") { page.binding.tvNewVersion.text.contains("1.1.0") && page.binding.sivUpdateBtn.isShown }
        assertFalse(page.binding.batteryTip.isShown) // its battery is not low
        assertFalse(page.binding.tvStartUpdate.isShown)
        page.binding.sivUpdateBtn.performClick()
        // The start button is tapped less than 650 ms after the update button would otherwise
        // count as the same tap.
        Thread.sleep(650)
        page.binding.tvStartUpdate.performClick()
        val warning = ShadowDialog.getLatestDialog()
        // The warning dialog's start button is found by its text and tapped.
        views(warning.window!!.decorView).filterIsInstance<TextView>().first { it.text == app(R.string.ota_update_begin) }.performClick()
        // Done when CloudStandIn's camera reports the new firmware and the success block is
        // visible.
        until("the camera on the new firmware") { camera.firmware == "1.1.0" && page.binding.clVersionSuccess.visibility == View.VISIBLE }
        DeviceController.openDeviceFirmware(home, id)
        val again = Robolectric.buildActivity(CamOtaUpdateActivity::class.java, shadowOf(home).nextStartedActivity).setup().visible().get()
        until("already the newest") { again.binding.tvAlreadyNewVersion.isShown }
        // When already up to date, neither the update row nor the start button shows.
        assertFalse(again.binding.tvStartUpdate.isShown || again.binding.sivUpdateBtn.isShown)
    }

    /**
     * An event 2 minutes old shows on the live page and in the event list, and opening it plays
     * from its start.
     */
    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun tuyaCameraListsItsEventsAndOpensOne() {
        val id = "6ca1b2c3d4e5f6a7b8c5"
        tuyaCamera(id)
        val start = nowInToday() - 120_000
        CloudStandIn.shared().cameraEvent(id, start, start + 60_000, false, null)
        val live = livePage(id)
        val page = live.get()
        val motion = app(R.string.cam_movement_detect)
        // The first row of a list, or null unless one of its TextViews reads the motion-detection
        // text.
        fun row(list: RecyclerView) = list.findViewHolderForAdapterPosition(0)?.itemView?.takeIf { v ->
            views(v).any { it is TextView && it.text == motion } }
        try {
            until("the event on the live page") { row(page.findViewById(R.id.rvCamEvent)) != null }
            Thread.sleep(650) // taps closer than 600 ms apart are taken as one
            page.findViewById<View>(R.id.tvAllTopEvent).fingerTap()
            val events = Robolectric.buildActivity(EventListActivity::class.java, shadowOf(page).nextStartedActivity).setup()
            until("the event in the event list") { row(events.get().binding.rvEventList) != null }
            row(events.get().binding.rvEventList)!!.findViewById<View>(R.id.clEventItem).performClick()
            val next = shadowOf(events.get()).nextStartedActivity
            // playBackTime is in seconds, so for a start of 5,000,000 ms it must read 5000.
            assertEquals(start / 1000, next.getLongExtra("playBackTime", 0))
            val sd = Robolectric.buildActivity(CamPlayBackActivity::class.java, next).setup()
            until("the event's recording playing") { frameOn(sd.get()) != null }
            sd.pause().stop().destroy()
            // the list opens out of edit mode; its edit entry enters it
            assertFalse(events.get().binding.cvDelete.isShown)
            events.get().binding.ivMenuEdit.fingerTap()
            // The edit entry shows the delete bar.
            assertTrue(events.get().binding.cvDelete.isShown)
            events.pause().stop().destroy()
        } finally {
            live.pause().stop().destroy()
        }
    }

    /**
     * Two events show their pictures in both list and grid; the grid sits below the top keys; its
     * pictures open; Back from the grid closes the page.
     */
    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun tuyaCameraEventGridStandsBelowItsKeys() {
        val id = "6ca1b2c3d4e5f6a7b8cb"
        tuyaCamera(id)
        val start = nowInToday() - 120_000
        CloudStandIn.shared().cameraEvent(id, start, start + 60_000, false, null)
        // A second event one second after the first ends, so the lists hold two rows.
        CloudStandIn.shared().cameraEvent(id, start + 61_000, start + 62_000, false, null)
        val live = livePage(id)
        val page = live.get()
        // each alarm's picture, as the camera took it (640 x 360), decrypted with its key
        fun pictures(list: RecyclerView) = (0..1).all { i -> list.findViewHolderForAdapterPosition(i)?.itemView?.findViewById<ImageView>(R.id.ivEventPic)
            ?.let { (it.drawable as? BitmapDrawable)?.bitmap?.width == 640 && it.height > 0 } == true }
        try {
            until("the event on the live page") { page.findViewById<RecyclerView>(R.id.rvCamEvent).findViewHolderForAdapterPosition(0) != null }
            Thread.sleep(650) // taps closer than 600 ms apart are taken as one
            page.findViewById<View>(R.id.tvAllTopEvent).fingerTap()
            val events = Robolectric.buildActivity(EventListActivity::class.java, shadowOf(page).nextStartedActivity).setup()
            val list = events.get().binding
            until("the events' pictures in the list") { pictures(list.rvEventList) }
            list.ivPingPu.fingerTap()
            until("the events' pictures in the grid") { pictures(list.rvPingPu) }
            // Bottom edge of the back key: its window y plus its height.
            val keys = IntArray(2).also { list.ivMenuBack.getLocationInWindow(it) }[1] + list.ivMenuBack.height
            // The grid's top must be at or below that edge.
            assertTrue(IntArray(2).also { list.srvPingPuList.getLocationInWindow(it) }[1] >= keys)
            list.rvPingPu.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.ivEventPic).fingerTap()
            // A tapped grid picture opens GPreviewActivity.
            assertEquals(GPreviewActivity::class.java.name, shadowOf(events.get()).nextStartedActivity.component!!.className) // it opens
            list.ivPingPu.fingerTap()
            // The same key switches back to the list and hides the grid.
            assertTrue(list.srvEventList.isShown && !list.srvPingPuList.isShown)
            list.ivPingPu.fingerTap()
            list.ivMenuBack.fingerTap() // Back from the grid
            // Back from the grid closes the page itself; the test does not expect a return to the
            // list.
            assertTrue(events.get().isFinishing)
            events.pause().stop().destroy()
        } finally {
            live.pause().stop().destroy()
        }
    }

    /**
     * In four-split, windows 2 and 3 take Garden and then Porch from the bottom sheet, and the pad
     * then turns the camera just added.
     */
    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun tuyaCameraFourSplitTakesACameraInAWindowByFingerAndThePadTurnsIt() {
        val id = "6ca1b2c3d4e5f6a7b8cc"
        val second = "6ca1b2c3d4e5f6a7b8cd"
        // porch is CloudStandIn's camera for id; second is named Garden.
        val porch = tuyaCamera(id, second)
        runBlocking { // and a KVS camera: the sheet lists three
            DeviceRepo.saveDevices(listOf(DeviceInfo(deviceMac = "B0E9FE00CA0C", deviceName = "Door", groupID = FamilyManager.getCurFamilyId(),
                deviceDetail = DeviceDetail(deviceType = DeviceType.WoCamKvs.code))))
            DeviceRepo.fetchDeviceInCurFamilyV3(false)
        }
        val live = livePage(id)
        val page = live.get()
        val sheet = page.binding.flAddBotCamList
        // True when the view's bottom edge lies within the page's height.
        fun onScreen(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1] + v.height <= page.window.decorView.height
        try {
            until("a frame on the video view") { frameOn(page) != null }
            Thread.sleep(650) // taps closer than 600 ms apart are taken as one
            page.binding.ivFourBtn.fingerTap()
            until("four-split") { page.binding.ivFourBtn.isSelected }
            // Each pass picks one window, the name shown in the sheet and the camera that should
            // move.
            for ((window, name, camera) in listOf(Triple(R.id.vSmallCamera2, "Garden", CloudStandIn.shared().cameras().tuya(second)!!),
                    Triple(R.id.vSmallCamera3, "Porch", porch))) {
                val small = page.binding.vCameraVpView.findViewById<CamSmallShowView>(window)
                Thread.sleep(650)
                small.binding.ivAddCamera.fingerTap()
                val row = { views(sheet).firstOrNull { it.id == R.id.tvCamName && (it as TextView).text == name }?.parent as View? }
                // The sheet's first child must be shown and the row laid out before it is tapped.
                until("the sheet lists the camera") { sheet.getChildAt(0).isShown && (row()?.height ?: 0) > 0 }
                // The choose button must be at least 96 px square, 48 dp at xhdpi, and fully on
                // screen.
                row()!!.findViewById<View>(R.id.ivCamChoose).apply { assertTrue(width >= 96 && height >= 96 && onScreen(this)) }.fingerTap()
                sheet.findViewById<View>(R.id.tvAddCamOk).apply { assertTrue(onScreen(this)) }.fingerTap()
                // The chosen window's camera id is compared with the device id, ignoring case.
                until("its picture in the window") { small.curCameraId.equals(camera.devId, true) && views(small).filterIsInstance<TuyaCameraView>()
                    .any { ((it.createdView() as? ImageView)?.drawable as? BitmapDrawable)?.bitmap != null } }
                page.binding.vCameraVpView.findViewById<View>(R.id.ivDirectionTop).fingerTap()
                // Only the camera just placed records the move "0".
                until("the camera just added turned up") { camera.moves == listOf("0") }
            }
        } finally {
            live.pause().stop().destroy()
        }
    }

    /**
     * In landscape the sheet comes from the right; its row and OK button must lie fully on screen
     * and still take a finger.
     */
    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun tuyaCameraFourSplitInLandscapeTakesACameraByFinger() {
        val id = "6ca1b2c3d4e5f6a7b8ce"
        val second = "6ca1b2c3d4e5f6a7b8cf"
        tuyaCamera(id, second)
        val live = livePage(id)
        val page = live.get()
        val sheet = page.binding.flAddRightCamList
        // All four edges must lie within the page.
        fun onScreen(v: View) = IntArray(2).also { v.getLocationInWindow(it) }.let { it[0] >= 0 && it[1] >= 0 &&
            it[0] + v.width <= page.window.decorView.width && it[1] + v.height <= page.window.decorView.height }
        try {
            until("a frame on the video view") { frameOn(page) != null }
            Thread.sleep(650) // taps closer than 600 ms apart are taken as one
            page.binding.ivFourBtn.fingerTap()
            until("four-split") { page.binding.ivFourBtn.isSelected }
            turn(live, "+land")
            val small = page.binding.vCameraVpView.findViewById<CamSmallShowView>(R.id.vSmallCamera2)
            assertFalse(views(small).any { it is TextView && it.isShown && it.text == app(R.string.label_play_state_tip) }) // an empty window says nothing
            Thread.sleep(650)
            small.binding.ivAddCamera.fingerTap()
            val row = { views(sheet).firstOrNull { it.id == R.id.tvCamName && (it as TextView).text == "Garden" }?.parent as View? }
            val add = sheet.findViewById<View>(R.id.tvAddCamOk)
            // Waits until the row and the OK button are laid out and inside the page.
            until("the sheet over the page") { (row()?.height ?: 0) > 0 && onScreen(add) && onScreen(row()!!) }
            row()!!.findViewById<View>(R.id.ivCamChoose).apply { assertTrue(height >= 96 && onScreen(this)) }.fingerTap()
            add.apply { assertTrue(height >= 96) }.fingerTap()
            // The camera shows in window 2 once its id matches Garden's device id.
            until("the camera in window 2") { small.curCameraId.equals(CloudStandIn.shared().cameras().tuya(second)!!.devId, true) }
            turn(live, "+port")
            // Back in portrait the bottom menu gets a height again.
            assertTrue(page.binding.vCamBottomMenu.root.height > 0)
        } finally {
            live.pause().stop().destroy()
        }
    }

    /**
     * Cruising turned on offers plans; a new plan at :30 saves to the camera and is listed as
     * every day.
     */
    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun tuyaCameraCruisePlanIsSavedAndReadBack() {
        val id = "6ca1b2c3d4e5f6a7b8c6"
        val camera = tuyaCamera(id)
        val app = ApplicationProvider.getApplicationContext<App>()
        pointARouterAt(app)
        val settings = Robolectric.buildActivity(CamCommonSettingsActivity::class.java,
            Intent(app, CamCommonSettingsActivity::class.java).putExtra("deviceMac", id)).setup().get()
        Thread.sleep(650) // taps closer than 600 ms apart are taken as one
        settings.binding.sivCameraCruise.performClick()
        val cruise = Robolectric.buildActivity(CruiseSettingsActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        idle()
        cruise.binding.sivCruise.getRightSwitchButton().performClick()
        // The switch is on the camera when dps()["174"] is true, and the plan row then appears.
        until("cruising on, its plans offered") { camera.dps()["174"] == true && cruise.binding.sivCruisePlan.visibility == View.VISIBLE }
        assertFalse(cruise.isFinishing)

        Thread.sleep(650)
        cruise.binding.sivCruisePlan.performClick()
        val list = Robolectric.buildActivity(CruiseListActivity::class.java, shadowOf(cruise).nextStartedActivity).setup().get()
        until("no plan yet") { list.binding.clEmptyPart.visibility == View.VISIBLE }
        list.binding.flAdd.performClick()
        // Taken as started-for-result, so its result can be handed back at the end.
        val add = shadowOf(list).nextStartedActivityForResult
        val edit = Robolectric.buildActivity(CruiseEditActivity::class.java, add.intent).setup().get()
        // Sets the minutes picker to 30, which the listed time must end with.
        edit.binding.pickerMinutes.value = 30
        edit.binding.btnRepeat.performClick()
        idle()
        val days = (0 until 7).map { edit.binding.repeatLayout.getChildAt(it) }
        // All seven days share the first one's top, are shown and end within the layout's width.
        assertTrue(days.all { it.top == days[0].top && it.isShown && it.right <= edit.binding.repeatLayout.width }) // one row
        edit.binding.rlSaveCruise.performClick()
        until("the plan saved") { edit.isFinishing }
        // The camera holds exactly one timer, and its third field must read "1111111".
        assertEquals("1111111", camera.timers.values.single()[2])

        // Hands the list a RESULT_OK for its request, which makes it list the saved plan.
        shadowOf(list).receiveResult(add.intent, Activity.RESULT_OK, null)
        until("the plan listed") { list.binding.rvSchedules.findViewHolderForAdapterPosition(0) != null }
        assertFalse(list.binding.tvNoPlan.isShown)
        val row = list.binding.rvSchedules.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(row.findViewById<TextView>(R.id.tvTime).text.endsWith(":30"))
        assertEquals(app(com.tuya.ota.R.string.clock_timer_everyday), row.findViewById<TextView>(R.id.tvRepeat).text.toString())
    }

    /** The camera's settings page, opened with the phone on line. */
    private fun settingsOf(id: String): CamCommonSettingsActivity {
        // Sets the router up and puts the phone on line before the page is built.
        val app = ApplicationProvider.getApplicationContext<App>()
        pointARouterAt(app)
        phoneOnline()
        return Robolectric.buildActivity(CamCommonSettingsActivity::class.java,
            Intent(app, CamCommonSettingsActivity::class.java).putExtra("deviceMac", id)).setup().get()
    }

    /**
     * Confirming the format shows its progress and ends with the camera's card empty.
     */
    @Test
    fun tuyaCameraSdCardFormatsToTheEnd() {
        val id = "6ca1b2c3d4e5f6a7b8c7"
        val camera = tuyaCamera(id)
        // One recording on the card, so an empty card afterwards shows the format ran.
        camera.records(System.currentTimeMillis() - 120_000, System.currentTimeMillis() - 60_000, false)
        val settings = settingsOf(id)
        Thread.sleep(650) // taps closer than 600 ms apart are taken as one
        settings.binding.sivStorage.performClick()
        val storage = Robolectric.buildActivity(CameraStorageSettingActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        storage.binding.btnFormat.performClick()
        views(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<TextView>().first { it.text == app(R.string.ipc_format_confirm) }.performClick()
        // The newest dialog becomes the progress dialog once the format starts.
        until("the format's progress") { ShadowDialog.getLatestDialog() is LoadingProgressDialog }
        val progress = ShadowDialog.getLatestDialog()
        // Both the dialog closed and the formatting flag cleared count as done.
        until("the card formatted") { !progress.isShowing && !TuYaInitializer.sdcardFormatting }
        assertTrue(camera.sd().isEmpty())
    }

    /**
     * The record-mode sheet names both modes, marks the camera's mode and keeps each mark inside
     * its row.
     */
    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun tuyaCameraRecordModeSheetNamesItsModes() {
        val id = "6ca1b2c3d4e5f6a7b8d1"
        tuyaCamera(id)
        val settings = settingsOf(id)
        Thread.sleep(650) // taps closer than 600 ms apart are taken as one
        settings.binding.sivStorage.performClick()
        val storage = Robolectric.buildActivity(CameraStorageSettingActivity::class.java, shadowOf(settings).nextStartedActivity).setup().visible().get()
        until("the record mode's row") { storage.binding.sivRecordMode.isShown }
        storage.binding.sivRecordMode.fingerTap()
        val rows = views(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }
        // rows.toString() is printed when the assertion fails.
        assertTrue(rows.toString(), rows.containsAll(listOf("Event recording only", "Continuous recording")))
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.findViewById<View>(R.id.ivItem1).isSelected) // event recording only, the camera's mode
        // Each mark sits directly inside its own row, itemSingle and itemMulti.
        assertSame(sheet.findViewById<View>(R.id.itemSingle), sheet.findViewById<View>(R.id.ivItem1).parent)
        assertSame(sheet.findViewById<View>(R.id.itemMulti), sheet.findViewById<View>(R.id.ivItem2).parent)
    }

    /**
     * The no-card tip shows only after the camera reports dps()["110"] as 5, and never while the
     * card is present.
     */
    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun tuyaCameraStoragePageTellsOfNoCardOnlyWithoutOne() {
        val id = "6ca1b2c3d4e5f6a7b8d2"
        val camera = tuyaCamera(id)
        val settings = settingsOf(id)
        // Each call taps storage again and builds a fresh page from the intent started.
        fun storage(): CameraStorageSettingActivity {
            Thread.sleep(650) // taps closer than 600 ms apart are taken as one
            settings.binding.sivStorage.performClick()
            return Robolectric.buildActivity(CameraStorageSettingActivity::class.java, shadowOf(settings).nextStartedActivity).setup().visible().get()
        }
        val withCard = storage()
        until("the card's capacity") { withCard.binding.sivRecordMode.isShown }
        assertFalse(withCard.binding.tvNotExitTip.isShown)
        // Publishes the change from the camera.
        camera.publish(mapOf("110" to 5)) // its card taken out
        val without = storage()
        // A height above 0 means the tip was laid out, not only marked visible.
        until("no card told") { without.binding.tvNotExitTip.isShown && without.binding.tvNotExitTip.height > 0 }
    }

    /**
     * Dragging the zone's corner to the middle saves a region of half the picture, and reopening
     * the page shows it.
     */
    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun tuyaCameraDetectionZoneIsSavedAsDragged() {
        val id = "6ca1b2c3d4e5f6a7b8c8"
        val camera = tuyaCamera(id)
        val settings = settingsOf(id)
        Thread.sleep(650) // taps closer than 600 ms apart are taken as one
        settings.binding.sivDetection.performClick()
        val detection = Robolectric.buildActivity(CamDetectionActivity::class.java, shadowOf(settings).nextStartedActivity).setup().visible().get()
        // The snapshot is ready when SpAccessor holds a non-empty URI under ipc_snapshot_uri plus
        // the id.
        until("the camera's snapshot") { SpAccessor.getString("ipc_snapshot_uri:$id", "").isNotEmpty() }
        detection.binding.sivMotionEnable.getRightSwitchButton().performClick()
        until("motion detection on") { camera.dps()["134"] == true }
        detection.binding.sivAreaDetection.getRightSwitchButton().performClick()
        // The zone entry shows once area detection is on.
        until("the zone offered") { detection.binding.sivChooseArea.isVisible }
        Thread.sleep(650)
        detection.binding.sivChooseArea.performClick()
        val region = Robolectric.buildActivity(CameraDetectionRegionSettingActivity::class.java, shadowOf(detection).nextStartedActivity).setup().visible().get()
        val crop = region.binding.cropImageView
        until("the snapshot under the zone") { crop.drawable is BitmapDrawable && crop.isShowCropOverlay && crop.width > 0 }
        // the zone's lower right corner dragged to the middle of the picture
        val end = floatArrayOf(crop.wholeImageRect.right.toFloat(), crop.wholeImageRect.bottom.toFloat())
        crop.imageMatrix.mapPoints(end)
        val move = { action: Int, x: Float, y: Float -> crop.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0)) }
        // The touch lands 1 px inside the corner, so it grabs the corner handle.
        move(MotionEvent.ACTION_DOWN, end[0] - 1, end[1] - 1)
        move(MotionEvent.ACTION_MOVE, crop.width / 2f, crop.height / 2f)
        move(MotionEvent.ACTION_UP, crop.width / 2f, crop.height / 2f)
        region.binding.btnSave.performClick()
        // The page closes once the camera has taken the zone.
        until("the zone on the camera") { region.isFinishing }
        val zone = org.json.JSONObject(camera.dps()["169"] as String).getJSONObject("region0")
        // The dragged zone is saved as x 0, y 0, xlen 50, ylen 50.
        assertEquals(listOf(0, 0, 50, 50), listOf("x", "y", "xlen", "ylen").map { zone.getInt(it) })
        // opened again, the page shows the zone saved
        Thread.sleep(650)
        detection.binding.sivChooseArea.performClick()
        val again = Robolectric.buildActivity(CameraDetectionRegionSettingActivity::class.java, shadowOf(detection).nextStartedActivity).setup().visible().get()
        val shown = again.binding.cropImageView
        until("the snapshot under the zone") { shown.drawable is BitmapDrawable && shown.isShowCropOverlay }
        val whole = shown.wholeImageRect
        // The reopened page draws the crop at half the picture's width and height, from the
        // origin.
        assertEquals(android.graphics.Rect(0, 0, whole.width() / 2, whole.height() / 2), shown.cropRect)
    }

    /** The home page's home switch: the home chosen becomes the current one (devices, scenes, the user's role in it). */
    private fun chooseHome(groupID: String) {
        // Switches through RoomViewModel, as the home page does, and waits until the LiveData
        // reports true.
        var switched: Boolean? = null
        // !! and first fail if the user's families do not include groupID.
        val home = runBlocking { RoomRepo.fetchAllFamilyV3()!! }.first { it.groupID == groupID }
        RoomViewModel().switchSelectedFamily(home, needLoading = false).observeForever { switched = it }
        until("the home switched") { switched == true }
    }

    @Test
    fun aHomeMemberSeesTheCameraSettingsOfAMember() {
        val id = "6ca1b2c3d4e5f6a7b8c9"
        tuyaCamera(id)
        val home = FamilyManager.getCurFamilyId()
        chooseHome(home)
        // The owner sees the delete entry.
        assertEquals(View.VISIBLE, settingsOf(id).binding.sivDeleteTv.visibility)
        // the owner invites a member, who joins and opens the home
        val invite = Robolectric.buildActivity(InvateFamilyMemberActivity::class.java,
            Intent().putExtra("familyId", home).putExtra("familyRoleCode", FamilyRole.ONWNER.code)).setup().get()
        invite.findViewById<View>(R.id.next_tv).performClick()
        until("the invite code") { invite.isFinishing }
        // The invite code comes back in the result under INVATECODE.
        val code = shadowOf(invite).resultIntent.getStringExtra("INVATECODE")!!
        // Signs in a new user; own keeps that user's own home id, switched back to at the end.
        val own = signUpAndIn()
        var joined: Int? = null
        RoomViewModel().joinFamily(JoinFamilyInfo(code)).observeForever { joined = it }
        // joinFamily's LiveData must report 100.
        until("joined") { joined == 100 }
        chooseHome(home)
        try {
            val settings = settingsOf(id)
            assertEquals(View.GONE, settings.binding.sivDeleteTv.visibility)
            // For the member, both delete and detection are hidden.
            assertEquals(View.GONE, settings.binding.sivDetection.visibility)
        } finally {
            // Switching back to the user's own home runs even when an assert fails.
            chooseHome(own)
        }
    }

    /**
     * Resolves a string resource with the application context.
     */
    private fun app(res: Int) = ApplicationProvider.getApplicationContext<App>().getString(res)
}
