/*
 * Holds one action bound to a button: a target id, a raw type byte, raw action bytes and a wrapper
 * with two optional scene records. The scene properties each pick between the scene-pro record and
 * the legacy record, depending on SceneProTools.isScenePro() at the moment they are read.
 * generateDescText builds a two-line label. It looks up the device by id in DeviceRepo and uses
 * its display name, or falls back to the showing name for the type. Then it decodes the action
 * bytes for that type into an on/off, mode or position text. getSwitchText is the shared on/off
 * decoder used by several of the type branches.
 */
package com.valvodor.device.impl.button.device

import android.content.Context
import android.text.TextUtils

import cn.valvodor.milebex.R

import com.valvodor.common.ext.resIdToString
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.toHex
import com.valvodor.common.util.UserUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.abs.displayName
import com.valvodor.device.abs.internalGetMeta
import com.valvodor.device.impl.blindtilt.dto.WoBlindTiltDevice
import com.valvodor.device.impl.ceilinglight.utils.CeilingCommonUtils
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.scene.data.getIconResId
import com.valvodor.device.util.getInt
import com.valvodor.scenepro.utlis.SceneProTools
import com.tuya.smart.activator.ui.kit.utils.getString

import java.util.Locale

data class ButtonBindDeviceAction(
    var id: String,
    var type: Byte,
    var userId : String = "",
    var actions: ByteArray,
    var sceneInfo: ButtonSceneCompat = ButtonSceneCompat(null, null)
) {
    /**
     * Under scene pro, the scene counts as mine when the creator equals the current user id or is
     * null or empty. Otherwise it counts as mine when the user is a member, the userID matches, or
     * the userID is null or empty. For example, a legacy scene whose userID is "" is treated as
     * the user's own.
     */
    val isMyScene: Boolean get() {
        return if (SceneProTools.isScenePro()) {
            isScene && (sceneInfo.sceneProInfo?.sceneCreator == UserUtil.getUserId() || sceneInfo.sceneProInfo?.sceneCreator.isNullOrEmpty())
        } else {
            isScene && (sceneInfo.sceneInfo?.isMember == true || sceneInfo.sceneInfo?.userID == UserUtil.getUserId()
                    || sceneInfo.sceneInfo?.userID.isNullOrEmpty())
        }
    }

    /**
     * A type-98 action built with the default ButtonSceneCompat(null, null) is not a scene,
     * because at least one of the two records must be present.
     */
    val isScene: Boolean get() {
        return type == 98.toByte() && (sceneInfo.sceneInfo != null || sceneInfo.sceneProInfo != null)
    }

    /**
     * Scene pro relies on the explicit flag, so a null record reads as not deleted. Legacy treats
     * a missing sceneDetail as deleted, which includes the case where the whole legacy record is
     * null.
     */
    val isSceneDeleted: Boolean get() {
        return if (SceneProTools.isScenePro()) {
            sceneInfo.sceneProInfo?.isSceneDeleted == true
        } else {
            sceneInfo.sceneInfo?.sceneDetail == null
        }
    }

    /**
     * A null anywhere along either chain falls through to the trailing elvis and yields "".
     */
    val sceneName: String get() {
        return if (SceneProTools.isScenePro()) {
            if (isSceneDeleted) return ""
            sceneInfo.sceneProInfo?.scene?.name
        } else {
            sceneInfo.sceneInfo?.sceneDetail?.name
        } ?: ""
    }

    /**
     * Scene pro resolves the icon from the scene's css string, passing
     * R.mipmap.icon_32pt_scene_default as the fallback. Legacy always returns the same manual
     * scene icon.
     */
    val sceneIcon: Int get() {
        return if (SceneProTools.isScenePro()) {
            (sceneInfo.sceneProInfo?.scene?.icon?.css ?: "").getIconResId(R.mipmap.icon_32pt_scene_default)
        } else R.mipmap.scene_manual_icon
    }

    /**
     * Same selection as sceneName, but with no deletion check, so a deleted scene-pro scene still
     * returns its id.
     */
    val sceneId: String get() {
        return if (SceneProTools.isScenePro()) {
            sceneInfo.sceneProInfo?.scene?.sceneID
        } else {
            sceneInfo.sceneInfo?.sceneID
        } ?: ""
    }

    /**
     * The result is the header (a device name or type name plus "\n") followed by decoded state
     * text. A type with no branch returns only the looked-up name, or "" when the device is not
     * found. The fan and humidifier branches return the header alone when there are fewer than 10
     * action bytes.
     */
    fun generateDescText(context: Context): String {
        val currentDevice = DeviceRepo.loadOnePDInFamily(id)
        var descText =
            if (currentDevice != null) currentDevice.displayName + "\n" else ""
        // branches are keyed by the raw device type byte
        when (type.toInt()) {
            72 -> {
                if (TextUtils.isEmpty(descText)) descText =
                    DeviceType.Companion.getShowingName(DeviceType.WoHand, context) + "\n"
                // Sizes below 3, and size 6, show the press text. Sizes 3 and 7 read their last
                // byte, where 1 means On. Any other size forces pressType to 0 and so shows Off.
                // For example, a 7-byte array ending in 1 gives On, and a 5-byte array always
                // gives Off.
                if (actions.size < 3 || actions.size == 6) {
                    descText += context.getString(R.string.text_press)
                } else {
                    val pressType =
                        if (actions.size == 3 || actions.size == 7) actions[actions.size - 1] else 0.toByte()
                    descText +=
                        (if (pressType == 1.toByte()) {
                            context.getString(R.string.text_on)
                        } else {
                            context.getString(R.string.Off)
                        })
                }
            }
            70, 102 -> {
                if (TextUtils.isEmpty(descText)) {
                    descText = DeviceType.Companion.getShowingName(DeviceType.WoFan, context) + "\n"
                }
                if (actions.size < 10) return descText
                // Byte 5 equal to zero means the fan is off. Otherwise, byte 6 masked to its low
                // nibble selects the mode: 1 is straight and any other value is nature.
                if (actions[5] == 0.toByte()) {
                    descText += context.getString(R.string.Off)
                } else {
                    val fanMode = actions[6].toInt().and(0xf).toByte()
                    // Masking with 0x7f drops the high bit, so speeds print as 0 to 127. For
                    // example, a byte of 0x85 prints as 5.
                    val fanSpeed = actions[7].toInt().and(0x7f).toByte()
                    val tiltSpeed = actions[8].toInt().and(0x7f).toByte()
                    descText += String.format(
                        Locale.getDefault(),
                        "%s,%s,%s: %d,%s: %d",
                        context.getString(R.string.text_on),
                        context.getString(if (fanMode == 1.toByte()) R.string.text_fan_mode_straight else R.string.text_fan_mode_nature),
                        context.getString(R.string.union_generate_fan_type_speed_text),
                        fanSpeed.toInt(),
                        context.getString(R.string.union_generate_fan_type_oscillating_text),
                        tiltSpeed.toInt()
                    )
                }
            }
            // WoLink, WoLinkPlus, WoLinkMini, WoHub2: device name only
            108, 76,
            80, 112,
            77, 109, 5,
            37, 86, 118 -> {}
            101, 69 -> {
                if (TextUtils.isEmpty(descText)) {
                    descText =
                        DeviceType.Companion.getShowingName(DeviceType.WoHumi, context) + "\n"
                }
                if (actions.size < 10) return descText
                if (actions[5] == 0.toByte()) {
                    descText += context.getString(R.string.Off)
                } else {
                    // Byte 6 is the work mode, masked to 7 bits. Byte 7 carries both the auto flag
                    // in its high bit and a 7-bit value.
                    val workMode = actions[6].toInt().and(0x7f).toByte()
                    val mistGear = actions[7]
                    // high bit set selects auto mode
                    val targetHumidity =
                        mistGear.toInt().and(0x7f.inv()).toByte() == 0x80.toByte()
                    // As a worked case, a mistGear of 0xBC masked with ~0x7f gives 0x80, so auto
                    // mode is used, and 0xBC and 0x7f gives 60. A byte below 0x80 masks to 0,
                    // which selects manual mode and shows the work mode instead.
                    descText += if (!targetHumidity) {
                        String.format(
                            Locale.getDefault(),
                            context.getString(R.string.generate_humidifier_manual_mode),
                            "" + workMode.toInt().and(0x7f)
                        )
                    } else {
                        String.format(
                            Locale.getDefault(),
                            context.getString(R.string.generate_humidifier_auto_mode),
                            "" + mistGear.toInt().and(0x7f)
                        )
                    }
                }
            }
            123, 91, 99,
            67 -> {
                if (TextUtils.isEmpty(descText)) {
                    // Types 123 and 91 fall back to the WoCurtain3 name, and types 99 and 67 fall
                    // back to the WoCurtain name.
                    descText = if (
                        byteArrayOf(123, 91)
                            .contains(this@ButtonBindDeviceAction.type)
                    ) {
                        DeviceType.Companion.getShowingName(DeviceType.WoCurtain3, context) + "\n"
                    } else {
                        DeviceType.Companion.getShowingName(DeviceType.WoCurtain, context) + "\n"
                    }
                }
                // A 7-byte array uses the value at the last index directly as the position. Any
                // other size maps that value 1 to 0 and every other value to 100. A position of 0
                // then reads as fully open and 100 as fully closed. Anything else is formatted as
                // a percentage, for example 40 from a 7-byte array.
                val response = if (actions.size == 7) {
                    getInt(actions, actions.size - 1)
                } else {
                    when (getInt(actions, actions.size - 1)) {
                        1 -> {
                            0
                        }
                        0 -> {
                            100
                        }
                        else -> {
                            100
                        }
                    }
                }
                descText += if (response == 0) {
                    context.getString(R.string.string_open_fully)
                } else if (response == 100) {
                    context.getString(R.string.string_close_fully)
                } else {
                    String.format(
                        Locale.getDefault(),
                        context.getString(R.string.text_curtain_light_sensitive_open_to_percent),
                        response
                    )
                }
            }
            66, 98 -> {
                if (TextUtils.isEmpty(descText)) descText = DeviceType.WoButton.cname + "\n"
            }
            116, 84 -> {
                if (TextUtils.isEmpty(descText)) descText = DeviceType.WoMeter.cname + "\n"
            }
            115, 83 -> {
                if (TextUtils.isEmpty(descText)) descText = DeviceType.WoPresence.cname + "\n"
            }
            100, 68 -> {
                if (TextUtils.isEmpty(descText)) descText = DeviceType.WoContact.cname + "\n"
            }
            74, 71,
            106, 103
            -> {
                if (TextUtils.isEmpty(descText)) {
                    descText =
                        DeviceType.Companion.getShowingName(DeviceType.WoPlugUS, context) + "\n"
                }
                // Arrays of 4 bytes or fewer default to On. Longer arrays check the third byte
                // from the end, where 5 means On. For example, in a 6-byte array, actions[3] equal
                // to 5 gives On.
                val responseType = if (actions.size <= 4) 5.toByte() else actions[actions.size - 3]
                descText += if (responseType == 5.toByte()) {
                    context.getString(R.string.text_on)
                } else {
                    context.getString(R.string.Off)
                }
            }
            117, 85 -> {
                if (TextUtils.isEmpty(descText)) descText =
                    DeviceType.Companion.getShowingName(DeviceType.WoBulb, context) + "\n"
                // The bulb, strip, WoFan2 and WoHumi2 branches all share getSwitchText, which
                // reads only the last action value.
                descText += getSwitchText(this@ButtonBindDeviceAction)
            }
            110, 78 -> {
                if (TextUtils.isEmpty(descText)) descText =
                    DeviceType.Companion.getShowingName(DeviceType.WoCeilingPro, context) + "\n"
                // currentDevice is null when the id lookup failed, and the cast passes that null
                // on to CeilingCommonUtils unchanged.
                descText += CeilingCommonUtils.getActionDesForCmd(currentDevice as IDevice?, actions)
            }
            113, 81 -> {
                if (TextUtils.isEmpty(descText)) {
                    descText =
                        DeviceType.Companion.getShowingName(DeviceType.WoCeiling, context) + "\n"
                }
                // Same decoding as the 110/78 branch; only the fallback name differs.
                descText += CeilingCommonUtils.getActionDesForCmd(currentDevice as IDevice?, actions)
            }
            114, 82 -> {
                if (TextUtils.isEmpty(descText)) {
                    descText =
                        DeviceType.Companion.getShowingName(DeviceType.WoStrip, context) + "\n"
                }
                descText += getSwitchText(this@ButtonBindDeviceAction)
            }
            126, 94 -> {
                if (TextUtils.isEmpty(descText)) {
                    descText = DeviceType.Companion.getShowingName(DeviceType.WoFan2, context) + "\n"
                }
                descText += getSwitchText(this@ButtonBindDeviceAction)
            }
            35, 3 -> {
                if (TextUtils.isEmpty(descText)) {
                    descText =
                        DeviceType.Companion.getShowingName(DeviceType.WoHumi2, context) + "\n"
                }
                descText += getSwitchText(this@ButtonBindDeviceAction)
            }
            73, 105 -> {
                if (TextUtils.isEmpty(descText)) descText = DeviceType.WoMeterPlus.cname + "\n"
            }
            36 -> {
                if (TextUtils.isEmpty(descText)) {
                    descText =
                        DeviceType.Companion.getShowingName(DeviceType.WoLockPro, context) + "\n"
                }
                // Unlike the type 111 branch, this reads the fixed index 8 rather than the end of
                // the array. A value of 0 means lock and any other value means unlock.
                val action = getInt(actions, 8)
                Logger.d("LockPro Remote Actions: ${toHex(actions)}")
                descText += if (action == 0) {
                    context.getString(R.string.smart_lock_nfc_lock)
                } else getString(R.string.smart_lock_nfc_unlock)
            }
            111 -> {
                if (TextUtils.isEmpty(descText)) {
                    descText =
                        DeviceType.Companion.getShowingName(DeviceType.WoLock, context) + "\n"
                }
                // Reads the value at the last index, where 0 means lock and any other value means
                // unlock.
                val action = getInt(actions, actions.size - 1)
                descText += if (action == 0) {
                    context.getString(R.string.smart_lock_nfc_lock)
                } else getString(R.string.smart_lock_nfc_unlock)
            }
            120 -> {
                // There is no name fallback here, so an unknown device yields only the blind-tilt
                // description. last() throws NoSuchElementException when actions is empty.
                val currentActions = actions.last()
                descText += WoBlindTiltDevice.getDescText(currentActions.toInt(), id)
            }
            125 -> {
                // the vacuum is matched by its mainframe MAC rather than its own id
                val currentDevice1 = DeviceRepo.loadPhysicalDevice(DeviceType.WoVacuumS1Mini).firstOrNull {
                    it.internalGetMeta("mainframeMac", "") == id
                }
                // This replaces the header built from the id lookup, because the vacuum is found
                // through its mainframeMac meta value instead.
                descText = if (currentDevice1 != null) {
                    currentDevice1.displayName + "\n"
                } else ""
                if (TextUtils.isEmpty(descText))
                    descText =
                        DeviceType.Companion.getShowingName(DeviceType.WoVacuumS1Mini, context) + "\n"
                // A value of 1 means start cleaning, and any other value means start charging.
                val action = getInt(actions, actions.size - 1)
                descText += if (action == 1) {
                    resIdToString(R.string.vacuum_nfc_start_clean)
                } else resIdToString(R.string.vacuum_nfc_start_charge)
            }
        }
        // Types with an empty branch, such as the WoLink family, reach here with only the device
        // name or "".
        return descText
    }

    /**
     * Works on the action passed in, not on this instance, and resolves strings through
     * resIdToString instead of a Context. A value of 1 at the last index gives On, and anything
     * else gives Off.
     */
    private fun getSwitchText(deviceAction: ButtonBindDeviceAction): String {
        return if (getInt(
                deviceAction.actions,
                deviceAction.actions.size - 1
            ) == 1
        ) {
            resIdToString(R.string.text_on)
        } else
            resIdToString(R.string.Off)
    }
}
