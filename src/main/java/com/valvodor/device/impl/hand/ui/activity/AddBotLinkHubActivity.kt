/*
 * Shown after a Bot is added: it tells the user whether a hub in the family can reach the Bot,
 * shows its connection state, and then moves on to the success page. onInit reads the MAC from the
 * intent and then looks up the device by it. initDesc picks the description text and sets hasHub,
 * and initStatus picks the status icon. The hasHub flag is read again in onLeave to choose which
 * stay event to send. Next finishes this page and opens the success route, while Back returns to
 * the main index route.
 */
package com.valvodor.device.impl.hand.ui.activity

import com.valvodor.connector.route.RoutePath
import com.alibaba.android.arouter.facade.annotation.Route
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import cn.valvodor.milebex.R
import com.valvodor.common.manager.ActivityManager
import com.valvodor.common.ui.ToolbarActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.web.CustomTabActivityHelper
import com.valvodor.common.widget.web.WebviewFallback
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.bleRssi
import com.valvodor.device.abs.bleScanned
import com.valvodor.device.abs.iotConnected
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityAddBotLinkHubBinding
import com.valvodor.device.impl.hand.device.WoHandDevice
import com.valvodor.device.impl.hand.event.BotEventTracker
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.repo.DeviceRepo

@Route(path = RoutePath.addBotLinkHubPage)
class AddBotLinkHubActivity : ToolbarActivity<ActivityAddBotLinkHubBinding>() {

    override fun pageTitle(): Int = R.string.text_add_wohand_title

    /**
     * Set only in initDesc; onLeave sends a stay event only when this is true.
     */
    private var hasHub = false

    private lateinit var deviceMac: String

    override fun onInit() {
        // A missing extra becomes an empty MAC, which is still passed to every DeviceUtil lookup.
        deviceMac = intent.getStringExtra("deviceMac") ?: ""

        binding.tvBotName.text = DeviceUtil.getPhysicalDevice(deviceMac).deviceName
        initDesc()
        initStatus()

        binding.btnAddBotNext.onClick {
            toSuccessPage()
        }
    }

    private fun initStatus() {
        val physicalDevice = DeviceUtil.getPhysicalDevice(deviceMac)
        // Reuse the cached WoHandDevice proxy, or create and cache a new one
        val runAnyValue = physicalDevice.getRunAnyValue(RunDataType.WO_DEVICE_PROXY)
        // The proxy is stored on the physical device under WO_DEVICE_PROXY, so later calls get
        // back the same WoHandDevice instead of building a new one.
        val device: WoHandDevice = if (runAnyValue is WoHandDevice) {
            runAnyValue
        } else {
            val proxy = WoHandDevice::class.java.getConstructor(PhysicalDevice::class.java)
                .newInstance(physicalDevice)
            physicalDevice.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, proxy)
            proxy
        }
        // A cloud connection takes priority, so the Bluetooth strength is only shown when the
        // device is not IoT connected.
        if (device.iotConnected) {
            binding.ivStatus.setImageResource(R.mipmap.icon_3232_cloud)
        } else {
            if (device.bleScanned) {
                val bleRssi = device.bleRssi
                // Thresholds are checked from weakest up: -95 gives b1, -85 gives b2, and -70 or
                // anything from -80 up gives b3.
                val status = when {
                    bleRssi < -90 -> R.mipmap.icon_3232_bluetooth_b1
                    bleRssi < -80 -> R.mipmap.icon_3232_bluetooth_b2
                    else -> R.mipmap.icon_3232_bluetooth_b3
                }
                binding.ivStatus.setImageResource(status)
            } else {
                binding.ivStatus.visibility = View.GONE
            }
        }
    }

    private fun initDesc() {
        // The hub type list is spread as varargs, so a device of any of these types in the family
        // counts as a hub.
        val range = DeviceType.hubType()
        val hubList = DeviceRepo.loadPhysicalsInFamily(*range)
        if (hubList.isEmpty()) {
            hasHub = false
            BotEventTracker.exposeEvent("bot_add_no_hun_show")
            setNotHubDesc()
        } else {
            hasHub = true
            // With a hub present, the text depends on whether the Bot is IoT connected; the
            // control text is only changed in the connected case.
            if (DeviceUtil.getPhysicalDevice(deviceMac).iotConnected) {
                binding.tvDesc.text = getString(R.string.bot_scanned_by_hub)
                binding.tvControl.text = getString(R.string.bot_iot_control_desc)
            } else {
                binding.tvDesc.text = getString(R.string.bot_unscanned_by_hub)
            }
        }
    }

    private fun setNotHubDesc() {
        try {
            val spannable = getString(R.string.bot_click_to_know)
            val text = getString(R.string.bot_no_hub_desc) + spannable
            // The link text is appended after the description, and indexOf finds its start; for
            // example, a 40-character description and a 10-character link give a span of 40 to 50.
            val spStart = text.indexOf(spannable)
            val spEnd = spStart + spannable.length

            val span = SpannableString(text)
            span.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    openFaq()
                }

                // Draws the link in light blue without the default underline.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = color(R.color.default_blue_light)
                    ds.isUnderlineText = false
                }
            }, spStart, spEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            binding.tvDesc.text = span
            // A ClickableSpan only gets taps when the TextView uses LinkMovementMethod; the
            // transparent highlight hides the tap highlight.
            binding.tvDesc.movementMethod = LinkMovementMethod.getInstance()
            binding.tvDesc.highlightColor = color(com.tuya.ota.R.color.transparent)
        } catch (e: Exception) {
        }
    }

    private fun openFaq() {
        val uri = Uri.parse(getString(R.string.bot_hub_link))
        val intent = CustomTabsIntent.Builder().build()
        // The FAQ link from resources opens in a Custom Tab, with WebviewFallback passed as the
        // fallback, and the click is then tracked.
        CustomTabActivityHelper.openCustomTab(this, intent, uri, WebviewFallback())
        BotEventTracker.clickEvent("bot_add_no_hub_to_learn_click")
    }

    private fun toSuccessPage() {
        // Finishing first takes this page off the back stack, so leaving the success page does not
        // return here.
        finish()
        ARouterUtil.navigation(
            this,
            "/device/deviceAddSuccess",
            "addSuccessTitle", R.string.text_add_wohand_title,
            "deviceType", DeviceType.WoHand.code,
            "deviceMac", deviceMac
        )
    }

    override fun onBackPressed() {
        // Back does not call super; it hands the main index route to
        // ActivityManager.finishToActivity instead of just closing this page.
        ActivityManager.finishToActivity("/app/mainIndex", false)
    }

    override fun onLeave(stayTime: Long) {
        super.onLeave(stayTime)
        if (hasHub) {
            // IoT state is read again when leaving, so it may differ from what initDesc saw; the
            // stay time in milliseconds is narrowed to Int.
            if (DeviceUtil.getPhysicalDevice(deviceMac).iotConnected) {
                BotEventTracker.stayEvent("bot_add_hub_connected_stay", stayTime.toInt())
            } else {
                BotEventTracker.stayEvent("bot_add_hub_no_connect_stay", stayTime.toInt())
            }
        }
    }
}
