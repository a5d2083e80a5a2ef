package com.valvodor.device.protocol.ota.unify

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import cn.valvodor.milebex.R
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.widget.ItemViewEvo
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.route.RoutePath
import com.valvodor.connector.dto.UserData
import com.valvodor.connector.util.UserDataStore
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.dto.DeviceDetail
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.impl.common.setting.DeviceFirmwareInfoActivity
import com.valvodor.device.impl.contactsensor.ui.SensorFirmwareActivity
import com.valvodor.device.impl.motionsensor.ui.MotionSensorSettingActivity
import com.valvodor.device.impl.motionsensor.ui.MotionSensorShowActivity
import com.valvodor.device.impl.keypad.ui.addDevice.KeypadAddDeviceNameActivity
import com.valvodor.device.impl.keypad.ui.setting.KeypadFirmwareBatteryActivity
import com.valvodor.device.impl.lock.addedLock
import com.valvodor.device.impl.lock.ui.settings.LockFirmwareActivity
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.ota.OTAManager
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.devicemodel.ota.IOTAListener
import com.valvodor.devicemodel.ota.dto.OTAInfo
import com.valvodor.devicemodel.ota.nordic.DfuService
import com.valvodor.milebex.App
import com.valvodor.user.vm.UserViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.ble.BleDeviceStandIn
import standin.ble.DfuMode
import standin.ble.advertise
import standin.ble.idleUntil
import standin.ble.link
import standin.bindFileDownloader
import standin.fingerTapAfterAMoment
import standin.cloud.CloudStandIn
import standin.cloud.phoneOnline
import standin.cloud.signUpAndIn
import standin.pointARouterAt

/**
 * Job 12: a Wi-Fi humidifier's firmware page shows its version, and the unified firmware page upgrades it over BLE up to the cloud's target version; a
 * Bot's firmware over BLE with the file the cloud released; a lock's and a keypad's, the update command sent under its key; a motion sensor's, its
 * file from the address the cloud gives its type; each chip set's worker sends the file its own way. Runs in a JVM
 * whose working directory is an Android process's, / (surefire execution dfu-test): Nordic's DFU library reads the ZIP's
 * entry names against it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class FirmwareOtaTest {
    private val app get() = ApplicationProvider.getApplicationContext<App>()

    @Test
    fun wifiFirmwareIsReadAndUpgradedToTheTarget() {
        pointARouterAt(app)
        val humidifier = BleDeviceStandIn("D6:D5:D4:D3:D2:E5", 'e').apply { wifiVersion = 3 }.link(app)
        val record = PhysicalDevice(deviceMac = "D6D5D4D3D2E5", deviceType = DeviceType.WoHumi.code)
        DeviceUtil.addCacheDevice(record)
        // the target versions the cloud gave with the user's data
        val saved = UserDataStore.getUserData()
        UserDataStore.saveUserData(UserData().apply { targetVersion = mapOf(OTAManager.getVersionKey(DeviceType.WoHumi.code, "Wifi") to 9) })
        try {
            // its firmware page reads the version the humidifier runs and offers the cloud's
            val info = Robolectric.buildActivity(DeviceFirmwareInfoActivity::class.java, open(RoutePath.deviceFirmwareInfo, "D6D5D4D3D2E5")).setup().get()
            val version = info.requireViewById<ItemViewEvo>(R.id.sivFirmware).rightTextView
            idleUntil("the humidifier's version") { version.text.toString() == "V0.3" }
            assertEquals(View.VISIBLE, info.requireViewById<View>(R.id.btnStartUpgrade).visibility)

            val home = Robolectric.buildActivity(Activity::class.java).setup().get()
            ARouterUtil.navigation(home, "/device/ota/deviceCommonFirmwareOta", "deviceMac", "D6D5D4D3D2E5")
            val page = Robolectric.buildActivity(FirmwareOtaActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
            val step = page.requireViewById<TextView>(R.id.stepText)
            idleUntil("the upgrade") { step.text.toString() == page.getString(R.string.dfu_success) }
            assertEquals(9, humidifier.wifiOtaTarget)
            assertEquals(100, humidifier.wifiOtaProgress)
            assertEquals(9, record.wifiVersion)
            // the humidifier now runs the new firmware
            val again = Robolectric.buildActivity(DeviceFirmwareInfoActivity::class.java, open(RoutePath.deviceFirmwareInfo, "D6D5D4D3D2E5")).setup().get()
            idleUntil("the new version") { again.requireViewById<ItemViewEvo>(R.id.sivFirmware).rightTextView.text.toString() == "V0.9" }
            assertEquals(View.GONE, again.requireViewById<View>(R.id.btnStartUpgrade).visibility)
        } finally {
            UserDataStore.saveUserData(saved)
        }
    }

    private fun open(route: String, mac: String, key: String = "deviceMac"): Intent {
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        ARouterUtil.navigation(home, route, key, mac)
        return shadowOf(home).nextStartedActivity
    }

    /** The cloud releases a firmware (a Bot's unless told); the app fetches the firmware addresses and the versions released, as its start does. */
    private fun released(version: Int, type: DeviceType = DeviceType.WoHand) {
        CloudStandIn.shared().publishFirmware(type.code, OTAManager.VER_TYPE_BLE, version)
        runBlocking { DeviceRepo.getOTAZipUrl() }
        UserViewModel().updateUserInfo()
        idleUntil("the released version") { OTAManager.getUpdateVersion(type.code, OTAManager.VER_TYPE_BLE) == version }
    }

    /** Runs the update page to its end: the device advertises in DFU mode, and Android runs the Nordic DFU service the worker starts. */
    private fun updated(page: FirmwareOtaActivity, device: BleDeviceStandIn) = idleUntil("the update") {
        if (device.dfu.active) device.advertise()
        shadowOf(app).nextStartedService?.takeIf { it.component?.className == DfuService::class.java.name }
            ?.let { Robolectric.buildService(DfuService::class.java, it).create().startCommand(0, 1) }
        page.requireViewById<TextView>(R.id.stepText).text.toString() == page.getString(R.string.dfu_success)
    }

    /** A finger on the firmware page's update button once it offers the update, and the update page it opens run to its end. */
    private fun updatedFrom(info: Activity, start: View, device: BleDeviceStandIn) {
        idleUntil("the update offered") { start.isShown }
        start.fingerTapAfterAMoment()
        updated(Robolectric.buildActivity(FirmwareOtaActivity::class.java, shadowOf(info).nextStartedActivity).setup().get(), device)
    }

    @Test
    fun lockFirmwareIsUpdatedWithTheCommandUnderItsKey() {
        signUpAndIn()
        pointARouterAt(app)
        bindFileDownloader(app)
        // a lock of hardware version 30 runs on a Realtek chip; the app sends it the update command under its key
        val lock = addedLock(app, "C4:C3:C2:C1:C0:E7").apply { dfu.chip = DfuMode.REALTEK }
        DeviceUtil.getPhysicalDevice("C4C3C2C1C0E7").hardwareVersion = 30
        released(70, DeviceType.WoLock)
        val info = Robolectric.buildActivity(LockFirmwareActivity::class.java, open(RoutePath.deviceLockFirmware, "C4C3C2C1C0E7")).setup().get()
        val upgrade = info.requireViewById<View>(R.id.cvUpgrade)
        updatedFrom(info, upgrade, lock)
        assertEquals(70, lock.firmware)
        val again = Robolectric.buildActivity(LockFirmwareActivity::class.java, open(RoutePath.deviceLockFirmware, "C4C3C2C1C0E7")).setup().get()
        idleUntil("the new version") { again.requireViewById<ItemViewEvo>(R.id.sivMasterFirmware).rightTextView.text.toString() == "V7.0" }
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun keypadFirmwareIsUpdatedFromItsFirmwarePage() {
        signUpAndIn()
        pointARouterAt(app)
        bindFileDownloader(app)
        val keypad = BleDeviceStandIn("C5:C4:C3:C2:C1:E9", 'k').link(app)
        DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = "C5C4C3C2C1E9", deviceType = DeviceType.WoKeypad.code))
        DeviceUtil.getDevice("C5C4C3C2C1E9")!!.setRunBoolValue(RunDataType.WO_BLE_SCANNED, true)
        phoneOnline()
        // added from its name page, which gives it its key
        val name = Robolectric.buildActivity(KeypadAddDeviceNameActivity::class.java, open(RoutePath.Keypad.AddDeviceNamePage, "C5C4C3C2C1E9", "PARAM_KEYPAD_MAC")).setup().get()
        name.requireViewById<View>(R.id.btnSave).fingerTapAfterAMoment()
        idleUntil("the keypad to be added") { name.isFinishing }
        released(70, DeviceType.WoKeypad)
        val info = Robolectric.buildActivity(KeypadFirmwareBatteryActivity::class.java, open(RoutePath.Keypad.FirmwareBatteryPage, "C5C4C3C2C1E9", "PARAM_KEYPAD_MAC")).setup().get()
        val start = info.requireViewById<View>(R.id.btnStartUpgrade)
        updatedFrom(info, start, keypad)
        assertEquals(70, keypad.firmware)
        val again = Robolectric.buildActivity(KeypadFirmwareBatteryActivity::class.java, open(RoutePath.Keypad.FirmwareBatteryPage, "C5C4C3C2C1E9", "PARAM_KEYPAD_MAC")).setup().get()
        idleUntil("the new version") { again.requireViewById<ItemViewEvo>(R.id.sivFirmware).rightTextView.text.toString() == "V7.0" }
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun motionSensorUpdatedFromItsCardFetchesItsFileFromTheAddressForItsType() {
        val home = signUpAndIn()
        pointARouterAt(app)
        bindFileDownloader(app)
        val sensor = BleDeviceStandIn("D6:D5:D4:D3:D2:A3", 's').link(app).apply { firmware = 65 }
        runBlocking {
            DeviceRepo.saveDevices(listOf(DeviceInfo(deviceMac = "D6D5D4D3D2A3", deviceName = "Motion", groupID = home,
                deviceDetail = DeviceDetail(deviceType = DeviceType.WoPresence.code))))
            DeviceRepo.fetchDeviceInCurFamilyV3(false)
        }
        DeviceUtil.getDevice("D6D5D4D3D2A3")!!.setRunBoolValue(RunDataType.WO_BLE_SCANNED, true) // in reach
        // the address map keys a motion sensor's file without its firmware part
        released(66, DeviceType.WoPresence)
        // its page as its card opens it, its settings, Firmware: each page left beneath the next as a user leaves it
        val show = Robolectric.buildActivity(MotionSensorShowActivity::class.java, open("/device/deviceShowMotionSensor", "D6D5D4D3D2A3")).setup().visible()
        show.get().requireViewById<View>(R.id.top_bar_right_icon).fingerTapAfterAMoment()
        val settings = Robolectric.buildActivity(MotionSensorSettingActivity::class.java, shadowOf(show.get()).nextStartedActivity).setup().visible()
        show.pause().stop()
        settings.get().requireViewById<View>(R.id.sivVersion).fingerTapAfterAMoment()
        val info = Robolectric.buildActivity(SensorFirmwareActivity::class.java, shadowOf(settings.get()).nextStartedActivity).setup().visible()
        settings.pause().stop()
        updatedFrom(info.get(), info.get().requireViewById<View>(R.id.btnStartUpgrade), sensor)
        assertEquals(66, sensor.firmware)
        listOf(info, settings, show).forEach { it.pause().stop().destroy() }
        val again = Robolectric.buildActivity(SensorFirmwareActivity::class.java, open(RoutePath.deviceSensorFirmware, "D6D5D4D3D2A3")).setup().get()
        idleUntil("the new version") { again.requireViewById<ItemViewEvo>(R.id.sivFirmware).rightTextView.text.toString() == "V6.6" }
    }

    @Test
    fun botFirmwareIsUpdatedOverBleToTheReleasedVersion() {
        val home = signUpAndIn()
        pointARouterAt(app)
        bindFileDownloader(app)
        // a Bot of hardware version 30 runs on a Realtek chip
        val bot = BleDeviceStandIn("D6:D5:D4:D3:D2:F1", 'H').link(app).apply { dfu.chip = DfuMode.REALTEK }
        runBlocking {
            DeviceRepo.saveDevices(listOf(DeviceInfo(deviceMac = "D6D5D4D3D2F1", deviceName = "Bot", groupID = home, hardwareVersion = 30,
                deviceDetail = DeviceDetail(deviceType = DeviceType.WoHand.code))))
            DeviceRepo.fetchDeviceInCurFamilyV3(false)
        }
        released(70)
        // the firmware page's "Start upgrade"
        val page = Robolectric.buildActivity(FirmwareOtaActivity::class.java, open("/device/ota/deviceCommonFirmwareOta", "D6D5D4D3D2F1")).setup().get()
        updated(page, bot)
        assertEquals(70, bot.firmware)
        // the Bot reports its new version on its firmware page, with nothing left to upgrade
        val info = Robolectric.buildActivity(DeviceFirmwareInfoActivity::class.java, open(RoutePath.deviceFirmwareInfo, "D6D5D4D3D2F1")).setup().get()
        val firmware = info.requireViewById<ItemViewEvo>(R.id.sivFirmware).rightTextView
        idleUntil("the firmware version") { firmware.text.isNotEmpty() }
        assertEquals("V7.0", firmware.text.toString())
        assertEquals(View.GONE, info.requireViewById<View>(R.id.btnStartUpgrade).visibility)
    }

    @Test
    fun eachChipSetsWorkerSendsTheFileItsWay() {
        signUpAndIn()
        bindFileDownloader(app)
        released(71)
        // Telink's chip set shows in the UUIDs the Bot advertises, Freqchip Bots have hardware versions 60-79, Nordic is the rest
        val bots = listOf(DfuMode.TELINK to "D6:D5:D4:D3:D2:F3", DfuMode.FREQ_CHIP to "D6:D5:D4:D3:D2:F5", DfuMode.NORDIC to "D6:D5:D4:D3:D2:F7")
        for ((chip, mac) in bots) {
            val bot = BleDeviceStandIn(mac, 'H').link(app).apply { dfu.chip = chip }
            val record = PhysicalDevice(deviceMac = mac.replace(":", ""), deviceType = DeviceType.WoHand.code, bleVersion = 69,
                hardwareVersion = if (chip == DfuMode.FREQ_CHIP) 65 else 0)
            if (chip == DfuMode.TELINK) record.setRunStringValue(RunDataType.WO_BROADCAST_UUID, "00031530-1212-efde-1523-785feabcd123")
            var result: String? = null
            OTAManager.startBleOTACompat(app, OTAManager.checkOTA(record), object : IOTAListener {
                override fun onProgress(progress: Int, total: Int) {}
                override fun onFail(throwable: Throwable) { result = throwable.message }
                override fun onSuccess(otaInfo: OTAInfo, otaType: String) { result = "chip ${otaInfo.chipSet}" }
            })
            idleUntil("the update") {
                if (bot.dfu.active) bot.advertise()
                // Android runs the Nordic DFU service the worker starts
                shadowOf(app).nextStartedService?.takeIf { it.component?.className == DfuService::class.java.name }
                    ?.let { Robolectric.buildService(DfuService::class.java, it).create().startCommand(0, 1) }
                result != null
            }
            assertEquals("chip $chip", result)
            assertEquals(71, bot.firmware)
        }
    }
}
