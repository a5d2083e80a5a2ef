/*
 * Title item holding a mutable Entity; its layout type spans two columns.
 */
package com.valvodor.milebex.index.ui.homepro.bean

import com.valvodor.connector.dto.Entity

/**
 * 房间标题item
 */
class HomeViewTitleItem(var entity: Entity) : HomeViewBaseItem() {
    override fun getLayoutType(): Int = LAYOUT_TYPE_TITLE
}
