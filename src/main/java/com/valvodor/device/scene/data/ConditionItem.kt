/*
 * Serializable condition with a name, value and status keyword. The three-argument constructor
 * takes status before value, unlike the declaration order. The empty constructor leaves every
 * field as an empty string.
 */
package com.valvodor.device.scene.data

import java.io.Serializable

class ConditionItem : Serializable {

    var name: String = "" //名称

    var value: String = ""   //条件对应的值

    var status: String = ""  //条件关键字:door_open(开门)/door_closed（关门）/lock_unlocked (开锁)/ lock_locked(关锁)/lock_latchBoltLocked（状态夜锁)

    constructor(name: String, status: String, value: String) {
        this.name = name
        this.status = status
        this.value = value
    }

    constructor() {

    }
}
