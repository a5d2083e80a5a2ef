/*
 * Abstract configuration screen for a home-screen app widget. setup reads the widget id from the
 * launching intent, sets a canceled result in advance, builds the top bar and wires the list
 * adapter. Subclasses supply the title and push grouped WidgetObject lists through setList. Groups
 * with no items are dropped, and the empty view stays visible until a non-empty group arrives.
 * Picking an item while logged in stamps it with the widget id and saves it through WidgetUtil.
 * The subclass then refreshes the widget in onWidgetUpdate, and the screen returns RESULT_OK and
 * closes.
 */
package com.valvodor.device.widget.base

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.UserUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.device.databinding.WidgetConfigActBinding
import com.valvodor.device.widget.WidgetFamilyAdapter
import com.valvodor.device.widget.WidgetObject
import com.valvodor.device.widget.util.WidgetUtil

abstract class BaseWidgetConfigActivity : BaseActivity<WidgetConfigActBinding>() {
    /**
     * Widget id taken from the launching intent; it stays 0 when the intent has no extras or no
     * id, and every result intent echoes it back.
     */
    private var mAppWidgetId = 0

    /**
     * Starts with an empty list; rows arrive only through setList, after empty groups are filtered
     * out.
     */
    private val widgetAdapter by lazy { WidgetFamilyAdapter(mutableListOf()) }


    override fun setup() {

        // Runs first so that a canceled result is already set if the user leaves before choosing
        // anything; the widget host treats a canceled configuration result as abandoning the
        // widget.
        checkWidgetId()

        // Title bar: bold centered title, back button on the left, hidden text button on the right
        val topBar = binding.topbarAddBot
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(com.tuya.ota.R.dimen.sp_16))
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(getPageTitle())
        titleView.visibility = View.VISIBLE
        // Limits the title to 60% of the screen width, e.g. 648 px on a 1080 px screen, so a long
        // title ends in an ellipsis on a single line.
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topBar.setCenterView(titleView)

        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topBar.addLeftView(backButton, R.id.left_back_icon)

        val rightView = QMUIAlphaTextView(this)
        rightView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightView.text = ""
        rightView.visibility = View.GONE
        rightView.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightView.gravity = Gravity.CENTER_VERTICAL
        rightView.setOnClickListener { }
        topBar.addRightView(rightView, R.id.top_bar_right_text, rightParams)

        // A failure while applying the white top bar and translucent status bar only prints the
        // stack trace; setup continues with light status bar mode.
        try {
            topBar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightView, topBar)

        initView()
    }

    private fun initView() {

        // Only a logged-in user can bind an item; otherwise a toast is shown and the screen stays
        // open with the canceled result still in place.
        widgetAdapter.setOnSelectListener {
            if (UserUtil.isLogin()) {
                saveWidget(it)
            } else {
                TipUtil.showToast(this@BaseWidgetConfigActivity, R.string.family_not_login)
            }
        }
        binding.widgetSceneCardView.layoutManager = LinearLayoutManager(this)
        binding.widgetSceneCardView.adapter = widgetAdapter
        // The empty view shows until a subclass delivers data via setList.
        updateEmptyView(true)
    }

    /**
     * Each pair is a group title with its items; e.g. [("A", [x]), ("B", [])] keeps only "A". If
     * every group is empty, only the empty view is shown and the adapter keeps its previous rows.
     */
    fun setList(list: List<Pair<String, List<WidgetObject>>>) {
        val listFilter: List<Pair<String, List<WidgetObject>>> = list.filter {
            it.second.isNotEmpty()
        }
        if (listFilter.isEmpty()) {
            //empty layout visible
            updateEmptyView(true)
        } else {
            updateEmptyView(false)
            widgetAdapter.setList(listFilter)
        }
    }

    abstract fun getPageTitle(): Int

    abstract fun onWidgetUpdate(widgetObject: WidgetObject)

    /**
     * The order matters: the id is written into the object before it is saved and the widget is
     * updated, and RESULT_OK replaces the earlier canceled result just before finish.
     */
    private fun saveWidget(it: WidgetObject) {
        it.widgetId = mAppWidgetId
        WidgetUtil.saveWidgetInfo(mAppWidgetId, it)

        onWidgetUpdate(it)

        setResultData(Activity.RESULT_OK)
        finish()
    }

    private fun checkWidgetId() {
        intent.extras?.let { bundle -> mAppWidgetId = bundle.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, 0) }
        setResultData(Activity.RESULT_CANCELED)
    }

    /**
     * Each call replaces the previously set result, and the intent carries the current widget id.
     */
    private fun setResultData(resultValue: Int) {
        val resultIntent = Intent()
        resultIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId)
        setResult(resultValue, resultIntent)
    }

    /**
     * Sets the two views to opposite visibility, so exactly one of the empty view and the list is
     * shown.
     */
    protected fun updateEmptyView(emptyViewVisible: Boolean) {
        if (emptyViewVisible) {
            binding.widgetEmptyView.visibility = View.VISIBLE
            binding.widgetSceneCardView.visibility = View.GONE
        } else {
            binding.widgetEmptyView.visibility = View.GONE
            binding.widgetSceneCardView.visibility = View.VISIBLE
        }
    }
}
