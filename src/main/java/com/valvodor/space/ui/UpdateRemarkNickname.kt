/*
 * Sends a new nickname through the user service and shows its progress in the loading window, with
 * the whole attempt bounded by five seconds. After the call ends, normally or by exception, the
 * screen is refreshed from stored data and both windows close.
 */
package com.valvodor.space.ui

import android.util.Log
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.connector.service.IUserService
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

/**
 *修改nickname，最多用时5s
 */
suspend fun updateRemarkNickname(
    name:String,
    activity: FamilyMemberInfoActivity,
    loading: LoadingWindow,
    dialog: QMUIBottomSheet
) {
    //用withTimeoutOrNull协程 ，最多用时5s
    try {
        withTimeoutOrNull(5000L) { // at most 5 seconds
            try {
                IUserService.impl?.updateNickname(
                    name
                ) { progress: Int ->
                    // 展示进度
                    activity.runOnUiThread {
                        loading.updateMsg(progress)
                    }
                }
            } finally {
                delay(1000)    //修改本地的nickname
                activity.runOnUiThread {
                    // Shows the stored login nickname, not the entered name, and falls back to an
                    // empty string.
                    activity.binding.sivRemark.setValue(SpAccessor.getString("sp_login_nickname", ""))
                    LiveDataBus.get().with("updateNickName").value = "updateNickName"
                    loading.dismiss()
                    dialog.dismiss()
                }

            }


        }
    } catch (e: Throwable) {
        // Failures are only logged and are never rethrown to the caller.
        Log.e("e=","out coroutine "+e)
    }
}
