/*
 * Enumerates the three actions a main menu item can carry.
 */
package com.valvodor.milebex.dto

enum class MenuAction {
    DEVICE_SORT,
    ROOM_MANAGE,
    MOVE_DEVICE
}
