/*
 * Holds a list of ConditionValue entries and the conditionType that joins them, starting empty.
 */
package com.valvodor.device.scene.data

class Conditions{
    var condition: List<ConditionValue> = ArrayList()
    var conditionType: String = ""   //condition类型：and/or
}
