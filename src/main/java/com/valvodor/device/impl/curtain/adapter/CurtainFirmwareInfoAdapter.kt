/*
 * Fills one row per curtain in a firmware info list with its name, battery level, firmware
 * version, charge status and an upgrade prompt. Versions are integers whose last decimal digit is
 * the minor part, so 61 is shown as V6.1. The prompt's visibility comes from the version check and
 * family role, and the battery helper is then handed the prompt view. The divider reads the
 * prompt's visibility only after both steps, so changing that order changes when the divider
 * shows.
 */
package com.valvodor.device.impl.curtain.adapter

import android.view.View

import cn.valvodor.milebex.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvodor.common.widget.ItemViewEvo
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.device.impl.common.ext.ChargeStatusUtil
import com.valvodor.device.impl.curtain.dto.CurtainFirmwareInfo
import com.valvodor.device.util.FirmwareUpgradeMessageUtil

import java.util.Locale

class CurtainFirmwareInfoAdapter(firmwareInfo: MutableList<CurtainFirmwareInfo>) :
    BaseQuickAdapter<CurtainFirmwareInfo, BaseViewHolder>(
        R.layout.item_curtain_firmware_info,
        firmwareInfo
    ) {

    override fun convert(holder: BaseViewHolder, item: CurtainFirmwareInfo) {
        // The title shows only when the list holds two or more devices.
        holder.setGone(com.tuya.ota.R.id.item_title, data.size <= 1)
        holder.setText(com.tuya.ota.R.id.item_title, item.deviceName)
        // The prompt is hidden when the current version already meets the target, when the target
        // is 0 (none known), or when the user ranks below manager.
        holder.setGone(
            R.id.firmware_upgrade_tv,
            item.firmwareVersion >= item.targetFirmwareVersion || item.targetFirmwareVersion == 0 || !FamilyManager.isAtLeastRole(
                FamilyRole.MANAGER
            )
        )
        // A target of 62 renders as the localized label followed by ":V6.2".
        holder.setText(
            R.id.firmware_upgrade_tv,
            String.format(
                Locale.getDefault(),
                "%s:V%d.%d",
                context.getString(R.string.text_firmware_upgrade),
                item.targetFirmwareVersion / 10,
                item.targetFirmwareVersion % 10
            )
        )
        FirmwareUpgradeMessageUtil.batteryLowHandle(
            DeviceType.WoCurtain.code,
            item.batteryLevel,
            holder.getView(R.id.firmware_upgrade_tv),
            holder.getView(R.id.batteryTip)
        )
        // A lone device row drops the battery divider, matching the hidden title above.
        holder.getView<ItemViewEvo>(R.id.battery_view).setDividerVisibility(if (data.size <= 1) View.GONE else View.VISIBLE)
        holder.getView<ItemViewEvo>(R.id.battery_view).rightTextView.text =
            "${item.batteryLevel}%"
        holder.getView<ItemViewEvo>(R.id.version_view).rightTextView.text =
            "V${item.firmwareVersion / 10}.${item.firmwareVersion % 10}"
        // Copies the prompt's final visibility, so it must stay after the setGone and battery
        // calls above.
        holder.getView<View>(R.id.item_divider).visibility =
            holder.getView<View>(R.id.firmware_upgrade_tv).visibility
        val rightTextView = holder.getView<ItemViewEvo>(R.id.charge_status_view).rightTextView
        // Lifting the line limit lets a long charge status description wrap in full.
        rightTextView.maxLines = Int.MAX_VALUE
        rightTextView.text =
            ChargeStatusUtil.getStatusDesc(item.batteryStatus, item.batteryLevel, context)
    }
}
