/*
 * Wraps a physical fan as a device proxy. Its switch state and work mode are properties backed by
 * run data. It offers a power-switch action and a mode-setting action, and it opens the React
 * Native page Fan2Page with the device's generated properties. A companion helper turns a mode
 * number into its display string.
 */
package com.valvodor.device.impl.fan2.device

import android.content.Context

import cn.valvodor.milebex.R

import com.valvodor.common.ext.resIdToString
import com.valvodor.common.util.ARouterUtil
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.runData
import com.valvodor.device.abs.DeviceProxy
import com.valvodor.device.abs.service.IAction
import com.valvodor.device.abs.type.IReactDevice
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.fan2.action.Fan2SetModeAction
import com.valvodor.device.impl.fan2.action.Fan2SwitchAction
import com.valvodor.device.util.navigateToRN

import org.json.JSONObject

/**
 * 扇子
 */
class WoFan2Device(override val device : PhysicalDevice) : DeviceProxy(device),IReactDevice {

    companion object {
        /**
         * 根据模式数值返回对应的模式文字
         */
        fun getModeText(mode: Int): String {
            // Modes 2 and 5 both show the natural label. Mode 1 and any unlisted value, including
            // 0 (the default of mode), fall back to the direct label.
            val emoji = when(mode) {
                2,5 -> R.string.fan2_mode_nature//自然
                3 -> R.string.fan2_mode_sleep//睡眠
                4 -> R.string.fan2_mode_baby//婴儿
                1   -> R.string.fan2_mode_direct//直吹
                else -> R.string.fan2_mode_direct
            }
            return emoji.resIdToString()
        }
    }

    /**
     * 是否开启
     */
    var isPower by runData(RunDataType.WO_SWITCH_STATUS, false)


    /**
     * 风扇模式
     */
    var mode by runData(RunDataType.WO_WORK_MODE, 0)


    override fun getActions(): List<IAction> =
        listOf(
            Fan2SwitchAction(this), Fan2SetModeAction(this)
        )



    /**
     * 跳转RN首页
     */
    fun toRootPage(context: Context) {
        val obj = generateReactProperty()
        ARouterUtil.navigateToRN(context, "Fan2", "Fan2Page", obj)
    }
}
