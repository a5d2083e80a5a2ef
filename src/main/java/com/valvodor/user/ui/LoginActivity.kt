/*
 * Runs a six-page login flow in a ViewPager2. The page shown is driven by
 * userViewModel.currentIndex: the help button, back handling and other code change pages by
 * setting that index, and its observer scrolls the pager and shows or hides the help icon. When
 * accountViewModel.tokenLiveData reports a usable token, the activity either finishes at once or,
 * when a login channel is saved, may check the privacy-policy status and show ProtocolDialog
 * first. loginSuccess marks the user logged in, switches the app service's user and closes the
 * page, and may also restart the main screen or forward to the Alexa link page. Third-party
 * results are handed to ThirdLoginManager from onActivityResult and onResume.
 */
package com.valvodor.user.ui

import com.alibaba.android.arouter.facade.annotation.Route
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.browser.customtabs.CustomTabsIntent
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import cn.valvodor.milebex.R
import com.alibaba.android.arouter.launcher.ARouter
import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import com.valvodor.common.logger.Logger
import com.valvodor.common.manager.ActivityManager
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.AppUtil
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.UserUtil
import com.valvodor.common.util.onClick
import com.valvodor.common.util.setupSystemBar
import com.valvodor.common.widget.web.CustomTabActivityHelper
import com.valvodor.common.widget.web.WebviewFallback
import com.valvodor.connector.service.IAppService
import com.valvodor.user.UserApp
import com.valvodor.user.accountthrough.bean.RegisSubscribeType
import com.valvodor.user.accountthrough.net.NetException
import com.valvodor.user.accountthrough.third.ThirdLoginManager
import com.valvodor.user.accountthrough.vm.AccountViewModel
import com.valvodor.user.adapter.AccountFragmentAdapter
import com.valvodor.user.databinding.ActivityLoginBinding
import com.valvodor.user.event.UserEventTracker
import com.valvodor.user.ui.dialog.ProtocolDialog
import com.valvodor.user.ui.fragment.AccountFragment
import com.valvodor.user.ui.fragment.ForgotPasswordFragment
import com.valvodor.user.ui.fragment.ResetPwdConfirmFragment
import com.valvodor.user.ui.fragment.SignInConfirmWithNewPwdFragment
import com.valvodor.user.ui.fragment.SignInFragment
import com.valvodor.user.ui.fragment.SignUpConfirmFragment
import com.valvodor.user.ui.fragment.SignUpFragment
import com.valvodor.user.vm.UserViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@Route(path = "/user/login")
class LoginActivity : BaseActivity<ActivityLoginBinding>() {
    val TAG: String = LoginActivity::class.java.simpleName
    val userViewModel by viewModels<UserViewModel>()
    val accountViewModel by viewModels<AccountViewModel>()
    /**
     * Index order matters: positions 0–5 here are the values currentIndex takes and that
     * onBackPressed and the help button switch on, e.g. 4 is SignUpConfirmFragment. The instances
     * are created once, with the activity.
     */
    private var fragments: List<AccountFragment<out ViewBinding>> =
        listOf(
            SignInFragment(),
            SignUpFragment(),
            ForgotPasswordFragment(),
            ResetPwdConfirmFragment(),
            SignUpConfirmFragment(),
            SignInConfirmWithNewPwdFragment()
        )

    override fun setup() {

        binding.btnBack.setOnClickListener { onBackPressed() }
        binding.ivHelp.onClick {
            // Only pages 0 and 1 have a FAQ; any other index does nothing, which matches the
            // observer hiding the icon there.
            val curIndex = userViewModel.currentIndex.value
            when (curIndex) {
                0 -> {
                    UserEventTracker.faqClick("登录页面？")
                    val url = getString(R.string.milebex_login_faq)
                    openFaq(url)
                }
                1 -> {
                    UserEventTracker.faqClick("注册页面？")
                    val url = getString(R.string.milebex_verification_code_faq)
                    openFaq(url)
                }
            }
        }
        // A limit of 8 covers all six pages, so created pages stay attached; user swiping is off,
        // so pages change only through currentIndex.
        binding.vpContent.offscreenPageLimit = 8
        binding.vpContent.isUserInputEnabled = false
        binding.vpContent.adapter = AccountFragmentAdapter(this, fragments)
        // The sign-up page hides the top buttons and checks its fields when the keyboard closes.
        QMUIKeyboardHelper.setVisibilityEventListener(this) { isOpen, _ ->
            userViewModel.keyboardShowing.value = isOpen
            false
        }

        userViewModel.currentIndex.observe(this, {
            binding.vpContent.setCurrentItem(it, true)
            // The countdown restarts every time 4 is posted, because LiveData notifies even when
            // the same value is set again.
            if (it == 4) {
                val currentPagePosition = fragments[it]
                if (currentPagePosition is SignUpConfirmFragment) {
                    currentPagePosition.countDown()
                }
            }
            if (userViewModel.currentIndex.value == 0 || userViewModel.currentIndex.value == 1) {
                binding.ivHelp.visibility = View.VISIBLE
            } else {
                binding.ivHelp.visibility = View.GONE
            }
        })
        accountViewModel.tokenLiveData.observe(this) { tokenInfo ->
            if (!tokenInfo.first) return@observe
            if (tokenInfo != null) {
                // A blank saved channel finishes login directly; otherwise the privacy check below
                // may run.
                val loginChannel = SpAccessor.getString("sp_login_channel")
                if (loginChannel.isBlank()) {
                    loginSuccess()
                } else {
                    // launchWhenCreated suspends the block until the lifecycle is at least
                    // CREATED.
                    lifecycleScope.launchWhenCreated {
                        try {
                            // 国内Flavor，不弹框
                            val appFlavor = AppUtil.getAppFlavor()
                            // For flavor "CN" login finishes at once. For any other flavor the
                            // stored status is queried: true finishes login, and false shows the
                            // dialog. Its first callback passes its Boolean to
                            // setPrivacyPolicyStatus, and its second logs out.
                            if (!"CN".equals(appFlavor)) {
                                val rs = userViewModel.getPrivacyPolicyStatus()
                                if (!rs) {
                                    val protocolDialog = ProtocolDialog(this@LoginActivity,
                                        { setPrivacyPolicyStatus(it) }) {
                                        accountViewModel.loginOut { }
                                    }
                                    protocolDialog.show()
                                } else {
                                    loginSuccess()
                                }
                            } else {
                                loginSuccess()
                            }
                        } catch (e: Exception) {
                            // If the status query throws, a sign-in failure dialog is shown and
                            // the user stays on this page.
                            TipUtil.showDialog(this@LoginActivity, R.string.sign_in_failed, 3)
                            e.printStackTrace()
                            Logger.e(TAG, "获取用户隐私协议阅读状态失败:" + e.message)
                        }
                    }
                }
            } else {
                TipUtil.showDialog(this@LoginActivity, R.string.sign_in_failed, 3)
            }
        }
        // Handles an Alexa deep link in the launch intent when the user is already logged in.
        shouldToAlexaLink()
    }

    override fun onSetupSystemBar() {
        setupSystemBar(R.color.transparent, isLightStatusBar = true, navigationBarColor = R.color.white)
    }


    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The new intent is stored so that shouldToAlexaLink and loginSuccess read its data and
        // extras, not the old ones.
        setIntent(intent)
        shouldToAlexaLink()
    }

    fun openFaq(url: String) {
        // No authority is set, so the whole resource string is appended as the path, already
        // encoded, after the https scheme.
        val uri = Uri.Builder().scheme("https")
            .appendEncodedPath(url).build()
        // 打开网页
        val builder = CustomTabsIntent.Builder().build()
        CustomTabActivityHelper.openCustomTab(this, builder, uri, WebviewFallback())
    }

    private fun setPrivacyPolicyStatus(subEmail: Boolean) {
        // The subscription update is a separate flow and runs whether or not the policy update
        // below succeeds.
        updateSub(subEmail)
        lifecycleScope.launch {
            try {
                userViewModel.setPrivacyPolicyStatus(true)
                loginSuccess()
                // This is stored only if the policy update and loginSuccess did not throw.
                SpAccessor.put("registerSubscribe", "thirdLogin")
            } catch (e: Exception) {
                TipUtil.showDialog(this@LoginActivity, R.string.sign_in_failed, 3)
                e.printStackTrace()
                Logger.e(TAG, "更新隐私协议同意状态失败：" + e.message)
            }
        }
    }

    /**
     * 修改用户订阅状态
     * @param sub true:订阅
     * false:不订阅
     */
    fun updateSub(sub: Boolean) {
        // The Boolean is mapped to the type value of RegisSubscribeType. A NetException goes to
        // interceptException, and any other error is caught without logging. The flow is collected
        // in lifecycleScope, so it is cancelled when the activity is destroyed.
        accountViewModel.userInfoSubscribe(
            subscribe = if (sub) {
                RegisSubscribeType.SUBSCRIBED.type
            } else {
                RegisSubscribeType.UNSUBSCRIBED.type
            }
        )
            .onEach {
                Logger.i("第三方登录-->修改订阅状态异常--->成功$sub")
            }.catch { e ->
                if (e is NetException) accountViewModel.interceptException(this@LoginActivity, e) {
                    Logger.i("第三方登录-->修改订阅状态异常--->message${e.message}")
                }
            }.onCompletion {}.launchIn(lifecycleScope)
    }

    private fun loginSuccess() {
        // finish only schedules closing, so the intent extras and the Alexa check below still run
        // after it.
        UserApp.setUserStatus(true)
        val service = ARouterUtil.navigation("/app/service") as IAppService?
        service?.switchUser()
        // 关闭登录页
        finish()
        var isChangeAccount = intent.getBooleanExtra("account_manager", false)
        // When true, the whole activity stack is cleared and the main screen reopens on the "Mine"
        // tab.
        if (isChangeAccount) {
            // 切换账号
            reopenApp()
        }
        // true is passed because finish was already called, so the Alexa check does not call it
        // again.
        shouldToAlexaLink(true)
    }

    private fun reopenApp() {
        ActivityManager.finishAll()
        ARouter.getInstance().build("/app/mainIndex")
            .withBoolean("isShowMine", true)
            .navigation()
    }


    override fun onResume() {
        super.onResume()
        // Forwards the Amazon login state each time the activity resumes.
        ThirdLoginManager.handlerAmazonOnResume()
    }

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // A back press that finds the loading window showing only closes it and does not change
        // page.
        if (loadingWindow?.isShowing() == true) {
            loadingWindow?.dismiss()
        } else {
            // Uses the pager's current item rather than the LiveData value. Each child page goes
            // back to its parent: 3 to 2, 4 to 1, and 1, 2 and 5 to 0.
            val curIndex = binding.vpContent.currentItem
            when (curIndex) {
                0 -> {
                    // 主界面的回退
                    super.onBackPressed()
                }

                1 -> {
                    // 注册界面 -> 登录界面
                    userViewModel.currentIndex.value = 0
                }

                2 -> {
                    // 忘记密码 -> 登录界面
                    userViewModel.currentIndex.value = 0
                }

                3 -> {
                    // 重置密码界面 -> 忘记密码界面
                    userViewModel.currentIndex.value = 2
                }

                4 -> {
                    //注册界面验证码输入界面 -> 注册界面
                    userViewModel.currentIndex.value = 1
                }

                5 -> {
                    // 新密码登录确认界面 -> 登录界面
                    userViewModel.currentIndex.value = 0
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        ThirdLoginManager.handlerGoogleResult(requestCode, data)
    }

    override fun showLoadingUnderTopView(loadingText: String) {
        // Posting waits until btnBack is laid out, so the heights are real. Example: root 2000,
        // button 120 and top margin 40 give 2000 − 120 − 40 = 1840.
        binding.btnBack.post {
            var topViewBottomY = binding.root.height - binding.btnBack.height
            // btnBack 设有 topMargin，所以需要减去 topMargin
            topViewBottomY = topViewBottomY - ((binding.btnBack.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
            loadingWindow?.showLoadingUnder(binding.btnBack, topViewBottomY, loadingText)
        }

    }

    private fun shouldToAlexaLink(alreadyFinishing: Boolean = false) {
        // Both checks must pass. The link data string is then forwarded whole to the Alexa page
        // under "alexaLinkData".
        if (AppUtil.isLinkFromAlexa(intent.data) && UserUtil.isLogin()) {
            if (alreadyFinishing.not()) finish()
            ARouterUtil.navigation(
                this,
                "/device/alexaLink",
                "alexaLinkData",
                intent.dataString!!,
                "linkFromAlexa",
                true
            )
        }
    }

    /**
     * The observer on currentIndex can later reset ivHelp's visibility, independently of this
     * call.
     */
    fun showTopButton(show: Boolean) {
        if (show) {
            binding.ivHelp.visibility = View.VISIBLE
            binding.btnBack.visibility = View.VISIBLE
        } else {
            binding.ivHelp.visibility = View.GONE
            binding.btnBack.visibility = View.GONE
        }
    }

}
