/*
 * Utilities for the ceiling light screens. They show one-time guide popups that dim the window and
 * record in SPUtils that they were seen, and they convert between brightness, colour temperature,
 * two-channel levels and display colours. They store and load scene and auto-mode lists as JSON,
 * build default scenes and modes, and build network requests. They turn action parameters and raw
 * command bytes into text or commands, set BLE/IoT status icons, and publish an MQTT status
 * request. Scene lookup reads stored scenes through getLocalSceneData, so every description that
 * matches a scene depends on what saveLocalSceneData last wrote for the current user.
 */
package com.valvodor.device.impl.ceilinglight.utils

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Window
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import cn.valvodor.milebex.R

import com.google.gson.reflect.TypeToken
import com.valvodor.common.CommonApp
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.gson
import com.valvodor.common.util.measure
import com.valvodor.common.util.UserUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.DeviceApp
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.bulb.bean.BulbTimeBean
import com.valvodor.device.impl.bulb.bean.CeilingAutoModeNetReq
import com.valvodor.device.impl.bulb.bean.CeilingSceneBean
import com.valvodor.device.impl.bulb.bean.CeilingSceneNetReq
import com.valvodor.device.impl.bulb.utlis.BulbCommonUtils
import com.valvodor.device.impl.bulb.view.BulbTipsView
import com.valvodor.device.impl.ceilinglight.bean.CeilingAutoBean
import com.valvodor.device.impl.ceilinglight.bean.CeilingAutoMode
import com.valvodor.device.impl.ceilinglight.bean.CeilingBeanBi
import com.valvodor.device.impl.ceilinglight.bean.CeilingMode
import com.valvodor.device.impl.ceilinglight.bean.ControlChannel
import com.valvodor.device.impl.ceilinglight.bean.LightStatus
import com.valvodor.device.impl.ceilinglight.bean.LightType
import com.valvodor.device.impl.remote.tool.SPUtils
import com.valvodor.device.impl.remote.tool.SimpleUtils
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.MqttCmdGenerator
import kotlin.math.pow

object CeilingCommonUtils {
     //显示在上方的提示pop
    fun showPopTips(
        context: Activity,
        mTvBindFlag: View,
        titleRes: Int,
        rightMargin: Int,
        listener: View.OnClickListener
    ) {
        // Once the guide has been seen, the listener runs at once with the anchor view, so callers
        // get the same callback whether or not the popup appears.
        val popShow = SPUtils.get(context, "REMOTE_GUIDE_KEY", false) as Boolean
        if (popShow){
            listener.onClick(mTvBindFlag)
            return
        }
        val view = BulbTipsView(context, R.layout.ceiling_pop_remote_guide)
        (view.findViewById(R.id.titleText) as TextView).apply {
            setText(titleRes)
        }
        val okBto = view.findViewById(R.id.okBto) as TextView
        // The final true makes the popup focusable, so a touch outside it dismisses it as well as
        // the OK button.
        val popupWindow = PopupWindow(view, WRAP_CONTENT, WRAP_CONTENT, true).apply {
            setBackgroundDrawable(context.resources.getDrawable(com.tuya.ota.R.color.transparent))
            okBto.setOnClickListener {
                dismiss()
            }
        }
        /**
         * 如果已经在显示着就不重复显示
         */
        if (popupWindow.isShowing) return
        // Every dismissal path marks the guide as seen, restores full window alpha and then
        // forwards the click, so the caller's action always runs after the popup closes.
        popupWindow.setOnDismissListener {
            SPUtils.put(context, "REMOTE_GUIDE_KEY", true)
            backgroundAlpha(1f, context.window)
            listener.onClick(mTvBindFlag)
        }
        val loc = IntArray(2)
        mTvBindFlag.getLocationOnScreen(loc)

        var viewWidth: Int = view.getWidth()
        var viewHeight: Int = view.getHeight()

        // A newly inflated view has not been laid out, so its size is read from an unspecified
        // measure pass instead.
        if (viewWidth == 0 || viewHeight == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            viewWidth = view.getMeasuredWidth()
            viewHeight = view.getMeasuredHeight()
        }
        val x = loc[0]
        val y = loc[1] + mTvBindFlag.height - viewHeight // 在绑定者的top显示
        // The x position right-aligns the popup. For example, with a 1080 px screen, a 400 px
        // popup and a right margin that converts to 48 px, x is 1080 - 400 - 48 = 632. The y
        // position puts the popup's bottom edge level with the anchor's bottom edge.
        popupWindow.showAtLocation(
            mTvBindFlag,
            Gravity.NO_GRAVITY,
            BulbCommonUtils.getScreenWidth() - viewWidth - context.dp2px(rightMargin),
            y
        )
        // Dims the whole activity window while the popup is open, and the dismiss listener undoes
        // this.
        backgroundAlpha(0.3f, context.window)
    }

    fun showPopAutoAtViewTop(
        context: Activity,
        mTvBindFlag: View,
        key: String,
        listener: View.OnClickListener
    ) {
        // Unlike showPopTips, an already-seen guide returns without calling the listener, and the
        // seen flag uses the caller's key instead of a fixed one.
        val popShow = SPUtils.get(context, key, false) as Boolean
        if (popShow) {
            return
        }
        val view = BulbTipsView(context, R.layout.ceiling_auto_pop_tip)
        val okBto = view.findViewById(R.id.okBto) as TextView

        val popupWindow = PopupWindow(view, MATCH_PARENT, WRAP_CONTENT, true).apply {
            setBackgroundDrawable(context.resources.getDrawable(com.tuya.ota.R.color.transparent))
            okBto.setOnClickListener {
                dismiss()
            }
        }
        popupWindow.setOnDismissListener {
            backgroundAlpha(1f, context.window)
            SPUtils.put(context, key, true)
            listener.onClick(mTvBindFlag)
        }
        /**
         * 如果已经在显示着就不重复显示
         */
        if (popupWindow.isShowing) return
        val loc = IntArray(2)
        mTvBindFlag.getLocationOnScreen(loc)

        var viewHeight: Int = view.getHeight()

        if (viewHeight == 0) {
            // Layout params must be set before the measure extension, so that the MATCH_PARENT
            // width is taken into account when the height is computed.
            view.layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            viewHeight = view.measure()[1]
        }
        // 在绑定者的top显示
        popupWindow.showAtLocation(
            mTvBindFlag,
            Gravity.NO_GRAVITY,
            0,
            loc[1] - viewHeight + context.dp2px(52)
        )
        backgroundAlpha(0.3f, context.window)
    }

    /**
     * Window attributes must be assigned back to the window for the alpha change to take effect.
     * 1f is opaque and 0.3f is dimmed.
     */
    private fun backgroundAlpha(bgAlpha: Float, window: Window) {
        val lp = window.attributes
        lp.alpha = bgAlpha //0.0-1.0
        window.attributes = lp
    }

    /**
     * Splits an overall brightness into two channel levels for a colour temperature. The channel
     * with the larger share is set to 100 and the other to 100 divided by the ratio, then both are
     * scaled by bri and raised to at least 1. For example, a ratio of 2 gives 100 and 50, and with
     * bri 40 these become 40 and 20. A ratio of 0.5 is inverted to 2, giving 50 and 100, or 20 and
     * 40 at bri 40.
     */
    fun getCeilingStand(
        bri: Int ,cw : Int
    ): CeilingBeanBi {

        val cx: Double = getCoordinate(cw.toFloat())
        val brightnesscy = 0.312800
        val colorTemperaturecy = 0.453800
        var bri1: Float = 100f
        var cw1: Float = 0f
        // ratio of the two channels derived from the chromaticity coordinate
        val bar: Double = (brightnesscy - cx) * 0.4096 * 1600
        val baz: Double = (cx - colorTemperaturecy) * 0.3292 * 1440
        var briRatio = bar / baz
        if (briRatio > 1) {
            bri1 = 100f
            cw1 = (bri1 / briRatio).toFloat()
        } else {
            briRatio = 1 / briRatio
            cw1 = 100f
            bri1 = (cw1 / briRatio).toFloat()
        }
        // bri is an Int multiplied by a Float, so the scaling stays fractional until the final
        // toInt truncation.
        bri1 = bri * bri1 / 100
        cw1 = bri * cw1 / 100

        // The 1 floor keeps both channels from being sent as zero. Values between 1 and 2 still
        // truncate to 1.
        bri1 = if (bri1 < 1) 1f else bri1
        cw1 = if (cw1 < 1) 1f else cw1

        return CeilingBeanBi(bri1.toInt(), cw1.toInt())
    }

    /**
     * Evaluates a cubic polynomial in 1000/cw, mixing Float and Double arithmetic. The first three
     * terms shrink as cw grows, so the result approaches the constant 0.244063 at high cw.
     */
    fun getCoordinate(cw: Float): Double {
        return 10.0.pow(9.0).toFloat() / (cw.toDouble().pow(3.0)
            .toFloat()) * -4.607 + 10.0.pow(6.0)
            .toFloat() / (
                cw.toDouble().pow(2.toDouble())
                    .toFloat()) * 2.9678 + (10.0.pow(3.0).toFloat()) / cw * 0.09911 + 0.244063
    }

    fun saveLocalSceneData(sceneBeans: List<CeilingSceneBean>) {
        val json = gson.toJson(sceneBeans)
        // The key is prefixed with the user id, so each user account keeps a separate scene list.
        SPUtils.put(DeviceApp.instance, "${UserUtil.getUserId()}updateCeilingScene", json)

    }

    fun getLocalSceneData(): MutableList<CeilingSceneBean> {
        val historyRegistedName =
            SPUtils.get(DeviceApp.instance, "${UserUtil.getUserId()}updateCeilingScene", "empty") as String
        // The "empty" default marks a key that was never written. In that case the default scenes
        // are returned but not saved, so they are rebuilt on every call until saveLocalSceneData
        // runs.
        if (historyRegistedName == "empty") {
            return getDefaultLocalSceneData()
        } else {
            return gson.fromJson(historyRegistedName,
                object : TypeToken<List<CeilingSceneBean>>() {}.type
            )
        }
    }

    /**
     * Builds six built-in scenes with ids 1 to 6. The third and fourth arguments are brightness
     * and colour temperature, in the same order isScene uses, so "all" and "read" share 100 and
     * 6200.
     */
    fun getDefaultLocalSceneData(): MutableList<CeilingSceneBean> {
        val beanList: MutableList<CeilingSceneBean> = mutableListOf()
        val defaultScene = CeilingSceneBean(
            1,
            DeviceApp.instance.getString(R.string.ceiling_light_default_scene_all),
            100, 6200
        )
        beanList.add(defaultScene)
        val nightScene = CeilingSceneBean(
            2,
            DeviceApp.instance.getString(R.string.ceiling_light_default_scene_night),
            1, 2700
        )
        beanList.add(nightScene)
        val sleepScene = CeilingSceneBean(
            3,
            DeviceApp.instance.getString(R.string.ceiling_light_default_scene_sleep),
            20, 2700
        )
        beanList.add(sleepScene)
        val readScene = CeilingSceneBean(
            4,
            DeviceApp.instance.getString(R.string.ceiling_light_default_scene_read),
            100, 6200
        )
        beanList.add(readScene)
        val relaxScene = CeilingSceneBean(
            5,
            DeviceApp.instance.getString(R.string.ceiling_light_default_scene_relaxation),
            50, 2700
        )
        beanList.add(relaxScene)
        val eatScene = CeilingSceneBean(
            6,
            DeviceApp.instance.getString(R.string.ceiling_light_default_scene_eat),
            70, 3000
        )
        beanList.add(eatScene)
        return beanList
    }

    fun saveLocalDeviceAutoMode( mac:String,autoMode: CeilingAutoMode) {
        val json = gson.toJson(autoMode)
        // Auto modes are stored per device, with the MAC address as the key prefix.
        SPUtils.put(DeviceApp.instance, "${mac}updateCeilingMode", json)

    }

    fun getLocalDeviceAutoMode(mac: String):CeilingAutoMode {
        val historyRegistedName =
            SPUtils.get(DeviceApp.instance, "${mac}updateCeilingMode", "") as String
        val  autoMode = gson.fromJson(historyRegistedName,CeilingAutoMode::class.java)
        // A missing key reads as an empty string, which Gson parses to null. That case, and a
        // stored object without guard, both fall back to six freshly built defaults.
        return if (autoMode?.guard==null) {
            val wake = CeilingAutoBean
                .createDefaultCeilingTimeBean(DeviceUtil.getDevice(mac))
                .apply {
                    // Parameters start with the mode's content string, followed by
                    // ";on;brightness;temperature" or ";off". getAutoMode later reads the first
                    // field to recover the mode.
                    actions[0].value.parameter = CeilingMode.WAKE.content + ";on;100;6200"
                }
            val sleep = CeilingAutoBean
                .createDefaultCeilingTimeBean(DeviceUtil.getDevice(mac))
                .apply {
                    actions[0].value.parameter = CeilingMode.SLEEP.content + ";off"
                }
            val guard = CeilingAutoBean
                .createDefaultCeilingTimeBean(DeviceUtil.getDevice(mac))
                .apply {
                    actions[0].value.parameter = CeilingMode.GUARD.content + ";on;100;6200"
                }
            val morning = CeilingAutoBean
                .createDefaultCeilingTimeBean(DeviceUtil.getDevice(mac))
                .apply {
                    actions[0].value.parameter = CeilingMode.MORNING.content + ";on;100;6200"
                }
            val day = CeilingAutoBean
                .createDefaultCeilingTimeBean(DeviceUtil.getDevice(mac))
                .apply {
                    actions[0].value.parameter = CeilingMode.DAY.content + ";on;100;6200"
                }
            val night = CeilingAutoBean
                .createDefaultCeilingTimeBean(DeviceUtil.getDevice(mac))
                .apply {
                    actions[0].value.parameter = CeilingMode.NIGHT.content + ";on;100;6200"
                }
            // The positional order here (sleep, guard, wake, morning, day, night) must match the
            // CeilingAutoMode constructor, not the order the beans were built in.
            CeilingAutoMode(sleep, guard, wake,morning,day, night)
        }else{
            autoMode
        }
    }

    /**
     * The fetch requests send an empty list. The update request wraps the single bean in a list.
     */
    fun getColorSceneLightNetQeq(deviceMac: String) = CeilingSceneNetReq("getCeilingScene", deviceMac, ArrayList())

    fun getAutoModeNetQeq(deviceMac: String) = CeilingAutoModeNetReq("getCeilingMode", deviceMac, ArrayList())

    fun getUpdateAutoModeNetQeq(deviceMac: String,bulbTimeBean: CeilingAutoBean) = CeilingAutoModeNetReq("updateCeilingMode", deviceMac, listOf(bulbTimeBean))

    // warm half blends yellow to white, cold half blends white to blue
    fun getCwColor(colorTemperature: Int): Int {
        var percent = (colorTemperature - 2700).toFloat() / 3800
        if (percent < 0f) {
            percent = 0f
        }
        if (percent < 0.5) {
            return getGradientLayerColorAt(percent, Color.parseColor("#FFFFF084"), Color.parseColor("#FFFFFFFF"))
        }
        if (percent == 0.5f) {
            return Color.parseColor("#FFFFFFFF")
        }
        return getGradientLayerColorAt(percent - 0.5f, Color.parseColor("#FFFFFFFF"), Color.parseColor("#FFCFEDFF"))
    }
    /**
     * Blends two colours linearly over a half-unit span. A point of 0 returns color1 and points
     * near 0.5 approach color2. Inputs of 0.5 or more are capped at 0.49999, and negative
     * remainders are shifted up by 0.5. Alpha is always 255, and each channel is truncated after
     * weighting.
     */
    fun getGradientLayerColorAt(point: Float, color1:Int , color2:Int): Int {
    val point = if (point >= 0.5) 0.49999f else point
    val point1 = (point % 0.5f)
    val point2 = if (point1 != 0f && Math.signum(point1) != Math.signum(0.5f)) point1 + 0.5f else point1
    val color1Weight = 1 - (point2 / 0.5f)
    val color = floatArrayOf(
        Color.red(color1) / 255f,
        Color.green(color1) / 255f,
        Color.blue(color1) / 255f
    )
    val color2 = floatArrayOf(
        Color.red(color2) / 255f,
        Color.green(color2) / 255f,
        Color.blue(color2) / 255f
    )
    val color2Weight = 1 - color1Weight
    return Color.argb(
        255,
        (255 * (color[0] * color1Weight + color2[0] * color2Weight)).toInt(),
        (255 * (color[1] * color1Weight + color2[1] * color2Weight)).toInt(),
        (255 * (color[2] * color1Weight + color2[2] * color2Weight)).toInt()
    )
}

    /**
     * Only the text before the first semicolon is compared. Anything that matches none of the five
     * named modes, including the guard content itself, maps to GUARD.
     */
    fun getAutoMode(timeBean: BulbTimeBean): CeilingMode{
        val parameter = timeBean.actions[0].value.parameter
        return  when (parameter.split(";")[0]){
            CeilingMode.WAKE.content->{
                CeilingMode.WAKE
            }
            CeilingMode.SLEEP.content->{
                CeilingMode.SLEEP
            }
            CeilingMode.MORNING.content->{
                CeilingMode.MORNING
            }
            CeilingMode.DAY.content->{
                CeilingMode.DAY
            }
            CeilingMode.NIGHT.content->{
                CeilingMode.NIGHT
            }
            else->{
                CeilingMode.GUARD
            }
        }
    }

    /**
     * Builds display text for a stored action. A parameter such as "on;1;sun;100;6200" is read as
     * status, a non-zero flag, light kind, brightness and temperature. With the default scenes
     * that example matches the "all" scene, because its temperature is not an all-light value from
     * getAllLightCw.
     */
    fun onCeilingActionDesc(deviceID: String, deviceCmd: String, parameter: String): String {
        return if(deviceCmd == "toggle"){
            DeviceApp.instance.getString(R.string.strip_light_toggle_on_off)
        }else if(deviceCmd == "turnOff"){
            DeviceApp.instance.getString(R.string.text_turned_off)
        }else{
            val split = parameter.split(";")
            if(split.size>1){
                val name:String
                // When status is "on" with a positive second field, at least three fields are
                // read, because split[2] decides between sun and night light.
                val natual = split[0] == "on" && (split[1].toInt() > 0)
                if (natual) {
                    name = if (split[2] == "sun") {
                        val device = DeviceUtil.getDevice(deviceID)
                        // Without both brightness and temperature, or without a known device, the
                        // text falls back to the previous-state label.
                        if (split.size > 4 && device != null) {
                            val bright = split[3].toInt()
                            val colorTemp = split[4].toInt()
                            if (isAllLight(device,colorTemp,bright)) {
                                DeviceApp.instance.getString(R.string.LGT_ALL)
                            } else if (isScene(colorTemp, bright).isNotEmpty()) {
                                isScene(colorTemp, bright)
                            } else {
                                bright.toString() + "%" + DeviceApp.instance.resources.getString(R.string.bulb_brightness_text)
                            }
                        }else{
                            DeviceApp.instance.resources.getString(R.string.previous_tv)
                        }
                    } else {
                        DeviceApp.instance.getString(R.string.ceiling_light_night)
                    }
                }else{
                    name = DeviceApp.instance.resources.getString(R.string.previous_tv)
                }
                DeviceApp.instance.getString(R.string.text_turned_on)+"+"+name
            }else{
               DeviceApp.instance.getString(R.string.text_turned_on)
            }
        }

    }

    /**
     * Each Int is narrowed to its low byte before decoding, so 0x1FF becomes 0xFF.
     */
    fun getActionDesForCmd(device: IDevice, ints: IntArray): String {
        val bytes = ByteArray(ints.size)
        for (i in ints.indices) {
            bytes[i] = ints[i].toByte()
        }
        return getActionDesForCmd(device, bytes)
    }

    /**
     * Decodes a command frame in which byte 4 is the command and byte 5 the attribute. Frames
     * shorter than 6 bytes give an empty string. Command 3 is a scene toggle, command 1 is a
     * turn-on, and any other command is described as off.
     */
    fun getActionDesForCmd(device: IDevice?, bytes: ByteArray): String {
        if (bytes.size >= 6) {
            val command = bytes[4]
            val attr = bytes[5]
            if(command == 3.toByte()){
                return DeviceApp.instance.getString(R.string.bulb_scene_toggle)
            }else {
                return if (command == 1.toByte()) {
                    if (attr == 1.toByte()) {
                        DeviceApp.instance.getString(R.string.text_turn_on) + "+" + LightType.NightLight.title
                    } else {
                        // Decoding sun light reads up to index 9. Brightness is a signed byte, and
                        // the temperature is big-endian over bytes 8 and 9, so 0x10 and 0x68 give
                        // 4096 + 104 = 4200.
                        val bright = bytes[7]
                        val ct = ((bytes[8].toInt() and 0xff shl 8) + (bytes[9].toInt() and 0xff))
                        val name: String
                       name =  if (isAllLight(device,ct,bright.toInt())) {
                            DeviceApp.instance.getString(R.string.LGT_ALL)
                       }  else if (isScene(ct, bright.toInt()).isNotEmpty()) {
                            isScene(ct, bright.toInt())
                        } else {
                            bright.toString() + "%" + DeviceApp.instance.resources.getString(R.string.bulb_brightness_text)
                        }
                        DeviceApp.instance.getString(R.string.text_turn_on) + "+" + name
                    }
                } else {
                    DeviceApp.instance.getString(R.string.Off)
                }
            }
        }
        return ""
    }

    /**
     * Turns a parameter string into a switch command. "off" switches the channel off. Otherwise a
     * second field of 0 keeps the previous light, a third field of "sun" picks sun light, and
     * anything else picks night light. A missing brightness or temperature is sent as 255 or
     * 65535.
     */
    fun getCmdForParameter(parameter: String, channel: ControlChannel): ByteArray {
        return if (parameter == "off") {
            CeilingCmdGenerator.controlLightSwitch(
                LightStatus.OFF,
                channel = channel
            )
        } else {
            val split = parameter.split(";")
            val lightStatus = LightStatus.ON
            val lightType: LightType = when {
                split[1].toInt() == 0 -> {
                    LightType.Previous

                }

                split[2] == "sun" -> {
                    LightType.SunLight
                }

                else -> {
                    LightType.NightLight
                }
            }

            CeilingCmdGenerator.controlLightSwitch(
                lightStatus,
                lightType,
                channel,
                if (split.size > 3) split[3].toInt() else 255,
                if (split.size > 4) split[4].toInt() else 65535
            )
        }
    }

    /**
     * Only ever makes the icons visible and never hides them. Returns the BLE icon resource, or 0
     * when the device has not been scanned.
     */
    fun setDeviceConnectStatus(item: IDevice, bleConnectImage: ImageView, iotConnectImage: ImageView):Int {
        var icon: Int = 0
        if (item.getRunBoolValue(RunDataType.WO_IOT_CONNECTED)) {
            iotConnectImage.visibility = android.view.View.VISIBLE
        }
        if (item.getRunBoolValue(RunDataType.WO_BLE_SCANNED)) {
            val rssi: Int = item.getRunIntValue(RunDataType.WO_BLE_RSSI)
            icon =getBleIcon(rssi)
            bleConnectImage.visibility = android.view.View.VISIBLE
            bleConnectImage.setImageResource( icon )// 显示蓝牙强度
        }
        return icon
    }
    /**
     * Top-to-bottom gradient from the colour as given to the same RGB with alpha set from
     * brightness, so 100 gives 255 and 50 gives 127. Corners are rounded by 6 dp.
     */
    fun getColorStateList(color: Int,brightness: Int): GradientDrawable{
        val colors = IntArray(2)
        colors[0] = color
        colors[1] = Color.argb((brightness*2.55f).toInt(),Color.red(color),Color.green(color),Color.blue(color))
        val drawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors)
        drawable.cornerRadius = DeviceApp.instance.dp2px(6).toFloat()
        return drawable
    }
    /**
     * Same gradient shape with caller-supplied colours and 10 dp corners.
     */
    fun getModeStateList(colors: IntArray): GradientDrawable{
        val drawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors)
        drawable.cornerRadius = DeviceApp.instance.dp2px(10).toFloat()
        return drawable
    }

    // 是否是全亮
    fun isAllLight(device: IDevice?, cw: Int, bri: Int): Boolean {
        // A null device is never all-light. Otherwise brightness must be exactly 100 and the
        // temperature must equal the device's value from getAllLightCw.
        return device?.let { it -> cw == getAllLightCw(it) && bri == 100 }?:false
    }

    // 是否是场景
    fun isScene(cw: Int, bri: Int): String {
        // Compares each stored scene with a probe bean that has id 0 and an empty name, so a match
        // depends on CeilingSceneBean equality. Returns the first match's name, or an empty string
        // when none match.
        val list: MutableList<CeilingSceneBean> = ArrayList<CeilingSceneBean>()
        getLocalSceneData().forEach {
            val ceilingSceneBean = CeilingSceneBean(0, "", bri, cw)
            if (it == ceilingSceneBean) {
                list.add(it)
            }
        }
        return if (list.isNotEmpty()) list[0].name else ""
    }

    fun getAllLightCw(device: IDevice): Int{
        var cw: Int = 4193
        // For the Pro type, a "fold" meta value of 0 gives 4600 and any other value gives 5000.
        // Every other type uses 4193. The Pro branch casts the device to PhysicalDevice.
        cw = if(device.devType == DeviceType.WoCeilingPro.code) {
            val folder = (device as PhysicalDevice).getMeta("fold", 0)
            if (folder != null && folder.toInt() == 0) 4600 else 5000
        } else {
            4193
        }
        return cw
    }

    fun sendGetStatusMqtt(it: IDevice){
        // Each request gets a fresh random packet id. The frame is published to the device's
        // pubTopic, and nothing is sent when CommonApp.mService is null.
        val packetId = SimpleUtils.getRandomBase62Bytes()
        val device = it as PhysicalDevice
        val subTopic = device.pubTopic
        val packet = CeilingCmdGenerator.getStatusREQPacket()
        val bytes = MqttCmdGenerator.sendBcdCommand(it.uniqueId(), it.devType, packetId, true, packet)
        CommonApp.mService?.pubMsg(subTopic, bytes)
    }

    /**
     * Signal strength tiers: below -90 gives the weakest icon, -90 up to -81 gives the middle
     * icon, and -80 or above gives the strongest, so -85 shows the middle icon.
     */
    fun getBleIcon(rssi: Int): Int{
        return  if (rssi < -90)
            R.mipmap.icon_3232_bluetooth_b1_white
        else if (rssi < -80)
            R.mipmap.icon_3232_bluetooth_b2_white
        else R.mipmap.icon_3232_bluetooth_b3_white
    }

}
