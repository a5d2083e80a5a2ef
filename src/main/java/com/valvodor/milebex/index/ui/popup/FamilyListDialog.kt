/*
 * Bottom dialog that lists families in two RecyclerViews, one for owned and one for shared
 * families, each marking currentFamily through FamilyNameListAdapter. Tapping a family passes it
 * to onItemClick or shareItemClick and closes the dialog. A shared family whose groupID is in
 * RemoveDataConst.removeFamilyList shows a toast instead and leaves the dialog open. The other
 * controls set a FamilyManager role, open the family list route, report the "all families" entry,
 * or pass "unGrouped" to dismissListen. Every dismissal also calls dismissListen with an empty
 * string.
 */
package com.valvodor.milebex.index.ui.popup

import android.app.Activity
import android.graphics.Typeface
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.valvodor.milebex.R
import com.valvodor.common.databinding.DialogHomeSelectBinding
import com.valvodor.common.constant.RemoveDataConst
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.widget.dialog.BottomDialog
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.space.dto.Family
import com.valvodor.space.repo.RoomRepo
import com.valvodor.milebex.index.adapter.FamilyNameListAdapter

class FamilyListDialog(
    activity: Activity,
    val isShowBottomView:Boolean = true,
    val currentFamily: Family?,
    var familys: MutableList<Family>?,
    val onItemClick: (family: Family) -> Unit,
    val shareItemClick:(Family)->Unit,
    val selectAllFamilyClick: ((String)->Unit)? = null,
    val isShowAllFamily:Boolean = false,
    val dismissListen: (String) -> Unit
) :
    BottomDialog<DialogHomeSelectBinding>(activity), View.OnClickListener {
    /**
     * Compared with currentFamily's groupID to decide whether the "all families" row shows its
     * check mark and bold text.
     */
    private val allFamily = "AllFamily"

    init {
        // Without the bottom view, the management row is recoloured and disabled, and its icon and
        // text are hidden but keep their space.
        if (!isShowBottomView){
            binding.homeManagerLl.setBackgroundColor(context.resources.getColor(R.color.background))
            binding.homeManagerLl.isEnabled = false
            binding.iv.visibility = View.INVISIBLE
            binding.tv.visibility = View.INVISIBLE
        }
        // The if expression both sets up the row's check mark and text style and yields the
        // visibility it is assigned.
        binding.allFamilyRl.visibility = if (isShowAllFamily){
            if (currentFamily?.groupID == allFamily){
                binding.allCheckIv.visibility = View.VISIBLE
                binding.allFamilyNameTv.typeface = Typeface.DEFAULT_BOLD
            }else{
                binding.allFamilyNameTv.typeface = Typeface.DEFAULT
            }
            binding.allFamilyNameTv.setTextColor(context.resources.getColor(R.color.cc4))
            View.VISIBLE
        }
        else View.GONE
        binding.onnerTv.setOnClickListener(this)
        binding.managerTv.setOnClickListener(this)
        binding.memberTv.setOnClickListener(this)
        binding.noGroupTv.setOnClickListener(this)
        binding.deleteIv.setOnClickListener(this)
        binding.homeManagerLl.setOnClickListener(this)
        binding.allFamilyRl.setOnClickListener(this)
        binding.view.setOnClickListener(this)

        binding.myFamilyRecycleview.layoutManager = LinearLayoutManager(context)
        binding.sharedFamilyRecycleview.layoutManager = LinearLayoutManager(context)
        // With no list passed in, families are loaded from the local database and stored back into
        // familys.
        if (familys==null){
            familys = RoomRepo.loadAllFamilyFromDb().toMutableList()
        }
        val myList = familys!!.filter {
            !it.isShared
        }.toMutableList()
        // Subtracts the owned families as a set, leaving the shared ones; for example, [A owned, B
        // shared, C owned] gives myList [A, C] and sharedList [B].
        val sharedList = (familys!!-myList.toSet()).toMutableList()

        val adapter = FamilyNameListAdapter(currentFamily,myList)
        val shardAdaper =  FamilyNameListAdapter(currentFamily,sharedList)

        adapter.clickListener = { _, _, item ->
            onItemClick(item)
            dismiss()
            binding.allCheckIv.visibility = View.GONE
        }

        shardAdaper.clickListener = { _, _, item ->
            if (RemoveDataConst.removeFamilyList.contains(item.groupID)){
                TipUtil.showToast(activity, R.string.select_family_fail)
            }else{
                shareItemClick(item)
                dismiss()
                binding.allCheckIv.visibility = View.GONE
            }
        }

        binding.myFamilyRecycleview.adapter = adapter
        binding.sharedFamilyRecycleview.adapter = shardAdaper
        setOnDismissListener {
            dismissListen("")
        }
        // Only the heading is hidden; the shared RecyclerView still gets its adapter, with an
        // empty list.
        if (sharedList.isEmpty()){
            binding.sharedHomeTv.visibility = View.GONE
        }
    }

    /**
     * Every handled view closes the dialog, so each path also triggers the dismiss listener.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.delete_iv -> {
                dismiss()
            }
            R.id.home_manager_ll -> {
                ARouterUtil.navigation("/space/familyList")
                dismiss()
            }
            R.id.all_family_rl -> {
                selectAllFamilyClick?.invoke("")
                dismiss()
            }
            R.id.onnerTv -> {
                FamilyManager.setFamilyRole(FamilyRole.ONWNER)
                dismiss()
            }
            R.id.managerTv -> {
                FamilyManager.setFamilyRole(FamilyRole.MANAGER)
                dismiss()
            }
            R.id.memberTv -> {
                FamilyManager.setFamilyRole(FamilyRole.MEMBER)
                dismiss()
            }
            R.id.noGroupTv -> {
                // dismissListen receives "unGrouped" first, and then an empty string from the
                // dismiss listener that dismiss triggers.
                dismissListen("unGrouped")
                dismiss()
            }
            R.id.view -> dismiss()
        }
    }
}
