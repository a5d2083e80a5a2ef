/*
 * Runs a step-by-step remote test flow in a pager that users cannot swipe. There is one test page
 * for each remote in the transfer data, followed by a final failure page. setup loads the transfer
 * data from the intent or from ARouterUtil memory and passes it to RemoteSmartTestVM. It then
 * builds the pages and the top bar, shows a match-count bottom sheet, and starts observing
 * testIndexLD. From then on, testIndexLD picks the visible page, and back moves one page earlier
 * until the first page is reached.
 */
package com.valvodor.device.impl.remote.smart

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ui.BaseFragment
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.device.databinding.ActivityRemoteSmartTestBinding
import com.valvodor.device.databinding.DialogRemoteMatchTestBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.remote.bean.RemoteTransferData
import com.valvodor.device.impl.remote.room.BasicRemoteItem
import com.valvodor.device.impl.remote.tool.RemoteUtil

/**
 * @description: 遥控器智能测试页
 */
@Route(path = RoutePath.remoteSmartTest)
class RemoteSmartTestActivity : DeviceOperateActivity<ActivityRemoteSmartTestBinding>() {

    /**
     * Scoped to this activity. It receives the transfer data in setup, and its testIndexLD chooses
     * which page is shown.
     */
    private val smartTestVM by viewModels<RemoteSmartTestVM>()

    /**
     * Page order: indices 0 to n-1 are the per-remote test pages, and index n is the failure page.
     * For example, 3 remotes give 4 entries, with the failure page at index 3.
     */
    val fragmentList = mutableListOf<BaseFragment<*>>()

    private var mRemoteTransferData: RemoteTransferData? = null

    private var remoteTotalList: List<BasicRemoteItem>? = null

    override fun setup() {
        super.setup()
        // The intent extra takes priority, and the in-memory "curRemoteData" is read only when the
        // extra is absent. If both are missing, the result is null, so no test pages or dialog
        // appear and only the failure page is shown.
        mRemoteTransferData = intent.getParcelableExtra("remoteTransferData")
            ?: ARouterUtil.retrieveMemData("curRemoteData") as RemoteTransferData?

        smartTestVM.remoteTransferData = mRemoteTransferData
        // Null whenever the transfer data is null.
        remoteTotalList = mRemoteTransferData?.remoteList

        remoteTotalList?.forEachIndexed { index, _ ->
            fragmentList.add(
                RemoteSmartTestFragment().apply {
                    // The fragment is given only its index, which is the same as that remote's
                    // position in remoteList.
                    arguments = Bundle().apply { putInt("position", index) }
                }
            )
        }
        // Always added last, even when the list is null or empty, so the pager has at least one
        // page.
        fragmentList.add(RemoteSchemeFailFragment())

        // Title bar: centered title, back button on the left, quit text on the right
        val topbar: QMUITopBarLayout = binding.topbar
        val titleView = TextView(this).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            text = getString(R.string.remote_auto_pair_title)
            visibility = View.VISIBLE
            // Limits the title to 60% of the screen width, so a long title is cut with an ellipsis
            // on one line. For example, a 1080 px screen gives a maximum of 648 px.
            maxWidth = (getScreenWidth(this@RemoteSmartTestActivity) * 0.6).toInt()
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            setTextColor(ContextCompat.getColor(this@RemoteSmartTestActivity, R.color.cc4))
        }
        topbar.setCenterView(titleView)

        val backButton = QMUIAlphaImageButton(this).apply {
            layoutParams = RelativeLayout.LayoutParams(
                dp2px(this@RemoteSmartTestActivity, 40),
                dp2px(this@RemoteSmartTestActivity, 40)
            ).apply {
                addRule(RelativeLayout.CENTER_VERTICAL)
            }
            setImageResource(R.mipmap.common_back_black)
            // Goes through the overridden onBackPressed, so the button steps back a page instead
            // of closing the screen, unless the first page is showing.
            setOnClickListener { onBackPressed() }
            setPadding(
                dp2px(this@RemoteSmartTestActivity, 8),
                dp2px(this@RemoteSmartTestActivity, 8),
                dp2px(this@RemoteSmartTestActivity, 8),
                dp2px(this@RemoteSmartTestActivity, 8)
            )
        }
        topbar.addLeftView(backButton, R.id.left_back_icon)

        val quitView = QMUIAlphaTextView(this).apply {
            setTextColor(ContextCompat.getColor(this@RemoteSmartTestActivity, R.color.c1))
            text = getString(R.string.quit_title)
            visibility = View.VISIBLE
            setPadding(
                QMUIDisplayHelper.dp2px(this@RemoteSmartTestActivity, 8),
                0,
                QMUIDisplayHelper.dp2px(this@RemoteSmartTestActivity, 8),
                0
            )
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        }
        val quitParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ).apply {
            addRule(RelativeLayout.CENTER_VERTICAL)
        }
        quitView.gravity = Gravity.CENTER_VERTICAL
        quitView.setOnClickListener {
            RemoteUtil.showQuitLearnDialog(this)
        }
        topbar.addRightView(quitView, R.id.top_bar_right_text, quitParams)
        // If either call throws, the error is only printed, and the rest of setup still runs.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, quitView, topbar)

        binding.viewpager2.let {
            // With swiping disabled, pages change only through testIndexLD and back handling.
            it.isUserInputEnabled = false
            it.adapter = object : FragmentStateAdapter(this@RemoteSmartTestActivity) {
                override fun getItemCount(): Int = fragmentList.size
                // Returns the instances built earlier in setup.
                override fun createFragment(position: Int): Fragment = fragmentList[position]
            }
        }

        // Shown before the page observer is registered.
        showSuccessDialog()
        smartTestVM.testIndexLD.observe(this) { index ->
            if (index in 0 until fragmentList.size) {
                binding.viewpager2.currentItem = index
            }
        }
    }

    private fun showSuccessDialog() {
        // Returns without showing anything if either the list or the transfer data is missing.
        val totalList = remoteTotalList ?: return
        val transferData = mRemoteTransferData ?: return
        val dialog = QMUIBottomSheet(this)
        DialogRemoteMatchTestBinding.inflate(dialog.layoutInflater).apply {
            dialog.addContentView(root)
            // The count is the number of remotes in the list, passed in as a string.
            tvTitle.text = getString(
                R.string.remote_match_success_with_count,
                totalList.size.toString()
            )
            tvContent.text = getString(
                R.string.remote_match_success_with_name,
                RemoteUtil.getRemoteNameByType(transferData.remoteType)
            )

            tvOk.clickWithTrigger {
                dialog.dismiss()
            }
        }
        // Tapping outside does not close the sheet, so the user closes it through tvOk.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    override fun onBackPressed() {
        if (binding.viewpager2.currentItem > 0) {
            // For example, this moves from page 2 to page 1. Only the pager moves here;
            // testIndexLD is not changed.
            binding.viewpager2.currentItem -= 1
        } else {
            // Reached only on the first page, where the default back behaviour applies.
            super.onBackPressed()
        }
    }
}
