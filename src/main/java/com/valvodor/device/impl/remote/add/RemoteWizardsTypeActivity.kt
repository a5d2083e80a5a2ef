/*
 * Builds the first screen for adding a remote. setup lays out the top bar by hand: a bold one-line
 * title capped at 60% of screen width, a 40dp back button and a hidden right text action. It then
 * paints the bar and status bar white and calls showFragment. showFragment reads the hub's topic,
 * address and type from the launching intent and derives the serial number from the topic. It
 * passes these, with the login email, to a FragmentWizardsTypeList placed in fragment_container.
 * Both fragment-listener callbacks have empty bodies, so commands or posts sent by a fragment do
 * nothing here.
 */
package com.valvodor.device.impl.remote.add

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.util.UserUtil
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.device.databinding.ActivityRemoteWizardsTypeBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.remote.bean.HttpPostRemoteBean
import com.valvodor.device.impl.remote.fragment.BaseRemoteFragment

/**
 * Lets the user choose the appliance type of a new remote.
 */
@Route(path = RoutePath.remoteWizardsType)
class RemoteWizardsTypeActivity : DeviceOperateActivity<ActivityRemoteWizardsTypeBinding>()
        , BaseRemoteFragment.OnFragmentListener {

    /**
     * super.setup() runs first and showFragment runs last, so the type list is added only after
     * the top bar and status bar are configured.
     */
    override fun setup() {
        super.setup()
        val context: Context = this
        val topbar = binding.topbar

        // centered, bold, single-line title
        val titleView = TextView(context)
        // COMPLEX_UNIT_PX makes the value from resIdToDimens count as raw pixels, so it is not
        // scaled again as sp.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.Choose_an_Appliance)
        titleView.visibility = View.VISIBLE
        // On a 1080 px wide screen the title may be at most 648 px wide; with maxLines 1 and END
        // ellipsizing, a longer title ends in an ellipsis.
        titleView.maxWidth = (getScreenWidth(context) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(context, R.color.cc4))
        topbar.setCenterView(titleView)

        // back button on the left
        val backButton = QMUIAlphaImageButton(context)
        // A 40dp square with 8dp padding on each side leaves a 24dp area for the back icon.
        val backParams = RelativeLayout.LayoutParams(dp2px(context, 40), dp2px(context, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(context, 8), dp2px(context, 8), dp2px(context, 8), dp2px(context, 8))
        topbar.addLeftView(backButton, R.id.left_back_icon)

        // hidden text action on the right
        val rightTextView = QMUIAlphaTextView(context)
        rightTextView.setTextColor(ContextCompat.getColor(context, R.color.cc4))
        rightTextView.text = ""
        // It has empty text, GONE visibility and a no-op click listener, so it takes no space but
        // still exists to be passed to QMUITopBarWrapper.
        rightTextView.visibility = View.GONE
        rightTextView.setPadding(QMUIDisplayHelper.dp2px(context, 8), 0, QMUIDisplayHelper.dp2px(context, 8), 0)
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightTextView.gravity = Gravity.CENTER_VERTICAL
        rightTextView.setOnClickListener { }
        topbar.addRightView(rightTextView, R.id.top_bar_right_text, rightParams)

        // Any exception while coloring is printed and setup continues; light mode is applied
        // afterwards either way.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightTextView, topbar)
        showFragment()
    }

    /**
     * Shows the appliance type list fragment.
     */
    private fun showFragment() {
        val intent = intent
        val pubTopic = intent.getStringExtra("mPubTopic")
        // A missing address becomes an empty string, while a missing topic or hubType stays null
        // and is stored in the bundle as null.
        val mAddress = intent.getStringExtra("addr") ?: ""
        val  type= intent.getStringExtra("hubType")
        // the serial number is the second segment of the publish topic
        var mSn = ""
        if (pubTopic != null) {
            try {
                // For "x/abc/y" the split gives ["x","abc","y"] and index 1 yields "abc". A topic
                // without "/" has no index 1; the exception is logged and mSn stays empty.
                mSn = pubTopic.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
            } catch (e: Exception) {
                Logger.e(e.message)
            }
        }
        val bundle = Bundle()
        bundle.putString("mHubAddress", mAddress)
        bundle.putString("hubType", type)
        bundle.putString("mSn", mSn)
        // The login email is stored under the "userName" key.
        bundle.putString("userName", UserUtil.getLoginEmail())
        bundle.putString("remotePubTopic", pubTopic)
        val typeListFragment = FragmentWizardsTypeList()
        typeListFragment.arguments = bundle
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // replace removes any fragment already in fragment_container, and commit schedules the
        // change instead of applying it at once.
        fragmentTransaction.replace(R.id.fragment_container, typeListFragment).commit()
    }

    override fun messageFromFragment(
        cmd: ByteArray,
        fragment: BaseRemoteFragment<*>,
        deviceType: Int,
        commandType: Int,
        deliveryContent: Any?,
        listener: BaseRemoteFragment.OnSendRemoteListener?,
        codeType: String?,
        requestString: String?
    ) {
    }

    override fun postRemote(bean: HttpPostRemoteBean, listener: BaseRemoteFragment.OnSendRemoteListener?) {

    }
}
