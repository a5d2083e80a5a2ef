/*
 * Opens the scene editor's screen for a scene condition, action or geofence, picked by matching
 * the item's target, device type or action type against fixed codes. Each entry point first stores
 * the item in ARouterUtil memory data under a fixed key ("conditionEntity", "actionEntity" or
 * "geofenceSceneData") and then navigates to a route path. Condition and geofence screens are
 * opened with request code 100 and action screens with 102, so the calling activity can tell their
 * results apart. An item that matches no branch is dropped quietly: nothing is stored and no
 * screen opens.
 */
package com.valvodor.device.scene.utlis

import androidx.appcompat.app.AppCompatActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.button.utils.WoButtonDataUtils
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.scene.data.ActionsItem
import com.valvodor.device.scene.data.ConditionsItem
import com.valvodor.device.scene.data.SceneGeofenceWrapper

object SceneSkipUtils {

    /**
     * Builds the route path from conditionsItem.target, starting from an empty path that means
     * "unsupported". The when branches are tested top to bottom and the first match wins, so a
     * target that fits two branches gets the earlier screen.
     */
    fun stickConditionActivity(context: AppCompatActivity, conditionsItem: ConditionsItem) {
        var path = ""
        val target = conditionsItem.target
        when {
            target == "timer" -> {
                path = "/scene/sceneConditionTimer"
            }
            // These three sensor kinds share one screen. The IOSensor case is set apart further
            // down with an extra flag.
            target == DeviceType.WoMeter.code || target == DeviceType.WoMeterPlus.code || target == DeviceType.WoIOSensor.code -> {
                path = "/scene/sceneConditionIOSensor"
            }

            // This is a membership test on the vacummRobot collection, not an equality check, so
            // every code in that collection opens the vacuum screen.
            DeviceType.vacummRobot.contains(target) -> {
                path = "/scene/sceneConditionVacuum"
            }
            target == DeviceType.WoPresence.code -> {
                path = "/device/deviceMotionSensorSceneCondition"
            }

            target == DeviceType.WoContact.code -> {
                path = "/device/deviceContactSceneCondition"
            }

            target == DeviceType.WoPlugUS.code || target == DeviceType.WoPlugJP.code -> {
                path = "/scene/sceneConditionPlugMini"
            }

            target == DeviceType.WoLock.code || target == DeviceType.WoLockPro.code -> {
                path = "/scene/deviceLockSceneCondition"
            }

            target == DeviceType.WoCamera.code || target == DeviceType.WoPanTiltCam.code -> {
                path = "/scene/sceneConditionCamera"
            }

            target == DeviceType.WoPanTiltCam3MP.code || target == DeviceType.WoCamKvs.code || target == DeviceType.WoCamKvs5mp.code -> {
                path = "/scene/sceneConditionCam3mp"
            }

            target == DeviceType.WoBatteryCam.code || target == DeviceType.WoOSC2.code -> {
                path = "/scene/sceneConditionCamOsc"
            }
            // Six device kinds, from fans and humidifiers to strips, bulbs and ceiling lights, all
            // open the same light condition screen.
            target == DeviceType.WoFan2.code || target == DeviceType.WoHumi2.code
                    || target == DeviceType.WoStrip.code || target == DeviceType.WoBulb.code
                    || target == DeviceType.WoCeiling.code || target == DeviceType.WoCeilingPro.code -> {
                path = "/scene/sceneConditionLight"
            }
            target == DeviceType.WoHub2.code-> {
                path = "/scene/condition/hub2"
            }
            else -> {

            }
        }
        // If no branch matched, path is still empty, so the method returns before storing anything
        // or navigating.
        if (path.isEmpty()) return
        // The item is stored before navigation starts, and only once a route is known.
        ARouterUtil.putMemData("conditionEntity", conditionsItem)
        // The path alone can't single out the IOSensor, because meters share it. For example,
        // target WoMeter gets the IOSensor screen without the flag, while target WoIOSensor gets
        // the same screen with sb_is_io_sensor set to true.
        if (path == "/scene/sceneConditionIOSensor" && conditionsItem.target == DeviceType.WoIOSensor.code) {
            // 家庭安防设备IOSensor
            ARouterUtil.navigation(context, path, 100) {
                // Extras are set through the lambda that navigation receives, before the screen is
                // opened.
                it.extras.putBoolean("sb_is_io_sensor", true)
            }
        } else {
            ARouterUtil.navigation(context, path, 100)
        }
    }

    /**
     * Chooses the action screen mainly from value.deviceType, then from actionType for
     * remote-control and notification actions. value must be non-null: the first branch already
     * dereferences it with !!, so a null value throws before any route is chosen.
     */
    fun stickActionActivity(context: AppCompatActivity, actionsItem: ActionsItem) {
        var path = ""
        when {
            // Both the newer fan and the newer humidifier use the Fan2 action screen.
            arrayListOf(DeviceType.WoFan2.code, DeviceType.WoHumi2.code).contains(actionsItem.value!!.deviceType) -> {
                // 新风扇、加湿器
                path = "/scene/sceneActionFan2"
            }
            actionsItem.value!!.deviceType == DeviceType.WoFan.code -> {
                // 风扇
                path = "/scene/sceneActionFan"
            }
            actionsItem.value!!.deviceType == DeviceType.WoHand.code -> {
                // 机器人
                path = "/scene/sceneActionBot"
            }
            actionsItem.value!!.deviceType == DeviceType.WoPlug.code -> {
                // 插座
                path = "/scene/sceneActionPlug"
            }
            actionsItem.value!!.deviceType == DeviceType.WoHumi.code -> {
                // 加湿器
                path = "/scene/sceneActionHumidifier"
            }
            // A single curtain and a curtain group type share one screen. Curtain3 has its own
            // pair in the next branch.
            actionsItem.value!!.deviceType == DeviceType.WoCurtain.code || actionsItem.value!!.deviceType == SceneUIUtil.UNION_CURTAIN_GROUP_TYPE -> {
                // 窗帘
                path = "/scene/sceneActionCurtain"
            }
            actionsItem.value!!.deviceType == DeviceType.WoCurtain3.code || actionsItem.value!!.deviceType == SceneUIUtil.UNION_CURTAIN3_GROUP_TYPE -> {
                // 窗帘3
                path = "/scene/sceneActionCurtain3"
            }
            // Cameras are split in two steps. Any code in allCameras enters this branch, and the
            // oscCameras subset then picks the outdoor screen over the general camera screen.
            DeviceType.allCameras.contains(actionsItem.value!!.deviceType) -> {
                // wocam、室外（OSC、2、2pro）、wopantilt
                if (DeviceType.oscCameras.contains(actionsItem.value!!.deviceType)) {
                    path = "/scene/sceneActionCamOsc"
                } else {
                    path = "/scene/sceneActionCamera"
                }
            }
            DeviceType.vacummRobot.contains(actionsItem.value!!.deviceType) -> {
                path = "/scene/sceneActionVacuum"
            }
            actionsItem.value!!.deviceType == DeviceType.WoStrip.code -> {
                path = "/scene/sceneActionStrip"
            }
            // A bulb action is matched either by the value's device type or by the bulb group
            // action type, whatever the device type.
            actionsItem.value?.deviceType == DeviceType.WoBulb.code || actionsItem.actionType == SceneUIUtil.UNION_BULB_GROUP_ACTION_TYPE -> {
                path = "/scene/sceneActionBulb"
            }
            // The thermostat is routed to the same screen as the two plug mini variants.
            listOf(DeviceType.WoPlugUS.code, DeviceType.WoPlugJP.code, DeviceType.WoThermostat.code)
                .contains(actionsItem.value!!.deviceType) -> {
                path = "/scene/sceneActionPlugMini"
            }
            // Every code in ceilingTypes goes to the ceiling check screen.
            DeviceType.ceilingTypes.contains(actionsItem.value!!.deviceType) -> {
                path = "/scene/sceneActionCeilingCheck"
            }
            actionsItem.value!!.deviceType == DeviceType.WoBlindTilt.code -> {
                path = "/scene/sceneActionBlindTilt"
            }
            // From here on, each remote category maps two actionType strings to one screen. These
            // branches are reached only when value.deviceType matched none of the device branches
            // above.
            actionsItem.actionType == "remoteAction_2" || actionsItem.actionType == "remoteAction_16"
            -> {
                // 智能遥控-电视
                path = "/scene/sceneActionRemoteTv"
            }
            actionsItem.actionType == "remoteAction_3" || actionsItem.actionType == "remoteAction_17"
            -> {
                // 智能遥控-智能电视盒子
                path = "/scene/sceneActionRemoteIPTV"
            }
            actionsItem.actionType == "remoteAction_4" || actionsItem.actionType == "remoteAction_18"
            -> {
                // 智能遥控-机顶盒
                path = "/scene/sceneActionRemoteSTB"
            }
            actionsItem.actionType == "remoteAction_5" || actionsItem.actionType == "remoteAction_19"
            -> {
                // 智能遥控-DVD
                path = "/scene/sceneActionRemoteDVD"
            }
            actionsItem.actionType == "remoteAction_6" || actionsItem.actionType == "remoteAction_20"
            -> {
                // 智能遥控-风扇
                path = "/scene/sceneActionRemoteFan"
            }
            actionsItem.actionType == "remoteAction_7" || actionsItem.actionType == "remoteAction_21"
            -> {
                // 智能遥控-投影仪
                path = "/scene/sceneActionRemotePJT"
            }
            actionsItem.actionType == "remoteAction_8" || actionsItem.actionType == "remoteAction_22"
            -> {
                // 智能遥控-数字相机
                path = "/scene/sceneActionRemoteDC"
            }
            actionsItem.actionType == "remoteAction_10" || actionsItem.actionType == "remoteAction_23"
            -> {
                // 智能遥控-空气净化器
                path = "/scene/sceneActionRemoteAP"
            }
            actionsItem.actionType == "remoteAction_11" || actionsItem.actionType == "remoteAction_24"
            -> {
                // 智能遥控-音箱
                path = "/scene/sceneActionRemoteAUDIO"
            }
            actionsItem.actionType == "remoteAction_12" || actionsItem.actionType == "remoteAction_25"
            -> {
                // 智能遥控-家庭影院
                path = "/scene/sceneActionRemoteHW"
            }
            actionsItem.actionType == "remoteAction_13" || actionsItem.actionType == "remoteAction_26"
            -> {
                // 智能遥控-扫地机器人
                path = "/scene/sceneActionRemoteROBOT"
            }
            actionsItem.actionType == "remoteAction_14" || actionsItem.actionType == "remoteAction_27"
            -> {
                // 智能遥控-灯
                path = "/scene/sceneActionRemoteLIGHT"
            }
            // For the air conditioner remote, the stored remote device is loaded by deviceID and
            // its codeType picks the screen.
            actionsItem.actionType == "remoteAction_arc"
            -> {
                // 智能遥控-空调
                val arc = DeviceRepo.loadOneRemoteDevice(actionsItem.value!!.deviceID)
                // codeType "3" or "4" selects the AIR3 screen. Any other value, or no device found
                // (arc is null, so both comparisons are false), falls back to the standard air
                // screen.
                path = if (arc?.codeType == "3" || arc?.codeType == "4") {
                    "/scene/sceneActionRemoteAIR3"
                } else {
                    "/scene/sceneActionRemoteAIR"
                }
            }

            // Custom air conditioner remotes skip the device lookup and always open the custom
            // screen.
            actionsItem.actionType == "remoteAction_arc_diy"
            -> {
                // 智能遥控-空调 DIY
                path = "/scene/sceneActionRemoteAIRCUSTOM"
            }

            // remoteAction_9 is handled on its own and goes to the general custom remote screen.
            actionsItem.actionType == "remoteAction_9"
            -> {
                // 智能遥控-电视DIY
                path = "/scene/sceneActionRemoteCUSTOM"
            }

            (actionsItem.actionType == SceneUIUtil.UNION_NOTIFICATION_ACTION_TYPE)
            -> {
                // The notification action stores its item and navigates right here, without the
                // TYPE_KEY and deviceMac extras.
                ARouterUtil.putMemData("actionEntity", actionsItem)
                ARouterUtil.navigation(context, "/scene/action/notification", 102)
                // Returning here skips the shared storing and navigation below, so the
                // notification item is not stored twice.
                return
            }

            else -> {

            }
        }
        // An action type that matched nothing leaves path empty, and the method returns without
        // storing or navigating.
        if (path.isEmpty()) return
        ARouterUtil.putMemData("actionEntity", actionsItem)
        // All device and remote action screens get request code 102 and the same two extras.
        ARouterUtil.navigation(context, path, 102) {
            it.extras.putString("TYPE_KEY", WoButtonDataUtils.TYPE_SCENE)
            // deviceMac is whatever DeviceController.revivificationMac returns for the value's
            // deviceID. value is again dereferenced with !!.
            it.extras.putString("deviceMac", DeviceController.revivificationMac(actionsItem.value!!.deviceID))
        }
    }

    /**
     * No route choice is made here: the geofence wrapper is always stored and the geofence
     * condition screen opened.
     */
    fun toGeofenceConditionActivity(context: AppCompatActivity, sceneGeofenceWrapper: SceneGeofenceWrapper) {
        ARouterUtil.putMemData("geofenceSceneData", sceneGeofenceWrapper)
        // This uses request code 100, the same as the condition screens, so results come back
        // through the same code path as other conditions.
        ARouterUtil.navigation(context, "/scene/condition/geofence", 100)
    }
}
