/*
 * Builds the option list for the scene pro more menu, pairing each localized title with an end
 * icon. The list has an edit entry and a log entry, and the edit entry is left out when the
 * current family role is below owner.
 */
package com.valvodor.scenepro.utlis

import cn.valvodor.milebex.R

import com.milebex.ui.list.SBOptionsView
import com.valvodor.common.ext.resIdToDrawable
import com.valvodor.common.ext.resIdToString
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole

object SceneProDefaultData {
    fun morePop() : List<SBOptionsView.OptionInfo> {
        val editTitle = getListTitle(SceneProConstant.SCENE_PRO_POP_EDIT)
        val logTitle = getListTitle(SceneProConstant.SCENE_PRO_POP_LOG)
        val desList = arrayListOf(editTitle, logTitle)
        val resList = arrayListOf(R.mipmap.icon_24pt_edit_homepage_default, R.mipmap.scene_pro_log_icon)
        // Titles and icons are parallel lists, so both must drop index 0 together; for example, a
        // member sees a single option, the log.
        if(!FamilyManager.isAtLeastRole(FamilyRole.ONWNER)){ // 非 owner 不显示编辑
            desList.removeAt(0)
            resList.removeAt(0)
        }
        return desList.mapIndexed { index, s ->
            SBOptionsView.OptionInfo(title = s, endIcon = resList[index].resIdToDrawable())
        }
    }

    /**
     * Any type other than the two POP constants gives an empty title.
     */
    fun getListTitle(type: String): String {
        return when(type) {
            SceneProConstant.SCENE_PRO_POP_EDIT -> resIdToString(R.string.scene_pro_list_edit )
            SceneProConstant.SCENE_PRO_POP_LOG -> resIdToString(R.string.scene_pro_exec_log)
            else -> ""
        }
    }
}
