package com.valvodor.milebex.index.ui.homepro.listener

interface HomeBaseListener {

    /**
     * Shared by the home listeners; data is untyped.
     */
    fun onItemAction(action: Int, viewId: Int, data: Any)

    fun onEditItemAction(isCheck: Boolean, data: Any)

}
