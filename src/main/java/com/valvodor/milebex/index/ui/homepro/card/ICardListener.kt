/*
 * Defines the contract for home cards: bindView must fill the given binding, while onShow and
 * onHide take the view holder and default to doing nothing.
 */
package com.valvodor.milebex.index.ui.homepro.card

import androidx.viewbinding.ViewBinding
import com.valvodor.milebex.index.ui.homepro.adpter.HomeBaseViewHolder
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewBaseItem

interface ICardListener {
    fun bindView(view: ViewBinding)
    fun onShow(holder: HomeBaseViewHolder<out ViewBinding, out HomeViewBaseItem>) {

    }

    fun onHide(holder: HomeBaseViewHolder<out ViewBinding, out HomeViewBaseItem>) {

    }
}
