/*
 * Fills a remote air-conditioner card on the home screen from a RemoteAirCardBinding. bindView
 * first checks whether the remote is online, then whether a last status is stored under
 * "remoteLastStatus" plus the device's unique id, and then reads the power flag of a
 * RemoteStatusData built for that id. The paths with no stored status or with a failed read fall
 * back to setDefaultAirStatus, which hides the mode area.
 */
package com.valvodor.milebex.index.ui.homepro.card

import android.view.View
import androidx.viewbinding.ViewBinding
import cn.valvodor.milebex.R
import com.valvodor.common.ext.resIdToColor
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.util.SpAccessor
import com.valvodor.device.abs.isRemoteOnline
import com.valvodor.device.impl.remote.bean.RemoteStatusData
import com.valvodor.device.impl.remote.tool.RemoteAirUtil
import com.valvodor.milebex.databinding.RemoteAirCardBinding
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewCardItem
import com.valvodor.milebex.index.ui.homepro.listener.HomeBaseListener

class RemoteAirCard(
    card: HomeViewCardItem, mListener: HomeBaseListener? = null
) : DeviceBaseCard(card, mListener) {
    override fun bindView(view: ViewBinding) {
        // The cast assumes this card was given a RemoteAirCardBinding, and any other binding type
        // throws ClassCastException here.
        val binding = view as RemoteAirCardBinding
        binding.nameText.text = device.devName

        binding.icon.setImageResource(getDefaultIcon(device))
        if (device.isRemoteOnline()) {
            binding.iconAirMode.visibility = View.VISIBLE
            binding.lineDiv.visibility = View.VISIBLE
            binding.desText.visibility = View.VISIBLE
            // The stored string is only tested for emptiness, while the shown values come from the
            // RemoteStatusData built from the unique id below.
            val lastStatus =
                SpAccessor.getString("remoteLastStatus" + device.uniqueId(), "")
            if (!lastStatus.isNullOrEmpty()) {
                // A null mode makes the !! below throw, and the catch then hides the icon, divider
                // and description instead of leaving them half filled.
                try {
                    val remoteStatusData = RemoteStatusData(device.uniqueId())
                    if (remoteStatusData.isPower()) {
                        binding.desText.setTextColor(R.color.cc4.resIdToColor())
                        binding.desText.text =
                            RemoteAirUtil.getTempText(remoteStatusData.temperature)
                        binding.iconAirMode.setImageResource(
                            RemoteAirUtil.getHomeIconByMode(
                                remoteStatusData.mode!!
                            )
                        )
                        // A non-empty mode status replaces the temperature text set above, so the
                        // temperature stays visible only for modes that return no status string.
                        val modeStatus =
                            RemoteAirUtil.getHomeStatusByMode(remoteStatusData.mode!!)
                        if (!modeStatus.isNullOrEmpty())
                            binding.desText.text = modeStatus
                    } else {  //电源为关闭状态
                        // When powered off, the description stays visible with the off string in
                        // color c5, and the mode icon and divider are removed.
                        binding.iconAirMode.visibility = View.GONE
                        binding.lineDiv.visibility = View.GONE
                        binding.desText.visibility = View.VISIBLE
                        binding.desText.setTextColor(R.color.c5.resIdToColor())
                        binding.desText.text = R.string.off.resIdToString()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    setDefaultAirStatus(binding)
                }
            } else {
                setDefaultAirStatus(binding)
            }
        } else {
            // Offline cards hide the mode icon and divider but keep the description, filled with
            // the card display's common device text, and its visibility is not changed here.
            binding.iconAirMode.visibility = View.GONE
            binding.lineDiv.visibility = View.GONE
            binding.desText.text = this.card.cardDisplay.commonDeviceDes()
            setDesText(binding.desText)
        }
    }

    /**
     * Unlike the powered-off branch, this also hides desText, and it runs both when nothing is
     * stored and when reading the status fails.
     */
    private fun setDefaultAirStatus(binding: RemoteAirCardBinding) {
        // 无可用状态时隐藏模式图标、分割线和描述
        binding.iconAirMode.visibility = View.GONE
        binding.lineDiv.visibility = View.GONE
        binding.desText.visibility = View.GONE
    }

}
