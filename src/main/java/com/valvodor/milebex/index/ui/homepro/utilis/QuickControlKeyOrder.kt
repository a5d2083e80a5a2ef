/*
 * Orders quick-control keys by their position in QuickControls.getOrders(). A key missing from
 * that list gets index -1 and sorts first.
 */
package com.valvodor.milebex.index.ui.homepro.utilis

class QuickControlKeyOrder : Comparator<String> {
    override fun compare(first: String, second: String): Int {
        return (HomeConfigUtils.QuickControls.getOrders().indexOf(first))
                .compareTo(HomeConfigUtils.QuickControls.getOrders().indexOf(second))
    }
}
