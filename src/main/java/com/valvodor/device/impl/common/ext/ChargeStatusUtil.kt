/*
 * Turns a battery status code and battery level into a localized, user-facing description. Each
 * known status code picks a string resource, and the level matters only when the device is not
 * charging.
 */
package com.valvodor.device.impl.common.ext

import android.content.Context
import cn.valvodor.milebex.R

object ChargeStatusUtil {
    fun getStatusDesc(batteryStatus: Int, batteryLevel: Int, context: Context): String {
        return when (batteryStatus) {
            0 -> { // 未在充电
                // For example, level 10 gives the low-power text and level 11 gives the normal
                // text.
                if (batteryLevel <= 10)
                    context.getString(R.string.text_lower_power)
                else
                    context.getString(R.string.text_battery_normal)
            }
            1 -> { // 适配器充电
                context.getString(R.string.text_adapter_charging)
            }
            2 -> { // 太阳能板充电
                context.getString(R.string.text_solar_charging)
            }
            3 -> { // 充电完成
                context.getString(R.string.text_battery_full)
            }
            // Codes 3 and 4 both show the same battery-full text.
            4 -> { // 未在充电，电池已充满
                context.getString(R.string.text_battery_full)
            }
            5 -> { // 太阳能板已连接
                context.getString(R.string.text_solar_connect)
            }
            else -> {
                "charging error"
            }
        }
    }
}
