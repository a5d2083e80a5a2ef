/*
 * Defines what tapping a highlight does. linkType picks the destination, descTxtResId gives the
 * row's description, and params carries deviceId plus faqUrl for FAQ links. invoke branches on
 * linkType to device detail, firmware, calibration, an app-store prompt, system app settings, a
 * FAQ page or a Bluetooth and location check. LINK_NONE and any value not listed do nothing.
 */
package com.valvodor.milebex.index.ui.homepro.highlight

import android.app.Activity
import android.content.Context
import cn.valvodor.milebex.R
import com.milebex.ui.toast.SBToast
import com.valvodor.common.ext.resIdToColor
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.manager.ActivityManager
import com.valvodor.common.util.AppUtil
import com.valvodor.common.util.gotoAppDetailIntent
import com.valvodor.common.widget.dialog.IosTipDialog
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.device.control.DeviceController
import com.valvodor.milebex.index.ui.MainActivity

/**
 * the action after clicked high light item
 */
class HighlightAction(val linkType: Int, val descTxtResId:Int, val params : Map<String, Any>) {
    companion object{
        const val LINK_NONE = 0
        // to dev detail
        const val LINK_DETAIL = 1
        // to app market to update app
        const val LINK_UPGRADE_APP = 2
        // to phone setting page, tell user to give app permission
        const val LINK_SYS_PERM = 3
        //to dev firmware page
        const val LINK_FIRMWARE = 4
        // open device faq page
        const val LINK_FAQ = 5
        // check App ble permission and location switch
        const val LINK_CHECK_BLE = 6
        // open device Calibration page
        const val LINK_CALIBRATION = 7

        /**
         * These are the keys invoke reads from params.
         */
        const val deviceId = "deviceId"
        const val faqUrl = "faqUrl"
    }
    fun invoke(context:Context){
        // This is read for every link type, so params must hold a String under deviceId even for
        // links that never use it; otherwise the cast throws.
        val deviceId = params[deviceId] as String
        when(linkType){
            LINK_DETAIL -> DeviceController.openDeviceDetail(context, deviceId)
            LINK_UPGRADE_APP -> {
                // This needs an Activity context; any other Context makes the cast throw.
                val activity = context as Activity
                IosTipDialog.Builder(activity)
                    .apply {
                        setTitle(activity.getString(R.string.common_open_market_upgrade_app) + "\n")
                        setCancelText(resIdToString(R.string.dialog_cancel))
                        setEnsureText(resIdToString(R.string.str_ok))
                        setEnsureTextColor(resIdToColor(R.color.default_blue_light))
                        // The dialog is dismissed before the market opens, so it does not stay
                        // behind when the user comes back.
                        setEnsureClickListener { dialog ->
                            dialog.dismiss()
                            AppUtil.openMarketApp(activity, activity.packageName)
                        }
                        setCancelCickListener { dialog -> dialog.dismiss() }
                    }
                    .build()
                    .show()
            }
            LINK_SYS_PERM -> gotoAppDetailIntent(context)
            LINK_FIRMWARE -> {
                // Only MANAGER or a higher role reaches the firmware page; everyone else gets a
                // no-permission toast.
                if (FamilyManager.isAtLeastRole(FamilyRole.MANAGER)) {
                    DeviceController.openDeviceFirmware(context, deviceId)
                } else {
                    SBToast.showToast(context, R.string.role_no_permission_operate)
                }
            }
            LINK_FAQ -> {
                // For LINK_FAQ, params must also hold a String under faqUrl.
                val faqUrl = params[faqUrl] as String
                // This opens from the top tracked activity, not the given context; if none is
                // tracked, nothing happens.
                ActivityManager.getTop()?.let {
                    AppUtil.openUrl(it, faqUrl)
                }
            }
            LINK_CHECK_BLE -> {
                // The check runs only when MainActivity is on top; a tap from any other screen
                // does nothing.
                if( ActivityManager.getTop() != null ){
                    val top = ActivityManager.getTop()
                    if(top is MainActivity){
                        top.checkBleAndLocationPermission()
                    }
                }
            }
            LINK_CALIBRATION -> {
                DeviceController.openCalibrationPage(context, deviceId)
            }
        }
    }
}
