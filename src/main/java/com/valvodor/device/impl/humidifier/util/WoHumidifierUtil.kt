/*
 * Holds the humidifier's command codes and converts between them and the app's values. Humidity
 * levels from 0 to 100 map onto three gears, and gear-position bytes split into a 7-bit value plus
 * an auto-mode high bit. Scheduled timer entries reduce to five timer actions, which in turn give
 * localized descriptions and the command code to send. The object keeps no state; every function
 * is a pure mapping apart from the clock read in the timestamp helper.
 */
package com.valvodor.device.impl.humidifier.util

import android.content.Context
import cn.valvodor.milebex.R
import com.valvodor.device.impl.humidifier.ui.device.HumidifierDelayObject
import java.nio.ByteBuffer

object WoHumidifierUtil {

    /* 用于各指令发送时的指令码 */
    // 设备请求的通用命令
    const val WOCODE_REQ_COMMON_CMD : Byte = 0x00

    // 指令码
    // power data
    const val WOCODE_HUMIDIFIER_CODE_POWER : Byte = 0x01        // 开关
    const val WOCODE_HUMIDIFIER_CODE_GEAR_POSITION : Byte = 0x02        // 位置
    const val WOCODE_HUMIDIFIER_CODE_DELAY : Byte = 0x03        // 定时器
    const val WOCODE_HUMIDIFIER_CODE_LIGHTER : Byte = 0x04        // 呼吸灯
    const val WOCODE_HUMIDIFIER_CODE_RING : Byte = 0x05        // 是否播放声音
    const val WOCODE_HUMIDIFIER_CODE_LOCK : Byte = 0x06        // 儿童锁
    const val WOCODE_HUMIDIFIER_CODE_TEMPERATURE_HUMIDITY : Byte = 0x07        // 获取湿度、温度
    const val WOCODE_HUMIDIFIER_CODE_ERROR_CODE : Byte = 0x08        // 设备故障状态
    /**
     * 0x81 lies outside the signed Byte range, so it has to be converted with toByte().
     */
    const val WOCODE_HUMIDIFIER_CODE_STATUS_CODE : Byte = 0x81.toByte()        // 设备状态flag

    //发送指令时 WOCODE_HUMIDIFIER_CODE_POWER 对应的第三个字节的代表的各开关的含义
    const val WOCODE_FUN_CODE_POWER = 0x01
    //开 00000001 ，代设备的开机状态
    const val WOCODE_FUN_CODE_POWER_EXTRA_ON = 0x01
    //关 00000010 ，代设备的关机状态
    const val WOCODE_FUN_CODE_POWER_EXTRA_OFF = 0x02


    // 档位数值 等级1～等级3
    const val HUMIDIFIER_GEAR_1_FLAG = 0x65 // 101
    /**
     * Each gear VALUE is the upper bound of that gear's level range, while the FLAG constants 101
     * to 103 are extra codes that value2Gear also accepts as gears 1 to 3.
     */
    const val HUMIDIFIER_GEAR_1_VALUE = 0x22 // 34（0~34）
    const val HUMIDIFIER_GEAR_2_FLAG = 0x66 // 102
    const val HUMIDIFIER_GEAR_2_VALUE = 0x43 // 67（35~67）
    const val HUMIDIFIER_GEAR_3_FLAG = 0x67 // 103
    const val HUMIDIFIER_GEAR_3_VALUE = 0x64 // 100（68~100）

    const val HUMIDIFIER_AUTO_DEFAULT_VALUE = 0x37 // 55
    const val HUMIDIFIER_AUTO_MIN_VALUE = 0x28 // 40


    /**
     * Returns the top of the gear's range: 1 gives 34 and 2 gives 67. Any other input, including 0
     * or a negative number, gives 100.
     */
    fun gear2Value(gear : Int) : Int {
        return when (gear){
            1 -> HUMIDIFIER_GEAR_1_VALUE
            2 -> HUMIDIFIER_GEAR_2_VALUE
            else -> HUMIDIFIER_GEAR_3_VALUE
        }
    }

    // value 是模式0～100， 等级flag 101~103
    fun value2Gear(value:Int) : Int {
        // The ranges are checked in order. For example, 50 falls in 35..67 and gives 2, and 102
        // matches the gear-2 flag. Negative values and anything above 100 other than the three
        // flags fall back to 1.
        return when (value){

            in 0 .. HUMIDIFIER_GEAR_1_VALUE,
            HUMIDIFIER_GEAR_1_FLAG -> {
                // 等级1
                1
            }

            in HUMIDIFIER_GEAR_1_VALUE + 1 .. HUMIDIFIER_GEAR_2_VALUE ,
            HUMIDIFIER_GEAR_2_FLAG -> {
                // 等级2
                2
            }

            in HUMIDIFIER_GEAR_2_VALUE + 1 .. 100 ,
            HUMIDIFIER_GEAR_3_FLAG -> {
                // 等级3
                3
            }

            else ->{
                // 默认等级1
                1
            }
        }
    }

    // 将gearPostion数据转换为档位数值
   fun retGearValue(p:Int) : Int {
        // Clears the auto bit; for example, 0x85 gives 5.
        return 0x7F and p
    }

    // 判断 gearPostion 数据中是否是自动化
    fun retIsModeAuto(p: Int) :Int{
        // The high bit (0x80) marks auto mode; for example, 0xB7 gives 1 and 0x37 gives 0.
        return if((0x80 and p)==0x80){
            1
        }else{
            0
        }
    }

    // 获取当前时间，并转换为时间戳
    fun getCurrentUtcTimestamp() : ByteArray{
        // Whole seconds since the epoch, written as 8 big-endian bytes, which is ByteBuffer's
        // default order.
        var timestamp : Long = System.currentTimeMillis() / 1000
        return ByteBuffer.allocate(8).putLong(timestamp).array()
    }

    // 根据定时对象获取定时动作
    fun <T : HumidifierDelayObject> getTimerAction(delayObject: T?) : Int{
        // cmd 2 matches the gear-position code and cmd 1 the power code. A null object or any
        // other cmd falls through to the auto action at the end.
        val cmd = delayObject?.cmd
        if (cmd != null && cmd.toInt() == 0x2) {
            // 档位信息
            val gearPostion = delayObject.gearPosition
            if ((gearPostion and  0x80) == 0x80) {
                // 0x80 ：自动模式
                return HUMIDIFIER_TIMER_ACTION_GEARAUTO;
            } else {
                // value2Gear only returns 1 to 3, so one branch always returns. For example,
                // gearPosition 0x22 gives gear 1 and action 1.
                when (value2Gear(gearPostion)) {
                    1 -> {
                        return HUMIDIFIER_TIMER_ACTION_GEAR1;
                    }
                    2 ->  {
                        return HUMIDIFIER_TIMER_ACTION_GEAR2;
                    }
                    3 ->  {
                        return HUMIDIFIER_TIMER_ACTION_GEAR3;
                    }
                }
            }
        } else if (cmd != null && cmd.toInt() == 0x1) {
            val power = delayObject.power
            // Only power-off yields its own action; power-on also ends in the auto default.
            if (power == WOCODE_FUN_CODE_POWER_EXTRA_OFF) {
                return HUMIDIFIER_TIMER_ACTION_POWEROFF;
            }
        }
        return HUMIDIFIER_TIMER_ACTION_GEARAUTO;
    }


    const val WOCODE_TIME_SC_INDEX_TIMER_BASE = 5

    const val WOCODE_TIME_SC_INDEX_BASE: Byte = 3
    /**
     * The three gear actions share their numbers with the gears; actions 4 and 5 are auto mode and
     * power-off.
     */
    const val HUMIDIFIER_TIMER_ACTION_GEAR1 : Int= 1
    const val HUMIDIFIER_TIMER_ACTION_GEAR2 : Int= 2
    const val HUMIDIFIER_TIMER_ACTION_GEAR3 : Int= 3
    const val HUMIDIFIER_TIMER_ACTION_GEARAUTO : Int= 4
    const val HUMIDIFIER_TIMER_ACTION_POWEROFF : Int= 5

    // 定时操作预指令
    fun getActionPreDes(context: Context, action: Int) : String{
        // An unknown action gives an empty string, and getActionSubDes below does the same.
        return when(action){
            HUMIDIFIER_TIMER_ACTION_GEAR1 -> {
                context.resources.getString(R.string.text_humidifier_low_mist_pre_des)
            }
            HUMIDIFIER_TIMER_ACTION_GEAR2 -> {
                context.resources.getString(R.string.text_humidifier_mid_mist_pre_des)
            }
            HUMIDIFIER_TIMER_ACTION_GEAR3 -> {
                context.resources.getString(R.string.text_humidifier_high_mist_pre_des)
            }
            HUMIDIFIER_TIMER_ACTION_GEARAUTO -> {
                context.resources.getString(R.string.text_humidifier_auto_mode_pre_des)
            }
            HUMIDIFIER_TIMER_ACTION_POWEROFF -> {
                context.resources.getString(R.string.text_humidifier_power_off_pre_des)
            }
            else->{
                ""
            }
        }
    }
    // 定时预指令副标题
    fun getActionSubDes(context: Context,action: Int) : String {
        return when(action){
            HUMIDIFIER_TIMER_ACTION_GEAR1 -> {
                context.resources.getString(R.string.text_humidifier_low_mist_sub_des)
            }
            HUMIDIFIER_TIMER_ACTION_GEAR2 -> {
                context.resources.getString(R.string.text_humidifier_mid_mist_sub_des)
            }
            HUMIDIFIER_TIMER_ACTION_GEAR3 -> {
                context.resources.getString(R.string.text_humidifier_high_mist_sub_des)
            }
            HUMIDIFIER_TIMER_ACTION_GEARAUTO -> {
                context.resources.getString(R.string.text_humidifier_auto_mode_sub_des)
            }
            HUMIDIFIER_TIMER_ACTION_POWEROFF -> {
                context.resources.getString(R.string.text_humidifier_power_off_sub_des)
            }
            else->{
                ""
            }
        }
    }

    fun getCmdFromTimerAction(action: Int) : Byte {
        // The gear actions and any unknown action give 2, the gear-position command; power-off
        // gives 1, the power command. These are the same codes getTimerAction reads back.
        return when(action){
            HUMIDIFIER_TIMER_ACTION_GEAR1,
            HUMIDIFIER_TIMER_ACTION_GEAR2,
            HUMIDIFIER_TIMER_ACTION_GEAR3,
            HUMIDIFIER_TIMER_ACTION_GEARAUTO -> {
                2
            }
            HUMIDIFIER_TIMER_ACTION_POWEROFF -> {
                1
            }
            else->{
                2
            }
        }
    }

    fun nextGearValue(nextGear : Int) :Int {
        // Cycles past the last gear, so 4 wraps to gear 1 and returns 34. A value of 0 or below is
        // not wrapped and, through gear2Value's else branch, returns 100.
        val gear = if(nextGear > 3){
            1
        }else{
            nextGear
        }

        return gear2Value(gear)
    }


}
