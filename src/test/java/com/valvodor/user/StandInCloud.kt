package com.valvodor.user

import android.content.Context
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.test.core.app.ApplicationProvider
import cn.valvodor.milebex.R
import com.milebex.ui.input.SBOneLineInputView
import com.valvodor.common.app.MileBexConfig
import com.valvodor.common.util.UserUtil
import com.valvodor.connector.partition.PartitionManager
import com.valvodor.user.accountthrough.bean.CodeRepChannel
import com.valvodor.user.accountthrough.vm.AccountViewModel
import com.valvodor.user.ui.LoginActivity
import com.valvodor.user.ui.fragment.SignInFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.cloud.CloudStandIn

/**
 * Test helper: starts the cloud stand-in, which the app's own environment reaches (the hosts file points
 * its hosts at this machine), makes accounts through the app's AccountViewModel and signs in through the
 * login page.
 */
object StandInCloud {
    const val PASSWORD = "Passw0rd!x"

    val cloud: CloudStandIn by lazy { CloudStandIn.shared() }

    fun use() {
        cloud
        val app = ApplicationProvider.getApplicationContext<Context>()
        // a phone always has an ANDROID_ID (the app's terminal id); Robolectric starts without one
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5ca1ab1e0ddba11")
        PartitionManager.resetRetrofitHost(MileBexConfig.defaultEndPoint)
    }

    fun newEmail() = "u${System.nanoTime()}@mail.example"

    fun signUp(email: String = newEmail(), password: String = PASSWORD): String = runBlocking {
        val vm = AccountViewModel()
        vm.sendCode(CodeRepChannel.REGISTER, email).first()
        vm.register(email, password, cloud.verifyCode(email), false).first()
        email
    }

    /** Types the account into the sign-in page and taps "sign in"; returns the login page. */
    fun typeAndSignIn(email: String, password: String): LoginActivity {
        val page = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        idle()
        val signIn = page.supportFragmentManager.fragments.filterIsInstance<SignInFragment>().first().requireView()
        signIn.findViewById<SBOneLineInputView>(R.id.etUserName).editText.setText(email)
        signIn.findViewById<SBOneLineInputView>(R.id.etPassword).editText.setText(password)
        signIn.findViewById<View>(R.id.btnLogin).performClick()
        return page
    }

    /** Signs a new account in through the login page and waits until the account is stored. */
    fun signedIn(email: String = signUp()): String {
        typeAndSignIn(email, PASSWORD)
        await { UserUtil.isLogin() && UserUtil.getLoginEmail() == email }
        return email
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun await(what: String = "condition", done: () -> Boolean) {
        repeat(400) {
            idle()
            if (done()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out waiting for $what")
    }
}
