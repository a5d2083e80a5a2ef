package com.valvodor.milebex.index.ui.homepro.novelty

import com.valvodor.connector.dto.Entity

class HomeSortBean(title: String, temp: List<HomeMoreBaseBean.ChildBean>) :
    HomeMoreBaseBean() {
    class HomeSortBeanChild(val entry: Entity) :
        ChildBean() {
        /**
         * Type 1 maps to NoveltyDialogSortDialogVH; an empty sort list also renders a blank child
         * of this class.
         */
        override val type: Int
            get() = 1
    }

    init {
        needSort=true
        datas.addAll(temp)
        titleContent=title
        negativeStr = ""
        positiveStr = ""
    }

    // The stored value is kept, but the reported type is always the sort type
    override var type: Int = 0
        get() = 1
}
