/*
 * Builds scene views from scene data. instanceSceneInstructLayout works out an icon, a name and a
 * description for one condition or action. It then fills a new or reused row in a container and
 * wires tap and delete handlers, which are gated on family role and report back through
 * DeleteSceneInstructListener. instanceSceneRecyclerviewLayout rebuilds a scene card's icon strip:
 * condition icons (or one manual icon), a divider, then action icons. Both methods swap a curtain
 * action's icon for its group icon when DeviceUtil returns a device whose "isGroup" meta is true.
 */
package com.valvodor.device.scene.utlis

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat

import cn.valvodor.milebex.R

import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.connector.util.visibleWithRole
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.scene.data.ActionsItem
import com.valvodor.device.scene.data.ConditionsItem
import com.valvodor.device.scene.data.Scene
import com.valvodor.device.scene.data.getCommonIcon

/**
 * Holds no state of its own; each call works only on the views and data passed in plus the global
 * DeviceUtil and FamilyManager lookups.
 */
class SceneUIUtil {
    /**
     * 添加场景类型&当前选择图标
     * @param linearLayout 容器
     * @param obj 条件/任务 对象
     * @param position 指定位置，-1时 添加 item put layout
     * */
    @SuppressLint("SetTextI18n")
    fun instanceSceneInstructLayout(context: Context?, linearLayout: LinearLayoutCompat, obj: Any, listener: DeleteSceneInstructListener?, position: Int = -1, device: IDevice? = null) {
        // The icon comes from the condition itself, or from an action's actionType; any obj that
        // is neither a ConditionsItem nor an ActionsItem fails the cast with ClassCastException.
        var cellLayout: LinearLayoutCompat
        var id: Int
        if (obj is ConditionsItem) {
            id = getCommonIcon(obj)
        } else {
            id = getCommonIcon((obj as ActionsItem).actionType)
            // For curtain actions the type icon is replaced only when the device lookup succeeds
            // and its "isGroup" meta is true, e.g. UNION_CURTAIN3_ACTION_TYPE on a group device
            // ends as getCommonIcon(UNION_CURTAIN3_GROUP_TYPE); value must be non-null and the
            // device must be a PhysicalDevice, or the !! or the cast throws.
            if (obj.actionType == UNION_CURTAIN_ACTION_TYPE || obj.actionType == UNION_CURTAIN3_ACTION_TYPE) {
                if (DeviceUtil.getDevice(obj.value!!.deviceID) != null) {
                    val curDevice = DeviceUtil.getDevice(obj.value!!.deviceID)!!
                    if ((curDevice as PhysicalDevice).getMeta("isGroup", false) == true) {
                        if (obj.actionType == UNION_CURTAIN3_ACTION_TYPE) {
                            id = getCommonIcon(UNION_CURTAIN3_GROUP_TYPE)
                        } else {
                            id = getCommonIcon(UNION_CURTAIN_GROUP_TYPE)
                        }
                    }
                }

            }
        }
        // Although context is nullable in the signature, both branches need it non-null (!!), and
        // an action's generateDescript result must be non-null too.
        val name: String?
        val message: String?
        if (obj is ConditionsItem) {
            name = obj.getShowName(context!!)
            message = obj.generateDescript(context)
        } else {
            name = (obj as ActionsItem).showName
            message = obj.generateDescript(context!!)!!
        }

        // With -1 a fresh row is inflated; any other value rebinds the existing child at that
        // index, overwriting its icon, texts and listeners. An index outside the child range makes
        // getChildAt return null and the cast fails.
        if (position == -1) {
            cellLayout = LayoutInflater.from(context).inflate(R.layout.scene_edit_layout_item, null) as LinearLayoutCompat
        } else {
            cellLayout = linearLayout.getChildAt(position) as LinearLayoutCompat
        }
        var imageView: AppCompatImageView = cellLayout.findViewById<AppCompatImageView>(R.id.iconImage)
        var nameText: TextView = cellLayout.findViewById<TextView>(R.id.nameText)
        var contentText: TextView = cellLayout.findViewById<TextView>(R.id.contentText)
        // Visibility is set in both branches because a reused row may still carry the state from
        // the item it showed before.
        if (obj is ConditionsItem && (obj as ConditionsItem).target == "NFC") {
            contentText.visibility = View.GONE
        } else {
            contentText.visibility = View.VISIBLE
        }
        var deleteImage: AppCompatImageView = cellLayout.findViewById<AppCompatImageView>(R.id.deleteImage)
        imageView.setImageResource(id)
        nameText.text = name
        contentText.text = message

        // The role check runs at tap time, not bind time, so a row built earlier follows later
        // role changes; only MANAGER or higher, outside the ungrouped state, reaches the listener.
        cellLayout.setOnClickListener {
            if (FamilyManager.isAtLeastRole(FamilyRole.MANAGER) && !FamilyManager.isUngroup()) {
                listener?.clickInstruct(obj)
            }
        }

        // 只有管理员和创建者才能删除操作
        deleteImage.setOnClickListener {
            if (FamilyManager.isAtLeastRole(FamilyRole.MANAGER) && !FamilyManager.isUngroup()) {
                // The row is removed before the listener is told, so deleteInstruct sees the
                // container already without it.
                linearLayout.removeView(cellLayout)
                listener?.deleteInstruct(obj)
            }
        }

        // add item action
        if (position < 0) {
            linearLayout.addView(cellLayout)
        }

        // A WoHub2 device hides the delete icon outright; otherwise its visibility is left to
        // visibleWithRole with MANAGER and a not-ungrouped check.
        if (device?.devType == DeviceType.WoHub2.code) {
            deleteImage.visibility = View.GONE
        } else {
            deleteImage.visibleWithRole(FamilyRole.MANAGER) { !FamilyManager.isUngroup() }
        }
    }

    // 删除条件&任务事件监听
    interface DeleteSceneInstructListener {
        /**
         * Receives the same obj passed to instanceSceneInstructLayout, after its row has been
         * removed from the container.
         */
        fun deleteInstruct(instructObj: Any?)

        /**
         * Receives the same obj on a row tap; the row stays in place.
         */
        fun clickInstruct(instructObj: Any?)
    }

    /**
     * 添加场景卡片图标：手动场景显示手动图标，否则显示各条件图标；分割线后显示各任务图标
     *
     * @param linearLayout 容器
     * @param entity 场景
     * @param isDis 未使用
     * */
    fun instanceSceneRecyclerviewLayout(context: Context, linearLayout: LinearLayoutCompat, entity: Scene, isDis: Boolean) {
        // Cleared first so rebinding a recycled card does not append icons after the previous
        // scene's ones.
        linearLayout.removeAllViews()

        // A manual scene shows one manual icon and skips its conditions; a non-manual scene with
        // no conditions shows nothing before the divider.
        if (entity.isManual()) {
            // Inflated with a null parent, so the item root's XML layout params are not applied
            // and addView uses the container's defaults.
            val view = LayoutInflater.from(context).inflate(R.layout.scene_layout_child_image_item, null) as LinearLayoutCompat
            val imageView = view.findViewById<View>(R.id.image) as AppCompatImageView
            linearLayout.addView(view)
            imageView.setImageResource(getCommonIcon("manual"))
        } else {
            for (i in entity.conditions.indices) {
                val view = LayoutInflater.from(context).inflate(R.layout.scene_layout_child_image_item, null) as LinearLayoutCompat
                val imageView = view.findViewById<View>(R.id.image) as AppCompatImageView
                linearLayout.addView(view)
                imageView.setImageResource(getCommonIcon(entity.conditions[i]))
            }
        }
        // 添加分割线
        var roundView: LinearLayoutCompat = LayoutInflater.from(context).inflate(R.layout.scene_gray_round_layout, null) as LinearLayoutCompat
        // The divider is always added, even with no conditions or actions; e.g. 2 conditions and 3
        // actions give 6 children: 2 icons, divider, 3 icons.
        linearLayout.addView(roundView)

        for (index in entity.actions.indices) {
            val view = LayoutInflater.from(context).inflate(R.layout.scene_layout_child_image_item, null) as LinearLayoutCompat
            val imageView: AppCompatImageView = view.findViewById<View>(R.id.image) as AppCompatImageView
            linearLayout.addView(view)
            imageView.setImageResource(getCommonIcon(entity.actions[index].actionType))

            // Same group swap as in instanceSceneInstructLayout: the plain type icon is set first
            // and overwritten when the device is a group, with the same !! and cast requirements.
            if (entity.actions[index].actionType == UNION_CURTAIN_ACTION_TYPE || entity.actions[index].actionType == UNION_CURTAIN3_ACTION_TYPE) {
                if (DeviceUtil.getDevice(entity.actions[index].value!!.deviceID) != null) {
                    val curDevice = DeviceUtil.getDevice(entity.actions[index].value!!.deviceID)!!
                    if ((curDevice as PhysicalDevice).getMeta("isGroup", false) == true) {
                        if (entity.actions[index].actionType == UNION_CURTAIN3_ACTION_TYPE) {
                            imageView.setImageResource(getCommonIcon(UNION_CURTAIN3_GROUP_TYPE))
                        } else {
                            imageView.setImageResource(getCommonIcon(UNION_CURTAIN_GROUP_TYPE))
                        }
                    }
                }

            }
        }
    }

    companion object {
        /**
         * Each remoteAction_ literal below starts with this prefix, but they are written out in
         * full rather than built from it.
         */
        const val REMOTE_TYPE_PREFIX = "remoteAction_"
        const val UNION_AIR_TYPE = "1"
        const val UNION_AIR_CUSTOM_TYPE = "15"
        const val UNION_TV_ACTION_TYPE = "remoteAction_2"
        const val UNION_IPTV_REMOTE_ACTION_TYPE = "remoteAction_3"
        const val UNION_STB_REMOTE_ACTION_TYPE = "remoteAction_4"
        const val UNION_DVD_REMOTE_ACTION_TYPE = "remoteAction_5"
        const val UNION_FAN_REMOTE_ACTION_TYPE = "remoteAction_6"
        const val UNION_PJT_REMOTE_ACTION_TYPE = "remoteAction_7"
        const val UNION_DC_REMOTE_ACTION_TYPE = "remoteAction_8"
        const val UNION_DIY_ACTION_TYPE = "remoteAction_9"
        const val UNION_AP_REMOTE_ACTION_TYPE = "remoteAction_10"
        const val UNION_AUDIO_REMOTE_ACTION_TYPE = "remoteAction_11"
        const val UNION_HW_REMOTE_ACTION_TYPE = "remoteAction_12"
        const val UNION_ROBOT_REMOTE_ACTION_TYPE = "remoteAction_13"
        const val UNION_LIGHT_REMOTE_ACTION_TYPE = "remoteAction_14"


        const val UNION_CUSTOM_TV_ACTION_TYPE = "remoteAction_16"
        const val UNION_IPTV_CUSTOM_ACTION_TYPE = "remoteAction_17"
        const val UNION_STB_CUSTOM_ACTION_TYPE = "remoteAction_18"
        const val UNION_DVD_CUSTOM_ACTION_TYPE = "remoteAction_19"
        const val UNION_FAN_CUSTOM_ACTION_TYPE = "remoteAction_20"
        const val UNION_PJT_CUSTOM_ACTION_TYPE = "remoteAction_21"
        const val UNION_DC_CUSTOM_ACTION_TYPE = "remoteAction_22"
        const val UNION_AP_CUSTOM_ACTION_TYPE = "remoteAction_23"
        const val UNION_AUDIO_CUSTOM_ACTION_TYPE = "remoteAction_24"
        const val UNION_HW_CUSTOM_ACTION_TYPE = "remoteAction_25"
        const val UNION_ROBOT_CUSTOM_ACTION_TYPE = "remoteAction_26"
        const val UNION_CUSTOM_LIGHT_REMOTE_ACTION_TYPE = "remoteAction_27"

        /**
         * Air-conditioner remote types use word suffixes rather than numbers; the old numeric form
         * is kept as UNION_OLD_AIR_ACTION_TYPE.
         */
        const val UNION_AIR_ACTION_TYPE = "remoteAction_arc"
        const val UNION_AIR_CUSTOM_ACTION_TYPE = "remoteAction_arc_diy"
        const val UNION_OLD_AIR_ACTION_TYPE = "remoteAction_1"
        const val UNION_REMOTE_TYPE = "remote"
        const val UNION_DELAY_TYPE = "delay"
        const val UNION_CMD_TYPE_TAG = "tag"
        const val UNION_CMD_TYPE_COMMAND = "command"
        const val UNION_CUSTOMIZE_COMMAND = "customize"
        const val UNION_DEFAULT_COMMAND_PARAM = "default"

        /**
         * Suffixes appended to device type codes below to form action and group type strings.
         */
        const val WO_DEVICE_TYPE_PREFIX = "Action"
        const val WO_DEVICE_TYPE_GTOUP = "Group"

        /**
         * These are plain val rather than const val because a const needs a compile-time constant
         * and DeviceType.code is read at runtime.
         */
        val UNION_FAN_TYPE = DeviceType.WoFan.code
        val UNION_FAN_ACTION_TYPE = UNION_FAN_TYPE + WO_DEVICE_TYPE_PREFIX
        val UNION_FAN2_ACTION_TYPE = DeviceType.WoFan2.code + WO_DEVICE_TYPE_PREFIX
        val UNION_HUMI2_ACTION_TYPE = DeviceType.WoHumi2.code + WO_DEVICE_TYPE_PREFIX
        val UNION_BOT_TYPE = DeviceType.WoHand.code
        val UNION_BOT_ACTION_TYPE = UNION_BOT_TYPE + WO_DEVICE_TYPE_PREFIX
        val UNION_HUMIDIFIER_TYPE = DeviceType.WoHumi.code
        val UNION_HUMIDIFIER_ACTION_TYPE = UNION_HUMIDIFIER_TYPE + WO_DEVICE_TYPE_PREFIX
        val UNION_CURTAIN_TYPE = DeviceType.WoCurtain.code
        val UNION_CURTAIN3_TYPE = DeviceType.WoCurtain3.code
        val UNION_CURTAIN_ACTION_TYPE = UNION_CURTAIN_TYPE + WO_DEVICE_TYPE_PREFIX
        val UNION_CURTAIN3_ACTION_TYPE = UNION_CURTAIN3_TYPE + WO_DEVICE_TYPE_PREFIX
        /**
         * Group types append "Group" to the curtain code, and group action types then append
         * "Action", giving code + "Group" + "Action".
         */
        val UNION_CURTAIN_GROUP_TYPE = UNION_CURTAIN_TYPE + WO_DEVICE_TYPE_GTOUP
        val UNION_CURTAIN3_GROUP_TYPE = UNION_CURTAIN3_TYPE + WO_DEVICE_TYPE_GTOUP
        val UNION_CURTAIN_GROUP_ACTION_TYPE = UNION_CURTAIN_GROUP_TYPE + WO_DEVICE_TYPE_PREFIX
        val UNION_CURTAIN3_GROUP_ACTION_TYPE = UNION_CURTAIN3_GROUP_TYPE + WO_DEVICE_TYPE_PREFIX
        /**
         * The COMPAT forms put the suffixes the other way round, code + "Action" + "Group", so
         * both spellings of a curtain group action can be matched.
         */
        val UNION_CURTAIN_GROUP_ACTION_TYPE_COMPAT = UNION_CURTAIN_TYPE + WO_DEVICE_TYPE_PREFIX + WO_DEVICE_TYPE_GTOUP
        val UNION_CURTAIN3_GROUP_ACTION_TYPE_COMPAT = UNION_CURTAIN3_TYPE + WO_DEVICE_TYPE_PREFIX + WO_DEVICE_TYPE_GTOUP
        val UNION_CAMERA_TYPE = DeviceType.WoCamera.code
        val UNION_CAMERA_ACTION_TYPE = UNION_CAMERA_TYPE + WO_DEVICE_TYPE_PREFIX
        val UNION_VACUUM_S1_TYPE = DeviceType.WoVacuumS1.code
        val UNION_VACUUM_S1_ACTION_TYPE = UNION_VACUUM_S1_TYPE + WO_DEVICE_TYPE_PREFIX
        val UNION_VACUUM_S1_PLUS_TYPE = DeviceType.WoVacuumS1Plus.code
        val UNION_VACUUM_S1_PLUS_ACTION_TYPE = UNION_VACUUM_S1_PLUS_TYPE + WO_DEVICE_TYPE_PREFIX
        val UNION_VACUUM_S1_MINI_TYPE = DeviceType.WoVacuumS1Mini.code
        val UNION_VACUUM_S1_MINI_ACTION_TYPE = UNION_VACUUM_S1_MINI_TYPE + WO_DEVICE_TYPE_PREFIX
        val UNION_PAN_TILE_ACTION_TYPE = DeviceType.WoPanTiltCam.code + WO_DEVICE_TYPE_PREFIX
        val UNION_PAN_TILE_3MP_ACTION_TYPE = DeviceType.WoPanTiltCam3MP.code + WO_DEVICE_TYPE_PREFIX
        val UNION_OSC_ACTION_TYPE = DeviceType.WoBatteryCam.code + WO_DEVICE_TYPE_PREFIX
        val UNION_OSC_2K_ACTION_TYPE = DeviceType.WoOSC2.code + WO_DEVICE_TYPE_PREFIX
        val UNION_KVS_ACTION_TYPE = DeviceType.WoCamKvs.code + WO_DEVICE_TYPE_PREFIX
        val UNION_KVS_5MP_ACTION_TYPE = DeviceType.WoCamKvs5mp.code + WO_DEVICE_TYPE_PREFIX
        val UNION_PLUG_TYPE = DeviceType.WoPlug.code
        val UNION_PLUG_ACTION_TYPE = UNION_PLUG_TYPE + WO_DEVICE_TYPE_PREFIX
        @JvmStatic
        val UNION_NOTIFICATION_TYPE = "Notification"
        @JvmStatic
        val UNION_NOTIFICATION_ACTION_TYPE = UNION_NOTIFICATION_TYPE + WO_DEVICE_TYPE_PREFIX
        val UNION_STRIP_TYPE = DeviceType.WoStrip.code
        val UNION_STRIP_ACTION_TYPE = UNION_STRIP_TYPE + WO_DEVICE_TYPE_PREFIX
        val UNION_BULB_TYPE = DeviceType.WoBulb.code
        val UNION_BULB_ACTION_TYPE = UNION_BULB_TYPE + WO_DEVICE_TYPE_PREFIX
        /**
         * Unlike the other device types here, the bulb group type is a literal string, not a
         * DeviceType code plus a suffix.
         */
        val UNION_BULB_GROUP_TYPE = "WoBulbGroup"
        val UNION_BULB_GROUP_ACTION_TYPE = UNION_BULB_GROUP_TYPE + WO_DEVICE_TYPE_PREFIX
        val UNION_CEILING_PRO_ACTION_TYPE = DeviceType.WoCeilingPro.code + WO_DEVICE_TYPE_PREFIX
        val UNION_CEILING_ACTION_TYPE = DeviceType.WoCeiling.code + WO_DEVICE_TYPE_PREFIX
        val UNION_BLIND_TILT_ACTION_TYPE = DeviceType.WoBlindTilt.code + WO_DEVICE_TYPE_PREFIX
    }
}
