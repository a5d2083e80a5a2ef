/*
 * Shows the help-and-feedback screen: a list of device FAQ sections, a separate list of "other"
 * FAQ items, and buttons leading to feedback and contact pages. On init the two RecyclerViews get
 * their adapters and click handlers, then loadData fetches the FAQ from UserRepo in the lifecycle
 * scope. It sorts sections into deviceSectionList or the "other" adapter and stores the Zendesk
 * busy flag in SpAccessor. deviceSectionList and the expanded flag are shared state read by
 * showDeviceList, which renders the collapsed or full device list. Clicking any item goes through
 * toHelpPage to open its link in a custom tab.
 */
package com.valvodor.milebex.index.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.valvodor.common.logger.Logger
import com.valvodor.common.net.NetWorkingManager
import com.valvodor.common.ui.ToolbarActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getDimen
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.DividerItemDecoration
import com.valvodor.common.widget.web.CustomTabActivityHelper
import com.valvodor.common.widget.web.WebviewFallback
import com.valvodor.connector.dto.ZendeskGetTicketStatus
import com.valvodor.connector.service.ZendeskService
import com.valvodor.connector.util.ZendeskUtils
import com.valvodor.milebex.databinding.ActivityHelpAndFeedbackBinding
import com.valvodor.milebex.index.adapter.FaqOtherAdapter
import com.valvodor.milebex.index.adapter.FaqSectionAdapter
import com.valvodor.user.bean.FaqItem
import com.valvodor.user.bean.FaqSection
import com.valvodor.user.data.UserRepo

@Route(path = RoutePath.helpAndFeedback)
class HelpAndFeedbackActivity : ToolbarActivity<ActivityHelpAndFeedbackBinding>() {

    private val userRepo: UserRepo by lazy { UserRepo() }
    private val faqSectionAdapter: FaqSectionAdapter by lazy { FaqSectionAdapter() }
    private val otherAdapter: FaqOtherAdapter by lazy { FaqOtherAdapter() }
    /**
     * Holds every fetched section whose id is not "other"; filled only in loadData and read by
     * showDeviceList.
     */
    private val deviceSectionList = ArrayList<FaqSection>()
    private val service: ZendeskService by lazy { NetWorkingManager.create(ZendeskService::class.java) }

    /**
     * Whether the device list shows all sections (true) or only the first two; toggled by the
     * show-more button.
     */
    private var expanded = false

    override fun pageTitle(): Int {
        return R.string.help_and_feedback
    }

    override fun onInit() {
        ZendeskUtils.observeUnreadState(this) { count ->
            binding.redPoint.isVisible = count > 0
        }
        binding.btnFeedback.onClick {
            ARouterUtil.navigation("/user/feedbackList")
        }
        binding.btnContact.onClick {
            ARouterUtil.navigation("/app/contactUs")
        }
        // Adapters and listeners are attached before loadData runs, so the fetched lists have
        // views to render into.
        initDeciceList()
        initOtherList()
        loadData()
    }

    private fun initOtherList() {
        binding.rvOther.addItemDecoration(
            DividerItemDecoration(
                ContextCompat.getColor(this, R.color.divider_color),
                this.getDimen(R.dimen.divider_height),
                this.dp2px(16)
            )
        )
        binding.rvOther.adapter = otherAdapter
        otherAdapter.setOnClick {
            toHelpPage(it)
        }
    }

    private fun openFAQ(url: String) {
        try {
            val customTabsIntent = CustomTabsIntent.Builder().build()
            CustomTabActivityHelper.openCustomTab(
                this, customTabsIntent, Uri.parse(url), WebviewFallback()
            )
        } catch (e: Exception) {
            e.printStackTrace()
            TipUtil.showToast(this, R.string.something_wrong)
        }
    }

    private fun initDeciceList() {
        binding.rvDeviceIndex.adapter = faqSectionAdapter
        faqSectionAdapter.onItemClick {
            toHelpPage(it)
        }
        binding.btnShowMore.onClick {
            expanded = !expanded
            showDeviceList()
        }
    }

    /**
     * With five sections and expanded false, subList(0, 2) shows the first two, the arrow sits at
     * 0 degrees and the label reads show more. Toggling shows all five with the arrow rotated 180
     * degrees. With two or fewer sections the button stays hidden and the whole list is shown.
     */
    private fun showDeviceList() {
        binding.btnShowMore.isVisible = deviceSectionList.size > 2
        if (deviceSectionList.size > 2) {
            binding.btnShowMore.isVisible = true
            if (expanded) {
                binding.ivDropDown.rotation = 180F
                binding.tvShowMore.setText(R.string.add_show_less)
                faqSectionAdapter.setList(deviceSectionList)
            } else {
                binding.ivDropDown.rotation = 0F
                binding.tvShowMore.setText(R.string.add_show_more)
                val list = deviceSectionList.subList(0, 2)
                faqSectionAdapter.setList(list)
            }
        } else {
            binding.btnShowMore.isVisible = false
            faqSectionAdapter.setList(deviceSectionList)
        }
    }

    private fun toHelpPage(item: FaqItem) {
        var link = item.faqLink
        if (!link.startsWith("https://")) {
            link = "https://$link"
        }
        openFAQ(link)
    }

    /**
     * Re-runs the unread check whenever the activity comes back from being stopped; the red dot
     * itself is driven by the observer registered in onInit.
     */
    override fun onRestart() {
        super.onRestart()
        ZendeskUtils.checkUnread()
    }

    /**
     * The coroutine waits until the lifecycle is at least CREATED, and a loading dialog covers
     * both the FAQ request and the ticket-status request.
     */
    private fun loadData() = lifecycleScope.launchWhenCreated {
        val dialog = TipUtil.showLoading(this@HelpAndFeedbackActivity, R.string.net_requesting)
        try {
            val resp = userRepo.getHelpFaq()
            var otherSection: FaqSection? = null
            // The single section with id "other" goes to the flat list; if several match, the last
            // one wins, and if none match the other list is left unchanged.
            resp.feedback.forEach { section ->
                if (section.id != "other") {
                    deviceSectionList.add(section)
                } else {
                    otherSection = section
                }
            }
            showDeviceList()
            otherSection?.let {
                otherAdapter.setList(it.deviceItems)
            }
            // 刷新反馈状态
            val data = ZendeskGetTicketStatus(ZendeskUtils.getZendeskEmail())
            // Uses the current Zendesk email; a non-success business result is only logged and
            // leaves the stored flag as it was.
            val response = service.getTicketStatus(data)
            if (response.isSuccessBiz()) {
                SpAccessor.put("FB_BUSY", response.body.busy)
                Logger.d("HelpAndFeedbackActivity::put(SpAccessor.FB_BUSY, ${response.body.busy})")
            } else {
                Logger.e("HelpAndFeedbackActivity::getRequestStatus error: ${response.statusCode}")
            }
        } catch (e: Throwable) {
            Logger.e("helpFaq", e)
            TipUtil.showToast(this@HelpAndFeedbackActivity, R.string.something_wrong)
        }
        // Dismissal sits after the try/catch, so the dialog closes whether the requests succeed or
        // throw.
        dialog.dismiss()
    }
}
