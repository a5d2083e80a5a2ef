/*
 * Base model for these home list screens. Subclasses choose a type from the companion constants
 * and share a title, a sort flag, a mutable child list and the positive and negative labels. The
 * labels are read from string resources when the object is built.
 */
package com.valvodor.milebex.index.ui.homepro.novelty

import cn.valvodor.milebex.R
import com.valvodor.common.ext.resIdToString
import java.util.ArrayList

abstract class HomeMoreBaseBean {

    abstract var type: Int
    var titleContent : String = ""
    var needSort : Boolean = false
    var datas = ArrayList<ChildBean>()
    var positiveStr = R.string.light_sensor_status_confirm.resIdToString()
    var negativeStr = R.string.dialog_cancel.resIdToString()


    abstract class ChildBean{
        abstract val type : Int
    }

    companion object {
        const val TYPE_HOME_SORT = 1
        const val TYPE_HOME_VISIBLE = 2
        const val TYPE_HOME_DEVICE = 3
        const val TYPE_HOME_DEVICE_SELECT_ROOM = 4
        const val TYPE_HOME_QUICK_CONTROL_SWITCH = 5
    }
}
