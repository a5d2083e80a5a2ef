/*
 * Pairs an invite method's display text with an icon resource ID, defaulting to empty and 0.
 */
package com.valvodor.space.dto

/**
 * Description：家庭邀请方式实体
 */
class FamilyInvateTypeInfo() {
    /**
     * 文本方式。
     */
    var name:String = ""
    var iconsResId:Int = 0

    constructor(name:String,iconsResId:Int):this(){
        this.name = name
        this.iconsResId = iconsResId
    }
}
