/*
 * Shows a screen for choosing a scene action, with a general list and a device list. Each list has
 * its own adapter, filled from LiveData that the view model returns. setup builds the custom top
 * bar, then initView attaches both adapters and gives them the same click handler, then loadData
 * observes both sources. A tap turns the chosen row into an ActionsItem and passes it to
 * SceneSkipUtils. When a result comes back with request code 102 and RESULT_OK, this screen passes
 * OK to its own caller and closes.
 */
package com.valvodor.device.scene.ui.activity.action

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.device.databinding.ActivitySceneAddActionBinding
import com.valvodor.device.scene.adapter.ScenesAddActionAdapter
import com.valvodor.device.scene.data.ActionsItem
import com.valvodor.device.scene.data.SceneActionShow
import com.valvodor.device.scene.data.Value
import com.valvodor.device.scene.utlis.SceneSkipUtils
import com.valvodor.device.scene.viewmodel.ScenesAddActionViewModel

// 设备--自定义情景--动作--添加
@Route(path = RoutePath.sceneActionSetting)
class SceneAddActionActivity : BaseActivity<ActivitySceneAddActionBinding>() {
    private val viewModel: ScenesAddActionViewModel by viewModels()
    /**
     * Two separate instances of the same adapter class, so the general and device lists each keep
     * their own data and listener; both are created lazily on first use in initView.
     */
    private val generalAdapter: ScenesAddActionAdapter by lazy { ScenesAddActionAdapter() }
    private val devicesAdapter: ScenesAddActionAdapter by lazy { ScenesAddActionAdapter() }

    override fun setup() {
        val topbarAddBot: QMUITopBarLayout = binding.topbarAddBot
        val context: Context = this

        // 标题
        val titleView = TextView(context)
        // The unit is PX, so the value from resIdToDimens is applied as raw pixels with no further
        // scaling.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(com.tuya.ota.R.dimen.sp_16))
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(cn.valvodor.milebex.R.string.title_action_setting)
        titleView.visibility = View.VISIBLE
        // Limits the title to 60% of the screen width; on a 1080 px wide screen that is 648 px,
        // and longer text is cut with an ellipsis on one line.
        titleView.maxWidth = (getScreenWidth(context) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(context, cn.valvodor.milebex.R.color.cc4))
        topbarAddBot.setCenterView(titleView)

        // 返回按钮
        val backButton = QMUIAlphaImageButton(context)
        val backParams = RelativeLayout.LayoutParams(dp2px(context, 40), dp2px(context, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(cn.valvodor.milebex.R.mipmap.common_back_black)
        backButton.setOnClickListener { this.onBackPressed() }
        backButton.setPadding(
            dp2px(context, 8),
            dp2px(context, 8),
            dp2px(context, 8),
            dp2px(context, 8)
        )
        topbarAddBot.addLeftView(backButton, cn.valvodor.milebex.R.id.left_back_icon)

        // 右侧文字（隐藏）
        val rightText = QMUIAlphaTextView(context)
        rightText.setTextColor(ContextCompat.getColor(context, cn.valvodor.milebex.R.color.cc4))
        rightText.text = ""
        // The right view has empty text, is GONE and has a no-op click, yet it is still added to
        // the bar and passed to QMUITopBarWrapper below.
        rightText.visibility = View.GONE
        rightText.setPadding(QMUIDisplayHelper.dp2px(context, 8), 0, QMUIDisplayHelper.dp2px(context, 8), 0)
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightText.gravity = Gravity.CENTER_VERTICAL
        rightText.setOnClickListener { }
        topbarAddBot.addRightView(rightText, cn.valvodor.milebex.R.id.top_bar_right_text, rightParams)

        // If the colour lookup or the translucent status bar call throws, the stack trace is
        // printed and setup continues with the rest of the bar.
        try {
            topbarAddBot.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Switches the status bar to light mode so its icons show dark against the white bar.
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightText, topbarAddBot)
        // initView runs before loadData, so both adapters are attached and have their click
        // listener before any list is delivered.
        initView()
        loadData()
    }

    private fun initView() {
        initGeneralList()
        initDeviceList()
    }

    /**
     * 设备动作
     */
    private fun initDeviceList() {
        binding.autoRecclerView.adapter = devicesAdapter
        devicesAdapter.setClickListener { clickSceneShow(it) }
    }

    /**
     * 通用动作
     */
    private fun initGeneralList() {
        // The flag defaults to true when the extra is missing; false hides only the card, while
        // the general adapter is still attached and filled.
        val isReqNot = intent.getBooleanExtra("IS_SHOW_NOTIFICATION", true)
        binding.manualCarView.visibility = if (isReqNot) View.VISIBLE else View.GONE
        binding.manualRecclerView.adapter = generalAdapter
        generalAdapter.setClickListener { clickSceneShow(it) }
    }

    /**
     * 加载数据
     */
    private fun loadData() {
        viewModel.loadGeneralActions().observe(this) { actionShows ->
            generalAdapter.setList(actionShows)
        }
        // The loading window depends only on the device list; the general list can arrive before
        // or after it without affecting it.
        val loadingWindow: LoadingWindow =
            TipUtil.showLoading(this, cn.valvodor.milebex.R.string.net_requesting)
        viewModel.loadDeviceActions().observe(this) { actionShows ->
            devicesAdapter.setList(actionShows)
            // The dismiss is posted to the root view's queue, so it runs after this callback
            // returns; each new emission posts another dismiss.
            binding.root.post { loadingWindow.dismiss() }
        }
    }

    /**
     * 点击 去设置
     */
    fun clickSceneShow(actionShow: SceneActionShow) {
        // Only the name, action type, device ID and device type are copied; every other field
        // keeps the defaults of ActionsItem and Value.
        val actionsItem = ActionsItem()
        actionsItem.name = actionShow.name
        actionsItem.actionType = actionShow.actionType
        val value = Value()
        // Colons are stripped from the MAC, so "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF".
        value.deviceID = actionShow.deviceMac.replace(":", "")
        value.deviceType = actionShow.type
        actionsItem.value = value
        SceneSkipUtils.stickActionActivity(
            this as AppCompatActivity,
            actionsItem
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 102 with RESULT_OK is handled; any other code, or a cancel, leaves
        // this screen open.
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

}
