/*
 * Handles a tap on an add-popup option by mapping the option's position in listDate to an action,
 * then always dismisses the fragment's add popup. Positions 0 to 2 open device adding or scene
 * editing with a true or false flag. Position 3 switches the fragment into edit mode and redraws
 * its adapter. Position 4 collects room device entries from the home config and navigates to the
 * invite-member route with the family id, the member role code and that entry count.
 */
package com.valvodor.milebex.index.ui.homepro

import android.widget.PopupWindow
import com.milebex.ui.list.SBOptionsView
import com.valvodor.common.util.ARouterUtil
import com.valvodor.connector.util.FamilyRole
import com.valvodor.scenepro.utlis.SceneProTools
import com.valvodor.milebex.index.ui.homepro.utilis.HomeConfigUtils

internal class  AddPopOptionSelected(
    private val listDate: List<SBOptionsView.OptionInfo>,
    private val fragment: HomeProFragment
) :
    Function1<SBOptionsView.OptionInfo, Unit> {
    override fun invoke(optionInfo: SBOptionsView.OptionInfo) {
        // indexOf compares with equals and returns the first match; an option missing from
        // listDate gives -1, so no branch runs but the popup is still dismissed.
        when (listDate.indexOf(optionInfo)) {
            0 -> SceneProTools.toAddDevicePage(fragment.requireContext())
            1 -> SceneProTools.addSceneEdit(fragment.requireContext(), true)
            2 -> SceneProTools.addSceneEdit(fragment.requireContext(), false)
            3 -> {
                fragment.isEdit = true
                fragment.editStatusChange()
                fragment.adapter.notifyDataSetChanged()
            }

            4 -> {
                val roomDevices = arrayListOf<String>()
                val list =
                    HomeConfigUtils.getHomeConfig().modules.filter { it.type == "Room" || it.type == "DefaultRoom" }
                // Entries from every Room or DefaultRoom module are appended without removing
                // duplicates, so modules holding 3 and 2 entries give familyDeviceNum 5 even if
                // one entry repeats.
                list.forEach { roomDevices.addAll(it.data) }
                ARouterUtil.navigation(
                    fragment.requireActivity(), "/space/invateFamilyMemberInfo",
                    108
                ) {
                    it.extras.putString("familyId", fragment.family?.groupID)
                    it.extras.putInt(
                        "familyRoleCode",
                        FamilyRole.MEMBER.code
                    )
                    it.extras.putBoolean("showFamilyInfo", true)
                    it.extras.putInt(
                        "familyDeviceNum", roomDevices.size
                    )
                }
            }
        }
        val popupWindow: PopupWindow = fragment.addPop!!
        popupWindow.dismiss()
    }
}
