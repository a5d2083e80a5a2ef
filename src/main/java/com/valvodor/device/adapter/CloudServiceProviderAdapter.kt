/*
 * Lists cloud voice and automation services for a device. Each row shows a provider's icon and
 * title, a help icon that opens that provider's FAQ link in a custom tab, and a divider below
 * every row except the last. The links come from the DeviceFaqVO passed to setDeviceFaq, which
 * redraws all rows. Each bind rebuilds the click listener from the current value, so rows stay in
 * step with it. When enableItem is false, every row is greyed out and disabled.
 */
package com.valvodor.device.adapter

import android.app.Activity
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.browser.customtabs.CustomTabsIntent

import cn.valvodor.milebex.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvodor.common.widget.web.CustomTabActivityHelper
import com.valvodor.common.widget.web.WebviewFallback
import com.valvodor.device.consts.CloudServiceProvider
import com.valvodor.device.repo.data.DeviceFaqVO

class CloudServiceProviderAdapter(
    providers: MutableList<CloudServiceProvider>,
    val deviceType: String,
    var enableItem: Boolean
) :
    BaseQuickAdapter<CloudServiceProvider, BaseViewHolder>(R.layout.item_cloud_service_provider, providers) {
    /**
     * Null until setDeviceFaq runs, and while it is null every help icon that depends on a link is
     * hidden.
     */
    private var deviceFaq: DeviceFaqVO? = null

    fun setDeviceFaq(deviceFaq: DeviceFaqVO?) {
        this.deviceFaq = deviceFaq
        // Redraws all rows so each convert call rebuilds its help listener from the new links.
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: CloudServiceProvider) {
        val questView = holder.getView<ImageView>(R.id.quest_iv)
        when (item) {
            CloudServiceProvider.GOOGLE_ASSISTANT -> {
                val googleInfo = getGoogleInfo()
                // Setting the listener even when it is null clears any listener left on a recycled
                // holder by a different provider.
                questView.setOnClickListener(googleInfo)
                holder.apply {
                    setImageResource(R.id.item_icon, R.mipmap.cloud_service_google)
                    setText(R.id.item_title, R.string.text_google_assistant)
                    // The help icon is shown only when a non-empty Google link exists.
                    setGone(R.id.quest_iv, googleInfo == null)
                }
            }

            CloudServiceProvider.AMAZON_ALEXA -> {
                val alexaInfo = getAlexaInfo()
                questView.setOnClickListener(alexaInfo)
                holder.apply {
                    setImageResource(R.id.item_icon, R.mipmap.cloud_service_alexa)
                    setText(R.id.item_title, R.string.text_amazon_alexa)
                    setGone(R.id.quest_iv, alexaInfo == null)
                }
            }

            CloudServiceProvider.IFTTT -> {
                val iftttInfo = getIFTTTInfo()
                questView.setOnClickListener(iftttInfo)
                holder.apply {
                    setImageResource(R.id.item_icon, R.mipmap.cloud_service_ifttt)
                    setText(R.id.item_title, R.string.text_ifttt)
                    setGone(R.id.quest_iv, iftttInfo == null)
                }
            }

            CloudServiceProvider.XIAO_AI -> {
                holder.apply {
                    setImageResource(R.id.item_icon, R.mipmap.cloud_service_xiaoai)
                    setText(R.id.item_title, R.string.text_xiaoai)
                    // These providers have no FAQ link here, so the help icon is always hidden.
                    setGone(R.id.quest_iv, true)
                }
            }

            CloudServiceProvider.BAI_DU -> {
                holder.apply {
                    setImageResource(R.id.item_icon, R.mipmap.cloud_service_baidu)
                    setText(R.id.item_title, R.string.text_baidu)
                    setGone(R.id.quest_iv, true)
                }
            }

            else -> {

            }
        }
        // Applied on every bind because enableItem is a plain var with no refreshing setter, so a
        // change takes effect only after the rows are rebound.
        holder.itemView.isEnabled = enableItem
        holder.getView<ImageView>(R.id.item_icon).isEnabled = enableItem
        holder.getView<TextView>(R.id.item_title).isEnabled = enableItem
        if (enableItem) {
            holder.getView<ImageView>(R.id.item_icon).alpha = 1.0f
            holder.getView<TextView>(R.id.item_title).alpha = 1.0f
        } else {
            // Disabled rows are also dimmed to 60% opacity.
            holder.getView<ImageView>(R.id.item_icon).alpha = 0.6f
            holder.getView<TextView>(R.id.item_title).alpha = 0.6f
        }

        // With three providers lastIndex is 2, so only the row at position 2 hides its divider.
        holder.setVisible(R.id.viewLine, holder.adapterPosition != data.lastIndex)
    }


    /**
     * Returns a listener only for a non-null, non-empty IFTTT link and null otherwise, and convert
     * uses that null to hide the help icon; the other link getters follow the same rule.
     */
    private fun getIFTTTInfo(): View.OnClickListener? {
        val ifttt = deviceFaq?.ifttt
        return if (ifttt != null && ifttt.isNotEmpty()) {
            View.OnClickListener {
                openUrl(ifttt)
            }
        } else {
            null
        }
    }

    private fun getLineInfo(): View.OnClickListener? {
        val line = deviceFaq?.line
        return if (line != null && line.isNotEmpty()) {
            View.OnClickListener {
                openUrl(line)
            }
        } else {
            null
        }
    }

    private fun getGoogleInfo(): View.OnClickListener? {
        val google = deviceFaq?.google
        return if (google != null && google.isNotEmpty()) {
            View.OnClickListener {
                openUrl(google)
            }
        } else {
            null
        }
    }

    private fun getAlexaInfo(): View.OnClickListener? {
        val alexa = deviceFaq?.alexa
        return if (alexa != null && alexa.isNotEmpty()) {
            View.OnClickListener {
                openUrl(alexa)
            }
        } else {
            null
        }
    }


    private fun openUrl(url: String) {
        // Any exception, including a failed cast of context to Activity, is caught and dropped, so
        // the tap does nothing instead of crashing.
        runCatching {
            val validUri = Uri.parse(url)
            val builder = CustomTabsIntent.Builder()
            val customTabsIntent = builder.build()
            CustomTabActivityHelper.openCustomTab(
                context as Activity, customTabsIntent, validUri, WebviewFallback()
            )
        }
    }
}
