/*
 * Handles the home-screen card for a curtain: a tap shows the curtain quick-setting dialog unless
 * the device is listed as removed.
 */
package com.valvodor.milebex.index.ui.homepro.listener.cardcallback

import android.app.Activity

import cn.valvodor.milebex.R

import com.valvodor.common.constant.RemoveDataConst
import com.valvodor.common.util.TipUtil
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewCardItem
import com.valvodor.milebex.index.ui.homepro.dialog.CurtainQuickSettingDialog
import com.valvodor.milebex.index.ui.homepro.listener.CardIAction

class CurtainCardImp(activity: Activity, cardItem: HomeViewCardItem) :
    CardIAction(activity, cardItem) {

    override fun clickCard() {
        // A device in RemoveDataConst.removeDeviceList gets only a not-exists toast and no dialog.
        if (RemoveDataConst.removeDeviceList.contains(device.uniqueId())) {
            TipUtil.showToast(activity, R.string.device_not_exists)
            return
        }
        // A new dialog is created on every tap.
        CurtainQuickSettingDialog(activity, this).show()


    }
}
