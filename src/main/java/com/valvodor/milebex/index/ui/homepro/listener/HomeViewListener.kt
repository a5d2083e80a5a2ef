/*
 * Extends HomeBaseListener with executing a card's device (action 1 and no data by default) and
 * entering edit.
 */
package com.valvodor.milebex.index.ui.homepro.listener

import com.valvodor.milebex.index.ui.homepro.bean.HomeViewCardItem

interface HomeViewListener : HomeBaseListener {

    fun executeDevice(cardItem: HomeViewCardItem, action : Int = 1, data : Any? = null)

    fun enterEdit(action: Int, viewId: Int, data: Any)


}
