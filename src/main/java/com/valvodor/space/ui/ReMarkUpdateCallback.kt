/*
 * Handles the server reply to a ReMark name update on the family member screen. It turns the
 * business status code into the activity's isUpdate flag and user feedback. Only success writes
 * the new name into sivRemark, closes the bottom sheet and shows a short toast.
 */
package com.valvodor.space.ui

import cn.valvodor.milebex.R
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.valvodor.common.net.BizStatus
import com.valvodor.common.net.dto.NetResponse
import com.valvodor.common.util.TipUtil
import com.valvodor.common.widget.LoadingWindow

class ReMarkUpdateCallback(
    private val activity: FamilyMemberInfoActivity,
    private val name: String,
    private val dialog: QMUIBottomSheet,
    private val loading: LoadingWindow
) : (NetResponse<Any>) -> Unit {
    override fun invoke(response: NetResponse<Any>) {
        when (response.statusCode) {
            BizStatus.success.code -> {
                // The flag is set before the view changes, so it already reads true by the time
                // the remark row shows the new name.
                activity.isUpdate = true
                activity.binding.sivRemark.setValue(name)
                dialog.dismiss()
                TipUtil.showToast(activity, R.string.text_bingo, 3000L)
            }
            // A duplicate name clears isUpdate but shows no toast and leaves the bottom sheet
            // open.
            BizStatus.remarkNameExistError.code -> {
                activity.isUpdate = false
            }
            BizStatus.memberNotExist.code -> {
                activity.isUpdate = false
                TipUtil.showToast(activity, R.string.member_not_exist, 3000L)
            }
            else -> {
                activity.isUpdate = false
                TipUtil.showToast(activity, R.string.error_try_again, 3000L)
            }
        }
        // This runs after every branch, so the loading window closes whatever status came back.
        loading.dismiss()
    }
}
