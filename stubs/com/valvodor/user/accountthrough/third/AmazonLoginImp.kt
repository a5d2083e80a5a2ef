// Stand-in for Login with Amazon (a sign-in service, not rebuilt): this build has no Amazon
// sign-in, so startLogin reports through fail that Amazon sign-in is not available.
package com.valvodor.user.accountthrough.third

import com.valvodor.user.accountthrough.bean.ThirdLoginReq
import com.valvodor.user.ui.LoginActivity

class AmazonLoginImp(
    val activity: LoginActivity,
    val success: (loginReq: ThirdLoginReq) -> Unit,
    val fail: (errorMessage: String) -> Unit
) : ThirdLoginInterface {

    override fun startLogin() {
        fail.invoke("Amazon sign-in is not available")
    }

    override fun logout() = null

    /**
     * No Amazon authorization is ever pending, so there is nothing to finish on resume.
     */
    fun onResume() {}
}
