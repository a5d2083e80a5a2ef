/*
 * Helpers for the home screen. They sort devices into climate and light groups, read each light's
 * on state and brightness from cached run data, and fold meter alarm flags into icon choices. They
 * also resolve device ids through a fallback chain of lookups, pick backgrounds by time of day and
 * dark mode, load camera snapshots, and wire the empty-state FAQ links. The object holds no shared
 * mutable state, so calls can come in any order. getLightInfo builds on isNotStatisticsLight and
 * lightIsOpen, and the climate icons build on the meter alarm checks.
 */
package com.valvodor.milebex.index.ui.homepro.utilis

import android.app.Activity
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import cn.valvodor.milebex.R

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.facebook.drawee.backends.pipeline.Fresco
import com.valvodor.common.ext.resIdToColor
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.ext.click
import com.valvodor.common.util.AppUtil
import com.valvodor.common.util.DarkModeUtils
import com.valvodor.common.util.LocaleUtil
import com.valvodor.common.util.meet
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.dto.Entity
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.MeterUtil
import com.valvodor.connector.util.isMeterDevicesAlarm
import com.valvodor.device.abs.controllable
import com.valvodor.device.abs.isPairMode
import com.valvodor.device.abs.usageIsLight
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.hand.device.WoHandDevice
import com.valvodor.device.impl.meter.device.toWoIOSensorDevice
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.scenepro.utlis.SceneProTools
import com.valvodor.space.repo.RoomRepo
import com.valvodor.milebex.databinding.HomeProIndexEmptyBinding
import com.valvodor.milebex.index.ui.homepro.bean.HomeSceneItem
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewBaseItem
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewCardItem
import com.tuya.drawee.view.DecryptImageView

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import org.threeten.bp.LocalTime
import org.threeten.bp.temporal.ChronoField

object HomeTools {
    private var TAG : String? = HomeTools::class.simpleName

    /**
     * 是否是环境设备
     */
    fun isClimateDevice(iDevice: IDevice) : Boolean {
        iDevice.isPairMode()
        // Remotes are classified by sub-type: any sub-type in DeviceType.remoteAirTypes, plus 6
        // and 20, counts as climate. Every other device is matched by devType against a fixed list
        // of ten codes that is rebuilt on each call. For example, a WoRemote with sub-type 20
        // gives true, and a WoBulb gives false because it is not in the list.
        return if (iDevice.devType == DeviceType.WoRemote.code) {
            DeviceType.remoteAirTypes.contains(iDevice.subDeviceType()) || iDevice.subDeviceType() == 6
                    || iDevice.subDeviceType() == 20
        }else {
            ArrayList<String>().apply {
                add(DeviceType.WoHub2.code)
                add(DeviceType.WoMeterPlus.code)
                add(DeviceType.WoBlindTilt.code)
                add(DeviceType.WoIOSensor.code)
                add(DeviceType.WoHumi.code)
                add(DeviceType.WoFan.code)
                add(DeviceType.WoMeter.code)
                add(DeviceType.WoCurtain.code)
                add(DeviceType.WoCurtain3.code)
                add(DeviceType.WoFan2.code)
            }.contains(iDevice.devType)
        }
    }

    /**
     * 是否是灯设备
     */
    fun isLightDevice(iDevice: IDevice) : Boolean {
        // Branches are tried in order. Ceiling, bulb and strip types are always lights, and
        // remotes count only with sub-type 14 or 27. Plugs, plug minis and WoHand count only when
        // usageIsLight says so. For those types the caller must pass a PhysicalDevice, or the cast
        // throws ClassCastException.
        return when {
            ArrayList<String>().apply {
                addAll(DeviceType.ceilingTypes)
                add(DeviceType.WoBulb.code)
                add(DeviceType.WoStrip.code)
            }.contains(iDevice.devType) -> {
                true
            }
            iDevice.devType == DeviceType.WoRemote.code -> {
                iDevice.subDeviceType() == 14 || iDevice.subDeviceType() == 27
            }

            ArrayList<String>().apply {
                addAll(DeviceType.plugMiniTypes)
                add(DeviceType.WoPlug.code)
                add(DeviceType.WoHand.code)
            }.contains(iDevice.devType) -> {
                (iDevice as PhysicalDevice).usageIsLight()
            }
            else -> false
        }
    }

    fun isReplaceBatteryAndNoLinkDevice(deviceType: String): Boolean {
        // WoHand and WoLock are checked before the list, so for them only the locale decides: true
        // everywhere except when LocaleUtil.isJa() is true. Any other type is true only if it is
        // in replaceBatteryDeviceType.
        return when {
            deviceType == DeviceType.WoHand.code -> {
                !LocaleUtil.isJa()
            }
            deviceType == DeviceType.WoLock.code -> {
                !LocaleUtil.isJa()
            }

            DeviceType.replaceBatteryDeviceType.contains(deviceType) -> true
            else -> false
        }

    }

    // 是否为不参与统计的灯设备
    fun isNotStatisticsLight(iDevice: IDevice) : Boolean {
        // Offline devices are always left out of light statistics, and so is every remote. An
        // online WoHand is left out unless it is in switch mode. Any other online device is
        // counted.
        if (!DeviceController.isOnline(iDevice)) return true
        return when {
            iDevice.devType == DeviceType.WoRemote.code -> {
                true
            }
            else -> {
                iDevice.devType == DeviceType.WoHand.code && !WoHandDevice(iDevice as PhysicalDevice).isSwitchMode()
            }
        }
    }

    /**
     * 开启亮灯的个数
     */
    fun getLightInfo(lightDeviceList: List<IDevice>) : Pair<Int, String> {
        // Offline and excluded devices are dropped before counting open lights. Example: four
        // lights, all online and counted, three open, gives "3 on". Example: four lights with one
        // offline and none open gives an empty string, because 4 differs from the 3 counted. An
        // empty counted list always gives an empty string.
        val statisticLightDeviceList = lightDeviceList.filterNot { isNotStatisticsLight(it) }
        val openCount = statisticLightDeviceList.filter { lightIsOpen(it) }.size
        val lightInfoStr = if (statisticLightDeviceList.isEmpty()) {
            ""
        }else if (openCount == lightDeviceList.size) {
            resIdToString(R.string.home_pro_lights_all_on)
        } else if (openCount == 0) {
            if (lightDeviceList.size == statisticLightDeviceList.size) {
                resIdToString(R.string.home_pro_lights_all_off)
            } else {
                ""
            }
        } else {
            resIdToString(R.string.home_pro_lights_on_state, openCount.toString())
        }
        // The count is returned alongside the text, so callers still get the number when the text
        // is empty.
        return Pair(openCount, lightInfoStr)
    }

    fun isUnControlDevice(iDevice: IDevice): Boolean {
        // True only for a WoHand in press or custom mode, or a remote with sub-type 14 or 27.
        // Other remote sub-types leave the inner when without returning and fall through to false.
        when {
            iDevice.devType == DeviceType.WoHand.code -> {
                val device = iDevice as PhysicalDevice
                return WoHandDevice(device).isPressMode() ||  WoHandDevice(device).isCustomMode()
            }
            iDevice.devType == DeviceType.WoRemote.code -> {
                when (iDevice.subDeviceType()) {
                    14, 27-> return true
                }
            }
        }

        return false
    }

    /**
     * 灯设备是否支持滑块控制
     */
    fun isSlideLightType(iDevice: IDevice) : Boolean {
        // This is the same three-kind set as the first branch of isLightDevice. Plugs, WoHand and
        // remotes never get a brightness slider.
        return ArrayList<String>().apply {
            addAll(DeviceType.ceilingTypes)
            add(DeviceType.WoBulb.code)
            add(DeviceType.WoStrip.code)
        }.contains(iDevice.devType)
    }

    /**
     * 灯设备是否可操作
     */
    fun lightCanSlider(iDevice: IDevice) : Boolean {
        // A light can be slid only while lightIsOpen is true. Bulbs must also report WO_BULB_MODE
        // 1 or 2, while other types need only be on. Example: a bulb that is on in mode 4 gives
        // false.
        val open = lightIsOpen(iDevice)
        val isBulbWhiteLight = if (iDevice.devType == DeviceType.WoBulb.code) {
            val bulbMode = iDevice.getRunIntValue(RunDataType.WO_BULB_MODE)
            listOf(1, 2).contains(bulbMode)
        }else {
            true
        }
        return open && isBulbWhiteLight
    }

    fun lightIsOpen(device: IDevice): Boolean {
        // Each type reads its own switch key from cached run data, defaulting to false when
        // nothing is cached. WoHand stores an "off" flag, so the value is inverted: a WoHand with
        // no cached value reads as on.
        val status = when {
            device.devType == DeviceType.WoBulb.code -> {
                device.getCacheRunData(RunDataType.WO_BULB_SWITCH_STATUS, false)
            }
            DeviceType.ceilingTypes.contains(device.devType) -> {
                device.getCacheRunData(RunDataType.WO_CEILING_SWITCH_STATUS, false)
            }
            device.devType == DeviceType.WoStrip.code -> {
                device.getCacheRunData(RunDataType.WO_STRIP_SWITCH_STATUS, false)
            }
            device.devType == DeviceType.WoPlug.code -> {
                device.getCacheRunData(RunDataType.WO_PLUG_STATUS_IS_ON, false)
            }
            DeviceType.plugMiniTypes.contains(device.devType) -> {
                device.getCacheRunData(RunDataType.WO_PLUG_MINI_SWITCH_STATUS, false)
            }
            device.devType == DeviceType.WoHand.code -> {
                !device.getCacheRunData(RunDataType.WO_HAND_SWITCH_OFF, false)
            }
            else -> false
        }
        // The cached status is gated by controllable(), so a device that is not controllable reads
        // as off whatever its cache says.
        return device.controllable() && status
    }

    /**
     * 灯亮度
     */
    fun slideLightBri(device: IDevice) : Int {
        return when {
            // A bulb in mode 4 or 6 reports brightness 0; in any other mode it reads WO_BULB_AL.
            // Ceiling lights and strips read their own brightness keys, and every other type,
            // plugs included, gives 0.
            device.devType == DeviceType.WoBulb.code -> {
                // 模式为 4 或 6 时不取亮度
                if (device.getRunIntValue(RunDataType.WO_BULB_MODE) == 4
                    || device.getRunIntValue(RunDataType.WO_BULB_MODE) == 6
                ) {
                    0
                } else {
                    device.getRunIntValue(RunDataType.WO_BULB_AL)
                }
            }

            DeviceType.ceilingTypes.contains(device.devType) -> {
                device.getRunIntValue(RunDataType.WO_CEILING_BRI)
            }

            device.devType == DeviceType.WoStrip.code -> {
                device.getRunIntValue(RunDataType.WO_STRIP_LIGHT_LEVEL)
            }

            else -> 0
        }
    }

    fun getClimateDevice(entity: Entity): IDevice? {
        // A non-empty dataSource wins and goes through getDevice, which never returns null, so
        // this branch always yields a device, possibly a placeholder. Without it, a Room resolves
        // the ids in entity.data with tryGetDevice, drops unresolved ones and keeps meter types.
        // Climate and DefaultRoom load every meter-type physical device in the family. The first
        // match, or null, is returned.
        return if (!entity.extra?.dataSource.isNullOrEmpty()) {
            getDevice(entity.extra?.dataSource?:"")
        } else {
            when (entity.type) {
                "Room" -> {
                    entity.data.map {
                        tryGetDevice(it)
                    }.filterNotNull().filter { DeviceType.meterTypes.contains(it.devType) }
                }

                "Climate", "DefaultRoom" -> {
                    // Meter type codes are strings, so each is turned into its enum with typeEnum
                    // and spread into the vararg.
                    DeviceRepo.loadPhysicalsInFamily(*DeviceType.meterTypes.map {
                        DeviceType.typeEnum(it)
                    }.toTypedArray())
                }

                else -> emptyList()
            }.takeIf { it.isNotEmpty() }?.first()
        }
    }

    fun getDevice(deviceId: String): IDevice {
        // The lookups run in order: DeviceUtil, then the remote device repo, then the physical
        // device repo without an owner filter. If all three give null, a PhysicalDevice is built
        // with the id as its MAC and the UnKnown type, so callers always get a non-null device.
        return DeviceUtil.getDevice(deviceId) ?: (DeviceRepo.loadOneRemoteDevice(deviceId)
            ?: DeviceRepo.loadPhysicalByIdWithOutOwnerUserId(deviceId) ?: PhysicalDevice(
            deviceMac = deviceId,
            deviceType = DeviceType.UnKnown.code
        ))
    }

    fun tryGetDevice(deviceId: String): IDevice? {
        // Same lookup chain as getDevice, but it returns null instead of building a placeholder,
        // so getClimateDevice can drop ids that do not resolve.
        return DeviceUtil.getDevice(deviceId) ?: DeviceRepo.loadOneRemoteDevice(deviceId) ?: DeviceRepo.loadPhysicalByIdWithOutOwnerUserId(deviceId)
    }


    /**
     * The wrapper and the extension below both compile to enableChange(View, boolean) on the JVM.
     * The JvmName gives the wrapper a distinct name and avoids the signature clash.
     */
    @JvmName("enableChangeOf")
    fun enableChange(view: View, enable: Boolean) = view.enableChange(enable)

    fun View.enableChange(enable : Boolean) {
        isEnabled = enable
        // A disabled view is dimmed to 40% opacity and stops taking input; enabling it restores
        // full opacity.
        alpha = if (enable) 1.0f else 0.4f
    }


    /**
     * check all view, find View is equals with query
     */
    fun findListIndex(allData: List<HomeViewBaseItem>, deviceId: String) : List<Int> {
        // indexOf compares with equals, so a match depends on how HomeViewCardItem defines
        // equality. The Room card is looked up first and the DefaultRoom card only if that fails.
        // If neither is found, the result is empty even when a Favorites card exists. Example: a
        // room card at 3 and a favorite at 7 give [3, 7].
        val index = allData.indexOf(HomeViewCardItem("Room", deviceId)).let {
            if (it == -1) {
                allData.indexOf(HomeViewCardItem("DefaultRoom", deviceId))
            } else {
                it
            }
        }
        if (index == -1) {
            return emptyList()
        }
        val index2 = allData.indexOf(HomeViewCardItem("Favorites", deviceId))
        return if (index2 != -1) listOf(index, index2) else listOf(index)
    }


    /**
     * The JvmName here avoids the same JVM signature clash as enableChangeOf, this time between
     * the wrapper and the TextView extension.
     */
    @JvmName("updatingCheckOf")
    fun updatingCheck(textView: TextView, item: HomeViewBaseItem) = textView.updatingCheck(item)

    fun TextView.updatingCheck(item: HomeViewBaseItem){
        // While the item is loading, the view is shown with the updating text in colour cc4.
        // Nothing here hides the view or restores its text, so callers must reset it for other
        // states.
        meet(item.loadState == HomeViewBaseItem.LoadStatus.LOAD_ING) {
            visibility = View.VISIBLE
            text = resIdToString(R.string.home_pro_updating)

            setTextColor(resIdToColor(R.color.cc4))
        }
    }

    fun getModulesNameFromServer(type: String, roomId: String = ""): String {
        // A Room resolves its name from the database for the current family and the given roomId,
        // which defaults to empty. Fixed module types map to string resources, and any unknown
        // type is returned unchanged as its own label.
        return when(type) {
            "Room" -> RoomRepo.getRoomNameFromDb(FamilyManager.getCurFamilyId(), roomId)
            "Climate" -> resIdToString(R.string.home_pro_edit_env_module)
            "Scenes" ->  resIdToString(R.string.scene_pro_common_user)
            "Lights" -> resIdToString(R.string.home_pro_edit_light_module)
            "Cameras" -> resIdToString(R.string.home_pro_camera)
            "Favorites" -> resIdToString(R.string.home_pro_section_favorites)
            "DefaultRoom" -> resIdToString(R.string.home_pro_section_not_in_any_room)
            "NearByBots" -> resIdToString(R.string.home_room_nearby)
            "Dynamics" -> resIdToString(R.string.home_pro_edit_device_module)
            else -> type
        }
    }


    fun isMeterDevicesTAlarm(device: IDevice): Boolean {
        // An IOSensor reports a temperature alarm whenever tAlarmState is non-zero. Other meters
        // OR together their three temperature alert flags from run data.
        return if (device.devType == DeviceType.WoIOSensor.code) {
            device.toWoIOSensorDevice().tAlarmState != 0
        } else {
            device.getRunBoolValue(RunDataType.WO_METER_T_H_ALERT) ||
                    device.getRunBoolValue(RunDataType.WO_METER_T_L_ALERT) ||
                    device.getRunBoolValue(RunDataType.WO_METER_T_M_ALERT)
        }
    }

    fun isMeterDevicesHAlarm(device: IDevice): Boolean {
        // Same split as the temperature check: an IOSensor uses a non-zero hAlarmState, and other
        // meters OR together their three humidity alert flags.
        return if (device.devType == DeviceType.WoIOSensor.code) {
            device.toWoIOSensorDevice().hAlarmState != 0
        } else {
            device.getRunBoolValue(RunDataType.WO_METER_H_H_ALERT) ||
                    device.getRunBoolValue(RunDataType.WO_METER_H_L_ALERT) ||
                    device.getRunBoolValue(RunDataType.WO_METER_H_M_ALERT)
        }
    }

    fun isMeterDevicesAbsHAlarm(device: IDevice): Boolean {
        // Apart from IOSensors, which use their own state fields, this check and the DPT and VPD
        // checks below all delegate to isMeterDevicesAlarm. Each passes the device's unique id,
        // its own preference key, and the current temperature and humidity.
        return if (device.devType == DeviceType.WoIOSensor.code) {
            device.toWoIOSensorDevice().absHumiAlarmState != 0
        } else {
            isMeterDevicesAlarm(
                device.uniqueId(),
                "SP_ABS_HUMI_ALARM",
                device.getRunFloatValue(RunDataType.WO_TEMPERATURE),
                device.getRunIntValue(RunDataType.WO_HUMIDITY)
            )
        }
    }

    fun isMeterDevicesDPTAlarm(device: IDevice): Boolean {
        return if (device.devType == DeviceType.WoIOSensor.code) {
            device.toWoIOSensorDevice().dptAlarmState != 0
        } else {
            isMeterDevicesAlarm(
                device.uniqueId(),
                "SP_DPT_ALARM",
                device.getRunFloatValue(RunDataType.WO_TEMPERATURE),
                device.getRunIntValue(RunDataType.WO_HUMIDITY)
            )
        }
    }

    fun isMeterDevicesVPDAlarm(device: IDevice): Boolean {
        return if (device.devType == DeviceType.WoIOSensor.code) {
            device.toWoIOSensorDevice().vpdAlarmState != 0
        } else {
            isMeterDevicesAlarm(
                device.uniqueId(),
                "SP_VPD_ALARM",
                device.getRunFloatValue(RunDataType.WO_TEMPERATURE),
                device.getRunIntValue(RunDataType.WO_HUMIDITY)
            )
        }
    }

    fun isMeterDeviceAlert(device: IDevice): Boolean {
        // The checks short-circuit in the order temperature, humidity, absolute humidity, DPT,
        // VPD, and stop at the first alarm found.
        return isMeterDevicesTAlarm(device) || isMeterDevicesHAlarm(device) || isMeterDevicesAbsHAlarm(
            device
        ) || isMeterDevicesDPTAlarm(device) || isMeterDevicesVPDAlarm(device)
    }




    /**
     * 设置摄像机图片
     */
    fun setCameraPic(picShowView: DecryptImageView, attachPics: String, device: IDevice) {
        // The view is made visible before loading starts, so it stays visible even if the load
        // fails.
        picShowView.visibility = View.VISIBLE
        if (DeviceType.kvsCameras.contains(device.devType)) {
            // For these cameras, attachPics is a local file path. Glide skips both memory and disk
            // cache, so every call re-reads the file and picks up a snapshot rewritten at the same
            // path. The load runs on the main dispatcher.
            MainScope().launch(Dispatchers.Main) {
                Glide.with(picShowView.context)
                    .load(File(attachPics))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .skipMemoryCache(true) // 不使用内存缓存
                    .diskCacheStrategy(DiskCacheStrategy.NONE) // 不使用磁盘缓存
                    .centerCrop() // 设置缩放方式为CenterCrop
                    .into(picShowView)
            }
        } else {
            // The string is split at the last "@": the part before it is the URL and the bytes of
            // the part after it go to the view as headers. Example: "a/b.jpg@tok" gives URL
            // "a/b.jpg" and the bytes of "tok". Splitting at the last "@" lets the URL itself
            // contain "@".
            if (attachPics.contains("@")) {
                val lastIndex = attachPics.lastIndexOf("@")
                try {
                    val authorization = attachPics.substring(lastIndex + 1)
                    val url = attachPics.substring(0, lastIndex)
                    val headers = authorization.toByteArray()
                    picShowView.setImageURI(url, headers)
                } catch (e: Exception) {
                    // Any exception is printed and swallowed, and the view keeps whatever it
                    // showed before.
                    e.printStackTrace()
                }
            } else {
                // Without an "@", the whole string is parsed as a Uri and handed to a new Fresco
                // controller.
                var uri: Uri? = null
                try {
                    uri = Uri.parse(attachPics)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val controller = Fresco.newDraweeControllerBuilder().setUri(uri).build()
                picShowView.controller = controller
            }
        }
    }


    fun hasCamera(devices: List<IDevice>): Boolean {
        // True if any device's type is in allCameras; an empty list gives false.
        return devices.any { DeviceType.allCameras.contains(it.devType) }
    }

    fun hpEmptyJump(activity: Activity, binding: HomeProIndexEmptyBinding) {
        // Each device illustration in the empty-state layout opens that device's introduction page
        // through toDeviceFaq.
        binding.ivBot.click {
            activity.toDeviceFaq(DeviceType.WoHand)
        }
        binding.ivCurtain.click {
            activity.toDeviceFaq(DeviceType.WoCurtain)
        }
        binding.ivBlind.click {
            activity.toDeviceFaq(DeviceType.WoBlindTilt)

        }
        binding.ivHub2.click {
            activity.toDeviceFaq(DeviceType.WoHub2)
        }
        binding.ivIOSensor.click {
            activity.toDeviceFaq(DeviceType.WoIOSensor)
        }
        binding.ivLock.click {
            activity.toDeviceFaq(DeviceType.WoLock)
        }
    }

    private fun Activity.toDeviceFaq(deviceType: DeviceType) {
        // Each supported type maps to a string resource holding its page URL, which is opened with
        // AppUtil.openUrl. Any other type does nothing.
        when(deviceType) {
            DeviceType.WoHand -> {
                AppUtil.openUrl(
                        this,
                        resIdToString(R.string.home_pro_device_bot_introduce)
                )
            }
            DeviceType.WoCurtain -> {
                AppUtil.openUrl(
                        this,
                        resIdToString(R.string.home_pro_device_curtain_introduce)
                )
            }
            DeviceType.WoBlindTilt -> {
                AppUtil.openUrl(
                        this,
                        resIdToString(R.string.home_pro_device_blind_introduce)
                )
            }
            DeviceType.WoHub2 -> {
                AppUtil.openUrl(
                        this,
                        resIdToString(R.string.home_pro_device_hub2_introduce)
                )
            }
            DeviceType.WoIOSensor -> {
                AppUtil.openUrl(
                        this,
                        resIdToString(R.string.home_pro_device_iosensor_introduce)
                )
            }
            DeviceType.WoLock -> {
                AppUtil.openUrl(
                        this,
                        resIdToString(R.string.home_pro_device_lock_introduce)
                )
            }
            else -> {

            }
        }

    }



    fun getComCatSceneRender(scenes: List<Any>, showHome: Boolean): List<HomeSceneItem> {

        // Each raw scene is wrapped with its render data from SceneProTools and the showHome flag,
        // keeping the original object and the input order.
        return scenes.map {
            val scene = SceneProTools.getComCatSceneRender(it)
            HomeSceneItem(scene, showHome, it)
        }
    }

    fun getClimateTempIcon(device: IDevice?) : Int {
        // The unusual icon shows only when the device is non-null, online and has a temperature
        // alarm; otherwise the default icon is used.
        return if (device != null && DeviceController.isOnline(device) && isMeterDevicesTAlarm(device)) {
            R.mipmap.icon_16pt_temperature_unusual
        } else {
            R.mipmap.icon_16pt_temperature_default
        }
    }

    fun getClimateHumiIcon(device: IDevice?) : Int {
        val online = device != null && DeviceController.isOnline(device)
        // When MeterUtil.isHumiUnitP() is false, the absolute-humidity icons are used; otherwise
        // the relative-humidity icons. The !! is reached only after online is true, which already
        // requires a non-null device.
        return if (!MeterUtil.isHumiUnitP()) {
            if (online && isMeterDevicesAbsHAlarm(device!!)) {
                R.mipmap.icon_16pt_abs_humi_unusual
            } else {
                R.mipmap.icon_16pt_abs_humi_default
            }
        } else {
            if (online && isMeterDevicesHAlarm(device!!)) {
                R.mipmap.icon_16pt_humidity_unusual
            } else {
                R.mipmap.icon_16pt_humidity_default
            }
        }
    }

    fun getClimateCardBg(): Int {
        val timeNow = LocalTime.now();
        // MINUTE_OF_DAY turns the local time into minutes since midnight. The bands are 300..419
        // for 05:00–06:59, 420..839 for 07:00–13:59, 840..1019 for 14:00–16:59 and 1020..1139 for
        // 17:00–18:59; 19:00–04:59 falls to card5. Example: 08:30 is 510, which picks card2. The
        // time is read once per call.
        val minute = timeNow.get(ChronoField.MINUTE_OF_DAY);
        return when (minute) {
            in 300..419 -> {
                R.mipmap.bg_home_pro_climate_card1
            }
            in 420..839 -> {
                R.mipmap.bg_home_pro_climate_card2
            }
            in 840..1019 -> {
                R.mipmap.bg_home_pro_climate_card3
            }
            in 1020..1139 -> {
                R.mipmap.bg_home_pro_climate_card4
            }
            else -> {
                R.mipmap.bg_home_pro_climate_card5
            }
        }
    }

    fun getClimateBg(): Int {
        val timeNow = LocalTime.now();
        val minute = timeNow.get(ChronoField.MINUTE_OF_DAY);
        // This uses the same bands as getClimateCardBg for the full-size background. The return
        // inside the first branch yields the same value the when would give.
        return when (minute) {
            in 300..419 -> {
                return R.mipmap.bg_home_pro_climate1
            }

            in 420..839 -> {
                R.mipmap.bg_home_pro_climate2
            }

            in 840..1019 -> {
                R.mipmap.bg_home_pro_climate3
            }

            in 1020..1139 -> {
                R.mipmap.bg_home_pro_climate4
            }

            else -> {
                R.mipmap.bg_home_pro_climate5
            }
        }
    }


    fun setHomeProBg(homeBgView : ViewGroup): Unit {
        // Dark mode is checked only when this is called, so the background changes only if callers
        // call it again after the mode changes.
        if (DarkModeUtils.isDarkMode()) {
            homeBgView.setBackgroundResource(R.mipmap.home_pro_bg_dark)
        } else {
            homeBgView.setBackgroundResource(R.mipmap.home_pro_bg_white)
        }
    }
}
