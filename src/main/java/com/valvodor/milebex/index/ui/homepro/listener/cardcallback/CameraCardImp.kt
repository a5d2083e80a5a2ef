/*
 * Handles a camera card on the home screen: execute shows a floating live-view window and
 * clickCard opens the full camera page. Cameras listed in DeviceType.kvsCameras use KvsCamManager
 * and KvsFloatViewManager, and all others use CamFloatViewManager. Before showing a window on API
 * 23 and later, execute checks the overlay permission and asks the user to grant it instead.
 */
package com.valvodor.milebex.index.ui.homepro.listener.cardcallback

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import cn.valvodor.milebex.R
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.widget.dialog.IosTipDialog
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.DeviceApp
import com.valvodor.device.abs.controllable
import com.valvodor.device.impl.camshare.manager.CamFloatViewManager
import com.valvodor.device.impl.kvs.manager.KvsCamManager
import com.valvodor.device.impl.kvs.manager.KvsFloatViewManager
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewCardItem
import com.valvodor.milebex.index.ui.homepro.listener.CardIAction

class CameraCardImp(activity: Activity,cardItem: HomeViewCardItem):CardIAction(activity,cardItem) {
    override fun execute(action:Int, data:Any?) {
        // Nothing happens when the device is not controllable.
        if(device.controllable()){
            // Below API 23 no overlay check is made.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(activity)) {
                val dialog: IosTipDialog = IosTipDialog.Builder(activity)
                    .setTitle(DeviceApp.instance.getString(R.string.cam_homepage_tip_title))
                    .setMessage(DeviceApp.instance.getString(R.string.cam_homepage_tip))
                    .setCanCancelOutside(false)
                    .setCancelText(DeviceApp.instance.getString(R.string.str_cancel))
                    .setEnsureText(DeviceApp.instance.getString(R.string.device_common_to_settings))
                    .setCancelCickListener { dialog -> dialog.dismiss()}
                    .setEnsureClickListener { dialog ->
                        dialog.dismiss()
                        // Opens the system overlay-permission screen for this package, using
                        // request code 100.
                        val intent = Intent(
                            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + activity.packageName)
                        )
                        activity.startActivityForResult(intent, 100)
                    }
                    .build()!!
                dialog.show()
                // The window is not shown in this call, so the card must be triggered again after
                // the permission is granted.
                return
            }
            if (DeviceType.kvsCameras.contains(device.devType)){
                // Credentials are checked before the window opens.
                KvsCamManager.checkKvsCredentials(device.uniqueId())
                KvsFloatViewManager.getInstance().showCamWindow(device, activity)
            }else{
                CamFloatViewManager.getInstance().showCamWindow(device, activity)
            }
        }


    }

    override fun clickCard() {
        // Any floating window of the matching kind is closed first, then both camera kinds open
        // the same route with the device's unique id as deviceMac.
        if (DeviceType.kvsCameras.contains(device.devType)){
            KvsCamManager.checkKvsCredentials(device.uniqueId())
            KvsFloatViewManager.getInstance().closeCamWindow()
            ARouterUtil.navigation(activity, "/device/deviceBatteryCamShow","deviceMac",device.uniqueId())
        }else{
            CamFloatViewManager.getInstance().closeCamWindow()
            ARouterUtil.navigation(activity, "/device/deviceBatteryCamShow","deviceMac",device.uniqueId())
        }
    }
}
