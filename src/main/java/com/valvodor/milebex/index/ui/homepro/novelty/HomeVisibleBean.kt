package com.valvodor.milebex.index.ui.homepro.novelty

import com.valvodor.connector.dto.Entity

class HomeVisibleBean(title: String, temp: List<HomeMoreBaseBean.ChildBean>) :
    HomeMoreBaseBean() {
    class HomeVisibleBeanChild(val entry: Entity) : ChildBean() {
        /**
         * Type 2 maps to NoveltyDialogVisibleDialogVH; an empty visibility list shows no
         * placeholder row.
         */
        override val type: Int get() = 2
    }

    init {
        needSort=true
        datas.addAll(temp)
        titleContent=title
        negativeStr = ""
        positiveStr = ""
    }

    // The stored value is kept, but the reported type is always the visibility type
    override var type: Int = 0
        get() = 2
}
