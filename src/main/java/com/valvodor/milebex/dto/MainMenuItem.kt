/*
 * Holds one menu entry: its action plus integer name and icon values.
 */
package com.valvodor.milebex.dto

data class MainMenuItem(val menuId: MenuAction,val menuName: Int,val menuIcon: Int)
