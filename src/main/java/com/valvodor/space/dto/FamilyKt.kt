/*
 * Picks a home's display name: a non-empty alias for shared homes, otherwise groupName.
 */
@file:JvmName("FamilyKt")

package com.valvodor.space.dto

fun Family.getShowName():String{
    return if (isShared) {
        if (alias.isEmpty()) groupName else alias
    }else{
        groupName
    }
}

val Family.showName: String @JvmName("showName") get() = getShowName()
