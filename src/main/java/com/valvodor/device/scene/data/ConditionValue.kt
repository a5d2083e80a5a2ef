package com.valvodor.device.scene.data

/**
 * Has the same name, value and status fields as ConditionItem but is not Serializable.
 */
class ConditionValue {
    var name: String = "" //名称

    var value: String = ""   //条件对应的值

    var status: String = ""  //条件关键字:door_open(开门)/door_closed（关门）/lock_unlocked (开锁)/ lock_locked(关锁)/lock_latchBoltLocked（状态夜锁)
}
