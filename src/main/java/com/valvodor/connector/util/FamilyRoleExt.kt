/*
 * View extensions that apply FamilyManager's role checks to visibility, enabled state and alpha,
 * plus generic helpers that pick a value by role.
 */
package com.valvodor.connector.util

import android.view.View
import androidx.constraintlayout.widget.Group
import com.valvodor.common.widget.ItemViewEvo

fun View.visibleWithRole(familyRole: FamilyRole, condition: (() -> Boolean)? = null) {
    visibility = FamilyManager.shouldVisible(familyRole, condition)
}

fun List<View>.visibleWithRole(familyRole: FamilyRole, condition: (() -> Boolean)? = null) {
    val visibility = FamilyManager.shouldVisible(familyRole, condition)
    forEach { view ->
        view.visibility = visibility
    }
}

fun List<View>.invisibleWithRole(familyRole: FamilyRole) {
    // Unlike visibleWithRole, views that fail the check keep their layout space, and no extra
    // condition is checked.
    val visibility = if (FamilyManager.isAtLeastRole(familyRole)) View.VISIBLE else View.INVISIBLE
    forEach { view ->
        view.visibility = visibility
    }
}

fun Group.visibleWithRole(familyRole: FamilyRole) {
    // Setting a Group's visibility applies it to every view the Group references.
    visibility = FamilyManager.shouldVisible(familyRole)
}

fun List<View>.enableWithRole(familyRole: FamilyRole, condition: (() -> Boolean)? = null) {
    val enableResult = FamilyManager.shouldPass(familyRole, condition)
    forEach { view ->
        view.isEnabled = enableResult
        // An ItemViewEvo also has its active state set to match the enabled flag.
        if (view is ItemViewEvo) {
            view.setActiveState(view.isEnabled)
        }
    }
}

fun View.enableWithRole(familyRole: FamilyRole, condition: (() -> Boolean)? = null) {
    isEnabled = FamilyManager.shouldPass(familyRole, condition)
    if (this is ItemViewEvo) {
        setActiveState(isEnabled)
    }
}

fun View.alphaWithRole(familyRole: FamilyRole) {
    // Views get full opacity at the role or above and half opacity (0.5) otherwise.
    alpha = 1f.withRole(familyRole, 0.5f)
}

// 满足角色要求时返回自身，否则返回 opposite
fun <T> T.withRole(familyRole: FamilyRole, opposite: T): T {
    return if (FamilyManager.isAtLeastRole(familyRole)) this else opposite
}

/**
 * Returns this only when both the role check and the condition hold. The caller evaluates the
 * condition before the call.
 */
fun <T> T.withRole(familyRole: FamilyRole, condition: Boolean = true, opposite: T): T {
    return if (FamilyManager.isAtLeastRole(familyRole) && condition) this else opposite
}

/**
 * 将 FamilyRole 映射到 iOS 权限类型，值为 3 - code
 * */
fun FamilyRole.mapToiOSType(): Int {
    // ONWNER (3) maps to 0, MANAGER to 1 and MEMBER to 2.
    return 3 - this.code
}
