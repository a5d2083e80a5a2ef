/*
 * Builds the option lists for two home-screen popup menus by filling a list of localized titles
 * and a parallel list of icon resource ids, then zipping them by index into OptionInfo items.
 * homeAddPopData varies only with the current family role. homeMorePop also varies with the device
 * list, the quick-control keys, the unread flag and scene mode. getListTitle turns string keys
 * into titles and also supplies the titles that homeMorePop compares against. The two lists must
 * stay equal in length and order, because each title takes the icon at its own index.
 */
package com.valvodor.milebex.index.ui.homepro.utilis

import cn.valvodor.milebex.R

import com.milebex.ui.list.SBOptionsView
import com.valvodor.common.ext.resIdToDrawable
import com.valvodor.common.ext.resIdToString
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.scenepro.utlis.SceneProTools

object HomeDefaultData {

    fun homeAddPopData(): List<SBOptionsView.OptionInfo> {
        val nameList = arrayListOf(
            resIdToString(R.string.common_add_new_device),
            resIdToString(R.string.home_pro_add_manual_scene),
            resIdToString(R.string.home_pro_add_auto_scene),
            resIdToString(R.string.home_pro_add_favorite),
        )
        val iconDrawableList = arrayListOf(
            R.mipmap.icon_24pt_add_device_default,
            R.mipmap.icon_24pt_add_manually_default,
            R.mipmap.icon_24pt_add_automatically_default,
            R.mipmap.icon_24_pt_add_favorite,
        )
        // The member entry is appended last, so the owner gets five options and every other role
        // gets four.
        if (FamilyManager.getCurFamilyRole() == FamilyRole.ONWNER) {// owner身份才能看到新增成员
            nameList.add(resIdToString(R.string.home_pro_add_member))
            iconDrawableList.add(R.mipmap.icon_24pt_add_new_member_default)
        }
        // Icons are read by the title's index, so any entry added to one list must be added to the
        // other at the same position.
        return nameList.mapIndexed { index, name ->
            SBOptionsView.OptionInfo(name, null, null, false, resIdToDrawable(iconDrawableList[index]))
        }
    }

    /**
     * A null isHasUnread is treated like false and shows the empty message icon.
     */
    fun homeMorePop(devices: List<IDevice>, isHasUnread: Boolean?): List<SBOptionsView.OptionInfo> {
        // The quick-control keys are used only to decide whether the dialog-switch entry is added.
        val tQuickControls = HomeConfigUtils.QuickControls.getKeys(devices)
        val isHasUnreadSafe = isHasUnread == true
        val nameList =  arrayListOf(
            getListTitle("TYPE_MSG"),
            getListTitle("TYPE_DEVICE"),
            getListTitle("TYPE_EDIT"),
            getListTitle("TYPE_SORT"),
        )
        val iconDrawableList = arrayListOf(
            if (isHasUnreadSafe) R.mipmap.home_pro_ic_msg_new else R.mipmap.home_pro_ic_msg_empty,
            R.mipmap.icon_24pt_all_devices_default,
            R.mipmap.icon_24pt_edit_homepage_default,
            R.mipmap.icon_24pt_sort_by_category_default,
        )
        if (devices.isNotEmpty()) {
            nameList.add(getListTitle("TYPE_VISIBLE"))
            iconDrawableList.add(R.mipmap.icon_24pt_edit_homepage_visiable)
        }
        if (tQuickControls.isNotEmpty()) {
            nameList.add(getListTitle("TYPE_DIALOG"))
            iconDrawableList.add(R.mipmap.icon_24pt_display_in_real_time_default)
        }
        // Both lists start with four entries, so in practice only the scene-mode flag and the role
        // decide this branch.
        if (nameList.size > 1 && iconDrawableList.size > 1 && SceneProTools.isScenePro()) {
            if (FamilyManager.getCurFamilyRole() == FamilyRole.ONWNER) {
                // For the owner, the scene entry goes in at index 1, after messages. With devices
                // and quick controls present, the menu becomes messages, scenes, all devices,
                // edit, sort, visible, dialog: seven items.
                nameList.add(1, getListTitle("HOME_VIEW_TYPE_SCENE"))
                iconDrawableList.add(1, R.mipmap.icon_24pt_homepage_scene)
            } else {
                // A non-owner in scene mode gets exactly two entries, messages and scenes. The
                // device-dependent entries added above are dropped.
                nameList.clear()
                iconDrawableList.clear()
                nameList.add(getListTitle("TYPE_MSG"))
                nameList.add(getListTitle("HOME_VIEW_TYPE_SCENE"))
                iconDrawableList.add(if (isHasUnreadSafe) R.mipmap.home_pro_ic_msg_new else R.mipmap.home_pro_ic_msg_empty)
                iconDrawableList.add(R.mipmap.icon_24pt_homepage_scene)
            }
        }
        // The fourth argument is true only for the item whose title equals the all-devices title.
        // The match is done by comparing localized text.
        return nameList.mapIndexed { index, name ->
            SBOptionsView.OptionInfo(name, null, null, name == getListTitle("TYPE_DEVICE"), resIdToDrawable(iconDrawableList[index]))
        }
    }

    /**
     * Any key not listed returns an empty string.
     */
    fun getListTitle(type: String): String {
        return when (type) {
            "TYPE_SORT" -> resIdToString(R.string.home_pro_reorder_module)
            "TYPE_DEVICE" -> resIdToString(R.string.home_room_all_devices)
            "TYPE_VISIBLE" -> resIdToString(R.string.home_pro_edit_home_module_view)
            "TYPE_EDIT" -> resIdToString(R.string.home_pro_edit_home_card_view)
            "TYPE_MSG" -> resIdToString(R.string.notification_title)
            "HOME_VIEW_TYPE_SCENE" -> resIdToString(R.string.scene_manage_scene)
            "TYPE_DIALOG" -> resIdToString(R.string.home_quick_dialog_switch)
            else -> ""
        }
    }
}
