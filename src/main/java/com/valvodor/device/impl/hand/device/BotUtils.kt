/*
 * Builds device command strings, opens help pages in a custom tab, decorates text with inline
 * icons and clickable help links, and keeps per-user re-upload flags in preferences. getSupportCmd
 * caches a WoHandDevice proxy on the device and reads its mode to choose which commands to
 * produce. Every clickable span routes taps through openInstallFaq, which turns a string resource
 * into a URI. setReUploadFlag and deleteReUploadFlag read, change and rewrite one comma-joined
 * preference value whose key includes the current user id.
 */
package com.valvodor.device.impl.hand.device

import android.app.Activity
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsIntent
import cn.valvodor.milebex.R
import com.valvodor.common.ext.logd
import com.valvodor.common.ext.resIdToColor
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.resIdToDrawable
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.color
import com.valvodor.common.util.dp2Px
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.drawable
import com.valvodor.common.util.UserUtil
import com.valvodor.common.widget.web.CustomTabActivityHelper
import com.valvodor.common.widget.web.WebviewFallback
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.dto.device.SupportCmd
import com.valvodor.device.DeviceApp
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.hand.ui.view.CenterAlignImageSpan
import com.valvodor.device.impl.remote.tool.SimpleUtils
import com.valvodor.device.protocol.CmdGenerator

object BotUtils {
    fun getSupportCmd(device: PhysicalDevice, pwd: String): MutableList<SupportCmd> {
        // Reuses the proxy stored under WO_DEVICE_PROXY. If none is stored, or it is not a
        // WoHandDevice, a new one is created and stored, so later calls for the same device get
        // that instance.
        val handDevice = device.getRunAnyValue(RunDataType.WO_DEVICE_PROXY) as? WoHandDevice ?: let {
            WoHandDevice(device).apply {
                device.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, this)
            }
        }

        var supportCmd = mutableListOf<SupportCmd>()

        val mac = DeviceController.simplifyMac(device.deviceMac)
        // Press mode yields a single "press" entry built from action code 0. Otherwise two entries
        // are built from action codes 1 and 2. Each value is "ACTH SY ", then the simplified MAC,
        // then the hex form of the generated command bytes.
        if (handDevice.isPressMode()) {//按钮模式
            val cmd = CmdGenerator.actionCmd(0, pwd)
            supportCmd.add(SupportCmd("press", "ACTH SY $mac"+SimpleUtils.cmdToHex(cmd)))
        } else {//开关模式
            val openCmd = CmdGenerator.actionCmd(1, pwd)
            val closeCmd = CmdGenerator.actionCmd(2, pwd)
            supportCmd.add(SupportCmd("turnOn","ACTH SY $mac"+SimpleUtils.cmdToHex(openCmd)))
            supportCmd.add(SupportCmd("turnOff", "ACTH SY $mac"+SimpleUtils.cmdToHex(closeCmd)))
        }

        return supportCmd
    }

    fun showConnectError() {
        TipUtil.showToast(DeviceApp.instance, R.string.bot_connect_error)
    }

    fun openInstallFaq(
        activity: Activity,
        id: Int,
    ) {
        // The resource text must parse as a URI; the helper receives the built intent together
        // with a WebviewFallback.
        val uri = Uri.parse(activity.getString(id))
        val customTabsIntent =
            CustomTabsIntent
                .Builder()
                .build()
        CustomTabActivityHelper.openCustomTab(activity, customTabsIntent, uri, WebviewFallback())
    }

    fun setTextWithHelpIcon(
        activity: Activity,
        textView: TextView,
        text: String,
        helpUrl: Int,
        deviceIconText: String? = null,
        onClick: () -> Unit = {},
    ) {
        try {
            // The trailing "010" is replaced by the help icon
            val tipText = "${text}010"
            val spannableString = SpannableString(tipText)
            // The three-character placeholder follows the text. For "Tap", length 3, the icon and
            // click spans cover indices 3 to 6.
            val iconStartIndex = text.length
            val iconEndIndex = iconStartIndex + 3
            // Both icons in this method share this 20dp square size.
            val size = activity.dp2px(20)
            val drawable =
                activity.drawable(R.mipmap.icon_help_blue)
                    ?.apply {
                        setBounds(0, 0, size, size)
                    }
            // A null drawable makes !! throw. The catch below then logs it, and the TextView keeps
            // its previous text.
            spannableString.setSpan(
                CenterAlignImageSpan(drawable!!),
                iconStartIndex,
                iconEndIndex,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE,
            )
            // The clickable span covers exactly the icon, so only the icon opens the help page.
            spannableString.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        openInstallFaq(activity, helpUrl)
                        onClick()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        // 这个方法主要用来当TextView或者它的任何子类有一个ClickableSpan的时候
                        // 重写此方法可以去掉超链接自带的下划线。
                    }
                },
                iconStartIndex,
                iconEndIndex,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE,
            )

            deviceIconText?.let {
                // Searches the full text including the placeholder. If deviceIconText is absent,
                // indexOf gives -1, setSpan throws and the error is logged.
                val iconStartIndex = tipText.indexOf(deviceIconText)
                val iconEndIndex = iconStartIndex + it.length
                val deviceDrawable =
                    activity.drawable(R.mipmap.bot_small_icon)
                        ?.apply {
                            setBounds(0, 0, size, size)
                        }
                spannableString.setSpan(
                    CenterAlignImageSpan(deviceDrawable!!),
                    iconStartIndex,
                    iconEndIndex,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE,
                )
            }
            textView.text = spannableString
            // Without LinkMovementMethod the ClickableSpan gets no taps; the transparent highlight
            // hides the pressed-link background.
            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.highlightColor = activity.color(com.tuya.ota.R.color.transparent)
        } catch (e: Exception) {
            Logger.error("setTextWithHelpIcon", e)
        }
    }

    fun setTextWithClickSpan(
        activity: Activity,
        textView: TextView,
        text: String,
        clickText: String,
        helpUrl: Int,
        onClick: () -> Unit = { }
    ) {
        val spannableString = SpannableString(text)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                openInstallFaq(activity, helpUrl)
                onClick()
            }

            override fun updateDrawState(ds: TextPaint) {
            }

        }
        // If clickText is absent or empty, both indices stay at 0. The spans are then zero-length,
        // so nothing is colored or clickable. This method has no try/catch, so span errors
        // propagate.
        var startIndex = 0
        var endIndex = 0
        if (text.contains(clickText)) {
            startIndex = text.indexOf(clickText)
            endIndex = startIndex + clickText.length
        }
        spannableString.setSpan(
            clickableSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(resIdToColor(R.color.c4)),
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.text = spannableString
    }

    fun getTextWithClickSpan(
        activity: Activity,
        span: SpannableString?,
        clickText: String? = null,
        helpUrl: Int,
        onClick: () -> Unit = { }
    ): SpannableString? {
        try {
            // A null span turns into the string "null"; the safe calls below then do nothing and
            // null is returned.
            val text = span.toString()
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    openInstallFaq(activity, helpUrl)
                    onClick.invoke()
                }

                override fun updateDrawState(ds: TextPaint) {
                }
            }
            var startIndex = 0
            var endIndex = 0
            clickText?.let {
                if (clickText.isNotEmpty()) {
                    startIndex = text.indexOf(clickText)
                    endIndex = startIndex + clickText.length
                }
            }
            // A missing clickText gives start -1, which fails the first check. For example,
            // clickText "ab" gives -1 to 1, and the spans are skipped. A null or empty clickText
            // leaves 0 to 0, which fails the second check. For text "See help" and clickText
            // "help", the spans cover 4 to 8.
            if (startIndex >= 0 && endIndex > 0) {
                span?.setSpan(
                    clickableSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                span?.setSpan(
                    ForegroundColorSpan(resIdToColor(R.color.c4)),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // The spans are added to the caller's object, which is returned as well.
            return span
        } catch (e: Exception) {
            Logger.error("getTextWithClickSpan:err", e)
            return span
        }

    }

    /**
     * Only a WoHandDevice that is not in switch mode gets the button icon. Any other IDevice,
     * including a non-hand device, gets the switch icon. The icon is sized from the dp_8 dimension
     * and replaces the matching text in the given span.
     */
    fun getTextWithHelpIconSpan(device: IDevice, span: SpannableString, deviceIconText: String? = null): SpannableString? {
        try {
            val tipText = span.toString()

            val handDevice = device as? WoHandDevice
            deviceIconText?.let {
                val iconStartIndex = tipText.indexOf(deviceIconText)
                val iconEndIndex = iconStartIndex + it.length
                val deviceDrawable =
                    if (handDevice != null && !handDevice.isSwitchMode()) {
                        resIdToDrawable(R.mipmap.icon_32pt_progress_button_default)
                            ?.apply {
                                val size = resIdToDimens(com.tuya.ota.R.dimen.dp_8).dp2Px()
                                setBounds(0, 0, size, size)
                            }
                    } else {
                        resIdToDrawable(R.mipmap.icon_32pt_progress_switch_default)
                            ?.apply {
                                val size = resIdToDimens(com.tuya.ota.R.dimen.dp_8).dp2Px()
                                setBounds(0, 0, size, size)
                            }
                    }

                // A missing deviceIconText (start -1) or a null drawable throws here. The catch
                // logs it and returns the span without an icon.
                span.setSpan(
                    CenterAlignImageSpan(deviceDrawable!!),
                    iconStartIndex,
                    iconEndIndex,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE,
                )
            }

            return span
        } catch (e: Exception) {
            Logger.error("getTextWithHelpIconSpan:err", e)
            return span
        }
    }

    fun setReUploadFlag(deviceMac: String, opr: ReUpLoadOpr) {
        // Each entry is the MAC with the enum name appended, e.g. "AA:BB" + MODE gives
        // "AA:BBMODE". An empty stored value splits to one empty entry, so the first add is saved
        // as ",AA:BBMODE".
        val mFlags = SpAccessor.getString("NEED_REUPLOAD_SERVER${UserUtil.getUserId()}", "").split(",").toMutableList()
        // Checking first keeps each MAC and operation pair in the list at most once.
        if(!mFlags.contains(deviceMac+opr)){
            mFlags.add(deviceMac+opr)
            SpAccessor.put("NEED_REUPLOAD_SERVER${UserUtil.getUserId()}", mFlags.joinToString(","))
        }else{
            "botlog".logd("已在缓存sp里")
        }
    }

    fun deleteReUploadFlag(deviceMac: String, opr: ReUpLoadOpr) {
        val mFlags = SpAccessor.getString("NEED_REUPLOAD_SERVER${UserUtil.getUserId()}", "").split(",").toMutableList()
        if(mFlags.contains(deviceMac+opr)){
            // remove drops only the first matching entry. The list is written back even when
            // nothing matched.
            mFlags.remove(deviceMac+opr)
        }
        SpAccessor.put("NEED_REUPLOAD_SERVER${UserUtil.getUserId()}", mFlags.joinToString(","))
    }

    /**
     * The enum names are appended to the MAC to form the stored flag entries.
     */
    enum class ReUpLoadOpr {
        MODE, PSW
    }
}
