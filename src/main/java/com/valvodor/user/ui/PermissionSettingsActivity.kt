/*
 * Shows an Android settings screen that lists the app's permissions (nearby Bluetooth devices,
 * location, storage, microphone, overlay window and notifications) and whether each one is
 * granted. setup builds the top bar in code, wires the row click handlers and hides rows that do
 * not apply to the OS version or app flavor. onResume re-checks every permission and sets each
 * row's status text, so the labels stay current after the user returns from a system dialog or
 * settings page. Tapping a row either requests a missing runtime permission or opens the matching
 * system settings page. onPermissionsDenied also routes the user to a settings page.
 */
package com.valvodor.user.ui

import com.alibaba.android.arouter.facade.annotation.Route
import android.Manifest
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.AppUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.util.gotoAppDetailIntent
import com.valvodor.common.util.gotoWindowDetailIntent
import com.valvodor.common.util.jumpToNoticeSettingPage
import com.valvodor.common.widget.ItemViewEvo
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.user.databinding.ActivityPermissionSettingsBinding

import pub.devrel.easypermissions.EasyPermissions

/**
 * Registers this screen with ARouter under this path, so other modules can open it by the path
 * string instead of the class.
 */
@Route(path = "/user/userPermissionSettings")
class PermissionSettingsActivity : BaseActivity<ActivityPermissionSettingsBinding>() {

    /**
     * Each request code is distinct, so a permission result can be matched to the row that asked
     * for it; onPermissionsDenied checks code 4 to tell the overlay case apart from the others.
     */
    companion object {
        // 申请权限的请求码
        private const val REQ_LOCATION_PERMISSION = 1
        private const val REQ_STORAGE_PERMISSION = 2
        private const val REQ_MIC_PERMISSION = 3
        private const val REQ_FLOW_WINDOW_PERMISSION = 4
        private const val REQ_NEARBY_PERMISSION = 5
    }

    /**
     * Inflates the generated view binding for this screen's layout from the activity's own
     * inflater.
     */
    override fun binding(): ActivityPermissionSettingsBinding {
        return ActivityPermissionSettingsBinding.inflate(layoutInflater)
    }

    /**
     * Builds the top bar by hand with a centered title, a left back button and a right text view,
     * then styles the bar and status bar, attaches the click listeners and hides rows that do not
     * apply.
     */
    override fun setup() {

        // 标题栏：居中标题、左侧返回按钮、隐藏的右侧文字
        val topbar = binding.topbar
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(cn.valvodor.milebex.R.string.text_system_manager_permission)
        titleView.visibility = View.VISIBLE
        // Caps the title at 60% of the screen width, so on a 1080 px wide screen it gets at most
        // 648 px; longer text is cut to one line ending in an ellipsis.
        titleView.maxWidth = (getScreenWidth() * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, cn.valvodor.milebex.R.color.cc4))
        topbar.setCenterView(titleView)

        val backButton = QMUIAlphaImageButton(this)
        // The back button is 40 dp square, and 8 dp padding on every side leaves 24 dp for the
        // icon.
        val backParams = RelativeLayout.LayoutParams(dp2px(40), dp2px(40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(cn.valvodor.milebex.R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(8), dp2px(8), dp2px(8), dp2px(8))
        topbar.addLeftView(backButton, cn.valvodor.milebex.R.id.left_back_icon)

        val rightTextView = QMUIAlphaTextView(this)
        rightTextView.setTextColor(ContextCompat.getColor(this, cn.valvodor.milebex.R.color.cc4))
        rightTextView.text = ""
        // The right text view starts with no text and hidden. It is still built so the wrapper
        // below receives all four top bar views.
        rightTextView.visibility = View.GONE
        rightTextView.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightTextView.gravity = Gravity.CENTER_VERTICAL
        rightTextView.setOnClickListener { }
        topbar.addRightView(rightTextView, cn.valvodor.milebex.R.id.top_bar_right_text, rightParams)

        // A failure while looking up the white color or making the status bar translucent is only
        // printed; setup carries on with the remaining steps.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Light mode gives dark status bar icons, so they stay readable on the white background
        // set above.
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightTextView, topbar)

        initListener()

        // The nearby-devices row and its label are shown only when AppUtil.isAndroid12() is true;
        // the location notice text switches on the same check.
        binding.evoNearby.visibility = if (AppUtil.isAndroid12()) View.VISIBLE else View.GONE
        binding.tvNearby.visibility = if (AppUtil.isAndroid12()) View.VISIBLE else View.GONE
        binding.locationNoticeTv.text = getString(if (AppUtil.isAndroid12()) cn.valvodor.milebex.R.string.text_system_location_wifi else cn.valvodor.milebex.R.string.text_system_location_scene)

        // In the CN flavor the microphone row and its notice are hidden, but onResume still sets
        // the hidden row's status text.
        if (AppUtil.getAppFlavor() == "CN") {
            binding.evoMic.visibility = View.GONE
            binding.macNoticeTv.visibility = View.GONE
        }

    }


    /**
     * Re-checked on every resume rather than once in setup, so a grant or revoke made in a dialog
     * or in system settings shows as soon as this screen returns.
     */
    override fun onResume() {
        super.onResume()

        setStateText(binding.evoNearby, EasyPermissions.hasPermissions(this, *this.nearbyPermission()))

        // 位置权限判断
        setStateText(binding.evoLocation, EasyPermissions.hasPermissions(this, *this.locationPermission()))

        // 存储权限判断
        setStateText(binding.evoFileStorage, EasyPermissions.hasPermissions(this, *this.storagePermission()))

        // 麦克风权限判断
        setStateText(binding.evoMic, EasyPermissions.hasPermissions(this, *this.micPermission()))

        // 悬浮窗权限判断
        setStateText(binding.evoWindow, overlaysApp())

        // 通知权限
        setStateText(binding.evoNoti, AppUtil.checkNotice(this))

    }

    /**
     * 初始化点击事件监听器
     */
    private fun initListener() {
        // 检查附近设备权限
        binding.evoNearby.clickWithTrigger {
            // A granted row opens the app's system detail page, where the user can change the
            // permission; a missing one triggers the system request dialog under this row's
            // request code.
            if (EasyPermissions.hasPermissions(this, *this.nearbyPermission())) {
                this@PermissionSettingsActivity.gotoAppDetailIntent()
            } else {
                // 还没有申请附近设备权限
                ActivityCompat.requestPermissions(this, this.nearbyPermission(), REQ_NEARBY_PERMISSION)
            }
        }

        // 检查位置权限
        binding.evoLocation.setOnClickListener {

            if (EasyPermissions.hasPermissions(this, *this.locationPermission())) {
                this@PermissionSettingsActivity.gotoAppDetailIntent()
            } else {
                // 还没有申请位置权限
                ActivityCompat.requestPermissions(this, this.locationPermission(), REQ_LOCATION_PERMISSION)
            }
        }

        // 存储读写权限
        binding.evoFileStorage.setOnClickListener {

            if (EasyPermissions.hasPermissions(this, *this.storagePermission())) {
                this@PermissionSettingsActivity.gotoAppDetailIntent()
            } else {
                // 还没有申请存储读写权限
                ActivityCompat.requestPermissions(this, this.storagePermission(), REQ_STORAGE_PERMISSION)
            }
        }

        // 麦克风
        binding.evoMic.setOnClickListener {

            if (EasyPermissions.hasPermissions(this, *this.micPermission())) {
                this@PermissionSettingsActivity.gotoAppDetailIntent()
            } else {
                // 还没有申请麦克风权限
                ActivityCompat.requestPermissions(this, this.micPermission(), REQ_MIC_PERMISSION)
            }
        }

        // 悬浮框
        binding.evoWindow.setOnClickListener {
            // The overlay row always opens the overlay settings page, because drawing over other
            // apps is granted in system settings rather than through a runtime request dialog.
            this@PermissionSettingsActivity.gotoWindowDetailIntent()
        }

        // 检查通知
        binding.evoNoti.clickWithTrigger {
            // The notification row always opens the notification settings page, whether or not
            // notifications are already allowed.
            jumpToNoticeSettingPage()
        }
    }


    /**
     * 设置权限状态文字
     * @param itemView 权限项布局
     * @param hasPermission 是否已授权
     */
    private fun setStateText(itemView: ItemViewEvo, hasPermission: Boolean) {
        // A granted permission shows the "has offer" string, and a missing one shows the "go auth"
        // string. Each state uses its own fixed text color.
        if (hasPermission) {

            itemView.rightTextView.text = getString(cn.valvodor.milebex.R.string.text_system_has_offer)
            itemView.rightTextView.setTextColor(Color.parseColor("#ff9ca1a4"))
        } else {
            itemView.rightTextView.text = getString(cn.valvodor.milebex.R.string.text_system_go_auth)
            itemView.rightTextView.setTextColor(Color.parseColor("#ff477eef"))
        }
    }




    /**
     * 判断是否开启悬浮窗权限
     */
    private fun overlaysApp(): Boolean {
        // 判断如果系统为6.0以前的版本默认为开启状态
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) true else Settings.canDrawOverlays(this)
    }


    /**
     * Sends a denial with the overlay request code to the overlay settings page. Any other request
     * code goes to the app's detail settings page, where the permission can be granted by hand.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        if (requestCode == REQ_FLOW_WINDOW_PERMISSION) {
            this@PermissionSettingsActivity.gotoWindowDetailIntent()
        } else {
            this@PermissionSettingsActivity.gotoAppDetailIntent()
        }
    }


    /**
     * 附近设备权限
     */
    private fun nearbyPermission(): Array<String> {
        // Both Bluetooth permissions are checked together, so the row counts as granted only when
        // scan and connect are both allowed.
        return arrayOf(
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT,
        )
    }


    /**
     * 位置权限
     */
    private fun locationPermission(): Array<String> {
        // Location checks only fine location, so a grant limited to coarse location still shows
        // the row as not granted.
        return arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    /**
     * 存储权限
     */
    private fun storagePermission(): Array<String> {
        // On API 33 and above the three media-read permissions replace external storage access; in
        // either branch, hasPermissions is true only when every entry in the array is granted.
        return if (Build.VERSION.SDK_INT >= 33) {
            //Android13以上
            arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO
            )
        } else {
            //Android13以下
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }

    /**
     * 麦克风
     */
    private fun micPermission(): Array<String> {
        // The microphone row depends on this single audio-recording permission.
        return arrayOf(Manifest.permission.RECORD_AUDIO)
    }

    /**
     * 悬浮框
     */
    private fun windowPermission(): Array<String> {
        return arrayOf(Manifest.permission.SYSTEM_ALERT_WINDOW)
    }
}
