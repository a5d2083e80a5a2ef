/*
 * Starts a camera firmware check for users with at least the manager role, and only when the
 * device reports an IoT connection and the caller's needShowOta flag is set. After a one-second
 * pause, it either checks at once or first waits for the P2P link, then runs initOta followed by
 * checkOTAInfo.
 */
package com.valvodor.device.impl.camshare.utils

import android.app.Activity

import com.valvodor.common.logger.Logger
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.device.impl.camshare.manager.CamOTAManager
import com.valvodor.device.impl.camshare.manager.TyCamManager

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.delay

internal suspend fun checkOtaShowCamera(
    it: IDevice?,
    needShowOta: Ref.BooleanRef,
    activity: Activity
) {
    if (!FamilyManager.isAtLeastRole(FamilyRole.MANAGER)) return
    if (it != null && it.getRunBoolValue(RunDataType.WO_IOT_CONNECTED) && needShowOta.element
    ) {
        delay(1000)
        val p2P =
            TyCamManager.getCameraP2P(it.uniqueId())
        // A non-oscCameras type, a missing P2P object or one already connecting skips the wait and
        // checks at once.
        if (!DeviceType.oscCameras.contains(it.devType) || p2P == null || p2P.isConnecting) {
            Logger.d("摄像头OTA--其他摄像头")
            CamOTAManager.getInstance().initOta(it, activity)
            CamOTAManager.getInstance().checkOTAInfo()
        } else {
            // Fifteen tries with 2 s pauses give about 30 s; if isConnecting never turns true, no
            // OTA check runs.
            for (i in 15 downTo 1) {
                if (p2P.isConnecting) {
                    Logger.d("摄像头OTA--已经连上，开始检测OTA")
                    CamOTAManager.getInstance().initOta(it, activity)
                    CamOTAManager.getInstance().checkOTAInfo()
                    break
                } else {
                    Logger.d("摄像头OTA--还没连上，等待")
                    delay(2000)
                }
            }
        }
    }
}
