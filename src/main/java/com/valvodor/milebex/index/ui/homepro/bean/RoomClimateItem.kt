/*
 * Home-page list item with layout type 7, carrying an optional device and click flag.
 */
package com.valvodor.milebex.index.ui.homepro.bean

import com.valvodor.connector.abs.IDevice

class RoomClimateItem(
        val needClick: Boolean,
        val device: IDevice? = null
) : HomeViewBaseItem() {

    override fun getLayoutType(): Int = 7
}
