/*
 * Shows the devices logged in to the current account and lets the user force one of them to log
 * out. setup builds the top bar and then calls loadInfo, which fetches the device list through a
 * request chosen by app flavor. On success it fills deviceBean and calls initView to bind the
 * adapter. The adapter's logout listener asks for confirmation and then calls logoutUserDevice,
 * which runs the quitDevice flow, sends a logout request, and on success removes the entry and
 * refreshes the list.
 */
package com.valvodor.user.ui.accountsecurity

import com.alibaba.android.arouter.facade.annotation.Route
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.logger.Logger
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.AppUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.user.accountthrough.net.NetException
import com.valvodor.user.accountthrough.vm.AccountViewModel
import com.valvodor.user.adapter.LoginDeviceRecyclerViewAdapter
import com.valvodor.user.bean.EquipmentListInfo
import com.valvodor.user.bean.LoginDeviceBean
import com.valvodor.user.databinding.ActivityLoginDeviceManageBinding
import com.valvodor.user.utils.AccountEquipmentUtils
import com.valvodor.user.vm.UserViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

/**
 * ARouter opens this screen by this path, so the string must match what callers navigate to.
 */
@Route(path = "/user/userLoginDeviceManager")
class LoginDeviceManagerActivity : BaseActivity<ActivityLoginDeviceManageBinding>() {
    /**
     * userViewModel sends the device list and logout requests; accountViewModel supplies the
     * quitDevice flow and handles its errors.
     */
    private val userViewModel by viewModels<UserViewModel>()
    private val accountViewModel by viewModels<AccountViewModel>()
    /**
     * Only initView assigns this, after a successful load; logoutUserDevice uses it but is reached
     * only through the listener set there.
     */
    lateinit var deviceAdapter: LoginDeviceRecyclerViewAdapter
    /**
     * Each successful load appends the response's equipmentList to this list, and a successful
     * logout removes one entry from it.
     */
    var deviceBean = arrayListOf<LoginDeviceBean>()
    override fun setup() {
        val topbar = binding.topbar
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.login_device_manage)
        titleView.visibility = View.VISIBLE
        // Caps the title at 60% of the screen width on one line, ending in an ellipsis; a 1080 px
        // screen gives (1080 * 0.6).toInt() = 648 px.
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topbar.setCenterView(titleView)

        val backButton = QMUIAlphaImageButton(this)
        // A 40dp square button with 8dp padding on every side leaves 24dp for the icon.
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topbar.addLeftView(backButton, R.id.left_back_icon)

        val rightText = QMUIAlphaTextView(this)
        rightText.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightText.text = ""
        rightText.visibility = View.GONE
        rightText.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightText.gravity = Gravity.CENTER_VERTICAL
        // The right text stays hidden and has no action on this screen
        rightText.setOnClickListener { }
        topbar.addRightView(rightText, R.id.top_bar_right_text, rightParams)

        // If setting the color or translucency throws, the error is printed and ignored, so setup
        // still goes on to light mode and loading.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Light mode gives dark status bar icons that can be seen against the white bar set above.
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightText, topbar)
        loadInfo()
    }

    private fun loadInfo() {
        // The loading dialog is closed in the observer whether the request succeeds or fails.
        val dialog = TipUtil.showLoading(this@LoginDeviceManagerActivity, R.string.net_requesting)
        val postData = AccountEquipmentUtils.getPostEquipmentInfo(action = "getAllEquipment")
        // The "CN" flavor uses getMobileList; any other flavor posts the same payload with
        // EquipmentListInfo as the response type.
        val liveData =
            when (AppUtil.getAppFlavor()) {
                "CN" -> userViewModel.getMobileList(postData)
                else -> userViewModel.postUserAccountEquipment(postData, EquipmentListInfo::class.java)
            }
        // The observer is tied to this activity's lifecycle; first is the success flag and second
        // is the payload.
        liveData.observe(this) {
            dialog.dismiss()
            if (it.first) {
                deviceBean.addAll(it.second!!.equipmentList)
                // Every successful emission calls initView, which builds a new adapter and layout
                // manager over deviceBean.
                initView()
            } else {
                TipUtil.showToast(this@LoginDeviceManagerActivity, R.string.failed_load_try_later)
            }
        }
    }

    private fun initView() {
        deviceAdapter = LoginDeviceRecyclerViewAdapter(this@LoginDeviceManagerActivity, deviceBean)
        binding.recyclerView.layoutManager = LinearLayoutManager(this@LoginDeviceManagerActivity)
        binding.recyclerView.adapter = deviceAdapter
        // The confirm dialog names the device by phoneName, and logoutUserDevice runs only when
        // the user confirms.
        deviceAdapter.logoutListener = { tempBean ->
            TipUtil.showConfirmDialog(this@LoginDeviceManagerActivity,
                getString(R.string.login_device_manage_logout_accord, tempBean.phoneName),
                R.string.sign_out_tittle,
                onConfirm = {
                    logoutUserDevice(tempBean)
                })
        }
    }


    private fun logoutUserDevice(tempBean: LoginDeviceBean) {
        val dialog = TipUtil.showLoading(this@LoginDeviceManagerActivity, R.string.net_requesting)
        accountViewModel.quitDevice(tempBean.uuid).onEach {
            // The payload carries the device uuid and the two action strings; the flavor then
            // picks between mobileLogout and the generic equipment post with a String response.
            val postData = AccountEquipmentUtils.getPostEquipmentInfo(tempBean.uuid,"logout","forcedLogout")
            (if (AppUtil.getAppFlavor() == "CN") userViewModel.mobileLogout(postData) else {
                userViewModel.postUserAccountEquipment(postData, String::class.java)
            }).observe(this@LoginDeviceManagerActivity) {
                if (it.first) {
                    // The bean is removed by equality, then the whole list is redrawn.
                    deviceBean.remove(tempBean)
                    deviceAdapter.notifyDataSetChanged()
                    TipUtil.showToast(this@LoginDeviceManagerActivity, R.string.login_device_manage_logout_succeed)
                } else {
                    TipUtil.showToast(this@LoginDeviceManagerActivity, R.string.login_device_manage_logout_fail)
                }
            }
        }.catch {
            // Errors from the flow are cast to NetException and passed to interceptException, and
            // its callback logs the message.
            accountViewModel.interceptException(this@LoginDeviceManagerActivity, it as NetException) {
                Logger.i("\u9000\u51fa\u6307\u5b9a\u8bbe\u5907-->quitDevice--->\u5f02\u5e38message${it.message}")
            }
        }.onCompletion {
            // This closes the loading dialog when the flow ends normally, with an error, or on
            // cancellation.
            dialog.dismiss()
        }.launchIn(lifecycleScope)
    }
}
