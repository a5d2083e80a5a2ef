/*
 * Lists cloud services on a scene screen, showing each provider's icon, title and a help icon. For
 * Google Assistant, Amazon Alexa and IFTTT, the help icon opens an HTTPS page built from a string
 * resource path in a custom tab. These listeners are fixed and do not depend on any loaded data.
 * Every row is drawn enabled and fully opaque.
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

class CloudServiceSceneAdapter(providers: MutableList<CloudServiceProvider>) :
    BaseQuickAdapter<CloudServiceProvider, BaseViewHolder>(R.layout.item_scenes_cloud_service, providers) {

    override fun convert(holder: BaseViewHolder, item: CloudServiceProvider) {
        val questView = holder.getView<ImageView>(R.id.quest_iv)
        when (item) {
            CloudServiceProvider.GOOGLE_ASSISTANT -> {
                val googleInfo = getGoogleInfo()
                questView.setOnClickListener(googleInfo)
                holder.apply {
                    setImageResource(R.id.item_icon, R.mipmap.cloud_service_google)
                    setText(R.id.item_title, R.string.text_google_assistant)
                    // googleInfo is never null here, so this always leaves the help icon visible;
                    // the same holds for the Alexa and IFTTT rows.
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

            else -> {

            }
        }
        // These fixed values are set on each bind, so rows never reflect any enabled state and
        // always draw at full opacity.
        holder.itemView.isEnabled = true
        holder.getView<ImageView>(R.id.item_icon).isEnabled = true
        holder.getView<TextView>(R.id.item_title).isEnabled = true
        holder.getView<ImageView>(R.id.item_icon).alpha = 1.0f
        holder.getView<TextView>(R.id.item_title).alpha = 1.0f
        val questIv = holder.getView<ImageView>(R.id.quest_iv)
        questIv.alpha = 1.0f
    }


    /**
     * Each help listener calls the same openUrl with a different path resource, for example
     * text_scene_ifttt_path for IFTTT.
     */
    private fun getIFTTTInfo(): View.OnClickListener {
        return View.OnClickListener {
            openUrl(R.string.text_support_domain, R.string.text_scene_ifttt_path)
        }
    }

    private fun getLineInfo(): View.OnClickListener? {
        return null
    }

    private fun getGoogleInfo(): View.OnClickListener {
        return View.OnClickListener {
            openUrl(R.string.text_support_domain, R.string.text_scene_google_home_path)
        }
    }

    private fun getAlexaInfo(): View.OnClickListener {
        return View.OnClickListener {
            openUrl(R.string.text_support_domain, R.string.text_scene_alexa_path)
        }
    }


    /**
     * Builds the link as https plus the path string from pathRes. appendEncodedPath adds that
     * string without re-escaping, so the resource must already hold encoded segments.
     */
    private fun openUrl(domainRes: Int, pathRes: Int) {
        val validUri =
            Uri.Builder().scheme("https").appendEncodedPath(context.getString(pathRes)).build()
        val builder = CustomTabsIntent.Builder()
        val customTabsIntent = builder.build()
        // context must be an Activity for this cast to succeed.
        CustomTabActivityHelper.openCustomTab(
            context as Activity, customTabsIntent, validUri, WebviewFallback()
        )
    }
}
