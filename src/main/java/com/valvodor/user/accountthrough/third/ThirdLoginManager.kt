package com.valvodor.user.accountthrough.third

import android.content.Intent
import com.valvodor.user.accountthrough.bean.ThirdLoginReq
import com.valvodor.user.accountthrough.bean.ThirdLoginType
import com.valvodor.user.ui.LoginActivity

/**
 * Holds the sign-in that is in progress, so LoginActivity can hand it the Google activity result
 * and the Amazon resume.
 */
object ThirdLoginManager {
    private var instance: ThirdLoginInterface? = null

    fun setInstance(
        loginType: ThirdLoginType,
        activity: LoginActivity,
        success: (loginReq: ThirdLoginReq) -> Unit,
        fail: (errorMessage: String) -> Unit
    ) {
        instance = when (loginType) {
            ThirdLoginType.GOOGLE -> GoogleLoginImp(activity, success, fail)
            ThirdLoginType.AMAZON -> AmazonLoginImp(activity, success, fail)
            ThirdLoginType.APPLE -> AppleLoginImp(activity, success, fail)
        }
    }

    fun getThisInstance(): ThirdLoginInterface? = instance

    fun clearInstance() {
        instance = null
    }

    fun handlerGoogleResult(requestCode: Int, data: Intent?) {
        (instance as? GoogleLoginImp)?.onActivityResult(requestCode, data)
    }

    fun handlerAmazonOnResume() {
        (instance as? AmazonLoginImp)?.onResume()
    }
}
