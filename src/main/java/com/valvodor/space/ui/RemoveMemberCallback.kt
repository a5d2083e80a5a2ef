/*
 * Reacts to the status of a member-removal request. The loading window and bottom sheet always
 * close first. Success records a tracking event and hands the member back to the calling screen
 * with editStatus 1. A missing member shows a toast, and anything else shows a retry dialog.
 */
package com.valvodor.space.ui

import android.app.Activity
import android.content.Intent
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.valvodor.common.net.BizStatus
import com.valvodor.common.util.TipUtil
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.space.event.FamilyManagerEventTracker

class RemoveMemberCallback(
    private val loading: LoadingWindow,
    private val dialog: QMUIBottomSheet,
    private val activity: FamilyMemberInfoActivity
) : (Int?) -> Unit {
    override fun invoke(statusCode: Int?) {
        loading.dismiss()
        dialog.dismiss()
        // A null status fails both checks and falls through to the retry dialog in the final
        // branch.
        if (statusCode != null && statusCode == BizStatus.success.code) {
            FamilyManagerEventTracker.removeFamilyMemberClick(
                activity.familyEventUploadOperaRole,
                    activity.familyEventUploadMemberRole
            )
            // The result and finish run 100 ms later, posted on the view's message queue after the
            // dismissals above.
            activity.binding.reInvateLl.postDelayed({
                // apply changes the activity's own familyMember in place, and that same object
                // goes into the result Intent.
                val fm = activity.familyMember.apply {
                    editStatus = 1
                }
                activity.setResult(Activity.RESULT_OK, Intent().apply { putExtra("familyMember", fm) })
                activity.finish()
            }, 100)
        } else if (statusCode != null && statusCode == BizStatus.memberNotExist.code) {
            activity.isUpdate = false
            TipUtil.showToast(activity,R.string.member_not_exist, 3000L)
        } else {
            TipUtil.showDialog(activity, R.string.operation_failed_please_retry, 3)
        }
    }
}
