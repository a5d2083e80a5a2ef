/*
 * Reads device details for display and identification: the model, the Android release, a grouped
 * form of the secure Android ID, a padded hex form of an integer and a device name. Lookups that
 * can throw are caught, so callers get a string back. The device name falls back to a default
 * string resource when it is empty.
 */
package com.valvodor.common.util

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import cn.valvodor.milebex.R
import com.valvodor.common.CommonApp

/**
 * 手机信息
 */
object PhoneUtils {
    /**
     * 获取手机的品牌型号
     */
    fun getPhoneBrand(): String {
        return Build.MODEL
    }

    /**
     * 获取手机Android 版本（4.4、5.0、5.1 ...）
     */
    fun getSystemVersion(): String {
        return Build.VERSION.RELEASE
    }

    /**
     * The JVM name keeps this function from clashing with the getter generated for uniqueID, which
     * would also be named getUniqueID.
     */
    @JvmName("uniqueIdValue") fun getUniqueID(): String = uniqueID

    val uniqueID: String
        get() {
            var uniqueIdWithMinus = ""
            val uniqueId = try {
                Settings.Secure.getString(CommonApp.instance.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            // Splits the ID into dash-separated groups of 4 and keeps only full groups, so
            // "abcd1234ef" becomes "abcd-1234".
            if (uniqueId.isNotEmpty()) {
                // 每4个字符一组，用"-"分隔
                for (i in 1..uniqueId.length / 4) {
                    uniqueIdWithMinus += uniqueId.substring((i - 1) * 4, i * 4)
                    uniqueIdWithMinus += if (i != (uniqueId.length / 4)) "-" else ""
                }
            } else {
                uniqueIdWithMinus = uniqueId
            }
            return uniqueIdWithMinus
        }

    /**
     * Convert Integer to hexadecimal, pad with 0, and separate
     * 将Integer 转换为16进制并且占满8位前面补0，并用"-"分隔
     *
     * @param src Integer
     * @return String
     */
    fun getStringIntegerHexBlocks(src: Int): String {
        val integerHex = Integer.toHexString(src)
        var integerHexBlocks = ""
        // Pads to 8 digits; negative inputs already give 8 hex digits, so no zeros are added.
        val tempChars = CharArray(8 - integerHex.length)
        tempChars.fill('0')
        val temp1 = String(tempChars).plus(integerHex)
        var count = 0
        // Walks from the last digit back to the first and prepends a dash after every 4. For
        // example, 255 becomes "000000ff", then "-0000-00ff", and stripping the leading dash gives
        // "0000-00ff".
        for (i in temp1.length - 1 downTo -1 + 1) {
            count++
            val subStr = temp1.substring(i, i + 1)
            integerHexBlocks = subStr.plus(integerHexBlocks)
            if (count == 4) {
                integerHexBlocks = "-".plus(integerHexBlocks)
                count = 0
            }
        }
        if (integerHexBlocks.startsWith("-")) {
            integerHexBlocks = integerHexBlocks.substring(1, integerHexBlocks.length)
        }
        return integerHexBlocks
    }

    fun getPhoneName(): String {
        var name = ""

        try {
            // API 31 and above read the Bluetooth adapter name only when BLUETOOTH_CONNECT is
            // granted; older versions read the bluetooth_name secure setting.
            if (Build.VERSION.SDK_INT > 30) {
                if (ActivityCompat.checkSelfPermission(
                        CommonApp.instance,
                        Manifest.permission.BLUETOOTH_CONNECT
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    name = BluetoothAdapter.getDefaultAdapter()?.name ?: ""
                }
            } else {
                name = Settings.Secure.getString(CommonApp.instance.contentResolver, "bluetooth_name")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        name = name.ifEmpty { CommonApp.instance.getString(R.string.login_device_manage_default_name) }
        return name
    }
}
