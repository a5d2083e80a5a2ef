package com.valvodor.device.impl.camera.ui

import android.graphics.Typeface
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.kotlin.onClick
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.logger.Logger
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.AppUtil
import com.valvodor.common.util.NetUtils
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.service.ISpaceDataService
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.databinding.ActivityAddCameraSetupWifiBinding
import com.valvodor.device.util.LocationWifiManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pub.devrel.easypermissions.AfterPermissionGranted
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

/**
 * @description: 设置 wifi
 */
@Route(path = RoutePath.deviceAddCameraStep2)
class AddCameraSetupWifiActivity : BaseActivity<ActivityAddCameraSetupWifiBinding>() {
    /**
     * Logging tag; the only use shown is the error log written when the current family's homeId is
     * 0.
     */
    private var TAG = AddCameraSetupWifiActivity::class.simpleName
    /**
     * The same limit is checked separately against the SSID and the password, counted in
     * String.length. Going over it does not block the user; it only shows a warning dialog that
     * still lets them continue.
     */
    private val SSID_PWD_MAX_LENGTH = 32// ssid密码最长长度
    /**
     * Set at the start of setup and falls back to a default code there, so it is non-null when the
     * next button passes it on with !!.
     */
    internal var deviceType: String? = null

    /**
     * Inflates the view binding that setup reaches through binding.
     */
    override fun binding(): ActivityAddCameraSetupWifiBinding {
        return ActivityAddCameraSetupWifiBinding.inflate(layoutInflater)
    }

    /**
     * Builds the custom top bar, fills in the SSID and wires the password toggle and next button.
     * It also starts a background family-list refresh when the stored homeId is 0.
     */
    override fun setup() {
        // A missing "deviceType" extra falls back to the WoPanTiltCam code, which also decides the
        // help link and is forwarded to step 3.
        deviceType = intent.getStringExtra("deviceType") ?: DeviceType.WoPanTiltCam.code

        val topbar = binding.topbar
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(com.tuya.ota.R.dimen.sp_16))
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.add_ipc_title_configure_wifi)
        titleView.visibility = View.VISIBLE
        // Caps the title at 60% of the screen width, for example 648px on a 1080px screen. Longer
        // titles are cut to one line ending in an ellipsis.
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topbar.setCenterView(titleView)

        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topbar.addLeftView(backButton, R.id.left_back_icon)

        val helpView = QMUIAlphaTextView(this)
        helpView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        helpView.text = getString(R.string.text_get_help)
        helpView.visibility = View.VISIBLE
        helpView.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        helpView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val helpParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        helpParams.addRule(RelativeLayout.CENTER_VERTICAL)
        helpView.gravity = Gravity.CENTER_VERTICAL
        // Picks the FAQ from the device type. WoCamera gets the IPC Wi-Fi FAQ, any type in
        // panTiltCamSerial gets the pan-tilt FAQ, and every other type gets the OSC FAQ.
        helpView.setOnClickListener {
            val url = if (DeviceType.WoCamera.code == deviceType) {
                resources.getString(R.string.milebex_ipc_wifi_faq)
            } else if (DeviceType.panTiltCamSerial.contains(deviceType)) {
                resources.getString(R.string.milebex_pan_tilt_wifi_faq)
            } else {
                resources.getString(R.string.milebex_osc_faq)
            }
            AppUtil.openUrl(this, url)
        }
        topbar.addRightView(helpView, R.id.top_bar_right_text, helpParams)
        // Any exception while colouring the bar or making the status bar translucent is printed,
        // and setup carries on with the remaining steps.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        // The wrapper is built from the back, title, help and top bar views, and the returned
        // object is not kept.
        QMUITopBarWrapper(backButton, titleView, helpView, topbar)

        // The SSID is read again in onLocationPermissionGranted, so this first value can be
        // replaced once location permission request 10009 is granted.
        val ssid = NetUtils.getWifiName(this)
        binding.etWifiSSID.setText(ssid)
        LocationWifiManager.checkLocationWifi(this)

        binding.ivShowPasswd.setOnClickListener {
            // The current transformation method tells which mode is active. The icon's selected
            // state is true exactly while the password is shown in plain text, and the cursor is
            // put back at the end after each switch.
            if (binding.etWifiPassword.transformationMethod is PasswordTransformationMethod) {
                binding.ivShowPasswd.isSelected = true
                binding.etWifiPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                binding.etWifiPassword.setSelection(binding.etWifiPassword.length())
            } else {
                binding.ivShowPasswd.isSelected = false
                binding.etWifiPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                binding.etWifiPassword.setSelection(binding.etWifiPassword.length())
            }
        }
        // Validation order: a blank SSID stops with a toast, an over-long SSID or password asks
        // for confirmation, and anything else goes straight to step 3.
        binding.nextBt.setOnClickListener {
            QMUIKeyboardHelper.hideKeyboard(it)
            val ssid = binding.etWifiSSID.text.toString()
            val password = binding.etWifiPassword.text.toString()
            // Only the blank check uses the trimmed value. A non-blank SSID is forwarded with its
            // original leading and trailing spaces.
            if (TextUtils.isEmpty(ssid.trim())) {
                TipUtil.showToast(this, R.string.ssid_blank)
                return@setOnClickListener
            } else {
                // For example, a 10-character SSID with a 33-character password opens the dialog,
                // while a 32-character password does not.
                if (ssid.length > SSID_PWD_MAX_LENGTH || password.length > SSID_PWD_MAX_LENGTH) {
                    val warningTip = getString(R.string.pan_tile_set_ssid_pwd_too_long)
                    val mText = getString(R.string.Warning)
                    // Only the confirm button, labelled "connect anyway", navigates. The 0 passed
                    // as the other button's text and the callback repeat the same navigation as
                    // the normal path.
                    TipUtil.showConfirmDialog(
                        this, mText, warningTip,
                        R.string.cam_connect_anyway,
                        0
                    ) {
                        Logger.d("添加摄像头：Wi-Fi名称或密码过长")
                        // isResetWifi is read from the launching intent when the user taps the
                        // button, defaults to false, and is passed through unchanged to step 3.
                        val isResetWifi = intent.getBooleanExtra("isResetWifi", false)
                        ARouterUtil.navigation(
                            this,
                            "/device/deviceAddCameraStep3",
                            "ssid", ssid,
                            "password", password,
                            "deviceType", deviceType!!,
                            "isResetWifi", isResetWifi
                        )
                    }
                } else {
                    val isResetWifi = intent.getBooleanExtra("isResetWifi", false)
                    ARouterUtil.navigation(
                        this,
                        "/device/deviceAddCameraStep3",
                        "ssid", ssid,
                        "password", password,
                        "deviceType", deviceType!!,
                        "isResetWifi", isResetWifi
                    )
                }
            }
        }
        // Tapping anywhere on the root layout hides the soft keyboard.
        binding.llRoot.onClick {
            QMUIKeyboardHelper.hideKeyboard(it)
        }
        // A null service or a null result is not equal to 0L, so no refetch happens in those
        // cases. Only a homeId of exactly 0 starts a network fetch on the IO dispatcher, and setup
        // does not wait for it.
        val familyHomeId = ISpaceDataService.getInstance()?.getFamilyHomeIdFromDb(FamilyManager.getCurFamilyId())
        if (familyHomeId == 0L) {
            Logger.e(TAG, "添加摄像头:homeId=0,需要重新请求家庭列表")
            CoroutineScope(Dispatchers.IO).launch {
                ISpaceDataService.getInstance()?.fetchAllFamilyListFromNet()
            }
        }
    }

    /**
     * 允许权限后拉取wifi
     */
    @AfterPermissionGranted(10009)
    fun onLocationPermissionGranted() {
        // EasyPermissions calls this annotated method once request 10009 is granted. It overwrites
        // whatever is in the SSID field with the current Wi-Fi name.
        val ssid = NetUtils.getWifiName(this)
        binding.etWifiSSID.setText(ssid)
    }

    /**
     * Only a denial of request 10009 is handled; it stores true under "LocationWifiKey". Denials
     * for other request codes are ignored.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        if (requestCode == 10009) {
            SpAccessor.put("LocationWifiKey", true)
        }
    }

}
