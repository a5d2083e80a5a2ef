/*
 * Handles the result of the BLE music-mode command sent from LightStripShowActivity. On success it
 * either goes on to send the music scene via setBleMusicScene or, when no color list is to be
 * sent, records in StripShareData whether musicMode is 1, resets the basic command type and closes
 * the loading window. On failure it steps the shared sequence number back, may show the more-color
 * retry UI, logs, and shows a retry message.
 */
package com.valvodor.device.impl.striplight.ui

import cn.valvodor.milebex.R
import com.valvodor.common.logger.Logger
import com.valvodor.device.DeviceApp
import com.valvodor.device.impl.striplight.data.StripMusicData
import com.valvodor.device.impl.striplight.viewmodel.StripShareData

class SetBleMusicModeCallback(
    private val isSendColorList: Boolean,
    private val activity: LightStripShowActivity,
    private val stripMusicData: StripMusicData,
    private val isShowSelect: Boolean
) : (Boolean, Int) -> Unit {
    override fun invoke(isSuccess: Boolean, status: Int) {

        if (isSuccess) {
            // The loading window is not dismissed on this branch; setBleMusicScene carries the
            // flow on.
            if (isSendColorList) {
                activity.setBleMusicScene(stripMusicData, isShowSelect)
            } else {
                StripShareData.getInstance(DeviceApp.instance).setVolumeCommand(
                    stripMusicData.musicMode == 1)

                activity.setBasicCommandType()
                activity.dismissLoadingWindow()
            }
        } else {
            // Rolls StripShareData's sequence counter back one step for the failed command.
            StripShareData.getInstance(activity).sequenceNumReduceOne()
            if (activity.stripMusicFragment != null) {
                // Only a musicSingleOrMore of 0xFF switches on the fragment's more-color retry UI.
                if (stripMusicData.musicSingleOrMore == 0xFF) {
                    activity.stripMusicFragment!!.setMoreColorRetryUI(true)
                }
            }
            Logger.d(activity.TAG, "setBleMusicMode-mode-fail")

            activity.showMessage(activity.getString(R.string.failed_connect_try_later))
            activity.setBasicCommandType()
            activity.dismissLoadingWindow()
        }
    }
}
