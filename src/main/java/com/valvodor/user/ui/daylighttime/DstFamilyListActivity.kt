/*
 * Shows a list of daylight saving time entries, one per family group, and opens an entry's switch
 * screen when a row is tapped. setup builds a custom top bar, attaches the list adapter, starts
 * loading through the view model's flow, then subscribes to "DstChange" bus events that replace
 * matching rows in place. The adapter must be assigned before loadData and the bus observer run,
 * because both reach it through the nullable mAdapter and do nothing while it is null.
 */
package com.valvodor.user.ui.daylighttime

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
import androidx.recyclerview.widget.LinearLayoutManager

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.dto.DstListBean
import com.valvodor.user.adapter.DstFamilyListAdapter
import com.valvodor.user.databinding.ActivityPreferenceDstFamilyListBinding

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

@Route(path = "/user/dstFamilyList")
class DstFamilyListActivity : BaseActivity<ActivityPreferenceDstFamilyListBinding>() {

    /**
     * Created lazily by viewModels on first access, which happens in loadData, and kept for the
     * activity's lifetime.
     */
    val mViewModel by viewModels<DstViewModel>()

    /**
     * Assigned once in setup; every later use goes through safe calls.
     */
    var mAdapter: DstFamilyListAdapter? = null

    override fun setup() {
        // 标题栏
        val topbar = binding.topbar
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(cn.valvodor.milebex.R.string.setting_daylight_saving_time_switch)
        titleView.visibility = View.VISIBLE
        // Caps the title at 60% of screen width, so a 1080 px wide screen gives 648 px, with
        // longer text cut to one line ending in an ellipsis.
        titleView.maxWidth = (getScreenWidth() * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, cn.valvodor.milebex.R.color.cc4))
        topbar.setCenterView(titleView)

        val backButton = QMUIAlphaImageButton(this)
        // A 40dp square with 8dp padding on each side leaves 24dp for the back icon.
        val backParams = RelativeLayout.LayoutParams(dp2px(40), dp2px(40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(cn.valvodor.milebex.R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(8), dp2px(8), dp2px(8), dp2px(8))
        topbar.addLeftView(backButton, cn.valvodor.milebex.R.id.left_back_icon)

        val rightText = QMUIAlphaTextView(this)
        rightText.setTextColor(ContextCompat.getColor(this, cn.valvodor.milebex.R.color.cc4))
        rightText.text = ""
        rightText.visibility = View.GONE
        rightText.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightText.gravity = Gravity.CENTER_VERTICAL
        rightText.setOnClickListener { }
        topbar.addRightView(rightText, cn.valvodor.milebex.R.id.top_bar_right_text, rightParams)

        // Any exception from the white top bar or translucent status bar setup is printed and
        // skipped, and light status bar mode below is still applied.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightText, topbar)

        binding.rcvFamily.apply {
            layoutManager = LinearLayoutManager(this@DstFamilyListActivity)
            mAdapter = DstFamilyListAdapter()
            adapter = mAdapter
        }

        // The tapped row is cast to DstListBean and sent to the switch screen as the parcelable
        // extra "dstItem".
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as DstListBean

            ARouterUtil.navigation(this@DstFamilyListActivity, "/user/daylightSwitch") {
                it.extras.putParcelable("dstItem", item)
            }

        }

        // Runs after the adapter is attached, so the first emission has a list to fill.
        loadData()

        // LiveDataBus 通知直接更新对应条目信息
        LiveDataBus.get().with("DstChange").observe(this) {

            // Null payloads are ignored; any other payload is expected to be a DstListBean.
            if (it != null) {
                val bean = it as DstListBean

                // Every row whose groupID matches is replaced, so duplicates all update; an event
                // with no matching row adds nothing.
                mAdapter?.data?.forEachIndexed { index, dstListBean ->
                    if (dstListBean.groupID == bean.groupID) {
                        // 刷新
                        mAdapter?.setData(index, bean)
                    }
                }
            }
        }
    }

    private fun loadData() {

        showLoading(this@DstFamilyListActivity)

        mViewModel.getFamilyDstList()
            .onEach {
                // Each emission replaces the whole list rather than appending.
                mAdapter?.setList(it)
            }
            .catch {
                // Errors are only logged, so the list keeps its previous contents, which are empty
                // on the first load.
                Logger.e(it.message)
            }
            .onCompletion {
                // Placed after catch, so the loading indicator is hidden on success, on a handled
                // error, and on cancellation when lifecycleScope ends.
                hideLoading()
            }
            .launchIn(lifecycleScope)
    }

}
