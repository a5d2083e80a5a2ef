/*
 * Renames the user. The server update runs first, and only after it succeeds is the local userInfo
 * changed, saved through updateUserInfo and sent on to EmailChimp. The response body is emitted
 * afterwards.
 */
package com.valvodor.user.accountthrough.vm

import android.util.Base64
import com.valvodor.common.net.dto.NetReqBody
import com.valvodor.common.util.UserUtil
import com.valvodor.user.accountthrough.bean.UserInfoUpdateReq
import com.valvodor.user.accountthrough.net.AccountReq
import com.valvodor.user.accountthrough.net.NetException
import com.valvodor.user.data.EmailChimp
import kotlinx.coroutines.flow.flow
import java.nio.charset.StandardCharsets

fun AccountViewModel.userInfoUpdate(nickName: String) = flow {
    val result = AccountReq.userInfoUpdate(
        UserInfoUpdateReq(nickname = nickName)
    )
    if (result.isSuccessBiz().not()) {
        throw NetException(result.statusCode, getErrorMessage(result.statusCode))
    }
    // When userInfo is null, the local update and the EmailChimp call are skipped, but the body is
    // still emitted.
    userInfo?.apply {
        this.nickName = nickName
        updateUserInfo(this)
        // The nickname is sent as UTF-8 Base64, and NO_WRAP keeps the encoded string on one line
        // without line breaks.
        val base64Str =
            Base64.encodeToString(
                nickName.toByteArray(StandardCharsets.UTF_8),
                Base64.NO_WRAP
            )
        userRepo.emailChimp(
            NetReqBody(
                EmailChimp(
                    sub = UserUtil.userId,
                    email = userName,
                    locale = locale,
                    nickname = base64Str
                )
            )
        )
    }
    emit(result.body)
}
