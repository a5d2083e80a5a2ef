/*
 * Shows the failure screen of a camera add flow and sends the user on from it. setup reads
 * deviceType, errorCode and addCamId from the launching intent, builds a top bar whose title
 * depends on the error and device type, then fills in the texts and wires two click targets whose
 * action is chosen by errorCode. The click handlers reach the private helpers toFeedback, toFaq,
 * alreadyBonded and finish, and the black-list error swaps in a separate layout through
 * toBlackView. deviceType and addCamId are the only state the helpers share, and both are set only
 * in setup, so every handler depends on setup having run first.
 */
package com.valvodor.device.impl.camera.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.manager.ActivityManager
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.AppUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.common.widget.web.CustomTabActivityHelper
import com.valvodor.common.widget.web.WebviewFallback
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.util.ZendeskUtils
import com.valvodor.device.DeviceApp
import com.valvodor.device.databinding.ActivityAddCameraErrorActivityBinding
import com.valvodor.device.impl.keypad.data.ExceptionNotifyReq
import com.valvodor.device.impl.remote.tool.WoUtils
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.util.navigateToRNWithCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

/**
 * Registered with ARouter under RoutePath.deviceAddCameraError, so other screens open it by route
 * path and pass deviceType, errorCode, addCamId and isResetWifi as intent extras.
 */
@Route(path = RoutePath.deviceAddCameraError)
class AddCameraErrorActivity : BaseActivity<ActivityAddCameraErrorActivityBinding>() {
    /**
     * Device type code from the "deviceType" extra; it stays null when the extra is absent, and a
     * null value matches no DeviceType code, so it falls into every else branch below.
     */
    private var deviceType: String? = null
    /**
     * Camera ID from the "addCamId" extra; it stays "" when the extra is absent, so the ID line
     * and the copied support text then carry an empty ID.
     */
    private var addCamId: String = ""

    /**
     * Inflates the view binding that setup and toBlackView reach through binding.
     */
    override fun binding(): ActivityAddCameraErrorActivityBinding = ActivityAddCameraErrorActivityBinding.inflate(layoutInflater)

    /**
     * Runs in three passes: it builds the top bar, wires the two click targets, then sets the
     * texts for errorCode. The click lambdas capture the local errorCode, so they act on the value
     * read here.
     */
    override fun setup() {
        deviceType = intent.getStringExtra("deviceType")
        // A missing extra gives 0, which equals none of the E_ constants. The top bar is still
        // built from deviceType, but neither click target does anything and no error texts are
        // set.
        val errorCode = intent.getIntExtra("errorCode", 0)
        // E_BLACK_ERROR is tested first, so a black-listed add gets the cam_error_title bar
        // whatever deviceType is. Only then is deviceType compared in order, and anything
        // unmatched, null included, gets the indoor camera title.
        when {
            errorCode == E_BLACK_ERROR -> { // 在tuya黑名单中
                val activity = this
                binding.topbar.apply {
                    val titleView = TextView(activity).apply {
                        // The dimension resource is already resolved to pixels by resIdToDimens,
                        // which is why the unit is COMPLEX_UNIT_PX and not SP.
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(R.dimen.sp_16))
                        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                        setText(getString(R.string.cam_error_title))
                        visibility = View.VISIBLE
                        // Caps the title at 60% of the screen width so it cannot run under the
                        // side buttons; on a 1080 px wide screen, 1080 * 0.6 = 648.0, which
                        // truncates to 648 px, and longer text is cut to one line ending in an
                        // ellipsis.
                        maxWidth = (context.getScreenWidth() * 0.6).toInt()
                        ellipsize = TextUtils.TruncateAt.END
                        maxLines = 1
                        setTextColor(ContextCompat.getColor(context, R.color.cc4))
                    }
                    setCenterView(titleView)
                    // Back button built in code: a 40 dp square with 8 dp padding on every side,
                    // which leaves a 24 dp area for the icon.
                    val backButton = QMUIAlphaImageButton(activity).apply {
                        layoutParams = RelativeLayout.LayoutParams(context.dp2px(40), context.dp2px(40))
                            .apply { addRule(RelativeLayout.CENTER_VERTICAL) }
                        setImageResource(R.mipmap.common_back_black)
                        // Goes through this activity's overridden onBackPressed, so the top bar
                        // back button also opens the confirm dialog rather than closing the screen
                        // directly.
                        setOnClickListener { activity.onBackPressed() }
                        setPadding(context.dp2px(8), context.dp2px(8), context.dp2px(8), context.dp2px(8))
                    }
                    addLeftView(backButton, R.id.left_back_icon)
                    // Right-hand text view, created hidden with empty text; it is still added to
                    // the bar and handed to QMUITopBarWrapper with the other two views.
                    val rightTextView = QMUIAlphaTextView(activity).apply {
                        setTextColor(ContextCompat.getColor(context, R.color.cc4))
                        text = ""
                        visibility = View.GONE
                        setPadding(QMUIDisplayHelper.dp2px(context, 8), 0, QMUIDisplayHelper.dp2px(context, 8), 0)
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
                    }
                    // Fills the bar's height and centers vertically, so the text can line up with
                    // the title and back button.
                    val lp = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT
                    )
                    lp.addRule(RelativeLayout.CENTER_VERTICAL)
                    rightTextView.gravity = Gravity.CENTER_VERTICAL
                    rightTextView.setOnClickListener {
                    }
                    addRightView(rightTextView, R.id.top_bar_right_text, lp)
                    // The white color comes from another module's R class; if the lookup or the
                    // translucent status bar call throws, the error is only printed and setup goes
                    // on with the bar's existing background.
                    try {
                        setBackgroundColor(ContextCompat.getColor(activity, com.tuya.sdk.log.R.color.white))
                        QMUIStatusBarHelper.translucent(activity, ContextCompat.getColor(activity, com.tuya.sdk.log.R.color.white))
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                    // Runs outside the try, so the status bar gets dark icons for the white bar
                    // even when the calls above fail.
                    QMUIStatusBarHelper.setStatusBarLightMode(activity)
                    // Hands the back button, title view, right text view and this bar to
                    // QMUITopBarWrapper together.
                    QMUITopBarWrapper(backButton, titleView, rightTextView, this)
                }
            }
            // From here on, each deviceType branch builds the same bar as the black-list branch
            // above; only the title string resource differs, here add_pan_tilt_camera.
            deviceType == DeviceType.WoPanTiltCam.code -> {
                val activity = this
                binding.topbar.apply {
                    val titleView = TextView(activity).apply {
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(R.dimen.sp_16))
                        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                        setText(getString(R.string.add_pan_tilt_camera))
                        visibility = View.VISIBLE
                        maxWidth = (context.getScreenWidth() * 0.6).toInt()
                        ellipsize = TextUtils.TruncateAt.END
                        maxLines = 1
                        setTextColor(ContextCompat.getColor(context, R.color.cc4))
                    }
                    setCenterView(titleView)
                    val backButton = QMUIAlphaImageButton(activity).apply {
                        layoutParams = RelativeLayout.LayoutParams(context.dp2px(40), context.dp2px(40))
                            .apply { addRule(RelativeLayout.CENTER_VERTICAL) }
                        setImageResource(R.mipmap.common_back_black)
                        setOnClickListener { activity.onBackPressed() }
                        setPadding(context.dp2px(8), context.dp2px(8), context.dp2px(8), context.dp2px(8))
                    }
                    addLeftView(backButton, R.id.left_back_icon)
                    val rightTextView = QMUIAlphaTextView(activity).apply {
                        setTextColor(ContextCompat.getColor(context, R.color.cc4))
                        text = ""
                        visibility = View.GONE
                        setPadding(QMUIDisplayHelper.dp2px(context, 8), 0, QMUIDisplayHelper.dp2px(context, 8), 0)
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
                    }
                    val lp = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT
                    )
                    lp.addRule(RelativeLayout.CENTER_VERTICAL)
                    rightTextView.gravity = Gravity.CENTER_VERTICAL
                    rightTextView.setOnClickListener {
                    }
                    addRightView(rightTextView, R.id.top_bar_right_text, lp)
                    try {
                        setBackgroundColor(ContextCompat.getColor(activity, com.tuya.sdk.log.R.color.white))
                        QMUIStatusBarHelper.translucent(activity, ContextCompat.getColor(activity, com.tuya.sdk.log.R.color.white))
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                    QMUIStatusBarHelper.setStatusBarLightMode(activity)
                    QMUITopBarWrapper(backButton, titleView, rightTextView, this)
                }
            }

            // Same top bar, titled with add_pan_tilt_camera_2K for WoPanTiltCam3MP.
            deviceType == DeviceType.WoPanTiltCam3MP.code -> {
                val activity = this
                binding.topbar.apply {
                    val titleView = TextView(activity).apply {
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(R.dimen.sp_16))
                        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                        setText(getString(R.string.add_pan_tilt_camera_2K))
                        visibility = View.VISIBLE
                        maxWidth = (context.getScreenWidth() * 0.6).toInt()
                        ellipsize = TextUtils.TruncateAt.END
                        maxLines = 1
                        setTextColor(ContextCompat.getColor(context, R.color.cc4))
                    }
                    setCenterView(titleView)
                    val backButton = QMUIAlphaImageButton(activity).apply {
                        layoutParams = RelativeLayout.LayoutParams(context.dp2px(40), context.dp2px(40))
                            .apply { addRule(RelativeLayout.CENTER_VERTICAL) }
                        setImageResource(R.mipmap.common_back_black)
                        setOnClickListener { activity.onBackPressed() }
                        setPadding(context.dp2px(8), context.dp2px(8), context.dp2px(8), context.dp2px(8))
                    }
                    addLeftView(backButton, R.id.left_back_icon)
                    val rightTextView = QMUIAlphaTextView(activity).apply {
                        setTextColor(ContextCompat.getColor(context, R.color.cc4))
                        text = ""
                        visibility = View.GONE
                        setPadding(QMUIDisplayHelper.dp2px(context, 8), 0, QMUIDisplayHelper.dp2px(context, 8), 0)
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
                    }
                    val lp = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT
                    )
                    lp.addRule(RelativeLayout.CENTER_VERTICAL)
                    rightTextView.gravity = Gravity.CENTER_VERTICAL
                    rightTextView.setOnClickListener {
                    }
                    addRightView(rightTextView, R.id.top_bar_right_text, lp)
                    try {
                        setBackgroundColor(ContextCompat.getColor(activity, com.tuya.sdk.log.R.color.white))
                        QMUIStatusBarHelper.translucent(activity, ContextCompat.getColor(activity, com.tuya.sdk.log.R.color.white))
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                    QMUIStatusBarHelper.setStatusBarLightMode(activity)
                    QMUITopBarWrapper(backButton, titleView, rightTextView, this)
                }
            }

            // Same top bar, titled with cam_add_osc_title for WoBatteryCam.
            deviceType == DeviceType.WoBatteryCam.code -> {
                val activity = this
                binding.topbar.apply {
                    val titleView = TextView(activity).apply {
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(R.dimen.sp_16))
                        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                        setText(getString(R.string.cam_add_osc_title))
                        visibility = View.VISIBLE
                        maxWidth = (context.getScreenWidth() * 0.6).toInt()
                        ellipsize = TextUtils.TruncateAt.END
                        maxLines = 1
                        setTextColor(ContextCompat.getColor(context, R.color.cc4))
                    }
                    setCenterView(titleView)
                    val backButton = QMUIAlphaImageButton(activity).apply {
                        layoutParams = RelativeLayout.LayoutParams(context.dp2px(40), context.dp2px(40))
                            .apply { addRule(RelativeLayout.CENTER_VERTICAL) }
                        setImageResource(R.mipmap.common_back_black)
                        setOnClickListener { activity.onBackPressed() }
                        setPadding(context.dp2px(8), context.dp2px(8), context.dp2px(8), context.dp2px(8))
                    }
                    addLeftView(backButton, R.id.left_back_icon)
                    val rightTextView = QMUIAlphaTextView(activity).apply {
                        setTextColor(ContextCompat.getColor(context, R.color.cc4))
                        text = ""
                        visibility = View.GONE
                        setPadding(QMUIDisplayHelper.dp2px(context, 8), 0, QMUIDisplayHelper.dp2px(context, 8), 0)
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
                    }
                    val lp = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT
                    )
                    lp.addRule(RelativeLayout.CENTER_VERTICAL)
                    rightTextView.gravity = Gravity.CENTER_VERTICAL
                    rightTextView.setOnClickListener {
                    }
                    addRightView(rightTextView, R.id.top_bar_right_text, lp)
                    try {
                        setBackgroundColor(ContextCompat.getColor(activity, com.tuya.sdk.log.R.color.white))
                        QMUIStatusBarHelper.translucent(activity, ContextCompat.getColor(activity, com.tuya.sdk.log.R.color.white))
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                    QMUIStatusBarHelper.setStatusBarLightMode(activity)
                    QMUITopBarWrapper(backButton, titleView, rightTextView, this)
                }
            }

            // Same top bar, titled with cam_add_osc2k_title for WoOSC2.
            deviceType == DeviceType.WoOSC2.code -> {
                val activity = this
                binding.topbar.apply {
                    val titleView = TextView(activity).apply {
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(R.dimen.sp_16))
                        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                        setText(getString(R.string.cam_add_osc2k_title))
                        visibility = View.VISIBLE
                        maxWidth = (context.getScreenWidth() * 0.6).toInt()
                        ellipsize = TextUtils.TruncateAt.END
                        maxLines = 1
                        setTextColor(ContextCompat.getColor(context, R.color.cc4))
                    }
                    setCenterView(titleView)
                    val backButton = QMUIAlphaImageButton(activity).apply {
                        layoutParams = RelativeLayout.LayoutParams(context.dp2px(40), context.dp2px(40))
                            .apply { addRule(RelativeLayout.CENTER_VERTICAL) }
                        setImageResource(R.mipmap.common_back_black)
                        setOnClickListener { activity.onBackPressed() }
                        setPadding(context.dp2px(8), context.dp2px(8), context.dp2px(8), context.dp2px(8))
                    }
                    addLeftView(backButton, R.id.left_back_icon)
                    val rightTextView = QMUIAlphaTextView(activity).apply {
                        setTextColor(ContextCompat.getColor(context, R.color.cc4))
                        text = ""
                        visibility = View.GONE
                        setPadding(QMUIDisplayHelper.dp2px(context, 8), 0, QMUIDisplayHelper.dp2px(context, 8), 0)
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
                    }
                    val lp = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT
                    )
                    lp.addRule(RelativeLayout.CENTER_VERTICAL)
                    rightTextView.gravity = Gravity.CENTER_VERTICAL
                    rightTextView.setOnClickListener {
                    }
                    addRightView(rightTextView, R.id.top_bar_right_text, lp)
                    try {
                        setBackgroundColor(ContextCompat.getColor(activity, com.tuya.sdk.log.R.color.white))
                        QMUIStatusBarHelper.translucent(activity, ContextCompat.getColor(activity, com.tuya.sdk.log.R.color.white))
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                    QMUIStatusBarHelper.setStatusBarLightMode(activity)
                    QMUITopBarWrapper(backButton, titleView, rightTextView, this)
                }
            }

            // Same top bar, titled with ptc_3mp_pro_add for WoCamKvs.
            deviceType == DeviceType.WoCamKvs.code -> {
                val activity = this
                binding.topbar.apply {
                    val titleView = TextView(activity).apply {
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(R.dimen.sp_16))
                        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                        setText(getString(R.string.ptc_3mp_pro_add))
                        visibility = View.VISIBLE
                        maxWidth = (context.getScreenWidth() * 0.6).toInt()
                        ellipsize = TextUtils.TruncateAt.END
                        maxLines = 1
                        setTextColor(ContextCompat.getColor(context, R.color.cc4))
                    }
                    setCenterView(titleView)
                    val backButton = QMUIAlphaImageButton(activity).apply {
                        layoutParams = RelativeLayout.LayoutParams(context.dp2px(40), context.dp2px(40))
                            .apply { addRule(RelativeLayout.CENTER_VERTICAL) }
                        setImageResource(R.mipmap.common_back_black)
                        setOnClickListener { activity.onBackPressed() }
                        setPadding(context.dp2px(8), context.dp2px(8), context.dp2px(8), context.dp2px(8))
                    }
                    addLeftView(backButton, R.id.left_back_icon)
                    val rightTextView = QMUIAlphaTextView(activity).apply {
                        setTextColor(ContextCompat.getColor(context, R.color.cc4))
                        text = ""
                        visibility = View.GONE
                        setPadding(QMUIDisplayHelper.dp2px(context, 8), 0, QMUIDisplayHelper.dp2px(context, 8), 0)
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
                    }
                    val lp = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT
                    )
                    lp.addRule(RelativeLayout.CENTER_VERTICAL)
                    rightTextView.gravity = Gravity.CENTER_VERTICAL
                    rightTextView.setOnClickListener {
                    }
                    addRightView(rightTextView, R.id.top_bar_right_text, lp)
                    try {
                        setBackgroundColor(ContextCompat.getColor(activity, com.tuya.sdk.log.R.color.white))
                        QMUIStatusBarHelper.translucent(activity, ContextCompat.getColor(activity, com.tuya.sdk.log.R.color.white))
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                    QMUIStatusBarHelper.setStatusBarLightMode(activity)
                    QMUITopBarWrapper(backButton, titleView, rightTextView, this)
                }
            }

            // Same top bar, titled with add_ptc_5mp_title for WoCamKvs5mp.
            deviceType == DeviceType.WoCamKvs5mp.code -> {
                val activity = this
                binding.topbar.apply {
                    val titleView = TextView(activity).apply {
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(R.dimen.sp_16))
                        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                        setText(getString(R.string.add_ptc_5mp_title))
                        visibility = View.VISIBLE
                        maxWidth = (context.getScreenWidth() * 0.6).toInt()
                        ellipsize = TextUtils.TruncateAt.END
                        maxLines = 1
                        setTextColor(ContextCompat.getColor(context, R.color.cc4))
                    }
                    setCenterView(titleView)
                    val backButton = QMUIAlphaImageButton(activity).apply {
                        layoutParams = RelativeLayout.LayoutParams(context.dp2px(40), context.dp2px(40))
                            .apply { addRule(RelativeLayout.CENTER_VERTICAL) }
                        setImageResource(R.mipmap.common_back_black)
                        setOnClickListener { activity.onBackPressed() }
                        setPadding(context.dp2px(8), context.dp2px(8), context.dp2px(8), context.dp2px(8))
                    }
                    addLeftView(backButton, R.id.left_back_icon)
                    val rightTextView = QMUIAlphaTextView(activity).apply {
                        setTextColor(ContextCompat.getColor(context, R.color.cc4))
                        text = ""
                        visibility = View.GONE
                        setPadding(QMUIDisplayHelper.dp2px(context, 8), 0, QMUIDisplayHelper.dp2px(context, 8), 0)
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
                    }
                    val lp = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT
                    )
                    lp.addRule(RelativeLayout.CENTER_VERTICAL)
                    rightTextView.gravity = Gravity.CENTER_VERTICAL
                    rightTextView.setOnClickListener {
                    }
                    addRightView(rightTextView, R.id.top_bar_right_text, lp)
                    try {
                        setBackgroundColor(ContextCompat.getColor(activity, com.tuya.sdk.log.R.color.white))
                        QMUIStatusBarHelper.translucent(activity, ContextCompat.getColor(activity, com.tuya.sdk.log.R.color.white))
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                    QMUIStatusBarHelper.setStatusBarLightMode(activity)
                    QMUITopBarWrapper(backButton, titleView, rightTextView, this)
                }
            }

            else -> {
                // Fallback bar titled add_indoor_camera, used for every other type, WoCamera and a
                // null deviceType included.
                val activity = this
                binding.topbar.apply {
                    val titleView = TextView(activity).apply {
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(R.dimen.sp_16))
                        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                        setText(getString(R.string.add_indoor_camera))
                        visibility = View.VISIBLE
                        maxWidth = (context.getScreenWidth() * 0.6).toInt()
                        ellipsize = TextUtils.TruncateAt.END
                        maxLines = 1
                        setTextColor(ContextCompat.getColor(context, R.color.cc4))
                    }
                    setCenterView(titleView)
                    val backButton = QMUIAlphaImageButton(activity).apply {
                        layoutParams = RelativeLayout.LayoutParams(context.dp2px(40), context.dp2px(40))
                            .apply { addRule(RelativeLayout.CENTER_VERTICAL) }
                        setImageResource(R.mipmap.common_back_black)
                        setOnClickListener { activity.onBackPressed() }
                        setPadding(context.dp2px(8), context.dp2px(8), context.dp2px(8), context.dp2px(8))
                    }
                    addLeftView(backButton, R.id.left_back_icon)
                    val rightTextView = QMUIAlphaTextView(activity).apply {
                        setTextColor(ContextCompat.getColor(context, R.color.cc4))
                        text = ""
                        visibility = View.GONE
                        setPadding(QMUIDisplayHelper.dp2px(context, 8), 0, QMUIDisplayHelper.dp2px(context, 8), 0)
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
                    }
                    val lp = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT
                    )
                    lp.addRule(RelativeLayout.CENTER_VERTICAL)
                    rightTextView.gravity = Gravity.CENTER_VERTICAL
                    rightTextView.setOnClickListener {
                    }
                    addRightView(rightTextView, R.id.top_bar_right_text, lp)
                    try {
                        setBackgroundColor(ContextCompat.getColor(activity, com.tuya.sdk.log.R.color.white))
                        QMUIStatusBarHelper.translucent(activity, ContextCompat.getColor(activity, com.tuya.sdk.log.R.color.white))
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                    QMUIStatusBarHelper.setStatusBarLightMode(activity)
                    QMUITopBarWrapper(backButton, titleView, rightTextView, this)
                }
            }
        }

        // The extra is read twice; when it is missing, addCamId keeps its "" default.
        if (intent.getStringExtra("addCamId") != null) {
            addCamId = intent.getStringExtra("addCamId") ?: ""
        }

        // The main button's action depends on errorCode. For E_BLACK_ERROR and 0 it does nothing,
        // and for E_BLACK_ERROR it is hidden anyway because toBlackView hides the normal error
        // layout.
        binding.btnTryAgain.setOnClickListener {
            when (errorCode) {
                // An account that already holds the device goes to feedback; for this code
                // toFeedback always ends in toSupportService, whatever deviceType is.
                E_ALREADY_BONDED -> {
                    toFeedback()
                }

                // A timeout restarts the add flow that fits deviceType. The single-code checks
                // come before the set test, so a code matched above never reaches the kvsCameras
                // branch.
                E_TIME_OUT -> {
                    when {
                        deviceType == DeviceType.WoCamera.code -> {
                            // WoCamera goes back to the first step of the camera flow with no
                            // extras.
                            ARouterUtil.navigation("/device/deviceAddCameraStep1")
                        }

                        deviceType == DeviceType.WoPanTiltCam.code -> {
                            // The pan-tilt flow is told which model to add through the
                            // "deviceType" extra, because several types share this one route.
                            ARouterUtil.navigation(this, "/device/deviceAddPanTilt", "deviceType", deviceType!!)
                        }

                        deviceType == DeviceType.WoPanTiltCam3MP.code -> {
                            // isResetWifi is passed through from this screen's intent, defaulting
                            // to false, so a retried Wi-Fi reset stays a Wi-Fi reset.
                            val isResetWifi = intent.getBooleanExtra("isResetWifi", false)
                            ARouterUtil.navigation(this, "/device/deviceAddPanTilt", "isResetWifi", isResetWifi, "deviceType", deviceType!!)
                        }

                        deviceType == DeviceType.WoBatteryCam.code -> {
                            val isResetWifi = intent.getBooleanExtra("isResetWifi", false)
                            // The battery camera flow gets only isResetWifi and no deviceType
                            // extra.
                            ARouterUtil.navigation(this, "/device/deviceAddBatteryCam", "isResetWifi", isResetWifi)
                        }

                        deviceType == DeviceType.WoOSC2.code -> {
                            val isResetWifi = intent.getBooleanExtra("isResetWifi", false)
                            // WoOSC2 opens the same battery camera route with the same single
                            // extra as WoBatteryCam.
                            ARouterUtil.navigation(this, "/device/deviceAddBatteryCam", "isResetWifi", isResetWifi)
                        }

                        deviceType in DeviceType.kvsCameras -> {
                            val isResetWifi = intent.getBooleanExtra("isResetWifi", false)
                            // Any code in DeviceType.kvsCameras goes to the pan-tilt route with
                            // both isResetWifi and its own deviceType.
                            ARouterUtil.navigation(this, "/device/deviceAddPanTilt", "isResetWifi", isResetWifi, "deviceType", deviceType!!)
                        }

                        else -> {
                            // Every other type, null included, opens the pan-tilt route with no
                            // extras.
                            ARouterUtil.navigation("/device/deviceAddPanTilt")
                        }
                    }
                    // Closes this error screen after any timeout navigation, so going back from
                    // the restarted flow does not land here again.
                    finish()
                }

                // Other errors also go to feedback; toFeedback then picks support or the feedback
                // screen from deviceType.
                E_OTHER -> {
                    toFeedback()
                }
            }
        }

        // The secondary link under the button. Its label is set per error code further down, and
        // this handler gives it the matching action.
        binding.tvHowToReset.setOnClickListener {
            when (errorCode) {
                E_ALREADY_BONDED -> {
                    // alreadyBonded opens an FAQ page or returns to the main activity, matching
                    // the show_curtain_faq_text or text_finish label set below.
                    alreadyBonded()
                }

                E_TIME_OUT -> {
                    // On timeout the link always opens the FAQ chosen for the device type.
                    toFaq()
                }

                E_OTHER -> {
                    // For other errors the link only closes this screen, which matches its
                    // text_finish label.
                    finish()
                }
            }
        }

        // Fills in the texts for each error code; E_BLACK_ERROR replaces the whole layout instead.
        when (errorCode) {
            E_ALREADY_BONDED -> {
                //已绑定至其他账号
                binding.tvCauseTitle.visibility = View.GONE
                // The cause title is hidden and the content shows kpad_add_guide_002 on its own.
                binding.tvCauseContent.setText(R.string.kpad_add_guide_002)
                // The retry line shows the device ID; for an ID of "abc" it reads
                // "<message_device_text> ID: abc", and with no extra it ends in "ID: ".
                val txtAppend =
                    "${DeviceApp.instance.getString(R.string.message_device_text)} ID: $addCamId"
                binding.tvRetry.text = txtAppend
                binding.btnTryAgain.setText(R.string.ipc_add_error_feedback)
                // Types outside pan-tilt, osc and kvs label the link as an FAQ; the others label
                // it as finish. alreadyBonded uses the same four-way test to pick the matching
                // action.
                if (deviceType != DeviceType.WoPanTiltCam.code &&
                    deviceType != DeviceType.WoPanTiltCam3MP.code &&
                    deviceType !in DeviceType.oscCameras &&
                    deviceType !in DeviceType.kvsCameras
                ) {
                    binding.tvHowToReset.setText(R.string.show_curtain_faq_text)
                } else {
                    binding.tvHowToReset.setText(R.string.text_finish)
                }
            }

            E_TIME_OUT -> {
                //配置超时
                binding.tvCauseTitle.visibility = View.VISIBLE
                if (deviceType != DeviceType.WoPanTiltCam.code &&
                    deviceType != DeviceType.WoPanTiltCam3MP.code &&
                    deviceType !in DeviceType.oscCameras &&
                    deviceType !in DeviceType.kvsCameras
                ) {
                    binding.tvCauseContent.setText(R.string.add_camera_error_tip)
                } else {
                    binding.tvCauseContent.setText(R.string.add_camera_error_tip)
                }
                // The retry hint, the try-again button label and the FAQ link label are the same
                // for every device type.
                binding.tvRetry.setText(R.string.add_camera_try_again)
                binding.btnTryAgain.setText(R.string.text_try_again)
                binding.tvHowToReset.setText(R.string.show_curtain_faq_text)
            }

            // Other errors show no cause or retry line. The content is cleared to null, the button
            // becomes feedback and the link becomes finish.
            E_OTHER -> { // 其他类错误
                binding.tvCauseTitle.visibility = View.GONE
                binding.tvRetry.visibility = View.GONE
                binding.tvCauseContent.text = null
                binding.btnTryAgain.setText(R.string.title_feedback)
                binding.tvHowToReset.setText(R.string.text_finish)
            }

            E_BLACK_ERROR -> {
                // Runs after the click handlers are set, so toBlackView's exit handler sits on a
                // layout of its own while the normal one is hidden.
                toBlackView()
            }
        }
    }


    /**
     * Action for the secondary link when the device is bound elsewhere. Types outside pan-tilt,
     * osc and kvs get the general camera add FAQ; the rest are sent back to the main activity by
     * class name.
     */
    private fun alreadyBonded() {
        if (deviceType != DeviceType.WoPanTiltCam.code &&
            deviceType != DeviceType.WoPanTiltCam3MP.code &&
            deviceType !in DeviceType.oscCameras &&
            deviceType !in DeviceType.kvsCameras
        ) {
            toSpecifiedFQA(getString(R.string.milebex_ipc_add_page_faq))
        } else {
            // The false argument is passed through to AppUtil.finishToActivity with the main
            // activity's fully qualified class name.
            AppUtil.finishToActivity("com.valvodor.milebex.index.ui.MainActivity", false)
        }
    }

    /**
     * 重写返回键监听事件
     */
    override fun onBackPressed() {
        // Replaces the default back behavior with a confirm dialog, so neither the system back key
        // nor the top bar back button leaves without confirmation. Only the OK callback is
        // supplied; super.onBackPressed is never called here.
        TipUtil.showConfirmDialog(this@AddCameraErrorActivity,
            getString(R.string.return_to_mainpage),
            R.string.str_ok,
            R.string.str_cancel,
            {
                // On confirm, opens the main index route and then closes this screen.
                ARouterUtil.navigation("/app/mainIndex")
                finish()
            })
    }

    /**
     * Chooses the FAQ page for the device type. The default is the camera add FAQ; pan-tilt, 3MP
     * pan-tilt and any kvs code get the pan-tilt FAQ, and osc codes get the osc FAQ. The pan-tilt
     * test comes first, so a code in both sets would get the pan-tilt page.
     */
    private fun toFaq() {
        var faqUrl = resources.getString(R.string.milebex_ipc_add_page_faq)
        if (deviceType == DeviceType.WoPanTiltCam.code || deviceType == DeviceType.WoPanTiltCam3MP.code || deviceType in DeviceType.kvsCameras) {
            faqUrl = resources.getString(R.string.milebex_pan_tilt_add_page_faq)
        } else if (deviceType in DeviceType.oscCameras) {
            faqUrl = resources.getString(R.string.milebex_osc_faq)
        }
        // The string resource is appended as an already-encoded path under the https scheme; no
        // authority is set on the builder separately.
        val uri = Uri.Builder().scheme("https").appendEncodedPath(faqUrl).build()
        // A default CustomTabsIntent with no toolbar or color settings.
        val customTabsIntent: CustomTabsIntent =
            CustomTabsIntent.Builder().build()
        // WebviewFallback is passed as the fallback argument to
        // CustomTabActivityHelper.openCustomTab.
        CustomTabActivityHelper.openCustomTab(
            this, customTabsIntent, uri, WebviewFallback())
    }

    /**
     * 打开指定问题的FQA
     */
    private fun toSpecifiedFQA(faqUrl: String) {
        // Opens the given address the same way as toFaq, with no choice by device type.
        val uri = Uri.Builder().scheme("https").appendEncodedPath(faqUrl).build()
        val customTabsIntent = CustomTabsIntent.Builder().build()
        CustomTabActivityHelper.openCustomTab(
            this, customTabsIntent, uri, WebviewFallback())
    }

    /**
     * Pan-tilt, 3MP pan-tilt, osc and kvs types always go to support. Other types go to support
     * only for E_ALREADY_BONDED and to the feedback screen from WoUtils otherwise.
     */
    private fun toFeedback() {
        if (deviceType != DeviceType.WoPanTiltCam.code && deviceType != DeviceType.WoPanTiltCam3MP.code && deviceType !in DeviceType.oscCameras && deviceType !in DeviceType.kvsCameras) {
            // errorCode is not kept in a field, so it is read again from the same extra with the
            // same 0 default that setup uses.
            val errorCode = intent.getIntExtra("errorCode", 0)
            if (errorCode == E_ALREADY_BONDED) {
                //已绑定至其他账号
                toSupportService()
            } else {
                WoUtils.openExamFeedbackActivity()
            }
        } else {
            toSupportService()
        }
    }

    /**
     * Swaps the normal error layout for the black-list layout, wires its exit button and reports
     * the event once each time it is called.
     */
    private fun toBlackView() {
        binding.clNormalError.visibility = View.GONE
        binding.clBlackPart.visibility = View.VISIBLE

        binding.btnExit.setOnClickListener {
            // Opens the React Native "Home" module at "AddDevicePage" with an empty JSON object.
            // The callback then closes the add-flow screens and this one.
            ARouterUtil.navigateToRNWithCallback(
                this, "Home", "AddDevicePage", JSONObject()
            ) {
                finishOtherActivity()
                finish()
            }
        }
        // The report runs on the IO dispatcher in a new MainScope with fixed arguments, and its
        // result is not read.
        MainScope().launch(Dispatchers.IO) {
            DeviceRepo.exceptionNotify("tyCam", ExceptionNotifyReq("tyBlackList"))
        }
    }

    /**
     * Copies the camera ID text to the clipboard before opening the contact screen.
     */
    private fun toSupportService() {
        copy(addCamId)
        ZendeskUtils.openContact(this)
    }

    /**
     * Puts the camera ID, formatted through cam_mac_copy_text, on the clipboard as plain text
     * labelled "Label". runCatching discards any failure, so a missing clipboard service or a
     * format error simply leaves the clipboard unchanged.
     */
    private fun copy(text: String) {
        runCatching {
            val clipBoardLabel = getString(R.string.cam_mac_copy_text, text)
            val systemService =
                getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipData = ClipData.newPlainText("Label", clipBoardLabel)
            systemService.setPrimaryClip(clipData)
        }
    }

    /**
     * Closes, through ActivityManager, the six add-flow screens registered under these route
     * paths. The black-list exit uses it so that going back from the React Native page does not
     * land in a half-finished add flow.
     */
    internal fun finishOtherActivity() {
        ActivityManager.finishActivity("/device/deviceAddPanTilt")
        ActivityManager.finishActivity("/device/deviceAddBatteryCam")
        ActivityManager.finishActivity("/device/deviceAddCameraStep1")
        ActivityManager.finishActivity("/device/deviceAddCameraStep2")
        ActivityManager.finishActivity("/device/deviceAddCameraStep3")
        ActivityManager.finishActivity("/device/deviceAddCamOscBle")
    }

    /**
     * Error codes expected in the "errorCode" extra; 0 from a missing extra matches none of them.
     */
    companion object {
        const val E_ALREADY_BONDED = 1
        const val E_TIME_OUT = 2
        const val E_OTHER = 3
        const val E_BLACK_ERROR = 4
    }
}
