/*
 * Bottom sheet that announces a new function and offers a firmware upgrade. Tapping readLayout
 * flips its selected state and the upgrade button's alpha, and the upgrade click only goes ahead
 * when that state is set. Two keywords in the note text are made bold and clickable, and each
 * opens an FAQ page in a custom tab. Going ahead fills an OTAInfo for the device, stores it in
 * ARouterUtil memory data and opens the common firmware OTA page.
 */
package com.valvodor.device.impl.hand.ui.dialog

import android.app.Activity
import android.graphics.Typeface
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import cn.valvodor.milebex.R
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.color
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.dialog.BottomDialog
import com.valvodor.common.widget.web.CustomTabActivityHelper
import com.valvodor.common.widget.web.WebviewFallback
import com.valvodor.device.DeviceApp
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.DialogBotNewFunBinding
import com.valvodor.device.protocol.ota.OTAManager
import com.valvodor.devicemodel.ota.dto.OTAInfo

class NewFunDialog(
    activity: Activity,
    private val device: PhysicalDevice,
) : BottomDialog<DialogBotNewFunBinding>(activity) {

    override fun fitsSystemWindows(): Boolean {
        return false
    }

    init {
        binding.btnClose.onClick {
            dismiss()
        }

        binding.btnUpgrade.onClick {
            // The selected state of readLayout serves as the acknowledgement; without it a toast
            // asks the user to read the note and nothing else happens.
            if (!binding.readLayout.isSelected) {
                TipUtil.showToast(
                    DeviceApp.instance,
                    R.string.bot_read_note_tip
                )
                return@onClick
            }
            dismissNoAnim()
            toUpgrade()
        }

        // Starts dimmed to match the unselected note. Only the alpha changes, so the button stays
        // clickable and the check above is what blocks it.
        binding.btnUpgrade.alpha = 0.5f

        initReadNote()

        binding.readLayout.onClick {
            val selected = !binding.readLayout.isSelected
            binding.readLayout.isSelected = selected
            // Example: the first tap sets selected to true and alpha to 1.0; a second tap clears
            // it and returns alpha to 0.5.
            binding.btnUpgrade.alpha = if (selected) 1.0f else 0.5f
        }
    }

    private fun initReadNote() {
        val read1 = context.getString(R.string.bot_read_note_keyword1)
        val read2 = context.getString(R.string.bot_read_note_keyword2)

        val detailText = context.getString(R.string.bot_read_note_text)
        val cs: SpannableString =
            SpannableString(detailText)

        // Only the first occurrence of each keyword is styled, and each keyword must occur in the
        // note text, since indexOf gives -1 for a miss. Example: in "Read A and B" the keyword "A"
        // gives start 5 and end 6.
        val start1 = detailText.indexOf(read1)
        val end1 = start1 + read1.length
        val start2 = detailText.indexOf(read2)
        val end2 = start2 + read2.length
        cs.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                openLink1()
            }

            // Replaces the default link look so the keyword keeps the body text colour; the bold
            // comes from the separate StyleSpan.
            override fun updateDrawState(ds: TextPaint) {
                // 点击事件去掉下划线
                ds.color = context.color(R.color.content_text_color)
                ds.isUnderlineText = false
            }
        }, start1, end1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        cs.setSpan(StyleSpan(Typeface.BOLD), start1, end1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

        cs.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                openLink2()
            }

            override fun updateDrawState(ds: TextPaint) {
                // 点击事件去掉下划线
                ds.color = context.color(R.color.content_text_color)
                ds.isUnderlineText = false
            }
        }, start2, end2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        cs.setSpan(StyleSpan(Typeface.BOLD), start2, end2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

        binding.tvReadText.text = cs
        binding.tvReadText.movementMethod = LinkMovementMethod.getInstance() // 开始响应点击事件
    }

    /**
     * Builds an https URI whose encoded path is the FAQ string resource, then opens it through
     * CustomTabActivityHelper with WebviewFallback as the fallback.
     */
    private fun openLink1() {
        val uri = Uri.Builder()
            .scheme("https")
            .appendEncodedPath(context.getString(R.string.milebex_bot_faq))
            .build()
        val builder = CustomTabsIntent.Builder()
        val customTabsIntent = builder.build()
        CustomTabActivityHelper.openCustomTab(
            activity,
            customTabsIntent,
            uri,
            WebviewFallback()
        )
    }

    /**
     * Builds and opens the same URI as openLink1, from the same FAQ string resource.
     */
    private fun openLink2() {
        val uri = Uri.Builder()
            .scheme("https")
            .appendEncodedPath(context.getString(R.string.milebex_bot_faq))
            .build()
        val builder = CustomTabsIntent.Builder()
        val customTabsIntent = builder.build()
        CustomTabActivityHelper.openCustomTab(
            activity,
            customTabsIntent,
            uri,
            WebviewFallback()
        )
    }

    private fun toUpgrade() {
        // Takes the target OTAManager returns for this device and the fixed argument, then
        // replaces only its BLE download URL.
        val otaInfo: OTAInfo = OTAManager.targetOTA(device, 0x40)
        // chipSet 3 selects the .bin image; any other value selects the .zip image.
        if (otaInfo.chipSet == 3) {
            otaInfo.bleOTAUrl =
                "https://firmware.example/version/debug/firmware/bot_rtl_app_V64.bin"
        } else {
            otaInfo.bleOTAUrl =
                "https://firmware.example/version/debug/firmware/bot_app_V64.zip"
        }
        // Stored before navigating. The OTA page receives the device's unique id under
        // "deviceMac", and the OTAInfo stays available under "otaInfoKey".
        ARouterUtil.putMemData("otaInfoKey", otaInfo)
        ARouterUtil.navigation(
            activity,
            "/device/ota/deviceCommonFirmwareOta",
            "deviceMac",
            device.uniqueId()
        )
    }
}
