/*
 * Shows one row for each CloudServiceProvider value and sends a tap to that provider's external
 * step. Google Assistant and IFTTT each open a confirm dialog whose confirm action launches the
 * matching app by package name, Amazon Alexa navigates to an in-app route, and any other value
 * ignores the tap. setup builds the custom top bar first and then the list. The adapter is created
 * once in initView, and the item listener reads rows back from the adapter by position. The top
 * bar has a bold, single-line title, a back button, a hidden right-hand text view, a white
 * background and a light status bar.
 */
package com.valvodor.device.impl.common.setting

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.AppUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.device.adapter.CloudServiceSceneAdapter
import com.valvodor.device.consts.CloudServiceProvider
import com.valvodor.device.databinding.ActivitySceneCloudSettingsBinding

@Route(path = RoutePath.sceneCloudSetting)
class SceneCloudSettingsActivity : DeviceOperateActivity<ActivitySceneCloudSettingsBinding>() {
    /**
     * Assigned only in initView; the item listener reads adapter.data through it, so initView must
     * run before any row can be tapped.
     */
    private lateinit var adapter: CloudServiceSceneAdapter
    /**
     * The top bar is built before the list, so the header is in place when the RecyclerView first
     * lays out.
     */
    override fun setup() {
        val qmuiTopBar: QMUITopBarLayout = binding.topbar
        initTopBar(qmuiTopBar)
        initView()
    }

    private fun initView() {

        // Copies every enum constant in declaration order, so a new CloudServiceProvider value
        // gets a row automatically, but only the three handled in the when below react to a tap.
        val list = ArrayList(
            listOf<CloudServiceProvider>(*CloudServiceProvider.values())
        )
        adapter = CloudServiceSceneAdapter(list)
        binding.cloudServiceRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.cloudServiceRecyclerView.adapter = adapter
        // Registers quest_iv for the adapter's child-click events, which are separate from the
        // item click listener set below.
        adapter.addChildClickViewIds(R.id.quest_iv)
        adapter.setOnItemClickListener { _, _, position: Int ->
            val data = adapter.data[position] as CloudServiceProvider
            when (data) {
                CloudServiceProvider.GOOGLE_ASSISTANT -> {
                    TipUtil.showConfirmDialog(
                        this,
                        getString(R.string.text_google_home),
                        getString(R.string.text_go_google_home_url),
                        R.string.text_connect,
                        R.string.str_cancel
                    ) {
                        // Runs only when the user confirms the dialog; the string is the Android
                        // package name of the app being opened.
                        AppUtil.openApp(this, "com.google.android.apps.chromecast.app", true)
                    }
                }

                CloudServiceProvider.AMAZON_ALEXA -> {
                    // Navigates through ARouter by a literal path string rather than a RoutePath
                    // constant.
                    ARouterUtil.navigation("/device/alexaLink")
                }

                CloudServiceProvider.IFTTT -> {
                    TipUtil.showConfirmDialog(
                        this,
                        getString(R.string.text_ifttt),
                        getString(R.string.text_open_ifttt_app),
                        R.string.text_connect,
                        R.string.str_cancel
                    ) {
                        AppUtil.openApp(this, "com.ifttt.ifttt", true)
                    }
                }

                else -> {}
            }
        }
    }


    private fun initTopBar(qmuiTopBar: QMUITopBarLayout) {
        val context: Context = this
        val titleView = TextView(context)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(R.dimen.sp_16))
        val bold: Typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.typeface = bold
        titleView.text = getString(R.string.text_cloud_service)
        titleView.visibility = View.VISIBLE
        // Caps the title at 60% of the screen width; on a 1080 px wide screen that gives 648 px,
        // and a longer title is cut with a trailing ellipsis on one line.
        titleView.maxWidth = (getScreenWidth(context) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(context, R.color.cc4))
        qmuiTopBar.setCenterView(titleView)
        val backButton = QMUIAlphaImageButton(context).apply {
            // Makes a 40 dp square touch target; with 8 dp padding on every side, the icon is
            // drawn in the inner 24 dp.
            layoutParams = RelativeLayout.LayoutParams(dp2px(context, 40), dp2px(context, 40)).apply {
                addRule(RelativeLayout.CENTER_VERTICAL)
            }
            setImageResource(R.mipmap.common_back_black)
            setOnClickListener {
                onBackPressed()
            }
            setPadding(dp2px(context, 8), dp2px(context, 8), dp2px(context, 8), dp2px(context, 8))
        }
        qmuiTopBar.addLeftView(backButton, R.id.left_back_icon)
        // Created empty, GONE and with a no-op click listener, so it takes no space and does
        // nothing. It still fills the right-hand slot that QMUITopBarWrapper receives.
        val tvStatusRight = QMUIAlphaTextView(context).apply {
            setTextColor(
                androidx.core.content.ContextCompat.getColor(
                    context,
                    R.color.cc4
                )
            )
            text = ""
            visibility = View.GONE
            setPadding(
                QMUIDisplayHelper.dp2px(context, 8),
                0,
                QMUIDisplayHelper.dp2px(context, 8),
                0
            )
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            ).apply {
                addRule(RelativeLayout.CENTER_VERTICAL)
            }
            gravity = Gravity.CENTER_VERTICAL
            setOnClickListener {
            }
        }
        // Reuses the layout params set in the apply block above; the cast holds because they were
        // built as RelativeLayout.LayoutParams.
        qmuiTopBar.addRightView(tvStatusRight, R.id.top_bar_right_text, tvStatusRight.layoutParams as RelativeLayout.LayoutParams)
        // A failure while colouring the bar or making the status bar translucent is only printed,
        // and the light status-bar mode below is still applied.
        try {
            qmuiTopBar.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, androidx.core.content.ContextCompat.getColor(this, R.color.white))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, tvStatusRight, qmuiTopBar)
    }
}
