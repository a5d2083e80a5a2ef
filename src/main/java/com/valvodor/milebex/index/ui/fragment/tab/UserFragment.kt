/*
 * Drives the user tab: it shows either a logged-in or a logged-out profile block, routes menu taps
 * to other screens, and signs the user out after a confirmation dialog. Login-dependent views are
 * refreshed from UserUtil.isLogin() in onResume and onEnter, and onEnter also runs the sign-out
 * that a password reset asks for. A "userLoginSuccess" bus event sets isLoadingData until
 * "updateCurrentFamily" arrives. While that flag is set, taps on notifications or family are
 * parked in clickCallback behind a loading window, and they are replayed once the family update
 * lands. Red dots come from unread-message LiveData, Zendesk unread counts and one-time guide
 * flags in SpAccessor.
 */
package com.valvodor.milebex.index.ui.fragment.tab

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.milebex.ui.dialog.SBAlertDialog
import com.valvodor.common.app.MileBexConfig
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.ui.BaseFragment
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.AppUtil
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.UserUtil
import com.valvodor.common.util.onClick
import com.valvodor.common.util.setupSystemBar
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.connector.util.ZendeskUtils
import com.valvodor.device.impl.camshare.manager.CamFloatViewManager
import com.valvodor.device.impl.kvs.manager.KvsFloatViewManager
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.scene.geofence.GeofenceManger
import com.valvodor.device.util.navigateToRN
import com.valvodor.milebex.databinding.FragmentUserBinding
import com.valvodor.milebex.index.ui.debug.DebugKitActivity
import com.valvodor.milebex.index.ui.vm.MainViewModel
import com.valvodor.milebex.index.util.EmailSubCheckUtil
import com.valvodor.user.accountthrough.bean.ThirdLoginType
import com.valvodor.user.accountthrough.vm.AccountViewModel
import com.valvodor.user.data.UserRepo
import org.json.JSONObject

@Suppress("DEPRECATION")
class UserFragment : BaseFragment<FragmentUserBinding>(), View.OnClickListener {
    private var currentLoginStatus = false
    /**
     * True from the login-success event until the current-family update event, so that family and
     * notification screens never open with half-loaded account data.
     */
    private var isLoadingData: Boolean = false
    private var loadingWindow: LoadingWindow? = null
    /**
     * Holds only the most recent tap deferred while isLoadingData is true; a later deferred tap
     * replaces the earlier one.
     */
    private var clickCallback: (() -> Unit)? = null
    private val accountViewModel by activityViewModels<AccountViewModel>()
    private val mainViewModel by activityViewModels<MainViewModel>()
    private val userRepo by lazy { UserRepo() }
    /**
     * lastClickTime and clickCount track quick taps on the version text that open the debug kit.
     */
    private var lastClickTime = 0L
    private var clickCount = 0

    companion object {
        @JvmStatic
        fun newInstance() = UserFragment()
    }

    override fun binding(inflater: LayoutInflater, container: ViewGroup?, attach: Boolean): FragmentUserBinding {
        return FragmentUserBinding.inflate(inflater, container, attach)
    }

    override fun setup() {
        binding.tvVersionName.text =  "Copyright"+ R.string.copyright_information.resIdToString() + "\n" + R.string.icp_record_number.resIdToString()
        // Feedback and help are hidden only for the "CN" flavor; every other flavor shows them.
        binding.feedbackLayout.isVisible = AppUtil.appFlavor != "CN"

        binding.clUserInfo.setOnClickListener(this)
        binding.tvSignOut.setOnClickListener(this)

        binding.notificationPreference.setOnClickListener {
            //登录的情况下并且正在获取领域数据
            if (isLoadingData) {
                // The tap is deferred rather than dropped: the "updateCurrentFamily" observer runs
                // clickCallback and then closes this loading window.
                loadingWindow = TipUtil.showLoading(requireActivity(), R.string.net_requesting)
                clickCallback = {
                    gotoNotification()
                }
            } else {
                gotoNotification()
            }
        }
        //家庭成员管理
        binding.familyItem.onClick {
            if (isLoadingData) {
                loadingWindow = TipUtil.showLoading(requireActivity(), R.string.net_requesting)
                clickCallback = {
                    gotoFamilyList()
                }
            } else {
                gotoFamilyList()
            }
        }

        //偏好设置
        binding.preferenceSetting.setOnClickListener {
            ARouterUtil.navigation("/user/userPreference")
        }

        //反馈和帮助
        binding.feedbackSetting.setOnClickListener {
            ARouterUtil.navigation("/app/helpAndFeedback")
        }

        //法律信息
        binding.legalInfoSetting.setOnClickListener {
            ARouterUtil.navigation("/user/userLegalInfo")
        }
        //debug
        binding.tvVersionName.setOnClickListener {
            // Taps count only in debug builds, so maxClickCount is always 5 here.
            if (MileBexConfig.getInstance().isDebug) {
                val nowTime = System.currentTimeMillis()
                // The first tap after a gap of 1000 ms or more resets the count without counting
                // itself. Taps within a second then add one each, so with a limit of 5 the sixth
                // quick tap opens the kit.
                if (nowTime - lastClickTime < 1000) {
                    clickCount++
                    if (clickCount == this@UserFragment.maxClickCount) {
                        // Resetting before opening means the next run needs a fresh series of
                        // quick taps.
                        clickCount = 0
                        DebugKitActivity.open(requireContext())
                    }
                } else {
                    lastClickTime = 0L
                    clickCount = 0
                }
                // Stored on every tap, so the one-second window is measured from the previous tap,
                // not from the first tap of the series.
                lastClickTime = nowTime
            }
        }
        binding.sivFirmwareFix.setOnClickListener { ARouterUtil.navigation("/device/deviceBootloaderRecover") }

        //安全设置
        binding.iveAccount.setOnClickListener { ARouterUtil.navigation("/user/accountSecurity") }
        currentLoginStatus = UserUtil.isLogin()

        ZendeskUtils.observeUnreadState(this.viewLifecycleOwner) {
            // The feedback red point shows only while the Zendesk unread count is above zero.
            binding.feedbackRedPoint.isVisible = it > 0
        }

        //监听昵称
        LiveDataBus.get().with("userInfoUpdateSuccess", String::class.java).observe(this.viewLifecycleOwner) {
            updateNickName()
            // "registerSubscribe" is a one-shot marker holding either the registering email or
            // "thirdLogin".
            val registerSubscribe: String? = SpAccessor.getString("registerSubscribe", "")
            // The subscription choice is sent only when the marker belongs to the account now
            // logged in or to a third-party login.
            if (!registerSubscribe.isNullOrEmpty() && (registerSubscribe == UserUtil.getLoginEmail() || registerSubscribe == "thirdLogin")) {
                // The marker is cleared before the call, so later profile updates do not send the
                // subscription again.
                SpAccessor.put("registerSubscribe", "")
                // When no user info is loaded yet, the marketing subscription defaults to true.
                mainViewModel.setMarketNotifyt(accountViewModel.userInfo?.subscribe ?: true)
            }
        }

        //消息状态监听
        mainViewModel.hasUnreadMessage.observe(this.viewLifecycleOwner){
            // Recomputes the notification dot every time the unread flag changes, not only on
            // resume.
            checkNotification()
        }

        //登录成功
        LiveDataBus.get().with("userLoginSuccess").observe(this.viewLifecycleOwner) {
            isLoadingData = true
        }

        //更新当前家庭成功
        LiveDataBus.get().with("updateCurrentFamily").observe(this.viewLifecycleOwner) {
            isLoadingData = false
            // The parked action runs before the loading window is closed, so the user never sees
            // the tab unblocked without the navigation.
            clickCallback?.invoke()
            clickCallback = null
            loadingWindow?.dismiss()
            loadingWindow = null
        }

    }

    /**
     * Logged-out users are sent to login instead of the family list.
     */
    private fun gotoFamilyList() {
        if (UserUtil.isLogin()) {
            ARouterUtil.navigation("/space/familyList")
        } else {
            ARouterUtil.navigation("/user/login")
        }
    }

    private fun gotoNotification() {
        if (UserUtil.isLogin()) {
            // Messages are marked read before the notification page opens, so the dot is already
            // cleared when the user returns.
            mainViewModel.setMsgRead()
            ARouterUtil.navigateToRN(requireContext(), "Notification", "NotificationPage",  JSONObject())
        } else {
            ARouterUtil.navigation("/user/login")
        }
    }

    override fun onResume() {
        super.onResume()
        updateUIByLoginState()

        if (UserUtil.isLogin()) {
            // The preference red dot stays until "GuideNotificationSetting" is stored as true.
            // Logged-out users never see it.
            val redDot = if (!SpAccessor.getBool("GuideNotificationSetting", false))
                ContextCompat.getDrawable(requireContext(), R.drawable.red_point)
            else null
            binding.preferenceSetting.setRightIcon(redDot)
        } else {
            binding.preferenceSetting.setRightIcon(null)
        }
        checkNotification()
    }

    //设置消息红点
    private fun checkNotification(){
        var showMsgDot = mainViewModel.hasUnreadMessage.value ?: false
        val firstInNotification = SpAccessor.getBool("GuideNotificationCenter", false)
        if (UserUtil.isLogin()) {
            // 未进入过消息中心时显示引导红点
            showMsgDot = if (!firstInNotification) {
                true
            } else {
                showMsgDot
            }
        }

        val redDot = if (showMsgDot)
            ContextCompat.getDrawable(requireContext(), R.drawable.red_point)
        else null
        binding.notificationPreference.setRightIcon(redDot)
    }

    private fun updateNickName() {
        val nickName = UserUtil.getNickName()
        // A blank nickname, including an empty one, shows the create-nickname prompt instead.
        binding.tvUserName.text = if (nickName.isBlank()) {
            getString(R.string.create_nickname)
        } else {
            nickName
        }
    }

    /**
     * Puts every login-dependent view into its logged-out state. updateUIByLoginState turns the
     * same views back on when a user is logged in.
     */
    private fun showSignOut() {
        binding.ivLoginTag.isVisible = false
        binding.clSubEmail.isVisible = false
        binding.ivAvatar.isActivated = false
        binding.tvUserName.isActivated = false
        binding.tvUserName.text = ""
        binding.tvSignOut.isVisible = false
        binding.iveAccount.isVisible = false
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.clUserInfo -> {
                if (UserUtil.isLogin()) {
                    ARouterUtil.navigation("/user/nickname")
                } else {
                    ARouterUtil.navigation("/user/login")
                }
            }

            R.id.tvSignOut -> {
                SBAlertDialog.Builder(requireActivity())
                    .setTitle(R.string.sign_out_tittle)
                    .setContent(R.string.sign_out_confirm)
                    .setPositiveButton(R.string.str_ok) { _, _ ->
                        signOut()
                    }.setNegativeButton(R.string.str_cancel)
                    .show()
            }
        }
    }

    /**
     * Geofencing is stopped before the logout request is sent. The rest runs only in loginOut's
     * callback: it clears the device cache, resets the UI, closes both floating camera windows and
     * dismisses the loading dialog. causeByResetPwd also clears the reset flag and opens login.
     */
    private fun signOut(causeByResetPwd: Boolean = false) {
        val load = TipUtil.showLoading(requireActivity(), R.string.net_requesting)
        GeofenceManger.onUserLogout()
        accountViewModel.loginOut {
            DeviceUtil.clearCache()
            currentLoginStatus = false
            showSignOut()

            if (causeByResetPwd) {
                Logger.d("afterResetPassword--logout success")
                // Clearing the flag keeps afterResetPassword from starting another sign-out on
                // later enters or refreshes.
                UserUtil.isResetPasswordNeedHandle = false
                ARouterUtil.navigation("/user/login")
            }

            CamFloatViewManager.getInstance().closeCamWindow()
            KvsFloatViewManager.getInstance().closeCamWindow()
            load.dismiss()
        }
    }

    override fun onEnter() {
        super.onEnter()
        setupSystemBar(R.color.transparent, isLightStatusBar = false)

        // Posting waits until the view has been laid out. It only corrects a sign-out button that
        // is still visible after the user logged out elsewhere.
        binding.tvSignOut.post {
            if (!UserUtil.isLogin() && binding.tvSignOut.isVisible) {
                updateUIByLoginState()
            }
        }
        afterResetPassword()
    }

    private fun afterResetPassword() {
        if (UserUtil.isResetPasswordNeedHandle) {
            // launchWhenCreated holds the sign-out until the fragment's lifecycle is at least
            // CREATED. This method is called from onEnter and from the logged-in branch of
            // updateUIByLoginState.
            lifecycleScope.launchWhenCreated {
                Logger.d("afterResetPassword")
                signOut(causeByResetPwd = true)
            }
        }
    }

    private fun updateUIByLoginState() {
        if (UserUtil.isLogin()) {
            binding.iveAccount.isVisible = true
            binding.ivLoginTag.isVisible = true
            binding.clSubEmail.isVisible = true
            // The subscribe-email options are hidden first, and checkNeedShow below decides
            // whether the block is shown for this user.
            EmailSubCheckUtil.hideOptions(binding.clSubEmail)
            binding.ivAvatar.isActivated = true
            binding.tvUserName.isActivated = true
            updateNickName()
            binding.tvSignOut.isVisible = true

            // The stored login channel picks the provider badge. Any other value, including the
            // empty default, hides the badge.
            when (SpAccessor.getString("sp_login_channel", "")) {
                ThirdLoginType.GOOGLE.type -> {
                    binding.ivLoginTag.setImageResource(R.mipmap.google_tag)
                }

                ThirdLoginType.AMAZON.type -> {
                    binding.ivLoginTag.setImageResource(R.mipmap.amazon_tag)
                }

                ThirdLoginType.APPLE.type -> {
                    binding.ivLoginTag.setImageResource(R.mipmap.apple_tag)
                }

                else -> {
                    binding.ivLoginTag.isVisible = false
                }
            }
            EmailSubCheckUtil.checkNeedShow(binding.clSubEmail)

            afterResetPassword()
        } else {
            showSignOut()
        }
    }

    /**
     * Read by the debug tap handler, which runs only when isDebug is true, so the value 10 is
     * never used there.
     */
    val maxClickCount = if (MileBexConfig.getInstance().isDebug) 5 else 10
}
