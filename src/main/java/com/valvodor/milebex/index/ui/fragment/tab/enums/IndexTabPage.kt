/*
 * Names the four index tab pages, in declaration order.
 */
package com.valvodor.milebex.index.ui.fragment.tab.enums

enum class IndexTabPage {
    Home, Scene, Mall, User,
}
