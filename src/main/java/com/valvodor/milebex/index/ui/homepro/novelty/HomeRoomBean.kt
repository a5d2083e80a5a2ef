/*
 * Wraps a list of type 4 child rows into a titled panel with cancel and finish labels. Each row
 * holds a room Entity, the current room id and a mutable selection flag.
 */
package com.valvodor.milebex.index.ui.homepro.novelty

import cn.valvodor.milebex.R
import com.valvodor.common.ext.resIdToString
import com.valvodor.connector.dto.Entity

class HomeRoomBean(title: String, temp: List<HomeMoreBaseBean.ChildBean>) :
    HomeMoreBaseBean() {
    class HomeRoomBeanChild(
        val curRoomId: String,
        var isSelected: Boolean,
        val room: Entity,
    ) :
        ChildBean() {
        override val type: Int
            get() = 4
    }

    init {
        // needSort is false here, whereas the sort and visibility panels set it to true.
        needSort=false
        datas.addAll(temp)
        negativeStr = resIdToString(R.string.dialog_cancel)
        positiveStr = resIdToString(R.string.text_finish)
        titleContent = title
    }

    // The stored value is kept, but the reported type is always the room-move type
    override var type: Int = 0
        get() = 4
}
