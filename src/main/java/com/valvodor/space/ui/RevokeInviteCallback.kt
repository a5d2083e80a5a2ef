/*
 * Handles the outcome of revoking a member's invitation once loading and the sheet close. On true
 * it logs the event, marks the member with editStatus 3, returns it as the activity result and
 * finishes at once.
 */
package com.valvodor.space.ui

import android.app.Activity
import android.content.Intent
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.valvodor.common.util.TipUtil
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.space.event.FamilyManagerEventTracker

class RevokeInviteCallback(
        private val loading: LoadingWindow,
        private val dialog: QMUIBottomSheet,
        private val activity: FamilyMemberInfoActivity
) : (Boolean?) -> Unit {
    override fun invoke(statusCode: Boolean?) {
        loading.dismiss()
        dialog.dismiss()
        if (statusCode == true) {
            FamilyManagerEventTracker.revokeInvateFamilyMemberClick(
                activity.familyEventUploadOperaRole,
                    activity.familyEventUploadMemberRole
            )
            val fm = activity.familyMember.apply {
                editStatus = 3
            }
            activity.setResult(Activity.RESULT_OK, Intent().apply { putExtra("familyMember", fm) })
            activity.finish()
        } else if (statusCode == false) {
            TipUtil.showDialog(activity, R.string.operation_failed_please_retry, 3)
        }
    }
}
