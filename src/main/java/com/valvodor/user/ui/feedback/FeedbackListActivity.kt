package com.valvodor.user.ui.feedback

import com.alibaba.android.arouter.facade.annotation.Route
import android.graphics.Typeface
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.widget.tab.QMUITabIndicator
import com.valvodor.common.ext.toJson
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.manager.ActivityManager
import com.valvodor.common.ui.ToolbarActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.enableWithAlpha
import com.valvodor.common.util.getDimen
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.MoreDialog
import com.valvodor.common.widget.dialog.WoAlertDialog
import com.valvodor.connector.util.ZendeskUtils
import com.valvodor.user.bean.TicketVO
import com.valvodor.user.databinding.ActivityFeedbackListBinding
import com.valvodor.user.utils.FeedBackUtils
import com.valvodor.user.vm.FeedbackListViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

@Route(path = "/user/feedbackList")
class FeedbackListActivity : ToolbarActivity<ActivityFeedbackListBinding>() {
    val fragments: ArrayList<FeedbackListFragment> = arrayListOf()

    private val viewModel: FeedbackListViewModel by viewModels()
    val ticketList: ArrayList<TicketVO> = arrayListOf()
    private var isEditable = false
    private var isSelectAll = false
    private var fromSubmitAttachment = false

    private fun setSelectAll(selectAll: Boolean) {
        isSelectAll = selectAll
        binding.btnSelectAll.text =
            getString(
                if (isSelectAll)
                    R.string.text_deselect_all
                else
                    R.string.text_select_all
            )
    }

    override fun onInit() {
        // Read once here and used only in onBackPressed.
        fromSubmitAttachment = intent.getBooleanExtra("fromSubmitAttachment", false)
        setEndIcons(
            listOf(
                R.mipmap.feedback_clear_unread_icon to View.OnClickListener {
                    showClearUnreadDialog()
                },
                R.mipmap.feedback_more_icon to View.OnClickListener {
                    showMoreDialog()
                }
            ),
            ContextCompat.getColor(this, R.color.content_text_color)
        )
        initViewPager()
        initTabLayout()
        binding.btnAdd.onClick {
            SubmitFeedbackActivity.start()
        }
        binding.btnDelete.onClick {
            deleteTickets(ticketList.filter { it.selected })
        }
        binding.btnSelectAll.onClick {
            setSelectAll(!isSelectAll)
            // Select all acts on the current page's list only, and the shown count is that page's
            // size.
            val fragment = fragments[binding.viewPager.currentItem]
            val list = fragment.getList()
            if (isSelectAll) {
                list.forEach { it.selected = true }
                setSelectedCount(list.size)
            } else {
                list.forEach { it.selected = false }
                setSelectedCount(0)
            }
            notifyAllPage()
        }
        binding.btnComplete.onClick {
            enterEditMode(false)
        }

        LiveDataBus.get().with("zendesk_ticket").observe(this) {
            binding.refreshLayout.autoRefresh()
        }

        fetchList()
        setRefreshListItemListener()
    }

    private fun deleteTickets(tickets: List<TicketVO>) {
        // An empty selection returns before any loading dialog is created.
        if (tickets.isEmpty()) {
            return
        }
        val loadingDialog = TipUtil.loadingDialog(this)

        viewModel.deleteTickets(tickets).onStart {
            loadingDialog.show()
        }.onEach {
            // Deleted tickets are removed locally and every page gets the reduced list; no refetch
            // is made after a delete.
            tickets.forEach { ticketList.remove(it) }
            fragments.forEach { it.submitList(ticketList) }
            enterEditMode(false)
        }.catch {
            TipUtil.showToast(this@FeedbackListActivity, R.string.failed_load_try_later)
        }.onCompletion {
            loadingDialog.dismiss()
        }.launchIn(lifecycleScope)
    }

    private fun showMoreDialog() {
        val list = listOf(
            MoreDialog.Item(R.mipmap.feedback_delete_icon, com.qihoo.sweeper_map.R.string.delete),
            MoreDialog.Item(R.mipmap.feedback_clear_icon, R.string.feedback_delete_all),
        )

        MoreDialog(this, list).show(getTopView()) {
            when (it) {
                0 -> {
                    // Edit mode is entered only when the current page has tickets to select.
                    if (fragments[binding.viewPager.currentItem].getList().isNotEmpty()) {
                        enterEditMode(true)
                    }
                }
                1 -> {
                    showDeleteAllDialog()
                }
            }
        }
    }

    fun enterEditMode(edit: Boolean) {
        isEditable = edit
        // Every mode change resets the select-all state and its button label.
        setSelectAll(false)
        // Pull to refresh is off while editing so a refresh cannot replace the list during
        // selection.
        binding.refreshLayout.setEnableRefresh(!edit)
        binding.selectLayout.isVisible = edit
        binding.btnDelete.isVisible = edit
        showToolBar(!edit)
        binding.btnAdd.isVisible = !edit
        fragments.forEach { it.enableSelect(edit) }
        if (!edit) {
            ticketList.forEach { it.selected = false }
            notifyAllPage()
        } else {
            setSelectedCount(0)
        }
        binding.viewPager.isUserInputEnabled = edit.not()
        // Tab switching is blocked while in edit mode
        binding.tabLayout.setOnTabClickListener { _, _ ->
            edit
        }
    }

    private fun setSelectedCount(count: Int) {
        binding.tvSelected.text = getString(R.string.selected_count, count)
        binding.btnDelete.enableWithAlpha(count > 0)
    }

    private fun showDeleteAllDialog() {
        WoAlertDialog.Builder(this)
            .title(R.string.feedback_delete_all_msg)
            .negativeText(R.string.dialog_cancel)
            .positiveText(R.string.dialog_yes)
            .onPositive { _, _ ->
                deleteAll()
            }
            .show()
    }

    private fun deleteAll() {
        // Passes a copy because deleteTickets removes each ticket from ticketList while iterating
        // its argument; passing ticketList itself would modify the list being iterated.
        deleteTickets(ArrayList(ticketList))
    }

    private fun showClearUnreadDialog() {
        WoAlertDialog.Builder(this)
            .title(R.string.feedback_clear_all_unread_msg)
            .negativeText(R.string.dialog_cancel)
            .positiveText(R.string.dialog_yes)
            .onPositive { _, _ ->
                clearAllUnread()
            }
            .show()
    }

    private fun clearAllUnread() {
        val loadingDialog = TipUtil.loadingDialog(this)
        // Snapshot of the current tickets, so later changes to ticketList do not alter what is
        // sent to clearUnread.
        val list = ArrayList(ticketList)

        viewModel.clearUnread(list).onStart {
            loadingDialog.show()
        }.onEach {
            TipUtil.showToast(this, R.string.feedback_all_read)
            notifyAllPage()
        }.catch {
            TipUtil.showToast(this@FeedbackListActivity, R.string.failed_load_try_later)
        }.onCompletion {
            loadingDialog.dismiss()
        }.launchIn(lifecycleScope)
    }

    private fun initViewPager() {
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener {
            refreshList()
        }
        // Pages that Android recreated after a restart are kept; the pager tags each "f" + position.
        fun page(position: Int) = supportFragmentManager.findFragmentByTag("f$position") as? FeedbackListFragment ?: FeedbackListFragment(position)
        fragments.also {
            it.add(page(0))
            it.add(page(1))
            it.add(page(2))
            it.add(page(3))
        }.forEach { fragment ->
            // code 0: open the ticket, code 1: toggle its selection
            fragment.setListener { code, ticketVO ->
                when (code) {
                    0 -> {
                        openDetailPage(ticketVO)
                    }

                    1 -> {
                        ticketVO.selected = !ticketVO.selected
                        // The count covers ticketList, not just the current page, because
                        // selection is stored on the shared TicketVO objects that every page
                        // shows.
                        val count = ticketList.count { it.selected }
                        setSelectedCount(count)
                        notifyAllPage()
                    }
                }
            }
        }
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }

            // Always true and ids equal positions: the four pages are fixed, so the adapter never
            // treats a page as removed and recreated.
            override fun containsItem(itemId: Long): Boolean {
                return true
            }

            override fun getItemId(position: Int): Long {
                return position.toLong()
            }
        }
        // With three offscreen pages all four fragments stay alive, so submitList and
        // notifyChanged reach every page, not only the visible one.
        binding.viewPager.offscreenPageLimit = 3

        val index = intent.getIntExtra("feedbackListIndex", 0)
        // Only 0 to 2 are accepted from the extra; any other value, including 3, leaves the pager
        // on its first page.
        if (index >= 0 && index < 3) {
            binding.viewPager.currentItem = index
        }
    }

    private fun openDetailPage(ticketVO: TicketVO) {
        ARouterUtil.navigation(
            this, "/user/feedbackDetail",
            "ticketID", ticketVO.request.id!!
        )
    }

    private fun fetchList() {
        // The cached list is shown first, deferred until the views are laid out; autoRefresh then
        // runs the refresh listener, which fetches from the server.
        binding.root.post { setTicketList(FeedBackUtils.loadCache()) }
        binding.refreshLayout.autoRefresh()
    }

    private fun refreshList() {
        viewModel.fetchList().onEach {
            setTicketList(it)
        }.catch {
            TipUtil.showToast(this@FeedbackListActivity, R.string.failed_load_try_later)
        }.onCompletion {
            binding.refreshLayout.finishRefresh()
        }.launchIn(lifecycleScope)
    }

    private fun setRefreshListItemListener() {
        LiveDataBus.get().with("updateFeedbackListItem").observe(this) {
            val arg = it.toString()
            viewModel.getTicket(arg)
        }
        viewModel.message.observe(this) { ticket ->
            try {
                Logger.d("----ticketVO:${toJson(ticket)}")
                // Without a cached request list the observer does nothing.
                val (newTicketList, newTicketAuditList) = ZendeskUtils.getRequestListCache() ?: return@observe
                val list = arrayListOf<TicketVO>()
                newTicketList.forEach {
                    Logger.d("----item.requesterId:${it.id}")
                    // Replace the updated ticket, rebuild the others from the cache
                    if (it.id == ticket.request.id) {
                        list.add(ticket)
                    } else {
                        val ticketVO = TicketVO(it, false, newTicketAuditList.isRequestUnread(it.id))
                        list.add(ticketVO)
                    }
                }

                // The merged list is shown at once, then a full refresh replaces it with server
                // data.
                binding.root.post { setTicketList(list) }
                binding.refreshLayout.autoRefresh()
            } catch (e: Throwable) {
                Logger.e("setRefreshListItemListener:err:${e.message}")
            }
        }
    }

    private fun initTabLayout() {
        binding.tabLayout.let { tabLayout ->

            tabLayout.tabBuilder().let {
                it.setTypeface(Typeface.DEFAULT, Typeface.DEFAULT_BOLD)
                it.setTextSize(getDimen(this, R.dimen.t1).toInt(), getDimen(this, R.dimen.t1).toInt())
                it.setNormalColor(ContextCompat.getColor(this, R.color.c5))
                it.setSelectColor(ContextCompat.getColor(this, R.color.cc4))

                val indicator =
                    ContextCompat.getDrawable(this, R.drawable.scenes_tab_indicator_bg)!!
                tabLayout.setIndicator(object :
                    QMUITabIndicator(indicator, false, true) {
                    // Left empty so the indicator keeps its drawable's own color instead of
                    // following the tab color.
                    override fun updateColor(color: Int) {}
                })

                tabLayout.addTab(it.setText(getText(R.string.feedback_all)).build(this))
                tabLayout.addTab(
                    it.setText(getText(R.string.feedback_status_pending)).build(this)
                )
                tabLayout.addTab(it.setText(getText(R.string.feedback_pending)).build(this))
                tabLayout.addTab(it.setText(getText(R.string.feedback_finished)).build(this))

                // Tabs are added before linking to the pager; their order matches the fragments
                // list, which is indexed by pager position.
                tabLayout.setupWithViewPager(binding.viewPager)

                tabLayout.selectTab(0)
                tabLayout.notifyDataChanged()
            }
        }
    }

    private fun setTicketList(ticketList: List<TicketVO>) {
        this.ticketList.clear()
        this.ticketList.addAll(ticketList)
        fragments.forEach {
            it.submitList(ticketList)
        }
    }

    private fun notifyAllPage() {
        fragments.forEach {
            it.notifyChanged()
        }
    }

    /**
     * Back first leaves edit mode; when opened from submitting an attachment it only closes this
     * page; otherwise it opens the help and feedback page if that is not already open, then
     * closes.
     */
    override fun onBackPressed() {
        if (isEditable) {
            enterEditMode(false)
            return
        }
        if (fromSubmitAttachment) {
            super.onBackPressed()
            return
        }
        if (!ActivityManager.isOpenActivity("/app/helpAndFeedback")) {
            ARouterUtil.navigation("/app/helpAndFeedback")
        }
        super.onBackPressed()
    }

    override fun pageTitle(): Int {
        return R.string.feedback_title_text
    }
}
