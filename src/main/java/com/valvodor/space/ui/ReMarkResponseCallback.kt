/*
 * Applies the result of a remark-name update to the member info screen. On success it sets the
 * update flag, shows the new name, closes the edit sheet and shows a toast; any other status
 * clears the flag. The loading window is dismissed after every branch.
 */
package com.valvodor.space.ui

import cn.valvodor.milebex.R
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.valvodor.common.net.BizStatus
import com.valvodor.common.net.dto.NetResponse
import com.valvodor.common.util.TipUtil
import com.valvodor.common.widget.LoadingWindow

class ReMarkResponseCallback(
    private val activity: FamilyMemberInfoActivity,
    private val name: String,
    private val dialog: QMUIBottomSheet,
    private val loading: LoadingWindow
) : (NetResponse<Any>) -> Unit{

    override fun invoke(netResponse: NetResponse<Any>) {
        when (netResponse.statusCode) {
            BizStatus.success.code -> {
                activity.isUpdate = true
                activity.binding.sivRemark.setValue(name)
                dialog.dismiss()
                TipUtil.showToast(activity, R.string.text_bingo, 3000L)
            }
            // A duplicate remark name only clears the flag, with no toast.
            BizStatus.remarkNameExistError.code -> activity.isUpdate = false
            else -> {
                activity.isUpdate = false
                TipUtil.showToast(activity, R.string.error_try_again, 3000L)
            }
        }
        loading.dismiss()
    }

}
