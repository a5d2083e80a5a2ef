/*
 * Mutable lock log event with source, action, value and raw payload bytes.
 */
package com.valvodor.device.repo.data

class LockLog {
    var mac: String = ""
    var time: Long = 0
    var idx: Int = 0
    var src: Int = 0
    var act: Int = 0
    var value: Int = 0
    var payload: ByteArray = ByteArray(0)

    /**
     * Prints payload element by element, and leaves out mac, time and idx.
     */
    override fun toString(): String {
        return "src:${src} act:${act} value:${value} payload:${payload.contentToString()}"
    }
}
