/*
 * Shows a bottom dialog describing one device event and routes the user's choice through two
 * callbacks. setBlockStatusBean fills the labels and stores the bean, and the Next handler does
 * nothing until it has been called. On Next, a device that no longer loads gives a toast and
 * reports true. A device in another family is handed to switchFamilyListener, and one in the
 * current family has its detail page opened and reports true. Cancel reports false, and every
 * handled click closes the dialog.
 */
package com.valvodor.milebex.msg

import android.app.Activity
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import cn.valvodor.milebex.R
import com.milebex.ui.dialog.SBBottomDialog
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToColor
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.util.DateUtils
import com.valvodor.common.util.FormatType
import com.valvodor.common.util.TipUtil
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.control.DeviceController
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.milebex.databinding.DialogBlockStatusBinding

class BlockStatusDialog(activity: Activity) : SBBottomDialog(activity, R.style.Dialog) {

    /**
     * Inflated on first access, which happens in init when setContentView runs.
     */
    private val binding: DialogBlockStatusBinding by lazy {
        DialogBlockStatusBinding.inflate(layoutInflater)
    }

    var showNextListener: ((Boolean) -> Unit)? = null
    var switchFamilyListener: ((String, String) -> Unit)? = null

    private var statusBean: BlockStatusBean? = null

    /**
     * Back press and outside touches cannot close the dialog, so the two buttons are the only way
     * out.
     */
    init {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setContentView(binding.root)
        binding.btnNext.clickWithTrigger {
            statusBean?.also {
                val dev = DeviceRepo.loadOnePhysicalDevice(it.deviceID)
                if (dev == null) {
                    TipUtil.showToast(activity, R.string.deleted)
                    showNextListener?.invoke(true)
                } else {
                    // This branch hands over the group ID first, then the device ID, and does not
                    // call showNextListener.
                    if (statusBean!!.groupID != FamilyManager.getCurFamilyId()) {
                        switchFamilyListener?.invoke(statusBean!!.groupID, statusBean!!.deviceID)
                    } else {
                        DeviceController.openDeviceDetail(activity, statusBean!!.deviceID)
                        showNextListener?.invoke(true)
                    }
                }

                dismiss()
            }
        }
        binding.btnCancel.clickWithTrigger {
            showNextListener?.invoke(false)
            dismiss()
        }
    }

    fun setBlockStatusBean(data: BlockStatusBean) {
        statusBean = data
        val time = DateUtils.getCommonDateTime(data.time, FormatType.YMDHM)
        binding.run {
            tvTitle.text = data.title
            tvTime.text = getSpanText("${resIdToString(R.string.str_other_time)}: ", time)
            tvDeviceName.text = getSpanText("${resIdToString(R.string.home_info_device_text)}: ", data.deviceName)
            tvFamilyName.text = getSpanText("${resIdToString(R.string.home_name)}: ", data.groupName)
            tvRoomName.text = getSpanText("${resIdToString(R.string.text_room)}: ", data.roomName)
        }
    }

    /**
     * Only the label part is styled. For "Room: " plus "Kitchen", characters 0 to 6 get 14dp text
     * and colour c5, and "Kitchen" keeps the TextView's own style.
     */
    private fun getSpanText(preText: String, valueText: String): Spannable {
        val spanABean = SpannableString.valueOf(preText + valueText)
        spanABean.setSpan(
            AbsoluteSizeSpan(14, true),
            0, preText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spanABean.setSpan(
            ForegroundColorSpan(resIdToColor(R.color.c5)),
            0, preText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return spanABean
    }
}
