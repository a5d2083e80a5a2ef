/*
 * Applies a privacy-mode data-point update. It dismisses the loader, sets the privacy button from
 * the reported boolean, records the value on the matching device and refreshes the fragment's
 * privacy view. If the update belongs to the currently selected camera, it also posts an event on
 * a shared live-data channel.
 */
package com.valvodor.device.impl.camshare.fragment

import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.impl.camshare.bean.CamUpdateType
import com.valvodor.device.impl.camshare.callback.DpCallback
import com.valvodor.device.impl.camshare.manager.TyCamManager
import com.valvodor.device.impl.camshare.utils.ShareCamUtil

import kotlin.jvm.internal.Ref

import org.json.JSONObject

class PrivateDpCallback(private val fragment: ControlFragment, private val camPrivateStatue: Ref.BooleanRef) : DpCallback {
    override fun onDpUpdate(devId: String, dpStr: String) {
        // All work runs through runOnUiThread because it touches views; if no activity is
        // attached, the update is dropped.
        fragment.curActivity?.runOnUiThread {
            fragment.curActivity?.loading?.dismiss()
            val json = JSONObject(dpStr)
            // DP 105: privacy mode
            if (json.has("105")) {
                Logger.d(fragment.TAG, "隐私模式测试--devId=$devId--dpStr=$dpStr--状态=${camPrivateStatue.element}")
                fragment.binding.ivPrivateBtn.isSelected = json["105"] as Boolean
                // The button's selected state, set just above, is the single source for the stored
                // value, the view refresh and the event.
                ShareCamUtil.getCurDevice(devId)?.setRunBoolValue(RunDataType.WO_PRIVACY_MODE, fragment.binding.ivPrivateBtn.isSelected)
                fragment.updatePrivateView(fragment.binding.ivPrivateBtn.isSelected)
                if (ShareCamUtil.macContrast(devId, TyCamManager.getCurSelectCamId())) {
                    LiveDataBus.get().with("LIVEDATA_CAM_DATA").value = CamUpdateType(7, fragment.binding.ivPrivateBtn.isSelected)
                }
            }
        }
    }
}
