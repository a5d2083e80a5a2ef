/*
 * Handles the reply to an invite request for a family member: it closes the loading window, then
 * on business success opens a sheet of invite channels and stores and broadcasts the returned
 * invite time, and otherwise shows a retry dialog.
 */
package com.valvodor.space.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.net.dto.NetResponse
import com.valvodor.common.util.TipUtil
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.space.dto.FamilyInvateTypeInfo
import com.valvodor.space.dto.response.FamilyResetFamilyTimeResultInfo
import com.valvodor.space.event.FamilyManagerEventTracker
import com.valvodor.space.ui.dialog.BottomDialogUtil
import com.valvodor.space.util.ShareUtil

class InvateTypeResponseCallback(
    private val loading: LoadingWindow,
    private val activity: FamilyMemberInfoActivity
) : ( NetResponse<FamilyResetFamilyTimeResultInfo> ) -> Unit {

    override fun invoke(netResponse: NetResponse<FamilyResetFamilyTimeResultInfo>) {
        loading.dismiss()
        if (netResponse.isSuccessBiz()) {
            // Picking a channel later formats the invite text, copies it to the clipboard, shows a
            // toast, passes the text to the system share for that item and closes the sheet; the
            // second lambda logs a cancel event.
            BottomDialogUtil().showFamilyInvateBottomDialog(activity, { dialog: QMUIBottomSheet, item: FamilyInvateTypeInfo, _: Int ->
                val tvShareFormat =
                    activity.resources.getString(R.string.invatecode)
                // The arguments fill the resource string's placeholders in this order: invite
                // code, family email, group name.
                val share = String.format(
                    tvShareFormat, activity.familyMember.inviteCode, activity.familyEmail, activity.familyGroupName
                )
                val clipboardManager: ClipboardManager =
                    activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clipData =
                    ClipData.newPlainText("Label", share)
                clipboardManager.setPrimaryClip(clipData)
                TipUtil.showToast(activity, activity.getString(R.string.link_copyed))
                ShareUtil.systemShare(activity, item, share, false)
                dialog.dismiss()

            }, { FamilyManagerEventTracker.invateFamilyMemberWayClick("取消按钮", "非首次邀请") }
            )
            // This runs right after the sheet opens, before any channel is picked; observers of
            // the updateInvateTime key receive the whole member object.
            activity.familyMember.inviteTime = netResponse.body.inviteTime
            LiveDataBus.get().with("updateInvateTime").postValue(activity.familyMember)
        } else if (!netResponse.isSuccessBiz()) {
            TipUtil.showDialog(
                activity,
                R.string.operation_failed_please_retry,
                3
            )
        }
    }

}
