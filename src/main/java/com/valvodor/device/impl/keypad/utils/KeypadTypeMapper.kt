/*
 * Maps keypad key categories (password, nfc, fingerprint) and key-type strings (timeLimit,
 * disposable, permanent, urgent) to localised display names and to the integer type codes used for
 * each category. genKeyName builds a default name for a new key from a category-specific type
 * label and the next unused number, joined by a separator that depends on the locale. Strings that
 * are not recognised give an empty name or code 0.
 */
package com.valvodor.device.impl.keypad.utils

import cn.valvodor.milebex.R
import com.valvodor.common.util.LocaleUtil
import com.valvodor.device.DeviceApp
import com.valvodor.device.impl.keypad.data.KeypadDeviceKey

object KeypadTypeMapper {

    private fun str(resId: Int): String {
        return DeviceApp.getInstance().getString(resId)
    }

    /**
     * 获取类型名称
     */
    public fun getTypeName(category: String, type: String): String {
        var name = "";
        // Urgent keys are named only for the password and fingerprint categories; any other
        // category gets an empty name.
        when (type) {
            "timeLimit" -> name = str(R.string.kpad_type_temporary)
            "disposable" -> name = str(R.string.kpad_type_one_time)
            "permanent" -> name = str(R.string.kpad_type_permanent)
            "urgent" -> {
                if (category == "password") {
                    name = str(R.string.kpad_type_em_pwd);
                } else if (category == "fingerprint") {
                    name = str(R.string.kpad_type_em_fprint);
                }
            }
        }
        return name;
    }

    /**
     * 获取类型名称
     */
    private fun getTypeName2(category: String, keyType: String): String {
        var name = ""
        // Disposable gets a label only for passwords, and urgent only for passwords and
        // fingerprints. Every other combination returns "", which would make generated names start
        // with just the separator and number.
        when (keyType) {
            "timeLimit" -> when (category) {
                "password" -> name = str(R.string.kpad_temp_pwd)
                "nfc" -> name = str(R.string.kpad_temp_nfc)
                "fingerprint" -> name = str(R.string.kpad_temp_fprint)
            }
            "permanent" -> when (category) {
                "password" -> name = str(R.string.kpad_permanent_pwd)
                "nfc" -> name = str(R.string.kpad_permanent_nfc)
                "fingerprint" -> name = str(R.string.kpad_permanent_fprint)
            }
            "urgent" -> {
                if (category == "password") {
                    name = str(R.string.kpad_type_em_pwd)
                } else {
                    if (category == "fingerprint") {
                        name = str(R.string.kpad_type_em_fprint)
                    }
                }
            }
            "disposable" -> {
                if (category == "password") {
                    name = str(R.string.kpad_one_time_pwd)
                }
            }
        }
        return name
    }

    /**
     * 获取类别名称
     */
    public fun getCategoryName(category: String): String {
        var name = ""
        when (category) {
            "password" -> name = str(R.string.kpad_pwd_name)
            "nfc" -> name = str(R.string.kpad_nfc_name)
            "fingerprint" -> name = str(R.string.kpad_fprint_name)
        }
        return name
    }

    // 根据keyType生成新的Key名称
    fun genKeyName(list: List<KeypadDeviceKey>,category: String,type: String): String {
        val typeList = list.filter {
            it.keyType == type
        }
        val typeKeysName = typeList.map {
            it.name
        }
        val typeName = getTypeName2(category,type)
        // The count starts at the number of keys with this keyType and then moves up until the
        // name is unused. Only names of the same keyType are compared, and the match must be
        // exact. For example, with two timeLimit keys named "L 1" and "L 3", the count starts at
        // 3; "L 3" is taken, so the result is "L 4".
        var number = typeList.size + 1
        val separator = separator()
        var name = genKeyName(typeName, number, separator)
        while (typeKeysName.contains(name)) {
            number += 1
            name = genKeyName(typeName, number, separator)
        }

        return name
    }

    private fun genKeyName(typeName: String, number: Int, separator: String): String {
        return "${typeName}${separator}${number}"
    }

    /**
     * 分隔符
     */
    private fun separator(): String {
        var language = LocaleUtil.getLocale().language
        // For Chinese, Korean and Japanese there is no space between the label and the number, as
        // in "L4"; every other language uses a single space.
        if (listOf("zh", "ko", "ja").contains(language)) {
            return ""
        }
        return " "
    }

    // 获取keyType对应的密码类型
    fun getPasswordType(type: String): Int {
        var passwordType = 0
        // Unrecognised types return 0, the same code as permanent.
        when (type) {
            "urgent" -> passwordType = 3
            "disposable" -> passwordType = 2
            "timeLimit" -> passwordType = 1
            "permanent" -> passwordType = 0
        }
        return passwordType
    }

    /**
     * 获取keyType对应的NFC的类型
     */
    fun getNFCType(type: String): Int {
        var nfcType = 0
        // NFC has no disposable code, so disposable falls through to 0 like any other string that
        // is not listed.
        when (type) {
            "urgent" -> nfcType = 2
            "timeLimit" -> nfcType = 1
            "permanent" -> nfcType = 0
        }
        return nfcType
    }

    // 获取keyType对应的指纹的类型
    fun getFingerType(type:String ):Int {
        var fingerType = 0
        // This matches the NFC mapping, and disposable also maps to 0 here.
        when (type) {
            "urgent" -> fingerType = 2
            "timeLimit" -> fingerType = 1
            "permanent" -> fingerType = 0
        }
        return fingerType
    }

}
