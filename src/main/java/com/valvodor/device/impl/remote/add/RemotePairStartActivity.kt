/*
 * Lets the user pick how to add an infrared remote: smart learning, manual brand selection or a
 * custom remote. setup builds the top bar by hand and reads the RemoteTransferData extra once. It
 * then hands that extra to three click handlers, and each handler records a trace event and a
 * pass-by source through RemoteUtil before opening the next screen. The trace add type is set at
 * the end of setup, and both trace values are cleared again in onBackPressed. The pass-by
 * therefore stays null until the user picks one of the options.
 */
package com.valvodor.device.impl.remote.add

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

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
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityRemotePairStartBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.remote.bean.RemoteTransferData
import com.valvodor.device.impl.remote.data.UnSaveKeyCacheRepo
import com.valvodor.device.impl.remote.select.RemotePairLearnActivity
import com.valvodor.device.impl.remote.tool.RemoteUtil

/**
 * Opened through ARouter by the RoutePath.remotePairStart path.
 */
@Route(path = RoutePath.remotePairStart)
class RemotePairStartActivity : DeviceOperateActivity<ActivityRemotePairStartBinding>() {

    private var parentHub: PhysicalDevice? = null //红外所属的 hub

    /**
     * Created on first use, which happens only when the user taps the custom option and the mapped
     * type is not 15.
     */
    private val mUnSaveKeyRepo: UnSaveKeyCacheRepo by lazy { UnSaveKeyCacheRepo() }

    override fun setup() {
        super.setup()
        // The smart and manual options and the cast below all need the device, so without one the
        // screen closes before building anything.
        if (device == null) {
            finish()
            return
        }
        // 标题栏：居中标题、左侧返回按钮、右侧隐藏的文字按钮
        val topbar: QMUITopBarLayout = binding.topbar
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(cn.valvodor.milebex.R.string.remote_select_match_type)
        titleView.visibility = View.VISIBLE
        // The title is capped at 60% of the screen width and cut to one ellipsized line. On a 1080
        // px screen it stays within 648 px and cannot run into the side buttons.
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, cn.valvodor.milebex.R.color.cc4))
        topbar.setCenterView(titleView)

        val leftButton = QMUIAlphaImageButton(this)
        val leftParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        leftParams.addRule(RelativeLayout.CENTER_VERTICAL)
        leftButton.layoutParams = leftParams
        leftButton.setImageResource(cn.valvodor.milebex.R.mipmap.common_back_black)
        // Routing the back icon through onBackPressed clears the trace values the same way the
        // system back action does.
        leftButton.setOnClickListener {
            onBackPressed()
        }
        leftButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topbar.addLeftView(leftButton, cn.valvodor.milebex.R.id.left_back_icon)

        val rightTextView = QMUIAlphaTextView(this)
        rightTextView.setTextColor(ContextCompat.getColor(this, cn.valvodor.milebex.R.color.cc4))
        rightTextView.text = ""
        // The right text button is kept empty, hidden and inert. If it is ever shown, it takes the
        // full bar height.
        rightTextView.visibility = View.GONE
        rightTextView.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightTextView.gravity = Gravity.CENTER_VERTICAL
        rightTextView.setOnClickListener { }
        topbar.addRightView(rightTextView, cn.valvodor.milebex.R.id.top_bar_right_text, rightParams)
        // The white bar colour and the translucent status bar are set together. A failure is only
        // printed, and setup goes on to the light status bar mode.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(leftButton, titleView, rightTextView, topbar)

        // This cast throws if the device is not a PhysicalDevice.
        parentHub = device as PhysicalDevice
        // Null when the caller sent no extra; the handlers below react to that case differently.
        val remoteTransferData =
            intent.getParcelableExtra<RemoteTransferData>("remoteTransferData")

        binding.layoutAuto.clickWithTrigger {
            RemoteUtil.traceRemoteAddEvent("ir_smart")  //红外使用智能选择页面
            RemoteUtil.setTraceRemoteAddPassBy("Smart")   //进入下一级页面来源
            // Keys and values are passed as one flat vararg list. The !! throws here if the extra
            // was missing.
            ARouterUtil.navigation(
                this,
                "/device/remoteSmartLearn",
                *arrayOf(
                    "remoteTransferData",
                    remoteTransferData!!,
                    "deviceMac",
                    device!!.uniqueId()
                )
            )
        }

        binding.layoutManual.clickWithTrigger {
            RemoteUtil.traceRemoteAddEvent("ir_manual")
            RemoteUtil.setTraceRemoteAddPassBy("Manual")
            val paramIntent = Intent(this, RemotePairLearnActivity::class.java)
            // Unlike the smart route, a missing extra is passed on as null instead of throwing.
            paramIntent.putExtra("remoteTransferData", remoteTransferData)
            paramIntent.putExtra("deviceMac", device!!.uniqueId())
            paramIntent.putExtra("addRemoteWithoutDevice", true)
            paramIntent.putExtra(
                "navigateSmartLearnPageName",
                "RemoteSelectBrandFragment"
            )
            startActivity(paramIntent)
        }

        binding.layoutCustom.clickWithTrigger {
            RemoteUtil.traceRemoteAddEvent("ir_brand_custom", true) //点击自定义红外
            if (remoteTransferData != null) {
                val remoteType = remoteTransferData.remoteType
                // RemoteUtil.getCusRemoteType maps the remote type, and 15 marks a custom remote.
                // That case goes straight to learning with no check for unsaved keys.
                val mcuRemoteType = RemoteUtil.getCusRemoteType(remoteType)
                if (mcuRemoteType == 15) {    //自定义红外
                    RemoteUtil.gotoCustomLearn(this@RemotePairStartActivity, remoteTransferData)
                } else {
                    // For other types, the repo shows a dialog asking whether to continue editing.
                    // Continuing stores the unsaved data in ARouter memory under cacheUnSavedData
                    // before the learning screen opens. Declining opens the same screen with no
                    // cached data.
                    mUnSaveKeyRepo.showContinueEditDialog(this@RemotePairStartActivity, mcuRemoteType, { unSaveData ->
                        ARouterUtil.putMemData("cacheUnSavedData", unSaveData)
                        RemoteUtil.gotoCustomLearn(this@RemotePairStartActivity, remoteTransferData)
                    }, { // 不继续编辑，开启新的红外配对流程
                        RemoteUtil.gotoCustomLearn(this@RemotePairStartActivity, remoteTransferData)
                    })
                }
                return@clickWithTrigger
            }
            // hub跳转
            if (remoteTransferData != null && parentHub != null) {
                RemoteUtil.gotoCustomLearn(this@RemotePairStartActivity, remoteTransferData)
            }
        }
        // The pass-by is reset here so that only a choice made on this screen sets it.
        RemoteUtil.setTraceRemoteAddType(remoteTransferData?.remoteType)
        RemoteUtil.setTraceRemoteAddPassBy(null)
    }



    override fun onBackPressed() {
        super.onBackPressed()
        // Both trace values are cleared after leaving, so a later add flow does not start with
        // this screen's type.
        RemoteUtil.setTraceRemoteAddType(null)
        RemoteUtil.setTraceRemoteAddPassBy(null)
    }


}
