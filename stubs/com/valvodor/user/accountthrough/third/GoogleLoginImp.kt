// Stand-in for Google Sign-In (a sign-in service, not rebuilt): this build has no Google account
// service, so startLogin reports through fail that Google sign-in is not available.
package com.valvodor.user.accountthrough.third

import android.content.Intent
import com.valvodor.user.accountthrough.bean.ThirdLoginReq
import com.valvodor.user.ui.LoginActivity

class GoogleLoginImp(
    val activity: LoginActivity,
    val success: (loginReq: ThirdLoginReq) -> Unit,
    val fail: (errorMessage: String) -> Unit
) : ThirdLoginInterface {

    override fun startLogin() {
        fail.invoke("Google sign-in is not available")
    }

    override fun logout() = null

    /**
     * No sign-in activity is ever started, so no result arrives for it.
     */
    fun onActivityResult(requestCode: Int, data: Intent?) {}
}
