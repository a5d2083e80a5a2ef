/*
 * Builds and shows the app's bottom-sheet and center dialogs: family role choice, invite sharing,
 * a one-button confirm, a scene tip, text editing and two center notices. Each bottom-sheet method
 * inflates a layout into a new QMUIBottomSheet, binds its views to the caller's lambdas, shows it
 * and returns it so the caller can dismiss it later. Cancel buttons run the cancel lambda and then
 * dismiss the sheet. The OK lambdas of the role, invite and common dialogs get the sheet and close
 * nothing themselves. The edit dialogs hand all their work to TipUtil.showBottomEditDialog, and no
 * state is kept between calls.
 */
package com.valvodor.space.ui.dialog

import android.app.Activity
import android.text.InputFilter
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.valvodor.milebex.R

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.valvodor.common.util.TipUtil
import com.valvodor.connector.util.FamilyRole
import com.valvodor.space.adapter.FamilyInvateTypeAdapter
import com.valvodor.space.adapter.FamilyRoleListAdapter
import com.valvodor.space.dto.FamilyInvateTypeInfo
import com.valvodor.space.dto.FamilyMember

class BottomDialogUtil {
    fun showFamilyRoleBottomDialog(
        activity: Activity,
        title: String = "",
        selectedRole: String = FamilyRole.MANAGER.identity,
        okListener: (QMUIBottomSheet, String) -> Unit = { qmuiBottomSheet: QMUIBottomSheet, id: String -> },
        cancelListener: () -> Unit = {}
    ): QMUIBottomSheet {
        val dialog = QMUIBottomSheet(activity)
        dialog.addContentView(R.layout.dialog_family_role_bottom)
        // Holds the current choice and starts at selectedRole, so pressing confirm before tapping
        // any row returns the preselected identity; the row click listener below overwrites it.
        var roderId: String = selectedRole
        dialog.rootView.findViewById<TextView>(R.id.title_tv).text = title
        dialog.rootView.findViewById<TextView>(R.id.sure_tv).setOnClickListener {
            // The sheet stays open here; okListener receives it and must dismiss it itself.
            okListener(dialog, roderId)
        }
        dialog.rootView.findViewById<TextView>(R.id.cancel_tv).setOnClickListener {
            cancelListener()
            dialog.dismiss()
        }
        val list = ArrayList<FamilyMember>()
        // The list gets one entry, MEMBER, checked only when selectedRole equals the MEMBER
        // identity, so with the MANAGER default no row starts checked.
        list.add(
            FamilyMember(FamilyRole.MEMBER.identity, activity.resources.getString(R.string.member), activity.resources.getString(R.string.member_permision), selectedRole == FamilyRole.MEMBER.identity)
        )
        val recyclerView = dialog.rootView.findViewById<RecyclerView>(R.id.recycleview)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        val adapter = FamilyRoleListAdapter(list)
        // Tapping a row saves its identity, clears every check flag and then sets the tapped one,
        // so at most one row is checked; notifyDataSetChanged redraws all rows to show the change.
        adapter.clickListener = { _, _, item ->
            roderId = item.identity
            list.forEach {
                it.isCheck = false
            }
            item.isCheck = true
            adapter.notifyDataSetChanged()
        }
        recyclerView.adapter = adapter
        dialog.show()
        return dialog
    }

    fun showFamilyInvateBottomDialog(
        activity: Activity,
        itemListener: (QMUIBottomSheet, FamilyInvateTypeInfo, Int) -> Unit = { qmuiBottomSheet: QMUIBottomSheet, item: FamilyInvateTypeInfo, position: Int -> },
        cancelListener: () -> Unit = {}
    ): QMUIBottomSheet {
        val dialog = QMUIBottomSheet(activity)
        dialog.addContentView(R.layout.dialog_family_share_bottom)
        dialog.rootView.findViewById<TextView>(R.id.cancel_tv).setOnClickListener {
            cancelListener()
            dialog.dismiss()
        }
        // The order of these adds is the order in which the options appear in the row.
        val list = ArrayList<FamilyInvateTypeInfo>()
        list.add(FamilyInvateTypeInfo(activity.resources.getString(R.string.facebook), R.mipmap.facebook_icon))
        list.add(FamilyInvateTypeInfo(activity.resources.getString(R.string.twitter), R.mipmap.twitter_icon))
        list.add(FamilyInvateTypeInfo(activity.resources.getString(R.string.line), R.mipmap.line_icon))
        list.add(FamilyInvateTypeInfo(activity.resources.getString(R.string.copytext), R.mipmap.copy_text_icon))
        // This label comes from a different module's R class than the other labels.
        list.add(FamilyInvateTypeInfo(activity.resources.getString(com.qihoo.sweeper_map.R.string.more), R.mipmap.more_shares_icon))
        val recyclerView = dialog.rootView.findViewById<RecyclerView>(R.id.recycleview)
        val adapter = FamilyInvateTypeAdapter(list)
        val layoutManager = LinearLayoutManager(activity)
        // Lays the share options out as a single horizontal strip of icons.
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        recyclerView.layoutManager = layoutManager
        // Forwards the dialog, the tapped item and its position; the sheet is not dismissed here,
        // so the listener decides whether to close it.
        adapter.clickListener = { _, item, position ->
            itemListener(dialog, item, position)
            adapter.notifyDataSetChanged()
        }
        recyclerView.adapter = adapter
        dialog.show()
        return dialog
    }

    fun showCommomBottomDialog(
        activity: Activity,
        title: String = "",
        first: String = "",
        firstColorRes: Int = R.color.c1,
        okListener: (QMUIBottomSheet, String) -> Unit = { qmuiBottomSheet: QMUIBottomSheet, id: String ->  },
        cancelListener: () -> Unit = {}
    ): QMUIBottomSheet {
        val dialog = QMUIBottomSheet(activity)
        dialog.addContentView(R.layout.dialog_commom_bottom)
        dialog.rootView.findViewById<TextView>(R.id.title_tv).text = title
        dialog.rootView.findViewById<TextView>(R.id.first_tv).apply {
            text = first
            // firstColorRes must be a color resource id, not a color value, because getColor turns
            // the id into a color; it defaults to R.color.c1.
            setTextColor(activity.resources.getColor(firstColorRes))
            setOnClickListener {
                // The listener always receives the fixed string "sure" as its second argument,
                // never the title or button text.
                okListener(dialog, "sure")
            }
        }
        dialog.rootView.findViewById<TextView>(R.id.cancel_tv).setOnClickListener {
            cancelListener()
            dialog.dismiss()
        }
        dialog.show()
        return dialog
    }

    fun showUnGroupSceneTipDialog(
        activity: Activity,
        okListener: () -> Unit = {},
        ): QMUIBottomSheet {
        val dialog = QMUIBottomSheet(activity)
        dialog.addContentView(R.layout.dialog_scene_guide_bottom)
        // This button is the only way out here: it runs okListener and then dismisses.
        dialog.rootView.findViewById<TextView>(R.id.kown_tv).setOnClickListener {
            okListener()
            dialog.dismiss()
        }
        dialog.show()
        return dialog
    }

    fun showCenterDialog(
        activity: Activity?,
        content: String,
        buttonContent: String = ""
    ): CenterNoticeDialog {
        // Uses a CenterNoticeDialog with its own showDialog rather than a bottom sheet, and passes
        // the nullable activity straight through.
        val dialog = CenterNoticeDialog(activity, content, buttonContent)
        dialog.showDialog()
        return dialog
    }

    fun showBottomEditDialog(
        activity: Activity,
        title: String,
        contentText: String,
        hintText: String,
        okListener: (QMUIBottomSheet, String) -> Unit = { qmuiBottomSheet: QMUIBottomSheet, content: String ->  },
    ): QMUIBottomSheet {
        // Passes true and a maxLength of 32 to TipUtil; every other TipUtil parameter keeps its
        // default.
        return TipUtil.showBottomEditDialog(activity, title, contentText, hintText, true, maxLength = 32, okListener = okListener)
    }

    fun showNoFilterBottomEditDialog(
        activity: Activity,
        title: String,
        contentText: String,
        hintText: String,
        isNeedEmptyValue: Boolean = false,
        okListener: (QMUIBottomSheet, String) -> Unit = { qmuiBottomSheet: QMUIBottomSheet, content: String ->  },
        inputFilters: Array<InputFilter> = arrayOf()
    ): QMUIBottomSheet {
        // Arguments go by position: the caller's inputFilters, 10000 and isNeedEmptyValue follow
        // the same true flag used above.
        return TipUtil.showBottomEditDialog(activity, title, contentText, hintText, true, inputFilters, 10000, isNeedEmptyValue, okListener)
    }

    fun showCommonCenterDialog(
        activity: Activity,
        title: String,
        content: String,
        cancelContent: String,
        sureContent: String,
        okListener: (View, CenterDialog) -> Unit = { view, centerDialog -> },
    ): CenterDialog {
        val centerDialog = CenterDialog(activity, title, content, cancelContent, sureContent)
        // The click listener receives the clicked View, which is forwarded with the dialog so the
        // caller can tell the buttons apart and close the dialog.
        centerDialog.clickListener = {
            okListener(it, centerDialog)
        }
        centerDialog.showDialog()
        return centerDialog
    }
}
