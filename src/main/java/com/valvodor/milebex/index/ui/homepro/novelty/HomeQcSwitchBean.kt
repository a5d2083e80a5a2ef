package com.valvodor.milebex.index.ui.homepro.novelty

/**
 * Always type 5 with no sorting and no buttons; setType stores a value that getType ignores.
 */
class HomeQcSwitchBean(title: String, temp: List<HomeMoreBaseBean.ChildBean>) : HomeMoreBaseBean() {

    class HomeQcSwitchBeanChild(val key: String) : HomeMoreBaseBean.ChildBean() {

        override fun getType(): Int {
            return 5
        }
    }

    private var type = 0

    init {
        setNeedSort(false)
        getDatas().addAll(temp)
        setTitleContent(title)
        setNegativeStr("")
        setPositiveStr("")
    }

    override fun setType(type: Int) {
        this.type = type
    }

    override fun getType(): Int {
        return 5
    }
}
