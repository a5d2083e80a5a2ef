package com.valvodor.device.impl.kvs.manager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.valvodor.common.logger.Logger
import com.valvodor.device.impl.camshare.manager.TyCamManager
import com.valvodor.device.impl.camshare.utils.ShareCamUtil

/**
 * 耳机插拔：插上耳机关外放，拔掉后当前摄像头开着声音才恢复外放
 */
class HeadSetMonitor : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != Intent.ACTION_HEADSET_PLUG || !intent.hasExtra("state")) return
        val plugged = intent.getIntExtra("state", 0) == 1
        Logger.d("HeadSetMonitor", "耳机状态--plugged=$plugged")
        if (plugged) {
            AudioMangerUtils.setSpeakerOn(false)
        } else if (ShareCamUtil.getCamMute(TyCamManager.getCurSelectCamId()) == 0) {
            AudioMangerUtils.setSpeakerPhoneOn(true)
        }
    }
}
