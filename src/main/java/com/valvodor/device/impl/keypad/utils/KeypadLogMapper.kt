/*
 * Turns stored keypad log entities into sections for a QMUI sectioned list. map groups entries
 * under the header string that DateUtils builds from each timestamp. For each entry it derives a
 * title, a description, a key name, an error flag and an HH:mm time from the entry's src, act and
 * value codes. Key names are looked up by category and index, and the one chosen depends on when
 * each name was created compared with the log time. All text comes from app string resources
 * through str, so the output follows the current app language.
 */
package com.valvodor.device.impl.keypad.utils

import cn.valvodor.milebex.R
import com.qmuiteam.qmui.widget.section.QMUISection
import com.valvodor.common.util.DateUtils
import com.valvodor.device.DeviceApp
import com.valvodor.device.impl.keypad.data.KeypadKeyName
import com.valvodor.device.impl.keypad.dto.KeypadLogHeader
import com.valvodor.device.impl.keypad.dto.KeypadLogItem
import com.valvodor.device.repo.data.KeypadLogEntity
import java.text.SimpleDateFormat
import java.util.Date

object KeypadLogMapper {

    const val DAY_TIME = 24* 60 * 60 * 1000;
    // ACT日志类型
    const val ACT_SUCC = 0;
    const val ACT_ERROR = 1;

    const val ACT_UNLOCK_SUCC = 0;
    const val ACT_UNLOCK_ERROR = 1;
    const val ACT_UNLOCK_VERIFY_ERROR = 2;
    const val ACT_UNLOCK_EXPIRED = 3;

    const val ACT_ALARM_LOW_BATTERY = 0;
    const val ACT_ALARM_VERIFY_ERROR = 1;
    const val ACT_ALARM_REMOVE = 2;

    const val SRC_PWD = 1; // 密码
    const val SRC_NFC = 2; // nfc
    const val SRC_FINGER = 3; // 指纹
    const val SRC_LOCK = 4; // 锁
    const val SRC_ALARM = 5; // 告警

    const val UNKNOWN_INDEX = 255;// 未知索引

    const val TEST_ID = 10;
    // 禁用类型
    const val DISABLE_TYPE_PWD_LIMIT = 1;// 密码因为超过限制被禁用
    const val DISABLE_TYPE_NFC_LIMIT = 2;// NFC因为超过限制被禁用
    const val DISABLE_TYPE_FINGER_LIMIT = 3;// 指纹因为超过限制被禁用

    /**
     * 映射事件日志数据
     */
    fun map(
        list: List<KeypadLogEntity>,
        nameMap: Map<String, List<KeypadKeyName>>
    ): List<QMUISection<KeypadLogHeader, KeypadLogItem>> {
        val sections = mutableListOf<QMUISection<KeypadLogHeader, KeypadLogItem>>()
        // mutableMapOf keeps insertion order, so sections appear in the order their header first
        // occurs in list, and items within a section keep the input order.
        val map = mutableMapOf<String, MutableList<KeypadLogItem>>()
        list.forEach {
            val timeKey = DateUtils.getLogHeadTime(it.time)
            var logItems = map[timeKey]
            if (logItems == null) {
                logItems = arrayListOf()
                map[timeKey] = logItems
            }
            val logItem = KeypadLogItem(
                log = it,
                title = getLogTitle(it),
                desc = getDesc(it, nameMap),
                descContent = getDescContent(it, nameMap),
                isError = isLogError(it),
                timeText = getTimeText(it)
            )
            logItems.add(logItem)
        }
        for (entry in map) {
            val qmuiSection = QMUISection(
                KeypadLogHeader(name = entry.key),
                entry.value
            )
            sections.add(qmuiSection)
        }
        return sections
    }

    /**
     * 生成日志标题
     */
    private fun getLogTitle(log: KeypadLogEntity): String {
        // Stays "Unknown" when src is not one of the handled sources or act is not recognised for
        // that source.
        var unlockMethod = "Unknown";
        when (log.src) {
            SRC_PWD,
            SRC_FINGER,
            SRC_NFC-> { //指纹、NFC、密码开锁记录
                unlockMethod = when (log.act) {
                    ACT_UNLOCK_SUCC -> str(R.string.kpad_log_013)//开锁成功
                    ACT_UNLOCK_ERROR -> str(R.string.kpad_log_012)//开锁失败
                    ACT_UNLOCK_VERIFY_ERROR,
                    ACT_UNLOCK_EXPIRED-> str(R.string.kpad_log_004)
                    else -> unlockMethod
                }
            }
            SRC_ALARM -> { //告警日志
                unlockMethod = when (log.act) {
                    ACT_ALARM_LOW_BATTERY ->  str(R.string.kpad_low_battery)//低电量
                    // For verify-error alarms, value holds the disable type; any value not listed
                    // falls back to the password-limit text.
                    ACT_ALARM_VERIFY_ERROR -> when(log.value) {
                        //验证错误
                        DISABLE_TYPE_PWD_LIMIT -> str(R.string.kpad_log_002) //错误次数超过限制
                        DISABLE_TYPE_NFC_LIMIT -> str(R.string.kpad_log_001) //NFC超过次数限制
                        DISABLE_TYPE_FINGER_LIMIT -> str(R.string.kpad_log_003)
                        else -> str(R.string.kpad_log_002)
                    }
                    ACT_ALARM_REMOVE -> str(R.string.kpad_detail_010)//强拆
                    else -> unlockMethod
                }
            }
            SRC_LOCK -> { // 锁记录
                unlockMethod =  when (log.act) {
                    ACT_SUCC -> str(R.string.kpad_log_014)
                    ACT_ERROR -> str(R.string.kpad_log_011)
                    else -> unlockMethod
                }
            }
        }
        return unlockMethod
    }

    // 是否为错误日志
    private fun isLogError(log: KeypadLogEntity): Boolean {
        // Only act 0 (ACT_SUCC, equal to ACT_UNLOCK_SUCC) counts as success for the password, NFC,
        // fingerprint and lock sources; every alarm entry and every unknown src is flagged as an
        // error.
        return when (log.src) {
            SRC_NFC,
            SRC_LOCK -> log.act != ACT_SUCC
            SRC_PWD,
            SRC_FINGER -> log.act != ACT_SUCC
            else -> true
        }
    }

    private fun getDesc(
        log: KeypadLogEntity,
        pwdNameMap: Map<String, List<KeypadKeyName>>
    ): String {
        var desc = ""
        when (log.src) {
            SRC_PWD -> {
                // An act of 3 takes this branch before value is checked, so such entries never
                // show a key name.
                desc = if (log.act == DISABLE_TYPE_FINGER_LIMIT) {
                    str(R.string.kpad_log_009)
                } else if (log.value == UNKNOWN_INDEX) {
                    str(R.string.kpad_log_006)
                } else {
                    // The description is only the category name in parentheses, for example
                    // "(name)". The actual key name is supplied separately by getDescContent.
                    // Value 10 (TEST_ID) shows the test-password text instead.
                    val nameSuffix = "(${str(R.string.kpad_pwd_name)})"
                    if (log.value == TEST_ID) {
                        str(R.string.kpad_test_pwd)
                    } else {
                        nameSuffix
                    }
                }
            }
            SRC_NFC -> {
                desc = if (log.act == DISABLE_TYPE_FINGER_LIMIT) {
                    str(R.string.kpad_log_010)
                } else if (log.value == UNKNOWN_INDEX) {
                    str(R.string.kpad_log_007)
                } else {
                    val nameSuffix = "(${str(R.string.kpad_nfc_name)})"
                    nameSuffix
                }
            }
            SRC_FINGER -> {
                desc = if (log.act == DISABLE_TYPE_FINGER_LIMIT) {
                    str(R.string.kpad_log_008)
                } else if (log.value == UNKNOWN_INDEX) {
                    str(R.string.kpad_log_005)
                } else {
                    val nameSuffix = "(${str(R.string.kpad_fprint_name)})"
                    nameSuffix
                }
            }
        }
        return desc
    }

    private fun getDescContent(
        log: KeypadLogEntity,
        pwdNameMap: Map<String, List<KeypadKeyName>>
    ): String {
        var descContent = ""
        val descItem = when (log.src) {
            SRC_PWD -> {
                // Returns null in the same cases where getDesc shows a fixed text (act 3, unknown
                // index, and test id for passwords), so no key-name lookup happens for those
                // entries.
                if (log.value == UNKNOWN_INDEX || log.value == TEST_ID || log.act == DISABLE_TYPE_FINGER_LIMIT) {
                    null
                } else {
                    getPwdName(log.value, log.time, pwdNameMap)
                }
            }
            SRC_NFC -> {
                if ((log.value == UNKNOWN_INDEX) || log.act == DISABLE_TYPE_FINGER_LIMIT) {
                    null
                } else {
                    getNFCName(log.value, log.time, pwdNameMap)
                }
            }
            SRC_FINGER -> {
                if ((log.value == UNKNOWN_INDEX) || log.act == DISABLE_TYPE_FINGER_LIMIT) {
                    null
                } else {
                    getFprintName(log.value, log.time, pwdNameMap)
                }
            }
            else -> null
        }
        // A missing name or an unhandled src gives an empty string rather than null.
        if(descItem != null){
            descContent = descItem
        }
        return descContent
    }

    // 获取密码名称
    fun getPwdName(id: Int, time: Long, nameMap: Map<String, List<KeypadKeyName>>): String? {
       return getKeyName("password", id, time, nameMap)
    }

    fun getNFCName(id: Int, time: Long, nameMap: Map<String, List<KeypadKeyName>>): String? {
        return getKeyName("nfc", id, time, nameMap)
    }

    fun getFprintName(id: Int, time: Long, nameMap: Map<String, List<KeypadKeyName>>): String? {
        return getKeyName("fingerprint", id, time, nameMap)
    }

    /**
     * 获取密钥名称
     */
    private fun getKeyName(keyType: String, idx: Int, date: Long, pwdMap: Map<String, List<KeypadKeyName>>): String? {
        // Builds the lookup key from the category and index, for example "password_5". The first
        // entry in list order whose createTime is not after the log time wins. For instance, with
        // entries created at 200 and then 100, a log at 150 gets the second name and a log at 250
        // gets the first. The method returns null if the key is absent or every name was created
        // after the log.
        val key = "${keyType}_${idx}"
        pwdMap[key]?.forEach {
            if (date >= it.createTime) {
                return it.name
            }
        }
        return null;
    }

    /**
     * 生成时间信息
     */
    fun getTimeText(log: KeypadLogEntity): String {
        val hour = log.time;
        // A new formatter is made on each call. It uses the default time zone and locale, and hour
        // actually holds the epoch milliseconds.
        val format = SimpleDateFormat("HH:mm")
        return format.format(Date(hour))
    }

    private fun str(resId: Int): String {
        // Reads through the DeviceApp singleton, so the application instance must exist before any
        // mapping runs.
        return DeviceApp.getInstance().getString(resId)
    }
}
