/*
 * Condition keyword strings compared against a condition's status: door open or closed, lock
 * unlocked or locked, and night latch.
 */
package com.valvodor.device.scene.constant

object SceneConstants {

    // 条件关键字
    const val conditionOpened = "door_open"             // 开门
    const val conditionDoorClosed = "door_closed"       // 关门
    const val conditionUnlocked = "lock_unlocked"       // 开锁
    const val conditionLocked = "lock_locked"           // 关锁
    const val conditionNightLatch = "lock_latchBoltLocked"         // 夜锁

}
