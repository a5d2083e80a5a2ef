package com.valvodor.user

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.test.core.app.ApplicationProvider
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import cn.valvodor.milebex.R
import com.milebex.ui.dialog.SBAlertDialog
import com.milebex.ui.input.SBOneLineInputView
import com.valvodor.common.util.UserUtil
import com.valvodor.connector.service.IUserService
import com.valvodor.milebex.App
import com.valvodor.user.StandInCloud.PASSWORD
import com.valvodor.user.StandInCloud.await
import com.valvodor.user.accountthrough.bean.ChangePwdVerifyType
import com.valvodor.user.accountthrough.bean.CodeRepChannel
import com.valvodor.user.accountthrough.net.NetException
import com.valvodor.user.accountthrough.third.ThirdLoginManager
import com.valvodor.user.accountthrough.vm.AccountViewModel
import com.valvodor.user.ui.LoginActivity
import com.valvodor.user.ui.email.EmailValidateActivity
import com.valvodor.user.ui.email.UserOperateAccountByEmailActivity
import com.valvodor.user.ui.email.UserResetPasswordByEmailActivity
import com.valvodor.user.ui.fragment.ResetPwdConfirmFragment
import com.valvodor.user.ui.fragment.ForgotPasswordFragment
import com.valvodor.user.ui.fragment.SignInConfirmWithNewPwdFragment
import com.valvodor.user.ui.fragment.SignInFragment
import com.valvodor.user.ui.fragment.SignUpConfirmFragment
import com.valvodor.user.ui.fragment.SignUpFragment
import com.milebex.ui.input.SBInputCodeView
import com.valvodor.user.utils.TokenManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import standin.fingerTap
import standin.fingerTapAfterAMoment
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.subethamail.smtp.client.SmartClient
import standin.pointARouterAt
import java.time.Duration

/** Account jobs of the user part against the cloud stand-in: sign up, log in (also third-party), sign out, nickname. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class AccountJobsTest {

    @Before
    fun standIn() = StandInCloud.use()

    @Test
    fun logInWithEmailKeepsTheToken() {
        val email = StandInCloud.signedIn()
        // The token the shared util reports must be the same string TokenManager holds, so both
        // read one session.
        assertEquals(UserUtil.getToken(), TokenManager.token)
        assertTrue(TokenManager.token.isNotEmpty())
        assertEquals(email, AccountViewModel().getUserInfo().email)
    }

    @Test
    fun signUpNeedsTheMailedCode() {
        val email = StandInCloud.newEmail()
        val vm = AccountViewModel()
        val error = runBlocking {
            vm.sendCode(CodeRepChannel.REGISTER, email).first()
            runCatching { vm.register(email, PASSWORD, "bad-code", false).first() }
        }.exceptionOrNull()
        // A wrong code must surface as a NetException whose code is exactly 2031; any other
        // failure type makes the cast throw and fails the test.
        assertEquals(2031, (error as NetException).code)
        assertTrue(runBlocking { vm.register(email, PASSWORD, StandInCloud.cloud.verifyCode(email), false).first() })
    }

    @Test
    fun wrongSignUpCodeLeavesItsTipOnScreen() {
        val page = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        StandInCloud.idle()
        // The sign-up fragment already has a view before the "sign up" link is tapped, so its view
        // can be fetched first and used after the switch.
        val signUp = page.supportFragmentManager.fragments.filterIsInstance<SignUpFragment>().first().requireView()
        page.supportFragmentManager.fragments.filterIsInstance<SignInFragment>().first().requireView().findViewById<View>(R.id.tvSignUp).performClick()
        StandInCloud.idle()
        // A nanosecond stamp keeps the address new, so sign-up is never refused for an existing
        // account.
        val email = "u${System.nanoTime()}@mail.test"
        signUp.findViewById<SBOneLineInputView>(R.id.etUserName).editText.apply { requestFocus(); setText(email) }
        signUp.findViewById<SBOneLineInputView>(R.id.etPassword).editText.apply { requestFocus(); setText(PASSWORD) }
        signUp.findViewById<SBOneLineInputView>(R.id.etPassword2).editText.setText(PASSWORD)
        val next = signUp.findViewById<View>(R.id.btnSignUp)
        // The sign-up button enables only after the e-mail check completes asynchronously, so the
        // test polls for it before tapping.
        await("the e-mail check") { next.isEnabled }
        // The terms row is tapped before the button, so the request is not held back waiting for
        // the terms.
        signUp.findViewById<View>(R.id.llTerms).performClick()
        next.performClick()
        val confirm = page.supportFragmentManager.fragments.filterIsInstance<SignUpConfirmFragment>().first().requireView()
        val code = confirm.findViewById<SBInputCodeView>(R.id.vcvCaptcha).getEditText()
        await("the code page") { confirm.isShown }
        // it says where the code went
        val sentTo = confirm.findViewById<TextView>(R.id.tvInputTip)
        await("the code page's line") { sentTo.text.isNotEmpty() }
        assertEquals("A verification code has been sent to $email", sentTo.text.toString())
        code.setText("000000")
        confirm.findViewById<View>(R.id.btnSignUp).performClick()
        // The code field being cleared is taken as the sign that the cloud refused the code.
        await("the refused code") { code.text.isEmpty() }
        val tip = confirm.findViewById<TextView>(R.id.tvCaptchaTip)
        assertEquals(View.VISIBLE, tip.visibility)
        assertTrue(tip.text.isNotEmpty())
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun passwordsAreHiddenAsTypedUntilShown() {
        val page = Robolectric.buildActivity(LoginActivity::class.java).setup().visible().get()
        StandInCloud.idle()
        // Each fragment is found by type without navigating, so all five password fields must
        // already have views once setup ends.
        fun views(type: Class<*>) = page.supportFragmentManager.fragments.first { type.isInstance(it) }.requireView()
        // sign in, sign up, the reset code's new password and the new password after a temporary one
        val fields = listOf(views(SignInFragment::class.java) to R.id.etPassword, views(SignUpFragment::class.java) to R.id.etPassword, views(SignUpFragment::class.java) to R.id.etPassword2,
            views(ResetPwdConfirmFragment::class.java) to R.id.etPassword, views(SignInConfirmWithNewPwdFragment::class.java) to R.id.etPassword)
            .map { (view, id) -> view.findViewById<SBOneLineInputView>(id) }
        // All five fields start masked; the check covers the two sign-up fields separately because
        // each can be set on its own.
        assertTrue(fields.all { it.editText.transformationMethod is PasswordTransformationMethod })
        fields[0].editText.setText(PASSWORD)
        // Only the sign-in field's eye toggle is tapped, and only that field is then checked for
        // the mask being removed.
        fields[0].findViewById<View>(R.id.passwordVisible).fingerTap()
        assertFalse(fields[0].editText.transformationMethod is PasswordTransformationMethod)
    }

    @Test
    fun expiredTokenIsRefreshed() {
        val email = StandInCloud.signedIn()
        val old = TokenManager.token
        StandInCloud.cloud.expireAccessTokens()
        assertEquals(email, runBlocking { AccountViewModel().userInfo().first()!!.email })
        assertNotEquals(old, TokenManager.token)
    }

    @Test
    fun wrongPasswordOrEmptyFieldsDoNotSignIn() {
        val email = StandInCloud.signUp()
        val page = StandInCloud.typeAndSignIn(email, "Wrong0pass!")
        // The sign-in call answers asynchronously, so the test polls until the newest dialog is
        // the alert dialog.
        await("the no-match dialog") { ShadowDialog.getLatestDialog() is SBAlertDialog }
        assertFalse(UserUtil.isLogin())
        // the dialog reads title, message, then its two buttons, each on screen; cancel closes it
        val dialog = ShadowDialog.getLatestDialog()
        // Advancing the main looper by 100 ms lets the dialog lay out, so widths, heights and
        // window positions are real.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        val buttons = dialog.requireViewById<ViewGroup>(R.id.buttonsLayout).children.toList()
        val rows = listOf(dialog.requireViewById<View>(R.id.tvTitle), dialog.requireViewById(R.id.tvContent)) + buttons
        // Title, message and the two buttons give four rows; a third button or a missing one fails
        // here.
        assertEquals(4, rows.size)
        assertTrue(rows.all { it.isShown && it.width > 0 && it.height > 0 })
        // Each row's window y coordinate must be strictly below the previous one, so for example
        // tops of 40, 90, 140, 190 pass while two buttons side by side at 190, 190 fail.
        assertTrue(rows.map { IntArray(2).also { at -> it.getLocationInWindow(at) }[1] }.zipWithNext().all { (a, b) -> a < b })
        // The last child of the button row acts as cancel, and tapping it must close the dialog.
        buttons.last().performClick()
        assertFalse(dialog.isShowing)

        val signIn = page.supportFragmentManager.fragments.filterIsInstance<SignInFragment>().first().requireView()
        val password = signIn.findViewById<SBOneLineInputView>(R.id.etPassword).editText
        password.setText("")
        // An empty password keeps the login button disabled, so the form cannot be sent at all.
        assertFalse(signIn.findViewById<View>(R.id.btnLogin).isEnabled)
        // a password needs 8 characters with a digit
        password.setText("abc1")
        signIn.findViewById<View>(R.id.btnLogin).performClick()
        assertTrue(signIn.findViewById<View>(R.id.tvPasswordTip).isShown)
        assertFalse(UserUtil.isLogin())
    }

    @Test
    fun changedPasswordReplacesTheOldOne() {
        val email = StandInCloud.signUp()
        val vm = AccountViewModel()
        // Runs the block, catches its failure and reads the NetException code; if the block
        // succeeds the cast of null throws, failing the test.
        fun failure(block: suspend () -> Unit) = (runBlocking { runCatching { block() } }.exceptionOrNull() as NetException).code
        // The wrong current password is refused with 2020 and the password stays unchanged.
        assertEquals(2020, failure { vm.changePwd(email, "N3wPass!word", ChangePwdVerifyType.PASSWORD, "Not-the-0ld").first() })
        runBlocking { vm.changePwd(email, "N3wPass!word", ChangePwdVerifyType.PASSWORD, PASSWORD).first() }
        // After the change the old password gets the same 2020 refusal, while the new one returns
        // a non-empty access token.
        assertEquals(2020, failure { vm.login(email, PASSWORD).first() })
        assertTrue(runBlocking { vm.login(email, "N3wPass!word").first() }.access_token.isNotEmpty())
    }

    @Test
    fun signOutEndsTheSession() {
        StandInCloud.signedIn()
        var result: Boolean? = null
        // loginOut reports through a callback, so the result stays null until it answers and await
        // polls for it.
        AccountViewModel().loginOut { result = it }
        await("sign-out") { result != null }
        assertEquals(true, result)
        assertFalse(UserUtil.isLogin())
        // Signing out leaves TokenManager holding an empty string, not the old token.
        assertEquals("", TokenManager.token)
    }

    @Test
    fun nicknameEditReachesTheCloud() {
        StandInCloud.signedIn()
        var tip = 0
        // The callback gets a string resource id; 0 is never a valid resource id, so it marks "no
        // answer yet".
        IUserService.getImpl().updateNickname("Kim") { tip = it }
        await("the nickname update") { tip != 0 }
        assertEquals(R.string.operation_success, tip)
        assertEquals("Kim", runBlocking { AccountViewModel().userInfo().first()!!.nickName })
    }

    @Test
    fun unavailableGoogleSignInLeavesTheSessionAlone() {
        // The token is captured before the page opens, so any sign-in the Google path caused would
        // show as a change.
        val before = TokenManager.token
        val page = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        StandInCloud.idle()
        val signIn = page.supportFragmentManager.fragments.filterIsInstance<SignInFragment>().first().requireView()
        // with no last channel the shortcut is Google, whose stand-in answers "not available"
        assertEquals("GOOGLE", signIn.findViewById<TextView>(R.id.lastThirdLoginTv).text)
        signIn.findViewById<View>(R.id.lastThirdLogin).performClick()
        StandInCloud.idle()
        assertNull(ThirdLoginManager.getThisInstance())
        assertEquals(before, TokenManager.token)
        // The login page stays open, since nothing signed the user in.
        assertFalse(page.isFinishing)
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun unverifiedAccountIsAskedForItsCodeAtSignIn() {
        // Every test that follows a tap into another activity points ARouter at the application
        // context first.
        pointARouterAt(ApplicationProvider.getApplicationContext<Context>())
        val email = StandInCloud.signUp()
        StandInCloud.cloud.unverified(email)
        StandInCloud.typeAndSignIn(email, PASSWORD)
        await("the e-mail check dialog") { ShadowDialog.getLatestDialog() is SBAlertDialog }
        assertFalse(UserUtil.isLogin())
        // The first button of the alert's button row leads to the e-mail check.
        ShadowDialog.getLatestDialog().requireViewById<ViewGroup>(R.id.buttonsLayout).getChildAt(0).fingerTap()
        // Robolectric records the started intent rather than launching it, so the check page is
        // built from the captured intent.
        val check = Robolectric.buildActivity(EmailValidateActivity::class.java, next("the e-mail check")).setup().visible().get()
        await("the code") { StandInCloud.cloud.verifyCode(email) != null }
        check.findViewById<SBInputCodeView>(R.id.vcvCaptcha).getEditText().setText(StandInCloud.cloud.verifyCode(email))
        check.findViewById<View>(R.id.btnNext).fingerTap()
        await("the check") { check.isFinishing }
        // The same address goes through StandInCloud.signedIn once the check page has finished.
        StandInCloud.signedIn(email)
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun signUpEndsThroughTheEmailFallback() {
        pointARouterAt(ApplicationProvider.getApplicationContext<Context>())
        val page = Robolectric.buildActivity(LoginActivity::class.java).setup().visible().get()
        StandInCloud.idle()
        page.supportFragmentManager.fragments.filterIsInstance<SignInFragment>().first().requireView().findViewById<View>(R.id.tvSignUp).fingerTap()
        val signUp = page.supportFragmentManager.fragments.filterIsInstance<SignUpFragment>().first().requireView()
        val email = "u${System.nanoTime()}@mail.test"
        signUp.findViewById<SBOneLineInputView>(R.id.etUserName).editText.apply { requestFocus(); setText(email) }
        signUp.findViewById<SBOneLineInputView>(R.id.etPassword).editText.apply { requestFocus(); setText(PASSWORD) }
        signUp.findViewById<SBOneLineInputView>(R.id.etPassword2).editText.setText(PASSWORD)
        await("the e-mail check") { signUp.findViewById<View>(R.id.btnSignUp).isEnabled }
        signUp.findViewById<View>(R.id.llTerms).performClick()
        signUp.findViewById<View>(R.id.btnSignUp).performClick()
        val confirm = page.supportFragmentManager.fragments.filterIsInstance<SignUpConfirmFragment>().first().requireView()
        // The confirm page is tapped only once the pager has scrolled it into place, so taps land
        // on a shown view.
        onScreen(confirm)
        newPassword(mailInstead(email, confirm.findViewById(R.id.noCodeTv)), "Ma1led!pass")
        // Account creation through the mail fallback completes asynchronously, so sign-in is
        // retried, each failure turned into isSuccess false, until one succeeds.
        await("the new account") { runBlocking { runCatching { AccountViewModel().login(email, "Ma1led!pass").first() } }.isSuccess }
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun passwordIsResetThroughTheEmailFallback() {
        pointARouterAt(ApplicationProvider.getApplicationContext<Context>())
        val email = StandInCloud.signUp()
        val confirm = resetCodePage(email)
        newPassword(mailInstead(email, confirm.findViewById(R.id.noCodeTv)), "Ma1led!pass")
        await("the new password") { runBlocking { runCatching { AccountViewModel().login(email, "Ma1led!pass").first() } }.isSuccess }
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun wrongResetCodeIsToldAsSuch() {
        val confirm = resetCodePage(StandInCloud.signUp())
        // Six zeros are typed as the code, together with a valid new password, so only the code
        // can be refused.
        confirm.findViewById<SBInputCodeView>(R.id.vcvCaptcha).getEditText().setText("000000")
        confirm.findViewById<SBOneLineInputView>(R.id.etPassword).editText.setText("N3w!passwd")
        confirm.findViewById<View>(R.id.btnConfirm).fingerTap()
        // The refusal is shown as a popup window on the application; the lambda returns null until
        // one with a toast text exists.
        val tip = { shadowOf(App.instance).latestPopupWindow?.contentView?.findViewById<TextView>(R.id.toastText)?.text?.toString() }
        await("the tip") { tip() != null }
        assertEquals(App.instance.getString(R.string.incorrect_verification_code), tip())
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun forgotPasswordPageOpensWithoutItsAddressError() {
        val page = Robolectric.buildActivity(LoginActivity::class.java).setup().visible().get()
        StandInCloud.idle()
        page.supportFragmentManager.fragments.filterIsInstance<SignInFragment>().first().requireView().findViewById<View>(R.id.tvForgotPwd).fingerTap()
        val forgot = page.supportFragmentManager.fragments.filterIsInstance<ForgotPasswordFragment>().first().requireView()
        onScreen(forgot)
        // The address tip must stay hidden on opening, before anything is typed.
        assertFalse(forgot.findViewById<View>(R.id.tvEmailTip).isShown)
    }

    /** From the sign-in page's "Forgot password" to the reset code page, its code sent to [email]. */
    private fun resetCodePage(email: String): View {
        val page = Robolectric.buildActivity(LoginActivity::class.java).setup().visible().get()
        StandInCloud.idle()
        // The new page is reached through the "Forgot password" link, then the code is sent to the
        // address typed in.
        page.supportFragmentManager.fragments.filterIsInstance<SignInFragment>().first().requireView().findViewById<View>(R.id.tvForgotPwd).fingerTap()
        val forgot = page.supportFragmentManager.fragments.filterIsInstance<ForgotPasswordFragment>().first().requireView()
        forgot.findViewById<SBOneLineInputView>(R.id.etUserName).editText.setText(email)
        forgot.findViewById<View>(R.id.btnSendCode).fingerTap()
        val confirm = page.supportFragmentManager.fragments.filterIsInstance<ResetPwdConfirmFragment>().first().requireView()
        onScreen(confirm)
        return confirm
    }

    /** Waits until the login page's pager has scrolled this page into place. */
    private fun onScreen(page: View) = await("the page in place") {
        // Each poll advances the main looper by 100 ms so the pager's scroll animation can
        // progress.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // The page counts as in place once shown and its left edge sits at window x 0; mid-scroll
        // it would be offset.
        page.isShown && IntArray(2).also { page.getLocationInWindow(it) }[0] == 0
    }

    private fun next(what: String): Intent {
        var next: Intent? = null
        // nextStartedActivity removes the intent it returns, so each call here consumes one
        // started activity.
        await(what) { next = shadowOf(App.instance).nextStartedActivity; next != null }
        return next!!
    }

    /**
     * From the "No code" dialog to the e-mail page, which ends in "not received" until the user's mail app has sent
     * its code from the account's address to the recipient it names; returns the page that opens then.
     */
    private fun mailInstead(email: String, noCode: View): Intent {
        noCode.fingerTap()
        val actions = ShadowDialog.getLatestDialog().requireViewById<RecyclerView>(R.id.rvActions)
        // The action list fills after the dialog opens, so the test waits for both actions and
        // then taps the first.
        await("the dialog's actions") { actions.childCount == 2 }
        actions.getChildAt(0).fingerTap()
        val page = Robolectric.buildActivity(UserOperateAccountByEmailActivity::class.java, next("the e-mail page")).setup().visible().get()
        // The first "has sent" tap comes before any mail exists, so the page must end at the
        // not-received dialog.
        page.findViewById<View>(R.id.btnHasSend).fingerTap()
        // Matches only a showing alert dialog whose title is the not-received text; any other
        // dialog gives null.
        fun notReceived() = (ShadowDialog.getLatestDialog() as? SBAlertDialog)?.takeIf { it.isShowing && it.findViewById<TextView>(R.id.tvTitle).text == page.getString(R.string.text_account_email_not_received) }
        // Up to 400 rounds, each advancing the looper one second and sleeping 25 ms, so at most
        // 400 looper seconds and about 10 real seconds pass before the assertion below.
        repeat(400) { if (notReceived() == null) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); Thread.sleep(25) } }
        // The not-received dialog must have appeared; its first button dismisses it so the mail
        // can be sent.
        notReceived()!!.requireViewById<ViewGroup>(R.id.buttonsLayout).getChildAt(0).fingerTap()
        // the user's mail app sends it: SMTP to the recipient's host
        val to = page.findViewById<TextView>(R.id.tvRecipient).text.toString()
        // Connects to the host after the '@' of the recipient the page shows, on the port from the
        // standin.smtpPort property or 25, greeting as "phone".
        SmartClient.createAndConnect(to.substringAfter('@'), Integer.getInteger("standin.smtpPort", 25), "phone").run {
            from(email)
            to(to)
            dataStart()
            // The message has only From, To and the page's subject as headers, then the blank CRLF
            // line, with no body.
            dataWrite("From: $email\r\nTo: $to\r\nSubject: ${page.findViewById<TextView>(R.id.tvEmailTheme).text}\r\n\r\n".toByteArray())
            dataEnd()
            quit()
        }
        // The second "has sent" tap comes after the mail, and it is tapped after a short delay
        // rather than at once.
        page.findViewById<View>(R.id.btnHasSend).fingerTapAfterAMoment()
        return next("the page after the mail")
    }

    private fun newPassword(to: Intent, password: String) {
        val page = Robolectric.buildActivity(UserResetPasswordByEmailActivity::class.java, to).setup().visible().get()
        // Both new password fields must start masked before anything is typed.
        assertTrue(listOf(R.id.etPassword, R.id.etConfirmPassword).all { page.findViewById<SBOneLineInputView>(it).editText.transformationMethod is PasswordTransformationMethod })
        page.findViewById<SBOneLineInputView>(R.id.etPassword).editText.setText(password)
        page.findViewById<SBOneLineInputView>(R.id.etConfirmPassword).editText.setText(password)
        page.findViewById<View>(R.id.btnConfirm).fingerTap()
    }
}
