/*
 * Wraps a humidifier device for the app's screens, turning cached property values into power,
 * mode, alarm, status text and icon results, and opening React Native pages with a parameter
 * bundle. Every getter reads the cache fresh by the device's MAC and property ID, so nothing is
 * held between calls. The four alarm helpers check the same conditions in one fixed priority:
 * tilt, then water level 0, then water tank, then filter. The first match wins. refreshPros names
 * every property ID these getters read. Humi2Mode maps the numeric mode to its name and icons.
 */
package com.valvodor.device.impl.humi2

import android.content.Context

import cn.valvodor.milebex.R

import com.valvodor.common.ext.resIdToString
import com.valvodor.common.util.ARouterUtil
import com.valvodor.device.abs.DeviceProxy
import com.valvodor.device.abs.service.IAction
import com.valvodor.device.abs.type.IReactDevice
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.dm.IProRefresh
import com.valvodor.device.util.navigateToRN
import com.valvodor.devicemodel.core.DeviceCacheManager
import com.valvodor.devicemodel.core.bean.DeviceProperty

import org.json.JSONObject

class WoHumi2Device(override val device: PhysicalDevice) : DeviceProxy(device), IReactDevice, IProRefresh {
    override fun getActions(): List<IAction> {
        return listOf()
    }

    fun toRootPage(context:Context){
        // Both page openers start from the same generated bundle. toFirmwarePage only adds
        // serviceId "805" on top of it.
        val params = generateReactProperty()
        ARouterUtil.navigateToRN(context, "Humi2", "DeviceControlPage", params)
    }

    fun toFirmwarePage(context:Context){
        val params = generateReactProperty()
        params.put("serviceId", "805")
        ARouterUtil.navigateToRN(context, "Humi2", "FirmwareBatteryPage", params)
    }


    /**
     * Each meta value has a default when it is absent: true, true, an empty string and 0. The map
     * is a HashMap, so the key order in the JSON is not fixed.
     */
    override fun deviceRNExtra(): JSONObject {
        return JSONObject(hashMapOf(
            "deviceNotifyAble" to device.getMeta("deviceNotifyAble", true),
            "alertNotifyAble" to device.getMeta("alertNotifyAble", true),
            "humidifierBindMac" to device.getMeta("humidifierBindMac", ""),
            "deviceModel" to device.getMeta("deviceModel", 0),
        ))
    }


    //是否显示模式切换(关机和烘干模式不显示)
    fun showSwitch(): Boolean {
        // A missing or non-Int value for 835 counts as off. Only the value 1 counts as on.
        val powerState = (DeviceCacheManager.getProperty(device.deviceMac, "835")?.value as? Int ?: 0) == 1
        if (powerState) {
            val curData =
                DeviceCacheManager.getProperty(device.deviceMac, "4404")?.value as? Int ?: Humi2Mode.ONE.mode
            // The mode defaults to ONE's value 1 when missing, so only an explicit mode 8 (EIGHT)
            // hides the switch. Example: power 1 and mode 8 gives false. Power 1 with no mode
            // gives true.
            if (curData != Humi2Mode.EIGHT.mode) {
                return true
            }
        }
        return false
    }

    fun isAlarm(): Boolean{
        //失衡
        val deviceTilted = DeviceCacheManager.getProperty(device.deviceMac, "4419")?.value as? Boolean ?: false
        //缺水
        val waterState = DeviceCacheManager.getProperty(device.deviceMac, "4413")?.value as? Int ?: 1
        //缺水盒
        val waterBoxState = DeviceCacheManager.getProperty(device.deviceMac, "4418")?.value as? Boolean ?: false
        //无滤芯
        val filterState = DeviceCacheManager.getProperty(device.deviceMac, "4420")?.value as? Boolean ?: false
        // The water check is true only for an exact 0. Its default of 1 means a missing water
        // value never raises an alarm.
        return deviceTilted || waterState == 0 || waterBoxState || filterState
    }

    /**
     * Returns false when there is no alarm. It also returns false when the switch is shown and
     * water is 0. Otherwise an alarm gives true. Example: tilted, powered in mode 2 with water 1
     * gives true. The same case with water 0 gives false.
     */
    fun switchClickAlarm(): Boolean{
        return if(isAlarm()){
            //告警时，显示模式按钮且缺水则不能点击
            if(showSwitch()){
                val waterState = DeviceCacheManager.getProperty(device.deviceMac, "4413")?.value as? Int ?: 1
                waterState != 0
            }else{
                true
            }
        }else{
            false
        }
    }

    //获取告警提示
    fun isAlarmDes(): String{
        var alarmDesc = ""
        //失衡
        val deviceTilted = DeviceCacheManager.getProperty(device.deviceMac, "4419")?.value as? Boolean ?: false
        //缺水
        val waterState = DeviceCacheManager.getProperty(device.deviceMac, "4413")?.value as? Int ?: 1
        //缺水盒
        val waterBoxState = DeviceCacheManager.getProperty(device.deviceMac, "4418")?.value as? Boolean ?: false
        //无滤芯
        val filterState = DeviceCacheManager.getProperty(device.deviceMac, "4420")?.value as? Boolean ?: false
        // The else-if chain makes only the highest-priority alarm visible. Tilt together with
        // water 0 yields only the tilt text. With no alarm the result stays an empty string.
        if(deviceTilted){
            alarmDesc = R.string.humidifier2_device_tilted.resIdToString()
        }else if(waterState == 0){
            alarmDesc = R.string.humidifier2_water_low.resIdToString()
        }else if(waterBoxState){
            alarmDesc = R.string.humidifier2_water_tank_miss.resIdToString()
        }else if(filterState){
            alarmDesc = R.string.humidifier2_filter_not_detected.resIdToString()
        }
        return alarmDesc
    }

    //获取告警toast文案资源
    fun isAlarmTip(): Int{
        // Returns 0 when no alarm holds. Zero is never a valid Android resource ID, so callers can
        // test for it before showing a toast.
        var resId = 0
        //失衡
        val deviceTilted = DeviceCacheManager.getProperty(device.deviceMac, "4419")?.value as? Boolean ?: false
        //缺水
        val waterState = DeviceCacheManager.getProperty(device.deviceMac, "4413")?.value as? Int ?: 1
        //缺水盒
        val waterBoxState = DeviceCacheManager.getProperty(device.deviceMac, "4418")?.value as? Boolean ?: false
        //无滤芯
        val filterState = DeviceCacheManager.getProperty(device.deviceMac, "4420")?.value as? Boolean ?: false
        if(deviceTilted){
            resId = R.string.humidifier2_toast_device_tilted
        }else if(waterState == 0){
            resId = R.string.humidifier2_toast_water_level_low
        }else if(waterBoxState){
            resId = R.string.humidifier2_toast_water_tank
        }else if(filterState){
            resId = R.string.humidifier2_toast_filter_detected
        }
        return resId
    }

    //获取状态图标
    fun stateIcon(): Int{
        var img = 0
        //失衡
        val deviceTilted = DeviceCacheManager.getProperty(device.deviceMac, "4419")?.value as? Boolean ?: false
        //缺水
        val waterState = DeviceCacheManager.getProperty(device.deviceMac, "4413")?.value as? Int ?: 1
        //缺水盒
        val waterBoxState = DeviceCacheManager.getProperty(device.deviceMac, "4418")?.value as? Boolean ?: false
        //无滤芯
        val filterState = DeviceCacheManager.getProperty(device.deviceMac, "4420")?.value as? Boolean ?: false
        if(deviceTilted){
            img = R.mipmap.humi2_state_topple
        }else if(waterState == 0){
            img = R.mipmap.humi2_state_water_que
        }else if(waterBoxState){
            img = R.mipmap.humi2_state_lift
        }else if(filterState){
            img = R.mipmap.humi2_fitler_exception
        }else{
            // This branch runs only when no alarm holds. Powered off with no alarm leaves img at
            // 0, while desText returns the off text in that case.
            if(isPower()) {
                val curData =
                    DeviceCacheManager.getProperty(device.deviceMac, "4404")?.value as? Int ?: Humi2Mode.ONE.mode
                // An unknown mode such as 9 falls back to ONE's small icon through fromModeValue.
                img = Humi2Mode.fromModeValue(curData).smallIcon
            }
        }
        return img
    }

    //当前状态文案
    fun desText(): String{
        var des = ""
        //失衡
        val deviceTilted = DeviceCacheManager.getProperty(device.deviceMac, "4419")?.value as? Boolean ?: false
        //缺水
        val waterState = DeviceCacheManager.getProperty(device.deviceMac, "4413")?.value as? Int ?: 1
        //缺水盒
        val waterBoxState = DeviceCacheManager.getProperty(device.deviceMac, "4418")?.value as? Boolean ?: false
        //无滤芯
        val filterState = DeviceCacheManager.getProperty(device.deviceMac, "4420")?.value as? Boolean ?: false
        if(deviceTilted){
            des = R.string.humidifier2_device_tilted.resIdToString()
        }else if(waterState == 0){
            des = R.string.humidifier2_water_low.resIdToString()
        }else if(waterBoxState){
            des = R.string.humidifier2_water_tank_miss.resIdToString()
        }else if(filterState){
            des = R.string.humidifier2_filter_not_detected.resIdToString()
        }else{
            if(isPower()) {
                val curData =
                    DeviceCacheManager.getProperty(device.deviceMac, "4404")?.value as? Int ?: Humi2Mode.ONE.mode
                des = Humi2Mode.fromModeValue(curData).nameResId.resIdToString()
                // The refill suffix is added only while powered with no alarm, and only when 4434
                // is exactly 1. Example: mode 2 with 4434 at 1 gives TWO's name, then " | ", then
                // the refill text.
                val homeState = DeviceCacheManager.getProperty(device.deviceMac, "4434")?.value as? Int ?: 0
                if (homeState == 1){
                    des += " | ${R.string.humidfier_plus_home_refill.resIdToString()}"
                }
            }else{
                des = R.string.humidifier2_off.resIdToString()
            }
        }
        return des
    }

    //是否开机
    fun isPower(): Boolean {
        // Uses the same power rule as showSwitch: only an Int value of 1 means on.
        return (DeviceCacheManager.getProperty(device.deviceMac, "835")?.value as? Int ?: 0) == 1
    }

    //获取在缓存中的某个属性，并返回泛型
    inline fun <reified T> getPropertyValue(propertyId: String, defaultValue: T): T {
        // Because T is reified, `as? T` checks the cached value's real class. A missing value, a
        // null value or a value of the wrong type all yield defaultValue. For generic types only
        // the erased class is checked.
        val realValue = DeviceCacheManager.getProperty(device.deviceMac, propertyId)?.value
        return realValue as? T ?: defaultValue
    }

    //设置缓存中的某个属性
    fun setPropertyValue(propertyId: String, defaultValue: Any) {
        // Whatever is passed as defaultValue is stored as the property's value for this device's
        // MAC.
        DeviceCacheManager.setProperty(
            DeviceProperty(device.deviceMac, propertyId, defaultValue)
        )
    }

    override fun refreshPros(): List<String>{
        // These seven IDs are all the properties read by the getters above. A new list is built on
        // each call.
        return arrayListOf("835","4404","4413","4419","4418","4420","4434")
    }



    /**
     * mode is the number stored under 4404. nameResId feeds desText and smallIcon feeds stateIcon,
     * while icon is not read in this file. EIGHT uses the same 16pt image for both icon fields.
     */
    enum class Humi2Mode(val mode: Int, val nameResId: Int,val icon: Int,val smallIcon: Int) {
        ONE(1, R.string.humidifier2_use_max,R.mipmap.icon_24pt_humi2_level1,R.mipmap.icon_16pt_humi2_level1),
        TWO(2, R.string.humidifier2_use_med,R.mipmap.icon_24pt_humi2_level2,R.mipmap.icon_16pt_humi2_level2),
        THREE(3, R.string.humidifier2_use_low,R.mipmap.icon_24pt_humi2_level3,R.mipmap.icon_16pt_humi2_level3),
        FOUR(4, R.string.humidifier2_use_mute,R.mipmap.icon_24pt_humi2_level4,R.mipmap.icon_16pt_humi2_level4),
        FIVE(5, R.string.humidifier2_use_humidity,R.mipmap.icon_24pt_humi2_humi,R.mipmap.icon_16pt_humi2_humi),
        SIX(6, R.string.humidifier2_use_sleep,R.mipmap.icon_24pt_humi2_month,R.mipmap.icon_16pt_humi2_month),
        SEVEN(7, R.string.humidifier2_use_atuo,R.mipmap.icon_24pt_humi2_auto,R.mipmap.icon_16pt_humi2_auto),
        EIGHT(8, R.string.humidifier2_filter_drying, R.mipmap.icon_16pt_humi2_wind, R.mipmap.icon_16pt_humi2_wind);

        companion object {
            /**
             * The two lists overlap only in FIVE. They are built once and shared, and are exposed
             * only as read-only List.
             */
            private val meterEnableTypes = listOf(FIVE, SEVEN)
            private val meterShowTypes = listOf(FIVE, SIX)
            /**
             * Mode values 1 to 8 are unique, so at most one entry matches. Any other value,
             * including 0 or a negative number, maps to ONE.
             */
            fun fromModeValue(modeValue: Int): Humi2Mode = values().firstOrNull { it.mode == modeValue } ?: ONE
            fun getMeterEnableTypes(): List<Humi2Mode> = meterEnableTypes
            fun getMeterShowTypes(): List<Humi2Mode> = meterShowTypes
            fun showTargetHumi(meterBind: Boolean, meterOnline: Boolean): List<Humi2Mode> {
                // Both flags must be true to get FIVE and SIX. For example, bound but offline
                // gives a new empty list.
                return if (meterBind && meterOnline) {
                    getMeterShowTypes()
                } else {
                    ArrayList()
                }
            }
        }
    }



}
