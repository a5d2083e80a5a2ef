/*
 * Mutable holder of a name, an Int resource id and a check flag, defaulting to empty, 0 and false.
 */
package com.valvodor.user.bean

class ShareFamilyNotify() {
    var name: String = ""
    var iconsResId: Int = 0
    var isCheck = false

    /**
     * Sets only name and isCheck, so iconsResId stays 0.
     */
    constructor(name: String, isCheck: Boolean) : this() {
        this.name = name
        this.isCheck = isCheck
    }
}
