/*
 * Builds the type 5 dialog from a title and its items. It turns sorting off and leaves both button
 * labels empty, so the dialog hides both buttons.
 */
package com.valvodor.milebex.index.ui.homepro.novelty

class HomeQcSwitchBean(title: String, temp: List<HomeMoreBaseBean.ChildBean>) : HomeMoreBaseBean() {

    class HomeQcSwitchBeanChild(val key: String) : HomeMoreBaseBean.ChildBean() {

        override val type: Int
            get() = 5
    }

    override var type: Int = 0
        get() = 5

    init {
        needSort = false
        datas.addAll(temp)
        titleContent = title
        negativeStr = ""
        positiveStr = ""
    }
}
