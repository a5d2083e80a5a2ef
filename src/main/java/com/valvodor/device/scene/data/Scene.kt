/*
 * Serializable scene model holding its schedule, repeat days, flags, actions and conditions. isNfc
 * and isTimerType test only the first condition, while haveTimerCodition scans all of them.
 * isGeofenceCondition stores this scene in GeofenceManger.timerContainer whenever a geofencing
 * target exists, so the function, its property form and haveTimerCodition all change that shared
 * slot. The companion creates a default scene and new ids.
 */
package com.valvodor.device.scene.data

import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.scene.geofence.GeofenceManger
import com.valvodor.device.scene.utlis.SceneDataUtils
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Random

open class Scene : Serializable {
    var editStatus:Int = 0//0:add  1:delete  2:updata
    var startTime: Long = 0
    var endTime: Long = 0
    var repeatDay: MutableList<Boolean> = mutableListOf()
    var enable:Boolean = false
    var type:String = ""
    var itemID:String = ""
    var name:String = ""
    var icon:String = ""
    var userName:String = ""
    var version:Int = 0
    var snsEnable :Boolean = false
    var updateTime:Long = 0
    var groupID:String = ""
    var userID:String = ""
    var conditionRelation: String = ""
    var isCheck:Boolean = false //是否选中，默认否
    var actions: MutableList<ActionsItem> = mutableListOf()
    var conditions: MutableList<ConditionsItem> = mutableListOf()


    fun haveDeviceId(deviceId: List<String>): Boolean {
        val actionList = mutableListOf<ActionsItem>()
        for (action in this.actions) {
            // True when any action's deviceID is in the given list. Each action must carry a
            // non-null value, because the !! throws otherwise.
            if (deviceId.contains(action.value!!.deviceID)) {
                actionList.add(action)
            }
        }
        return actionList.isNotEmpty()
    }

    open fun isManual() = type == "manual"

    open fun isNfc() =(conditions.isNotEmpty()&& conditions[0].target=="NFC")

    // Property forms that callers read
    @get:JvmName("isManualValue") val isManual: Boolean get() = isManual()
    @get:JvmName("isNfcValue") val isNfc: Boolean get() = isNfc()
    @get:JvmName("isGeofenceConditionValue") val isGeofenceCondition: Boolean get() = isGeofenceCondition()

    open fun isTimerType() = (conditions.isNotEmpty() && conditions[0].target == "timer")
    /**
     * 判断是否定时场景
     */
    open fun haveTimerCodition() = conditions.any { it.target == "timer" || isGeofenceCondition() }

    /**
     * 是否包含地理围栏条件，包含时登记到GeofenceManger
     */
    fun isGeofenceCondition(): Boolean {
        // haveTimerCodition calls this for non-timer conditions and stops at the first true
        // result. So a geofencing scene is registered once there, and an empty list never calls
        // it.
        val hasGeofence = conditions.firstOrNull { it.target == "geofencing" } != null
        if (hasGeofence) {
            GeofenceManger.timerContainer = this
        }
        return hasGeofence
    }

    companion object {

        const val CONDITION_TYPE = "condition"

        val ADD_STATUS = 0
        val DELETE_STATUS = 1
        val UPDATA_STATUS = 2

        const val CONDITION_AND = "and"   // 条件与(并)
        const val CONDITION_OR = "or"     // 条件或

        fun createDefaultScene(name: String): Scene {
            val scene = Scene()
            scene.name = name
            scene.enable = true
            scene.snsEnable = true
            scene.version = 3
            scene.type = CONDITION_TYPE
            scene.conditionRelation = CONDITION_AND
            for (i in 0..6) {
                scene.repeatDay.add(true)
            }
            scene.groupID = FamilyManager.getCurFamilyId()
            // Precedence makes this (86400 - offset) % 86400L. An offset of 28800 gives 57600, an
            // offset of 0 gives 0, and an offset of -18000 gives 18000.
            scene.startTime = (86400 - SceneDataUtils.getTimeZoneOffSecond()) % 86400.toLong()
            scene.endTime = 86400.toLong()
            return scene
        }

        fun generateSceneId(): String {
            val Numb = Random()
            val df = SimpleDateFormat("yyyyMMddHHmm", Locale.US)
            val datetime = df.format(Date())
            // nextInt(99999999) yields 0 through 99999998, padded to eight digits, so 1234 becomes
            // 00001234. The id then reads T01-, twelve date-time digits, a dash and that number.
            val nuem = String.format(Locale.US, "%08d", Numb.nextInt(99999999))
            return "T01-$datetime-$nuem"
        }
    }

}
